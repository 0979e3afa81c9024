/*
 * Holds a story node: name, description and display name (mapped onto MLNamedElement's features 0
 * to 2), a contained story pattern, and a semantics value defaulting to SINGLE_MATCH. The pattern
 * is changed through inverse calls, so its container pointer follows the field. Six checks,
 * reachable directly or through eInvoke, read each constraint's severity and skip when it is 0 or
 * less. Otherwise they test the node or its edges and log a passing status or a message tuple. The
 * outgoing-edge checks tie guard types to semantics.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityEdgeGuardEnum;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.StoryNode;
import de.galvirix.mlsdm.StoryNodeSemanticsEnum;
import de.galvirix.mlstorypatterns.StoryPattern;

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
import org.eclipse.ocl.pivot.ids.EnumerationLiteralId;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.collection.CollectionNotEmptyOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.utilities.ClassUtil;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.SetValue;

public class StoryNodeImpl extends ActivityNodeImpl implements StoryNode {
    /**
     * Null default for name, and likewise for description and display name below, so eIsSet
     * reports each as set whenever it is non-null.
     */
    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    protected static final String DESCRIPTION_EDEFAULT = null;

    protected String description = DESCRIPTION_EDEFAULT;

    protected static final String DISPLAY_NAME_EDEFAULT = null;

    protected String displayName = DISPLAY_NAME_EDEFAULT;

    /**
     * Contained child with no opposite feature; in this class only basicSetStoryPattern assigns
     * it.
     */
    protected StoryPattern storyPattern;

    /**
     * Default for semantics; setSemantics substitutes it for null and eUnset restores it.
     */
    protected static final StoryNodeSemanticsEnum SEMANTICS_EDEFAULT = StoryNodeSemanticsEnum.SINGLE_MATCH;

    /**
     * Kept non-null by its initializer and by setSemantics, which the checks depend on when they
     * call getSemantics().getName().
     */
    protected StoryNodeSemanticsEnum semantics = SEMANTICS_EDEFAULT;

    protected StoryNodeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlsdmPackage.Literals.STORY_NODE;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String newName) {
        // Sends a SET for feature 5 even when the name does not change; the setters for features 6
        // and 7 behave the same way.
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldName, name));
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDescription, description));
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String newDisplayName) {
        String oldDisplayName = displayName;
        displayName = newDisplayName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDisplayName, displayName));
    }

    @Override
    public StoryPattern getStoryPattern() {
        return storyPattern;
    }

    /**
     * Swaps the field and queues the feature-8 SET into the given chain; inverse handling and
     * dispatch are the caller's job.
     */
    public NotificationChain basicSetStoryPattern(StoryPattern newStoryPattern, NotificationChain msgs) {
        StoryPattern oldStoryPattern = storyPattern;
        storyPattern = newStoryPattern;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldStoryPattern, newStoryPattern);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setStoryPattern(StoryPattern newStoryPattern) {
        // A containment without opposite: the child records EOPPOSITE_FEATURE_BASE - 8 as its
        // container feature.
        if (newStoryPattern != storyPattern) {
            NotificationChain msgs = null;
            // The old pattern is detached first so it stops naming this node as its container,
            // then the new one is attached.
            if (storyPattern != null)
                msgs = ((InternalEObject) storyPattern).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
            if (newStoryPattern != null)
                msgs = ((InternalEObject) newStoryPattern).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
            msgs = basicSetStoryPattern(newStoryPattern, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, newStoryPattern, newStoryPattern));
    }

    @Override
    public StoryNodeSemanticsEnum getSemantics() {
        return semantics;
    }

    @Override
    public void setSemantics(StoryNodeSemanticsEnum newSemantics) {
        StoryNodeSemanticsEnum oldSemantics = semantics;
        // Null maps to SINGLE_MATCH; for example setSemantics(null) on a FOR_EACH_FRESH_MATCH node
        // notifies old FOR_EACH_FRESH_MATCH and new SINGLE_MATCH.
        semantics = newSemantics == null ? SEMANTICS_EDEFAULT : newSemantics;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSemantics, semantics));
    }

    /**
     * incomingEdges->notEmpty()
     */
    @Override
    public boolean IncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Same skeleton as every check here: executor, severity gate, rule evaluation, then either
        // a passing status or a message tuple handed to the logger.
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.STORY_NODE___INCOMING_EDGE__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // Wraps the incoming edges in an OCL set so the library's notEmpty can evaluate them;
            // a node with no incoming edges fails.
            SetValue incomingEdges = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, getIncomingEdges());
            boolean holds = CollectionNotEmptyOperation.INSTANCE.evaluate(incomingEdges).booleanValue();
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                // Example: for a node whose toString gives X, the message reads "Story node X must
                // have at least one incoming edge."
                String prefix = StringConcatOperation.INSTANCE.evaluate("Story node ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must have at least one incoming edge.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "StoryNode::IncomingEdge", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            // Any throwable above ends here as a validation-failure diagnostic rather than
            // propagating.
            return ValueUtil.validationFailedDiagnostic("StoryNode::IncomingEdge", this, diagnostics, context, e);
        }
    }

    /**
     * semantics = FOR_EACH_FRESH_MATCH implies outgoingEdges->exists(guardType = FOR_EACH)
     */
    @Override
    public boolean ForEachLoopBody(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.STORY_NODE___FOR_EACH_LOOP_BODY__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            boolean holds = true;
            // Semantics are compared by the enumeration literal id looked up from the enum's name.
            // Any value other than FOR_EACH_FRESH_MATCH leaves holds true and skips the scan.
            if (MlsdmTables.ENUMid_StoryNodeSemanticsEnum.getEnumerationLiteralId(ClassUtil.nonNullState(getSemantics().getName())) == MlsdmTables.ELITid_FOR_EACH_FRESH_MATCH) {
                // Here the rule is an exists, so it starts false; a FOR_EACH_FRESH_MATCH node with
                // no outgoing edges therefore fails.
                holds = false;
                for (Object edge : idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, getOutgoingEdges())) {
                    ActivityEdgeGuardEnum guardType = ((ActivityEdge) edge).getGuardType();
                    // Example: guards [END, FOR_EACH] pass at the second edge, while [END] alone
                    // fails. A null guard type throws on getName and is reported through the
                    // catch.
                    if (MlsdmTables.ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName())) == MlsdmTables.ELITid_FOR_EACH) {
                        holds = true;
                        break;
                    }
                }
            }
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Story node ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " with FOR_EACH_FRESH_MATCH semantics must have an outgoing edge with the FOR_EACH guard (the loop body).");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "StoryNode::ForEachLoopBody", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("StoryNode::ForEachLoopBody", this, diagnostics, context, e);
        }
    }

    /**
     * storyPattern <> null
     */
    @Override
    public boolean StoryPatternSpecified(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.STORY_NODE___STORY_PATTERN_SPECIFIED__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // Only a missing pattern fails; the pattern's contents are not inspected.
            boolean holds = getStoryPattern() != null;
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Story node ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must have a story pattern.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "StoryNode::StoryPatternSpecified", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("StoryNode::StoryPatternSpecified", this, diagnostics, context, e);
        }
    }

    /**
     * semantics <> null
     * The feature is required, so the constraint folds to true; the multiplicity check reports a
     * missing value.
     */
    @Override
    public boolean SemanticsSpecified(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.STORY_NODE___SEMANTICS_SPECIFIED__DIAGNOSTICCHAIN_MAP);
            // Severity 0 or below returns true before any logging.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // The status is fixed to passing, so a reported failure can only come through the
            // catch.
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "StoryNode::SemanticsSpecified", this, null,
                    diagnostics, context, null, severity, ValueUtil.TRUE_VALUE, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("StoryNode::SemanticsSpecified", this, diagnostics, context, e);
        }
    }

    /**
     * semantics = FOR_EACH_FRESH_MATCH
     *         implies outgoingEdges->forAll(guardType = FOR_EACH or guardType = END)
     */
    @Override
    public boolean ForEachMatchOutgoingEdges(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.STORY_NODE___FOR_EACH_MATCH_OUTGOING_EDGES__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // This rule is a forAll: holds starts true and the first edge with another guard turns
            // it false. With no outgoing edges it stays true, unlike ForEachLoopBody.
            boolean holds = true;
            if (MlsdmTables.ENUMid_StoryNodeSemanticsEnum.getEnumerationLiteralId(ClassUtil.nonNullState(getSemantics().getName())) == MlsdmTables.ELITid_FOR_EACH_FRESH_MATCH) {
                for (Object edge : idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, getOutgoingEdges())) {
                    ActivityEdgeGuardEnum guardType = ((ActivityEdge) edge).getGuardType();
                    EnumerationLiteralId guard = MlsdmTables.ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
                    // Example: guards [FOR_EACH, END] pass, while [FOR_EACH, SUCCESS] stops at
                    // SUCCESS and fails.
                    if (guard != MlsdmTables.ELITid_FOR_EACH && guard != MlsdmTables.ELITid_END) {
                        holds = false;
                        break;
                    }
                }
            }
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("The outgoing edges of story node ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " with FOR_EACH_FRESH_MATCH semantics must have the FOR_EACH or the END guard.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "StoryNode::ForEachMatchOutgoingEdges", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("StoryNode::ForEachMatchOutgoingEdges", this, diagnostics, context, e);
        }
    }

    /**
     * semantics = SINGLE_MATCH
     *         implies outgoingEdges->forAll(guardType = NONE or guardType = SUCCESS or guardType = FAILURE)
     */
    @Override
    public boolean SingleMatchOutgoingEdges(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.STORY_NODE___SINGLE_MATCH_OUTGOING_EDGES__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            boolean holds = true;
            // Only SINGLE_MATCH nodes are scanned; nodes with other semantics,
            // FOR_EACH_FRESH_MATCH included, pass this check.
            if (MlsdmTables.ENUMid_StoryNodeSemanticsEnum.getEnumerationLiteralId(ClassUtil.nonNullState(getSemantics().getName())) == MlsdmTables.ELITid_SINGLE_MATCH) {
                for (Object edge : idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, getOutgoingEdges())) {
                    ActivityEdgeGuardEnum guardType = ((ActivityEdge) edge).getGuardType();
                    EnumerationLiteralId guard = MlsdmTables.ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
                    // Example: [NONE, SUCCESS, FAILURE] passes, while [SUCCESS, FOR_EACH] fails at
                    // FOR_EACH and ends the scan.
                    if (guard != MlsdmTables.ELITid_NONE && guard != MlsdmTables.ELITid_SUCCESS && guard != MlsdmTables.ELITid_FAILURE) {
                        holds = false;
                        break;
                    }
                }
            }
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("The outgoing edges of story node ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " with SINGLE_MATCH semantics must have no guard, the SUCCESS or the FAILURE guard.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "StoryNode::SingleMatchOutgoingEdges", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("StoryNode::SingleMatchOutgoingEdges", this, diagnostics, context, e);
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 8:
            // The contained pattern is leaving this node; the field is cleared without calling
            // back into it.
            return basicSetStoryPattern(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 5:
            return getName();
        case 6:
            return getDescription();
        case 7:
            return getDisplayName();
        case 8:
            return getStoryPattern();
        case 9:
            return getSemantics();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 5:
            setName((String) newValue);
            return;
        case 6:
            setDescription((String) newValue);
            return;
        case 7:
            setDisplayName((String) newValue);
            return;
        case 8:
            // Goes through setStoryPattern, so the previous pattern is detached and the new one
            // takes this node as container.
            setStoryPattern((StoryPattern) newValue);
            return;
        case 9:
            setSemantics((StoryNodeSemanticsEnum) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 5:
            setName(NAME_EDEFAULT);
            return;
        case 6:
            setDescription(DESCRIPTION_EDEFAULT);
            return;
        case 7:
            setDisplayName(DISPLAY_NAME_EDEFAULT);
            return;
        case 8:
            setStoryPattern((StoryPattern) null);
            return;
        case 9:
            // Restores SINGLE_MATCH rather than null, the same result setSemantics gives for null.
            setSemantics(SEMANTICS_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 5:
            // With a null default this is simply name != null; an empty string still counts as
            // set.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 6:
            return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
        case 7:
            return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
        case 8:
            return storyPattern != null;
        case 9:
            // Compared with the default, so a node explicitly set to SINGLE_MATCH reports false
            // here.
            return semantics != SEMANTICS_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLNamedElement.
        if (baseClass == MLNamedElement.class) {
            switch (derivedFeatureID) {
            case 5:
                return 0;
            case 6:
                return 1;
            case 7:
                return 2;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Reverse mapping: MLNamedElement features 0, 1 and 2 become 5, 6 and 7; any other ID
        // gives -1.
        if (baseClass == MLNamedElement.class) {
            switch (baseFeatureID) {
            case 0:
                return 5;
            case 1:
                return 6;
            case 2:
                return 7;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        // IDs 1 to 6 select the six checks in declaration order, each with the diagnostic chain at
        // argument 0 and the context map at argument 1.
        switch (operationID) {
        case 1:
            return IncomingEdge((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 2:
            return ForEachLoopBody((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 3:
            return StoryPatternSpecified((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 4:
            return SemanticsSpecified((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 5:
            return ForEachMatchOutgoingEdges((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 6:
            return SingleMatchOutgoingEdges((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form; the attribute list is appended for resolved
        // objects.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(", displayName: ");
        result.append(displayName);
        result.append(", semantics: ");
        // Appended through the enum's string form; null strings among the other attributes print
        // as "null".
        result.append(semantics);
        result.append(')');
        return result.toString();
    }
}
