/*
 * Wraps one expression, feature ID 0, that this object owns by containment. setExpression detaches
 * the previous expression, attaches the new one, updates the field through basicSetExpression and
 * sends the gathered notifications together at the end. eInverseRemove clears the field when the
 * expression is moved to another container, and the reflective methods map feature ID 0 onto the
 * getter and setter.
 */
package de.galvirix.sdm.icl.iCL.impl;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLStringExpression;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ICLStringExpressionImpl extends MinimalEObjectImpl.Container implements ICLStringExpression {
    /**
     * Null until set; eIsSet treats null as unset, and eUnset restores null through the setter so
     * the old expression is released.
     */
    protected MLExpression expression;

    protected ICLStringExpressionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ICLPackage.Literals.ICL_STRING_EXPRESSION;
    }

    @Override
    public MLExpression getExpression() {
        return expression;
    }

    /**
     * Changes only this side and appends a SET notification to the given chain, creating the chain
     * if it was null; the caller dispatches it.
     */
    public NotificationChain basicSetExpression(MLExpression newExpression, NotificationChain msgs) {
        MLExpression oldExpression = expression;
        expression = newExpression;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldExpression, newExpression);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setExpression(MLExpression newExpression) {
        // Setting the same instance again makes no container changes and only sends a notification
        // whose old and new values are the same object.
        if (newExpression != expression) {
            NotificationChain msgs = null;
            if (expression != null)
                msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
            if (newExpression != null)
                msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
            msgs = basicSetExpression(newExpression, msgs);
            // The chain is dispatched only after the field is updated, so listeners read the new
            // expression when they are called.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newExpression, newExpression));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            // Reached when another container takes the expression over; calling setExpression here
            // would call back into that expression, so only the field is cleared.
            return basicSetExpression(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getExpression();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            // A value that is not an expression fails the cast with a ClassCastException; null
            // passes the cast and clears the feature.
            setExpression((MLExpression) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            setExpression((MLExpression) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return expression != null;
        }
        return super.eIsSet(featureID);
    }
}
