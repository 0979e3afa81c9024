/*
 * Abstract base for indices that report entry additions and deletions to registered receivers;
 * size and access type are left to subclasses, and reflective calls to those two operations are
 * routed to them.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexChangeNotification;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.IndexNotificationReceiver;
import de.galvirix.mlsdm.mlindices.IndexNotificationType;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public abstract class NotifyingIndexImpl extends MinimalEObjectImpl.Container implements NotifyingIndex {
    /**
     * Kept in registration order and allows duplicates, so a receiver registered twice is told of
     * each change twice.
     */
    private Collection<IndexNotificationReceiver> receivers = new ArrayList<IndexNotificationReceiver>();

    protected NotifyingIndexImpl() {

    }

    @Override
    protected EClass eStaticClass() {
        return MlindicesPackage.Literals.NOTIFYING_INDEX;
    }

    @Override
    public abstract IndexAccessType getAccessType();

    @Override
    public abstract long size();

    /**
     * Maps the two Index operation ids onto the abstract methods; any other id falls through to
     * the EMF default.
     */
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
            case MlindicesPackage.INDEX___GET_ACCESS_TYPE:
                return getAccessType();
            case MlindicesPackage.INDEX___SIZE:
                return size();
        }
        return super.eInvoke(operationID, arguments);
    }

    @Override
    public void registerNotificationReceiver(IndexNotificationReceiver receiver) {
        receivers.add(receiver);

    }

    /**
     * Builds a fresh notification for each receiver rather than sharing one, so a receiver that
     * changes its notification affects no other; receivers run synchronously in order, and an
     * exception from one stops the rest.
     */
    public void notifyEntryAdded(IndexEntry entry) {
        for (IndexNotificationReceiver receiver : receivers) {
            IndexChangeNotification notification = MlindicesFactory.eINSTANCE.createIndexChangeNotification();
            notification.setIndex(this);
            notification.setEntry(entry);
            notification.setType(IndexNotificationType.ADD);

            receiver.notifyIndexChanged(notification);
        }
    }

    /**
     * Works like notifyEntryAdded, except that each notification is tagged DELETE.
     */
    public void notifyEntryDeleted(IndexEntry entry) {
        for (IndexNotificationReceiver receiver : receivers) {
            IndexChangeNotification notification = MlindicesFactory.eINSTANCE.createIndexChangeNotification();
            notification.setIndex(this);
            notification.setEntry(entry);
            notification.setType(IndexNotificationType.DELETE);

            receiver.notifyIndexChanged(notification);
        }
    }

}
