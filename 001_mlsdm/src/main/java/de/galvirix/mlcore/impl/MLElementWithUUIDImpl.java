/*
 * Stores an element's uuid and exposes it to EMF's reflective API as feature 0, with the non-empty
 * check as operation 0. The constructor writes the uuid field directly, while eSet and eUnset go
 * through setUuid, which sends the change notification. eInvoke routes validation calls to
 * UUIDNotEmpty, and toString reports the uuid.
 */
package de.galvirix.mlcore.impl;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlcore.util.MlcoreValidator;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Base of every model element: it holds the uuid, the ID attribute by which resources find the
 * element (Resource.getEObject(uuid)) and references to it are saved.
 */
public abstract class MLElementWithUUIDImpl extends MinimalEObjectImpl.Container implements MLElementWithUUID {
    /**
     * eUnset restores this value; since it is null, an unset element has no uuid and fails
     * UUIDNotEmpty.
     */
    protected static final String UUID_EDEFAULT = null;

    protected String uuid = UUID_EDEFAULT;

    /**
     * A new element gets a fresh uuid; loading an element from XMI then sets the saved one.
     */
    protected MLElementWithUUIDImpl() {
        super();
        uuid = EcoreUtil.generateUUID();
    }

    @Override
    protected EClass eStaticClass() {
        return MlcorePackage.Literals.ML_ELEMENT_WITH_UUID;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String newUuid) {
        String oldUuid = uuid;
        uuid = newUuid;
        // The notification is built only when adapters listen. It uses feature ID 0, the uuid's ID
        // in MlcorePackageImpl, and carries both the old and the new value.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldUuid, uuid));
    }

    @Override
    public boolean UUIDNotEmpty(DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Any non-null, non-empty uuid passes, whatever its format; null and empty strings fail.
        if (uuid != null && !uuid.isEmpty())
            return true;
        // Without a chain the result is just false. With one, an ERROR entry is added that names
        // this element through toString and carries it as data.
        if (diagnostics != null)
            diagnostics.add(new BasicDiagnostic(Diagnostic.ERROR, MlcoreValidator.DIAGNOSTIC_SOURCE,
                    MlcoreValidator.ML_ELEMENT_WITH_UUID__UUID_NOT_EMPTY, "The uuid of " + this + " must not be empty.",
                    new Object[] { this }));
        return false;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getUuid();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            setUuid((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            setUuid(UUID_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // With the null default this reduces to uuid != null, so a newly constructed element
            // counts as set and its uuid is saved.
            return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
        }
        return super.eIsSet(featureID);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        case 0:
            // Operation 0 is UUIDNotEmpty; the arguments arrive in declared order, diagnostics
            // then context, and are cast without checks.
            return UUIDNotEmpty((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

    @Override
    public String toString() {
        // A proxy gets only the superclass text, without the uuid.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (uuid: ");
        result.append(uuid);
        result.append(')');
        return result.toString();
    }
}
