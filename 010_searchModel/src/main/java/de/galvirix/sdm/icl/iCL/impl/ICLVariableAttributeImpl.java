/*
 * Pairs a contained variable, feature ID 0, with an attribute string, feature ID 1. setVariable
 * detaches the old variable, attaches the new one, sets the field through basicSetVariable and
 * dispatches one notification chain. eInverseRemove clears the variable field when the variable
 * moves to another container. The attribute is a plain value with no container work, so its setter
 * notifies directly, and toString adds it for objects that are not proxies.
 */
package de.galvirix.sdm.icl.iCL.impl;

import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.icl.iCL.ICLVariableAttribute;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ICLVariableAttributeImpl extends MinimalEObjectImpl.Container implements ICLVariableAttribute {
    /**
     * Owned by containment; null means unset, as eIsSet reports.
     */
    protected ICLVariable variable;

    /**
     * Null default used by the field initializer and by eUnset; eIsSet reports the attribute unset
     * exactly when it is null.
     */
    protected static final String ATTRIBUTE_EDEFAULT = null;

    protected String attribute = ATTRIBUTE_EDEFAULT;

    protected ICLVariableAttributeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ICLPackage.Literals.ICL_VARIABLE_ATTRIBUTE;
    }

    @Override
    public ICLVariable getVariable() {
        return variable;
    }

    /**
     * Updates only the field and adds a SET notification for feature 0 to the chain; it never
     * touches the variable's container, which is why eInverseRemove can call it.
     */
    public NotificationChain basicSetVariable(ICLVariable newVariable, NotificationChain msgs) {
        ICLVariable oldVariable = variable;
        variable = newVariable;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldVariable, newVariable);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setVariable(ICLVariable newVariable) {
        // Same instance: no container changes, only a notification with equal old and new values.
        if (newVariable != variable) {
            NotificationChain msgs = null;
            // The old variable is released from this container, then the new one is attached and
            // removed from any earlier container, all in one chain.
            if (variable != null)
                msgs = ((InternalEObject) variable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
            if (newVariable != null)
                msgs = ((InternalEObject) newVariable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
            // The field changes before the chain is dispatched, so listeners see the new variable.
            msgs = basicSetVariable(newVariable, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newVariable, newVariable));
    }

    @Override
    public String getAttribute() {
        return attribute;
    }

    @Override
    public void setAttribute(String newAttribute) {
        String oldAttribute = attribute;
        attribute = newAttribute;
        // No equality check: every call notifies when listeners exist, even if the string is
        // unchanged.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAttribute, attribute));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            // Only the variable can be taken away by another container; the attribute has no
            // inverse, so other IDs fall through to the superclass.
            return basicSetVariable(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getVariable();
        case 1:
            return getAttribute();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            setVariable((ICLVariable) newValue);
            return;
        case 1:
            setAttribute((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            setVariable((ICLVariable) null);
            return;
        case 1:
            // Resets to the null default through the setter, so listeners hear of the change.
            setAttribute(ATTRIBUTE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return variable != null;
        case 1:
            return attribute != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy shows only the superclass text; otherwise an attribute "x" gives the superclass
        // text followed by " (attribute: x)".
        if (eIsProxy())
            return super.toString();
        return super.toString() + " (attribute: " + attribute + ')';
    }
}
