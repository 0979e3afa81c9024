/*
 * Implements an abstract EMF model edge with a weight that defaults to 1, a list of annotations
 * that it owns, and a back-reference to the ActivityNodeContainer that holds it. The reflective
 * methods eGet, eSet, eUnset and eIsSet dispatch on feature ID: 1 is annotations, 2 is the
 * container and 3 is weight. eInverseAdd and eInverseRemove keep both ends of the two
 * bidirectional references in step. Setters send a SET notification when any listener is attached.
 * WeightPositive checks that weight > 0 with OCL library operations and reports the result to a
 * DiagnosticChain; eInvoke routes operation 1 to it.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.SynchronizationEdge;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableGreaterThanOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;

public abstract class SynchronizationEdgeImpl extends MLElementWithUUIDImpl implements SynchronizationEdge {
    /**
     * Created lazily by getAnnotations, so null means no list has been built yet; eIsSet treats a
     * null list and an empty list alike.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * A new edge starts with this weight, and eUnset restores it; eIsSet reports weight as unset
     * whenever it equals this value.
     */
    protected static final int WEIGHT_EDEFAULT = 1;

    protected int weight = WEIGHT_EDEFAULT;

    protected SynchronizationEdgeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlsdmPackage.Literals.SYNCHRONIZATION_EDGE;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // The list owns its annotations as this edge's feature 1, and it keeps each annotation's
        // inverse feature 3 in step on add and remove.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public ActivityNodeContainer getActivityNodeContainer() {
        // Feature ID 2 marks the container slot; if another feature holds this edge, or nothing
        // holds it, the result is null.
        if (eContainerFeatureID() != 2)
            return null;
        return (ActivityNodeContainer) eInternalContainer();
    }

    /**
     * Changes only this edge's container pointer and queues notifications into msgs; the
     * container's own list is updated by the inverse calls, not here.
     */
    public NotificationChain basicSetActivityNodeContainer(ActivityNodeContainer newActivityNodeContainer, NotificationChain msgs) {
        return eBasicSetContainer((InternalEObject) newActivityNodeContainer, 2, msgs);
    }

    @Override
    public void setActivityNodeContainer(ActivityNodeContainer newActivityNodeContainer) {
        // Work is needed when the container object changes, or when the same object holds this
        // edge under a different feature; otherwise only a SET notification with equal old and new
        // values is sent.
        if (newActivityNodeContainer != eInternalContainer() || (eContainerFeatureID() != 2 && newActivityNodeContainer != null)) {
            // Rejects a container that is this edge or lies inside it, since that would form a
            // containment cycle.
            if (EcoreUtil.isAncestor(this, newActivityNodeContainer))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // The order matters: leave the old container, then join the new container's list, then
            // set the pointer. Every notification is collected in msgs, so listeners see them only
            // when dispatch runs.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newActivityNodeContainer != null)
                msgs = ((InternalEObject) newActivityNodeContainer).eInverseAdd(this, 3, ActivityNodeContainer.class, msgs);
            msgs = basicSetActivityNodeContainer(newActivityNodeContainer, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, newActivityNodeContainer, newActivityNodeContainer));
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public void setWeight(int newWeight) {
        // The old value is kept so the notification carries both values; setting a weight of 1 to
        // 4 reports old 1 and new 4.
        int oldWeight = weight;
        weight = newWeight;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldWeight, weight));
    }

    /**
     * weight > 0
     */
    @Override
    public boolean WeightPositive(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            // The severity for this constraint's operation literal comes from the executor, and it
            // is passed on to the log call below.
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.SYNCHRONIZATION_EDGE___WEIGHT_POSITIVE__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            IntegerValue weight = ValueUtil.integerValueOf(getWeight());
            // The int is boxed as an OCL IntegerValue for the comparison; a weight of 0 or -3
            // fails, and a weight of 1 holds.
            boolean holds = OclComparableGreaterThanOperation.INSTANCE.evaluate(executor, weight, MlsdmTables.INT_0).booleanValue();
            // A failed check is carried as null rather than false, and the tuple below records
            // that null as its status.
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                // The message text is built only when the check fails.
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Weight of synchronization edge ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must be positive.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            // Reports the outcome under the key SynchronizationEdge::WeightPositive at the
            // severity looked up above, and returns the boolean result.
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "SynchronizationEdge::WeightPositive", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            // Any Throwable raised during evaluation, Errors included, becomes a validation-failed
            // diagnostic instead of escaping to the caller.
            return ValueUtil.validationFailedDiagnostic("SynchronizationEdge::WeightPositive", this, diagnostics, context, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            // Called when an annotation sets this edge from its side; basicAdd inserts without
            // calling back, so the two sides do not loop.
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        case 2:
            // The container is adding this edge from its side, so the edge first leaves any old
            // container and stays held by one parent.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return basicSetActivityNodeContainer((ActivityNodeContainer) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 2:
            // Clearing only the pointer is enough here, because the container side is already
            // removing the edge.
            return basicSetActivityNodeContainer(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case 2:
            // Asks the current container to remove this edge from its side of the containment,
            // using the container's feature ID 3.
            return eInternalContainer().eInverseRemove(this, 3, ActivityNodeContainer.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getAnnotations();
        case 2:
            return getActivityNodeContainer();
        case 3:
            return getWeight();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            // Replaces the whole list: clear detaches every current annotation before the new
            // collection is added.
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
            return;
        case 2:
            setActivityNodeContainer((ActivityNodeContainer) newValue);
            return;
        case 3:
            // The Integer is unboxed, so a value of any other type fails with a
            // ClassCastException.
            setWeight((Integer) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            return;
        case 2:
            setActivityNodeContainer((ActivityNodeContainer) null);
            return;
        case 3:
            setWeight(WEIGHT_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            // A list that was never created and a list that was emptied both count as unset.
            return annotations != null && !annotations.isEmpty();
        case 2:
            return getActivityNodeContainer() != null;
        case 3:
            // A weight of 1 reads as unset even when it was set explicitly.
            return weight != WEIGHT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement.
        if (baseClass == MLAnnotatedElement.class) {
            switch (derivedFeatureID) {
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Does the reverse of eBaseStructuralFeatureID: feature 0 of MLAnnotatedElement maps to
        // this class's feature 1, and any other ID gives -1.
        if (baseClass == MLAnnotatedElement.class) {
            switch (baseFeatureID) {
            case 0:
                return 1;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        case 1:
            // Operation 1 is WeightPositive; its arguments are the diagnostic chain and then the
            // context map, in that order.
            return WeightPositive((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

    @Override
    public String toString() {
        // A proxy prints only the base form, without the weight.
        if (eIsProxy())
            return super.toString();

        // Appends the weight to the base text; for example, a weight of 2 adds " (weight: 2)".
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (weight: ");
        result.append(weight);
        result.append(')');
        return result.toString();
    }
}
