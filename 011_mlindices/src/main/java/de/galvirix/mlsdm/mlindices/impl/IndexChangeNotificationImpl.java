/*
 * Holds one change report from a notifying index: the index that changed, the affected entry, and
 * a notification type that defaults to ADD. The index and entry references may be EMF proxies.
 * getIndex and getEntry resolve them on first read and cache the result, while basicGetIndex and
 * basicGetEntry return the stored field as is. Each setter fires an EMF SET notification when
 * adapters are listening. The reflective eGet, eSet, eUnset and eIsSet methods route by feature ID
 * to these accessors and pass unknown IDs to the superclass.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.IndexChangeNotification;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.IndexNotificationType;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Index Change Notification</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link de.galvirix.mlsdm.mlindices.impl.IndexChangeNotificationImpl#getIndex <em>Index</em>}</li>
 * <li>{@link de.galvirix.mlsdm.mlindices.impl.IndexChangeNotificationImpl#getEntry <em>Entry</em>}</li>
 * <li>{@link de.galvirix.mlsdm.mlindices.impl.IndexChangeNotificationImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 *
 */
public class IndexChangeNotificationImpl
extends MinimalEObjectImpl.Container
implements IndexChangeNotification {
    /**
     * The cached value of the '{@link #getIndex() <em>Index</em>}' reference.
     * @see #getIndex()
     */
    protected NotifyingIndex index;

    /**
     * The cached value of the '{@link #getEntry() <em>Entry</em>}' reference.
     * @see #getEntry()
     */
    protected IndexEntry entry;

    /**
     * The default value of the '{@link #getType() <em>Type</em>}' attribute.
     * @see #getType()
     */
    protected static final IndexNotificationType TYPE_EDEFAULT = IndexNotificationType.ADD;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
     * @see #getType()
     */
    protected IndexNotificationType type = TYPE_EDEFAULT;

    protected IndexChangeNotificationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlindicesPackage.Literals.INDEX_CHANGE_NOTIFICATION;
    }

    @Override
    public NotifyingIndex getIndex() {
        // Resolution happens lazily on the first read of a proxy; once resolved, the field holds
        // the real object, so later calls skip this branch.
        if (index != null && index.eIsProxy()) {
            InternalEObject oldIndex = (InternalEObject) index;
            index = (NotifyingIndex) eResolveProxy(oldIndex);
            // A RESOLVE notification goes out only when resolution produced a different object,
            // and only if adapters are listening.
            if (index != oldIndex) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            MlindicesPackage.INDEX_CHANGE_NOTIFICATION__INDEX, oldIndex, index));
            }
        }
        return index;
    }

    /**
     * Returns the field as stored, possibly an unresolved proxy; eGet uses this when resolve is
     * false.
     */
    public NotifyingIndex basicGetIndex() {
        return index;
    }

    @Override
    public void setIndex(NotifyingIndex newIndex) {
        // The old value is captured first so the SET notification can report both the old and the
        // new reference.
        NotifyingIndex oldIndex = index;
        index = newIndex;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MlindicesPackage.INDEX_CHANGE_NOTIFICATION__INDEX,
                    oldIndex, index));
    }

    @Override
    public IndexEntry getEntry() {
        // Same lazy proxy resolution as getIndex, applied to the entry reference.
        if (entry != null && entry.eIsProxy()) {
            InternalEObject oldEntry = (InternalEObject) entry;
            entry = (IndexEntry) eResolveProxy(oldEntry);
            if (entry != oldEntry) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            MlindicesPackage.INDEX_CHANGE_NOTIFICATION__ENTRY, oldEntry, entry));
            }
        }
        return entry;
    }

    public IndexEntry basicGetEntry() {
        return entry;
    }

    @Override
    public void setEntry(IndexEntry newEntry) {
        IndexEntry oldEntry = entry;
        entry = newEntry;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MlindicesPackage.INDEX_CHANGE_NOTIFICATION__ENTRY,
                    oldEntry, entry));
    }

    @Override
    public IndexNotificationType getType() {
        return type;
    }

    @Override
    public void setType(IndexNotificationType newType) {
        IndexNotificationType oldType = type;
        // Null is never stored: passing null resets type to ADD, and the notification reports ADD
        // as the new value.
        type = newType == null ? TYPE_EDEFAULT : newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MlindicesPackage.INDEX_CHANGE_NOTIFICATION__TYPE,
                    oldType, type));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__INDEX:
            // With resolve false, the caller gets the stored reference without triggering proxy
            // resolution or a RESOLVE notification.
            if (resolve)
                return getIndex();
            return basicGetIndex();
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__ENTRY:
            if (resolve)
                return getEntry();
            return basicGetEntry();
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__TYPE:
            return getType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__INDEX:
            setIndex((NotifyingIndex) newValue);
            return;
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__ENTRY:
            setEntry((IndexEntry) newValue);
            return;
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__TYPE:
            setType((IndexNotificationType) newValue);
            return;
        }
        // Unknown feature IDs fall through to the superclass, which handles features not declared
        // here.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__INDEX:
            setIndex((NotifyingIndex) null);
            return;
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__ENTRY:
            setEntry((IndexEntry) null);
            return;
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__TYPE:
            // Unsetting type means restoring ADD, which eIsSet then reports as not set.
            setType(TYPE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__INDEX:
            return index != null;
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__ENTRY:
            return entry != null;
        case MlindicesPackage.INDEX_CHANGE_NOTIFICATION__TYPE:
            // type counts as set only when it differs from ADD, so an explicit setType(ADD) still
            // reads as unset.
            return type != TYPE_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // Proxies print only the base representation; otherwise the type is appended, giving text
        // ending in "(type: ADD)" for a default instance.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (type: ");
        result.append(type);
        result.append(')');
        return result.toString();
    }

} // IndexChangeNotificationImpl
