package de.galvirix.mlsdm.mlindices;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Index Notification Receiver</b></em>'.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexNotificationReceiver()
 */
public interface IndexNotificationReceiver extends EObject {
    /**
     * Receives the notifications of each NotifyingIndex it was registered with.
     */
    void notifyIndexChanged(IndexChangeNotification notification);

} // IndexNotificationReceiver
