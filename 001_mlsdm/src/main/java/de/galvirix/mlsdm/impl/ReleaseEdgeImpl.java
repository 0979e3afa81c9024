/*
 * Links a release edge to one activity edge and one semaphore through two bidirectional
 * references; each opposite end is feature 8 on the other object. Setters and inverse handlers
 * cooperate: a change on either side removes this edge from the previous target, adds it to the
 * new one, and then updates the field, with all notifications gathered in one chain. Reflective
 * access covers features 4 and 5 and operation 2, a check whose status is fixed to passing, so it
 * only logs or is switched off by severity.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.ReleaseEdge;
import de.galvirix.mlsdm.Semaphore;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;

public class ReleaseEdgeImpl extends SynchronizationEdgeImpl implements ReleaseEdge {
    /**
     * Feature 4; assigned only by basicSetActivityEdge, so handling of the opposite end is left to
     * the caller.
     */
    protected ActivityEdge activityEdge;

    /**
     * Feature 5; like activityEdge, its opposite on the semaphore is feature 8.
     */
    protected Semaphore semaphore;

    protected ReleaseEdgeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlsdmPackage.Literals.RELEASE_EDGE;
    }

    @Override
    public ActivityEdge getActivityEdge() {
        return activityEdge;
    }

    /**
     * Changes the field and queues one SET for feature 4 without touching the edge's opposite. It
     * is used by setActivityEdge and by both inverse handlers, which deal with the other end
     * themselves.
     */
    public NotificationChain basicSetActivityEdge(ActivityEdge newActivityEdge, NotificationChain msgs) {
        ActivityEdge oldActivityEdge = activityEdge;
        activityEdge = newActivityEdge;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldActivityEdge, newActivityEdge);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setActivityEdge(ActivityEdge newActivityEdge) {
        // The old end drops this object from its feature 8 and the new end adds it, before the
        // field changes.
        if (newActivityEdge != activityEdge) {
            NotificationChain msgs = null;
            if (activityEdge != null)
                msgs = ((InternalEObject) activityEdge).eInverseRemove(this, 8, ActivityEdge.class, msgs);
            if (newActivityEdge != null)
                msgs = ((InternalEObject) newActivityEdge).eInverseAdd(this, 8, ActivityEdge.class, msgs);
            // The field is written last, and every queued notification goes out in a single
            // dispatch.
            msgs = basicSetActivityEdge(newActivityEdge, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newActivityEdge, newActivityEdge));
    }

    @Override
    public Semaphore getSemaphore() {
        return semaphore;
    }

    /**
     * Same contract as basicSetActivityEdge, for feature 5.
     */
    public NotificationChain basicSetSemaphore(Semaphore newSemaphore, NotificationChain msgs) {
        Semaphore oldSemaphore = semaphore;
        semaphore = newSemaphore;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldSemaphore, newSemaphore);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setSemaphore(Semaphore newSemaphore) {
        // The old end drops this object from its feature 8 and the new end adds it, before the
        // field changes.
        if (newSemaphore != semaphore) {
            NotificationChain msgs = null;
            if (semaphore != null)
                msgs = ((InternalEObject) semaphore).eInverseRemove(this, 8, Semaphore.class, msgs);
            if (newSemaphore != null)
                msgs = ((InternalEObject) newSemaphore).eInverseAdd(this, 8, Semaphore.class, msgs);
            // Both ends are already updated here, so only the local field and its notification
            // remain.
            msgs = basicSetSemaphore(newSemaphore, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, newSemaphore, newSemaphore));
    }

    /**
     * activityEdge <> null
     * The feature is required, so the constraint folds to true; the multiplicity check reports a
     * missing value.
     */
    @Override
    public boolean ActivityEdgeSpecified(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.RELEASE_EDGE___ACTIVITY_EDGE_SPECIFIED__DIAGNOSTICCHAIN_MAP);
            // A configured severity of 0 or below returns true at once, before anything is logged.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // The log operation receives a passing status, so the result rests on it and on the
            // severity gate; an exception in the lookups goes to the catch instead.
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ReleaseEdge::ActivityEdgeSpecified", this, null,
                    diagnostics, context, null, severity, ValueUtil.TRUE_VALUE, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            // A throwable from the executor or severity lookup becomes a validation-failure
            // diagnostic rather than propagating.
            return ValueUtil.validationFailedDiagnostic("ReleaseEdge::ActivityEdgeSpecified", this, diagnostics, context, e);
        }
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 4:
            // Reached when an activity edge adds this release edge from its side; the previously
            // linked edge is first told to drop this object, so it keeps no stale entry.
            if (activityEdge != null)
                msgs = ((InternalEObject) activityEdge).eInverseRemove(this, 8, ActivityEdge.class, msgs);
            return basicSetActivityEdge((ActivityEdge) otherEnd, msgs);
        case 5:
            // Same replacement for the semaphore end: the old semaphore drops this edge before the
            // field points at the new one.
            if (semaphore != null)
                msgs = ((InternalEObject) semaphore).eInverseRemove(this, 8, Semaphore.class, msgs);
            return basicSetSemaphore((Semaphore) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 4:
            // The other end is already removing this object, so only the local field is cleared
            // and notified.
            return basicSetActivityEdge(null, msgs);
        case 5:
            return basicSetSemaphore(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 4:
            return getActivityEdge();
        case 5:
            return getSemaphore();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 4:
            setActivityEdge((ActivityEdge) newValue);
            return;
        case 5:
            setSemaphore((Semaphore) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 4:
            // Unsetting goes through the full setter, so the old activity edge is also told to
            // drop this release edge.
            setActivityEdge((ActivityEdge) null);
            return;
        case 5:
            setSemaphore((Semaphore) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 4:
            return activityEdge != null;
        case 5:
            return semaphore != null;
        }
        return super.eIsSet(featureID);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        // Operation 2 is the only one handled here; every other ID goes to the superclass.
        case 2:
            return ActivityEdgeSpecified((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }
}
