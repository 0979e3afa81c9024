/*
 * Gives each model element an integer id drawn from a class-wide counter when the instance is
 * constructed. The static INT_ID_EDEFAULT serves both as that counter and as the default value
 * used by eUnset and eIsSet, so those two methods compare against whatever the counter holds when
 * they are called. setIntId replaces the assigned id and fires an EMF SET notification when
 * adapters are attached.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.IntegerIdentifiedElement;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Integer Identified Element</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link de.galvirix.mlsdm.mlindices.impl.IntegerIdentifiedElementImpl#getIntId <em>Int Id</em>}</li>
 * </ul>
 * </p>
 *
 */
public class IntegerIdentifiedElementImpl
extends MinimalEObjectImpl.Container
implements IntegerIdentifiedElement {
    /**
     * The default value of the '{@link #getIntId() <em>Int Id</em>}' attribute; incremented for every new instance.
     * @see #getIntId()
     */
    protected static int INT_ID_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getIntId() <em>Int Id</em>}' attribute.
     * @see #getIntId()
     */
    protected int intId = IntegerIdentifiedElementImpl.INT_ID_EDEFAULT++;

    protected IntegerIdentifiedElementImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlindicesPackage.Literals.INTEGER_IDENTIFIED_ELEMENT;
    }

    @Override
    public int getIntId() {
        return intId;
    }

    @Override
    public void setIntId(int newIntId) {
        // Captures the previous id so the notification carries both the old and the new value.
        int oldIntId = intId;
        intId = newIntId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MlindicesPackage.INTEGER_IDENTIFIED_ELEMENT__INT_ID,
                    oldIntId, intId));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case MlindicesPackage.INTEGER_IDENTIFIED_ELEMENT__INT_ID:
            return getIntId();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case MlindicesPackage.INTEGER_IDENTIFIED_ELEMENT__INT_ID:
            // newValue must be an Integer; it is unboxed here, so null fails with a
            // NullPointerException.
            setIntId((Integer) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case MlindicesPackage.INTEGER_IDENTIFIED_ELEMENT__INT_ID:
            // INT_ID_EDEFAULT is the running counter, so this assigns the id the next new instance
            // would get. For example, after instances with ids 0, 1 and 2 have been created, the
            // counter holds 3 and intId becomes 3.
            setIntId(INT_ID_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case MlindicesPackage.INTEGER_IDENTIFIED_ELEMENT__INT_ID:
            // Compares with the current counter value, so an id counts as set unless it equals the
            // next id to be handed out.
            return intId != INT_ID_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (intId: ");
        result.append(intId);
        result.append(')');
        return result.toString();
    }

} // IntegerIdentifiedElementImpl
