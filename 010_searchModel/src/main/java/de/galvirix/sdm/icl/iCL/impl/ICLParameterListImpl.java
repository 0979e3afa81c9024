/*
 * Holds an ordered list of parameters that this object owns by containment, and creates the list
 * only on first read. The reflective methods eGet, eSet, eUnset and eIsSet route feature ID 0 to
 * that list. eInverseRemove lets EMF detach a parameter that moves to another container.
 */
package de.galvirix.sdm.icl.iCL.impl;

import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLParameterList;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ICLParameterListImpl extends MinimalEObjectImpl.Container implements ICLParameterList {
    /**
     * Stays null until getList is first called; eIsSet reads the field directly, so asking whether
     * the feature is set never creates the list.
     */
    protected EList<ICLParameter> list;

    protected ICLParameterListImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ICLPackage.Literals.ICL_PARAMETER_LIST;
    }

    @Override
    public EList<ICLParameter> getList() {
        if (list == null)
            list = new EObjectContainmentEList<ICLParameter>(ICLParameter.class, this, 0);
        return list;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            // Called when a contained parameter leaves this list from its own end; basicRemove
            // drops it without calling back into the parameter, which would start the inverse
            // removal again.
            return ((InternalEList<?>) getList()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getList();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            // Replaces the contents rather than the list object, so callers still hold the list
            // getList handed out; e.g. setting [p1, p2] on [p0] leaves [p1, p2] and releases p0
            // from this container.
            getList().clear();
            getList().addAll((Collection<? extends ICLParameter>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            getList().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // An empty list counts as unset, the same as a list never created, which is also the
            // state eUnset leaves.
            return list != null && !list.isEmpty();
        }
        return super.eIsSet(featureID);
    }
}
