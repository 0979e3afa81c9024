/*
 * Holds an operation's name as its only feature, ID 0. A typed getter and setter send a SET
 * notification when listeners are attached, and the reflective accessors route ID 0 to them and
 * pass every other ID to the superclass.
 */
package de.galvirix.sdm.icl.iCL.impl;

import de.galvirix.sdm.icl.iCL.ICLOperation;
import de.galvirix.sdm.icl.iCL.ICLPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ICLOperationImpl extends MinimalEObjectImpl.Container implements ICLOperation {
    /**
     * Default that eUnset restores; eIsSet reports false while the name is null.
     */
    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    /**
     * Protected, so operations are created through ICLFactoryImpl.
     */
    protected ICLOperationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ICLPackage.Literals.ICL_OPERATION;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        // A notification is sent even when the name does not change, so setName("eq") twice
        // notifies twice.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            // A non-String value throws ClassCastException and leaves the name unchanged.
            setName((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            setName(NAME_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return name != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();
        // Appends the name, for example " (name: eq)", or " (name: null)" before one is set.
        return super.toString() + " (name: " + name + ')';
    }
}
