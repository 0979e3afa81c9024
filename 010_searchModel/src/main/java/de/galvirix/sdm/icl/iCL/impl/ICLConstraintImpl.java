/*
 * Holds one parsed constraint: an index ID string plus an owned operation and an owned parameter
 * list. The typed setters update the fields and, when listeners are attached, send SET
 * notifications with feature IDs 0, 1 and 2, which must match the order in which
 * ICLPackageImpl.createPackageContents creates the features. For the two containments, a setter
 * detaches the old child, attaches the new one and collects all resulting notifications in one
 * chain dispatched at the end. The reflective eGet, eSet, eUnset and eIsSet route the same IDs to
 * the typed accessors.
 */
package de.galvirix.sdm.icl.iCL.impl;

import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLOperation;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameterList;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ICLConstraintImpl extends MinimalEObjectImpl.Container implements ICLConstraint {
    /**
     * Default for indexID that eUnset restores; eIsSet checks against null, so a null ID counts as
     * unset.
     */
    protected static final String INDEX_ID_EDEFAULT = null;

    protected String indexID = INDEX_ID_EDEFAULT;

    protected ICLOperation operation;

    protected ICLParameterList parameters;

    /**
     * Protected, so instances come from ICLFactoryImpl.createICLConstraint or from its reflective
     * create.
     */
    protected ICLConstraintImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Reading Literals here initialises the package if nothing else has done so yet.
        return ICLPackage.Literals.ICL_CONSTRAINT;
    }

    @Override
    public String getIndexID() {
        return indexID;
    }

    @Override
    public void setIndexID(String newIndexID) {
        String oldIndexID = indexID;
        indexID = newIndexID;
        // A notification is sent even when the value does not change: setIndexID("a") twice sends
        // SET from null to "a" and then SET from "a" to "a".
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIndexID, indexID));
    }

    @Override
    public ICLOperation getOperation() {
        return operation;
    }

    /**
     * Only swaps the field and queues a SET notification for feature 1; it does not change the
     * child's container, so callers such as setOperation and eInverseRemove take care of that.
     * When msgs is null, the new notification becomes the chain itself.
     */
    public NotificationChain basicSetOperation(ICLOperation newOperation, NotificationChain msgs) {
        ICLOperation oldOperation = operation;
        operation = newOperation;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldOperation, newOperation);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Setting the operation that is already present skips all container changes and sends only a
     * notification whose old and new values are equal.
     */
    @Override
    public void setOperation(ICLOperation newOperation) {
        // A containment without opposite: the child records EOPPOSITE_FEATURE_BASE - 1 as its
        // container feature.
        if (newOperation != operation) {
            // The notifications from removing the old child, adding the new one and changing the
            // field are gathered here and sent together once all three steps are done.
            NotificationChain msgs = null;
            // Detaching the old child clears its container, so it no longer belongs to this
            // constraint.
            if (operation != null)
                msgs = ((InternalEObject) operation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
            // eInverseAdd also removes the new child from any previous container, so an operation
            // belongs to at most one constraint at a time.
            if (newOperation != null)
                msgs = ((InternalEObject) newOperation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
            // Updates the field and appends this constraint's own SET notification to the chain.
            msgs = basicSetOperation(newOperation, msgs);
            // The chain stays null when no listeners are attached and no container change produced
            // notifications, and in that case nothing is sent.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newOperation, newOperation));
    }

    @Override
    public ICLParameterList getParameters() {
        return parameters;
    }

    /**
     * The counterpart of basicSetOperation for feature 2, the parameter list, with the same
     * contract.
     */
    public NotificationChain basicSetParameters(ICLParameterList newParameters, NotificationChain msgs) {
        ICLParameterList oldParameters = parameters;
        parameters = newParameters;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldParameters, newParameters);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setParameters(ICLParameterList newParameters) {
        // The steps match setOperation, with EOPPOSITE_FEATURE_BASE - 2 marking the parameters
        // containment on the child.
        if (newParameters != parameters) {
            NotificationChain msgs = null;
            if (parameters != null)
                msgs = ((InternalEObject) parameters).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
            if (newParameters != null)
                msgs = ((InternalEObject) newParameters).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
            msgs = basicSetParameters(newParameters, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, newParameters, newParameters));
    }

    /**
     * Called when a contained child moves to another container or is removed. The child stored
     * EOPPOSITE_FEATURE_BASE - 1, and EMF passes EOPPOSITE_FEATURE_BASE minus that value, so 1
     * arrives here for the operation. Cases 1 and 2 only clear the field, because the child
     * updates its own container.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return basicSetOperation(null, msgs);
        case 2:
            return basicSetParameters(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // IDs 0 to 2 are this class's own features; any other ID is passed on to the superclass.
        switch (featureID) {
        case 0:
            return getIndexID();
        case 1:
            return getOperation();
        case 2:
            return getParameters();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // The casts follow the feature types; a value of the wrong type throws ClassCastException
        // before any field changes.
        switch (featureID) {
        case 0:
            setIndexID((String) newValue);
            return;
        case 1:
            setOperation((ICLOperation) newValue);
            return;
        case 2:
            setParameters((ICLParameterList) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting sets each feature to null, so unsetting operation or parameters also detaches
        // that child from this constraint.
        switch (featureID) {
        case 0:
            setIndexID(INDEX_ID_EDEFAULT);
            return;
        case 1:
            setOperation((ICLOperation) null);
            return;
        case 2:
            setParameters((ICLParameterList) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // A feature counts as set exactly when its field is non-null, which matches the null
        // defaults that eUnset restores.
        switch (featureID) {
        case 0:
            return indexID != null;
        case 1:
            return operation != null;
        case 2:
            return parameters != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // For a proxy only the superclass text is returned; otherwise the ID is appended, for
        // example " (indexID: null)" before one is set.
        if (eIsProxy())
            return super.toString();
        return super.toString() + " (indexID: " + indexID + ')';
    }
}
