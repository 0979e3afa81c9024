/*
 * Models a range as two values, min with feature ID 0 and max with feature ID 1, each held by
 * containment so that this object becomes their EMF container. Each setter detaches the old value,
 * attaches the new one, updates the field through its basicSet method, and sends the resulting
 * notifications as one chain after the field has changed. eInverseRemove is the way back in: when
 * a contained value is moved elsewhere, EMF calls it to clear the field without calling into the
 * value again. The IDs 0 and 1 appear in every method and in the notifications, so they must
 * change together.
 */
package de.galvirix.sdm.icl.iCL.impl;

import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLRange;
import de.galvirix.sdm.icl.iCL.ICLValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ICLRangeImpl extends MinimalEObjectImpl.Container implements ICLRange {
    /**
     * Owned lower value; null means not set, which is what eIsSet reports as unset.
     */
    protected ICLValue min;

    protected ICLValue max;

    protected ICLRangeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ICLPackage.Literals.ICL_RANGE;
    }

    @Override
    public ICLValue getMin() {
        return min;
    }

    /**
     * Only assigns the field and queues a SET notification, creating the chain if msgs is null; it
     * leaves the value's container alone, so eInverseRemove can call it, and the caller must
     * dispatch the returned chain.
     */
    public NotificationChain basicSetMin(ICLValue newMin, NotificationChain msgs) {
        ICLValue oldMin = min;
        min = newMin;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldMin, newMin);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setMin(ICLValue newMin) {
        // Identity check: passing the current value again skips all container work and only tells
        // listeners of a SET whose old and new values are the same object.
        if (newMin != min) {
            NotificationChain msgs = null;
            if (min != null)
                msgs = ((InternalEObject) min).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
            if (newMin != null)
                msgs = ((InternalEObject) newMin).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
            msgs = basicSetMin(newMin, msgs);
            // Dispatch waits until the field holds the new value, so every listener in the chain
            // sees the finished state; the chain stays null when nothing needed notifying.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newMin, newMin));
    }

    @Override
    public ICLValue getMax() {
        return max;
    }

    public NotificationChain basicSetMax(ICLValue newMax, NotificationChain msgs) {
        ICLValue oldMax = max;
        max = newMax;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldMax, newMax);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setMax(ICLValue newMax) {
        // Same steps as setMin, with feature ID 1 in the inverse calls and the notification.
        if (newMax != max) {
            NotificationChain msgs = null;
            if (max != null)
                msgs = ((InternalEObject) max).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
            if (newMax != null)
                msgs = ((InternalEObject) newMax).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
            msgs = basicSetMax(newMax, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newMax, newMax));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            // A contained value that moved elsewhere clears only its own field; e.g. moving this
            // range's min value into another range leaves max as it was.
            return basicSetMin(null, msgs);
        case 1:
            return basicSetMax(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getMin();
        case 1:
            return getMax();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            setMin((ICLValue) newValue);
            return;
        case 1:
            setMax((ICLValue) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            // Unsetting goes through the setter, so the removed value also loses this object as
            // its container and listeners are told.
            setMin((ICLValue) null);
            return;
        case 1:
            setMax((ICLValue) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return min != null;
        case 1:
            return max != null;
        }
        return super.eIsSet(featureID);
    }
}
