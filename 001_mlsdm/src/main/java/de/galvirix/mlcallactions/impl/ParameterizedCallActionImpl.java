/*
 * Holds the containment list of parameters for parameterized call actions and connects it to EMF's
 * reflective API. Each reflective method handles feature ID 3, the ID MlcallactionsPackageImpl
 * gives parameters, and passes every other ID to CallActionImpl. The list is created lazily by
 * getParameters, which every method here except eIsSet goes through.
 */
package de.galvirix.mlcallactions.impl;

import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlcallactions.ParameterizedCallAction;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class ParameterizedCallActionImpl extends CallActionImpl implements ParameterizedCallAction {
    /**
     * Null until first read through getParameters.
     */
    protected EList<CallActionParameter> parameters;

    protected ParameterizedCallActionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlcallactionsPackage.Literals.PARAMETERIZED_CALL_ACTION;
    }

    @Override
    public EList<CallActionParameter> getParameters() {
        if (parameters == null)
            parameters = new EObjectContainmentEList<CallActionParameter>(CallActionParameter.class, this, 3);
        return parameters;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 3:
            // Runs when a contained parameter is detached from the other side, for example when it
            // moves to another container. basicRemove drops it without sending the inverse update
            // back.
            return ((InternalEList<?>) getParameters()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 3:
            return getParameters();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 3:
            // Replaces the whole content: the list is cleared, then filled in the collection's
            // order.
            getParameters().clear();
            getParameters().addAll((Collection<? extends CallActionParameter>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 3:
            getParameters().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 3:
            // Reads the field directly so a query never creates the list; an empty list counts as
            // unset, just like a missing one.
            return parameters != null && !parameters.isEmpty();
        }
        return super.eIsSet(featureID);
    }
}
