/*
 * Expression whose body is a list of contained call actions under feature ID 2; other IDs are
 * handled by MLExpressionImpl. getExpressionLanguage() always returns LANGUAGE_ID, and the
 * reflective methods dispatch to getCallActions().
 */
package de.galvirix.mlcallactions.impl;

import de.galvirix.mlcallactions.CallAction;
import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlexpressions.impl.MLExpressionImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CallActionExpressionImpl extends MLExpressionImpl implements CallActionExpression {
    protected EList<CallAction> callActions;

    protected CallActionExpressionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlcallactionsPackage.Literals.CALL_ACTION_EXPRESSION;
    }

    @Override
    public EList<CallAction> getCallActions() {
        // Created lazily. The list owns its entries as feature 2 but has no opposite on
        // CallAction, so a child sees this expression only through EMF's container slot.
        if (callActions == null)
            callActions = new EObjectContainmentEList<CallAction>(CallAction.class, this, 2);
        return callActions;
    }

    @Override
    public String getExpressionLanguage() {
        // The same for every instance, independent of any stored field.
        return LANGUAGE_ID;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 2:
            // Reached when a contained call action moves elsewhere; basicRemove drops it without
            // calling back into the child.
            return ((InternalEList<?>) getCallActions()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 2:
            return getCallActions();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 2:
            // Clearing first detaches all current children, and then the new collection is added.
            getCallActions().clear();
            getCallActions().addAll((Collection<? extends CallAction>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 2:
            getCallActions().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 2:
            // An empty or never-created list counts as unset, and checking does not force the list
            // to be created.
            return callActions != null && !callActions.isEmpty();
        }
        return super.eIsSet(featureID);
    }
}
