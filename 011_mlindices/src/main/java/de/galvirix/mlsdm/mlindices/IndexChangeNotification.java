package de.galvirix.mlsdm.mlindices;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Index Change Notification</b></em>': an entry
 * added to or deleted from a notifying index.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexChangeNotification()
 */
public interface IndexChangeNotification extends EObject {
    /**
     * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexChangeNotification_Index()
     */
    NotifyingIndex getIndex();

    /**
     * The notifying index whose entry was added or deleted.
     */
    void setIndex(NotifyingIndex value);

    /**
     * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexChangeNotification_Entry()
     */
    IndexEntry getEntry();

    /**
     * The entry the notification is about.
     */
    void setEntry(IndexEntry value);

    /**
     * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexChangeNotification_Type()
     */
    IndexNotificationType getType();

    /**
     * ADD or DELETE tells the receiver which way the entry changed.
     */
    void setType(IndexNotificationType value);

} // IndexChangeNotification
