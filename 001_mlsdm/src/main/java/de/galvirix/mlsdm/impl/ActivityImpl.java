/*
 * Implements an activity: a named, described element with a UUID and annotations that owns edges,
 * nodes, semaphores, synchronization edges and parameters. Each owned list is created on first
 * access as a containment list with inverse, so the children and this activity keep their
 * references to each other in step. eInverseAdd and eInverseRemove handle changes that start on
 * the child's side. The reflective switches, keyed by feature IDs 1 to 9, route to the typed
 * accessors, and two mapping methods translate those IDs into the feature numbering of the
 * MLAnnotatedElement, MLNamedElement and ActivityNodeContainer interfaces. Four OCL validation
 * operations check parameter names, final and initial nodes, and the activity's name.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.Semaphore;
import de.galvirix.mlsdm.SynchronizationEdge;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.collection.CollectionSizeOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyOclIsKindOfOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.SetValue;

public class ActivityImpl extends MLElementWithUUIDImpl implements Activity {
    /**
     * Created lazily by getAnnotations and null until first read; eIsSet treats null the same as
     * an empty list.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * The name defaults to null, so eIsSet counts any non-null name as set, even an empty string.
     */
    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    protected static final String DESCRIPTION_EDEFAULT = null;

    protected String description = DESCRIPTION_EDEFAULT;

    protected static final String DISPLAY_NAME_EDEFAULT = null;

    protected String displayName = DISPLAY_NAME_EDEFAULT;

    /**
     * This list and the four owned lists below it stay null until their getters create them on
     * first access.
     */
    protected EList<ActivityEdge> edges;

    protected EList<ActivityNode> nodes;

    protected EList<Semaphore> semaphores;

    protected EList<SynchronizationEdge> synchronizationEdges;

    protected EList<ActivityParameter> parameters;

    protected ActivityImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlsdmPackage.Literals.ACTIVITY;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // The list uses feature ID 1 on this activity and feature 3 as the opposite feature on the
        // annotation; an annotation added here gets this activity as its container and leaves any
        // container it had before.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Stores the name and notifies under feature 2 with the old and new values; nothing is checked
     * here, because ActivityName reports a null or empty name during validation.
     */
    @Override
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Feature 3, used both in notifications and in the reflective switches.
     */
    @Override
    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDescription, description));
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Feature 4, used both in notifications and in the reflective switches.
     */
    @Override
    public void setDisplayName(String newDisplayName) {
        String oldDisplayName = displayName;
        displayName = newDisplayName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDisplayName, displayName));
    }

    @Override
    public EList<ActivityEdge> getEdges() {
        // Feature 5 on this activity, with opposite feature 4 on the edge.
        if (edges == null)
            edges = new EObjectContainmentWithInverseEList<ActivityEdge>(ActivityEdge.class, this, 5, 4);
        return edges;
    }

    @Override
    public EList<ActivityNode> getNodes() {
        // Feature 6 on this activity, with opposite feature 4 in the node's own class.
        if (nodes == null)
            nodes = new EObjectContainmentWithInverseEList<ActivityNode>(ActivityNode.class, this, 6, 4);
        return nodes;
    }

    @Override
    public EList<Semaphore> getSemaphores() {
        // Feature 7 on this activity, with opposite feature 5 on the semaphore.
        if (semaphores == null)
            semaphores = new EObjectContainmentWithInverseEList<Semaphore>(Semaphore.class, this, 7, 5);
        return semaphores;
    }

    @Override
    public EList<SynchronizationEdge> getSynchronizationEdges() {
        // Feature 8 on this activity, with opposite feature 2 on the synchronization edge.
        if (synchronizationEdges == null)
            synchronizationEdges = new EObjectContainmentWithInverseEList<SynchronizationEdge>(SynchronizationEdge.class, this, 8, 2);
        return synchronizationEdges;
    }

    @Override
    public EList<ActivityParameter> getParameters() {
        // Feature 9 on this activity, with opposite feature 7 on the parameter;
        // ActivityCallActionImpl checks membership in this list when it validates a return value
        // parameter.
        if (parameters == null)
            parameters = new EObjectContainmentWithInverseEList<ActivityParameter>(ActivityParameter.class, this, 9, 7);
        return parameters;
    }

    /**
     * parameters->forAll(p | parameters->select(name = p.name)->size() = 1)
     */
    @Override
    public boolean ParameterDistinctNames(DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Like the other checks in this class, this reads the severity first, then evaluates the
        // rule, then logs the result, and any Throwable becomes a failure diagnostic.
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.ACTIVITY___PARAMETER_DISTINCT_NAMES__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // As an OCL set, this holds each parameter object once.
            SetValue parameters = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityParameter, getParameters());
            // An activity without parameters passes this rule.
            boolean holds = true;
            // For each parameter, collects every parameter with the same name, itself included,
            // and requires exactly one; the loop stops at the first duplicate. Example: names x, y
            // and x give a count of 2 for an x, so holds becomes false and the remaining
            // parameters are not examined. Cost grows with the square of the parameter count.
            for (Iterator<Object> outer = parameters.iterator(); holds && outer.hasNext();) {
                String name = ((ActivityParameter) outer.next()).getName();
                SetValue.Accumulator sameName = ValueUtil.createSetAccumulatorValue(MlsdmTables.SET_CLSSid_ActivityParameter);
                for (Object parameter : parameters) {
                    // OCL's = on strings, where null equals null
                    if (Objects.equals(((ActivityParameter) parameter).getName(), name))
                        sameName.add(parameter);
                }
                // The size is an OCL IntegerValue, so it is compared with INT_1 through equals
                // rather than ==.
                holds = CollectionSizeOperation.INSTANCE.evaluate(sameName).equals(MlsdmTables.INT_1);
            }
            // A broken rule carries a null status inside the message tuple built below.
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("The parameters of activity ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must have distinct names.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            // The logger records any diagnostic in the chain and supplies the boolean this method
            // returns.
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "Activity::ParameterDistinctNames", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("Activity::ParameterDistinctNames", this, diagnostics, context, e);
        }
    }

    /**
     * nodes->exists(oclIsKindOf(ActivityFinalNode) or oclIsKindOf(FlowFinalNode))
     */
    @Override
    public boolean AtLeastOneFinalNode(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.ACTIVITY___AT_LEAST_ONE_FINAL_NODE__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // Looks up the OCL classes of the two final node kinds, so the kind tests below also
            // accept their subclasses.
            org.eclipse.ocl.pivot.Class activityFinalNode = idResolver.getClass(MlsdmTables.CLSSid_ActivityFinalNode, null);
            org.eclipse.ocl.pivot.Class flowFinalNode = idResolver.getClass(MlsdmTables.CLSSid_FlowFinalNode, null);
            // Starts as false, so an activity with no nodes fails this rule.
            boolean holds = false;
            // Stops at the first node of either kind.
            for (Object node : idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityNode, getNodes())) {
                if (OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, node, activityFinalNode).booleanValue()
                        || OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, node, flowFinalNode).booleanValue()) {
                    holds = true;
                    break;
                }
            }
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Activity ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must contain an activity final node or a flow final node.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "Activity::AtLeastOneFinalNode", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("Activity::AtLeastOneFinalNode", this, diagnostics, context, e);
        }
    }

    /**
     * name <> null and name <> ''
     */
    @Override
    public boolean ActivityName(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.ACTIVITY___ACTIVITY_NAME__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            String name = getName();
            // An empty string fails just as null does; a name made only of whitespace passes,
            // because only emptiness is tested.
            boolean holds = name != null && !name.isEmpty();
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Activity ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must have a name.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "Activity::ActivityName", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("Activity::ActivityName", this, diagnostics, context, e);
        }
    }

    /**
     * nodes->select(oclIsKindOf(InitialNode))->size() = 1
     */
    @Override
    public boolean OneInitialNode(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.ACTIVITY___ONE_INITIAL_NODE__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            org.eclipse.ocl.pivot.Class initialNode = idResolver.getClass(MlsdmTables.CLSSid_InitialNode, null);
            // Collects every node whose kind is InitialNode or one of its subclasses.
            SetValue.Accumulator initialNodes = ValueUtil.createSetAccumulatorValue(MlsdmTables.SET_CLSSid_ActivityNode);
            for (Object node : idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityNode, getNodes())) {
                if (OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, node, initialNode).booleanValue())
                    initialNodes.add(node);
            }
            // Exactly one is required, so zero initial nodes and two initial nodes both fail.
            boolean holds = CollectionSizeOperation.INSTANCE.evaluate(initialNodes).equals(MlsdmTables.INT_1);
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Activity ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must contain exactly one initial node.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "Activity::OneInitialNode", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("Activity::OneInitialNode", this, diagnostics, context, e);
        }
    }

    /**
     * Called when the child side of a containment is set to this activity; basicAdd puts the child
     * into the matching list without calling back into the child, which would otherwise recurse.
     * Unknown feature IDs go to the superclass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        case 5:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getEdges()).basicAdd(otherEnd, msgs);
        case 6:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getNodes()).basicAdd(otherEnd, msgs);
        case 7:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getSemaphores()).basicAdd(otherEnd, msgs);
        case 8:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getSynchronizationEdges()).basicAdd(otherEnd, msgs);
        case 9:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getParameters()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    /**
     * Counterpart for removals that start on the child's side; basicRemove takes the child out of
     * the list without calling back.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 5:
            return ((InternalEList<?>) getEdges()).basicRemove(otherEnd, msgs);
        case 6:
            return ((InternalEList<?>) getNodes()).basicRemove(otherEnd, msgs);
        case 7:
            return ((InternalEList<?>) getSemaphores()).basicRemove(otherEnd, msgs);
        case 8:
            return ((InternalEList<?>) getSynchronizationEdges()).basicRemove(otherEnd, msgs);
        case 9:
            return ((InternalEList<?>) getParameters()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Feature IDs 1 to 9 map to this class's accessors; the list features return the live list,
     * created on demand, so callers see and change that same instance.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getAnnotations();
        case 2:
            return getName();
        case 3:
            return getDescription();
        case 4:
            return getDisplayName();
        case 5:
            return getEdges();
        case 6:
            return getNodes();
        case 7:
            return getSemaphores();
        case 8:
            return getSynchronizationEdges();
        case 9:
            return getParameters();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * List features are replaced by clearing the list and then adding every given element;
     * clearing detaches the old children from this container, and adding takes each new child out
     * of any container it had.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
            return;
        case 2:
            setName((String) newValue);
            return;
        case 3:
            setDescription((String) newValue);
            return;
        case 4:
            setDisplayName((String) newValue);
            return;
        case 5:
            getEdges().clear();
            getEdges().addAll((Collection<? extends ActivityEdge>) newValue);
            return;
        case 6:
            getNodes().clear();
            getNodes().addAll((Collection<? extends ActivityNode>) newValue);
            return;
        case 7:
            getSemaphores().clear();
            getSemaphores().addAll((Collection<? extends Semaphore>) newValue);
            return;
        case 8:
            getSynchronizationEdges().clear();
            getSynchronizationEdges().addAll((Collection<? extends SynchronizationEdge>) newValue);
            return;
        case 9:
            getParameters().clear();
            getParameters().addAll((Collection<? extends ActivityParameter>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Lists are emptied, and the string attributes are reset to their null defaults.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            return;
        case 2:
            setName(NAME_EDEFAULT);
            return;
        case 3:
            setDescription(DESCRIPTION_EDEFAULT);
            return;
        case 4:
            setDisplayName(DISPLAY_NAME_EDEFAULT);
            return;
        case 5:
            getEdges().clear();
            return;
        case 6:
            getNodes().clear();
            return;
        case 7:
            getSemaphores().clear();
            return;
        case 8:
            getSynchronizationEdges().clear();
            return;
        case 9:
            getParameters().clear();
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * A list counts as set only when it exists and is non-empty; a string counts as set when it is
     * non-null.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            return annotations != null && !annotations.isEmpty();
        case 2:
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 3:
            return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
        case 4:
            return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
        case 5:
            return edges != null && !edges.isEmpty();
        case 6:
            return nodes != null && !nodes.isEmpty();
        case 7:
            return semaphores != null && !semaphores.isEmpty();
        case 8:
            return synchronizationEdges != null && !synchronizationEdges.isEmpty();
        case 9:
            return parameters != null && !parameters.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    /**
     * Returns -1 for IDs the given interface does not have. Example: derived ID 7 with
     * ActivityNodeContainer gives 2 (the semaphores), while parameters, ID 9, give -1 under all
     * three interfaces.
     */
    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement, MLNamedElement, ActivityNodeContainer.
        if (baseClass == MLAnnotatedElement.class) {
            switch (derivedFeatureID) {
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        if (baseClass == MLNamedElement.class) {
            switch (derivedFeatureID) {
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            default:
                return -1;
            }
        }
        if (baseClass == ActivityNodeContainer.class) {
            switch (derivedFeatureID) {
            case 5:
                return 0;
            case 6:
                return 1;
            case 7:
                return 2;
            case 8:
                return 3;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * Inverse of eBaseStructuralFeatureID: base ID 3 of ActivityNodeContainer gives 8 (the
     * synchronization edges), and any ID the interface does not have gives -1.
     */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        if (baseClass == MLAnnotatedElement.class) {
            switch (baseFeatureID) {
            case 0:
                return 1;
            default:
                return -1;
            }
        }
        if (baseClass == MLNamedElement.class) {
            switch (baseFeatureID) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                return -1;
            }
        }
        if (baseClass == ActivityNodeContainer.class) {
            switch (baseFeatureID) {
            case 0:
                return 5;
            case 1:
                return 6;
            case 2:
                return 7;
            case 3:
                return 8;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * Operation IDs 1 to 4 select the four checks, each taking a DiagnosticChain and then a
     * context map; other IDs go to the superclass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        case 1:
            return ParameterDistinctNames((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 2:
            return AtLeastOneFinalNode((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 3:
            return ActivityName((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 4:
            return OneInitialNode((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

    /**
     * A proxy prints only the inherited text; otherwise name, description and displayName follow,
     * and a missing value is written as null.
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(", displayName: ");
        result.append(displayName);
        result.append(')');
        return result.toString();
    }
}
