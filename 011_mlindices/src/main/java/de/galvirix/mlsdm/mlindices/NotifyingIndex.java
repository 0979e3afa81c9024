package de.galvirix.mlsdm.mlindices;

/**
 * A representation of the model object '<em><b>Notifying Index</b></em>': an index that tells
 * its receivers about added and deleted entries.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getNotifyingIndex()
 */
public interface NotifyingIndex extends Index {
    /**
     * Each registered receiver gets an IndexChangeNotification for every added or deleted entry.
     */
    void registerNotificationReceiver(IndexNotificationReceiver receiver);

} // NotifyingIndex
