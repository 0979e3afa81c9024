/*
 * Extends the activity node with three plain strings, name, description and display name (features
 * 5–7, each defaulting to null), and a contained list of expressions (feature 8). It adds three
 * validation operations: exactly one outgoing edge, exactly one incoming edge, and at least one
 * expression. The three validators share one pattern. Each reads the configured severity,
 * evaluates its condition through the OCL pivot library, builds a message on failure and hands the
 * outcome to the diagnostic logger. Any throwable becomes a failure diagnostic. The reflective
 * switches handle the IDs added here and defer all others to ActivityNodeImpl, and eInvoke routes
 * operation IDs 1–3 to the validators.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.ExpressionActivityNode;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;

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
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.collection.CollectionNotEmptyOperation;
import org.eclipse.ocl.pivot.library.collection.CollectionSizeOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.SetValue;

public class ExpressionActivityNodeImpl extends ActivityNodeImpl implements ExpressionActivityNode {
    /**
     * With a null default, eIsSet reports the name as set for any non-null value.
     */
    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    protected static final String DESCRIPTION_EDEFAULT = null;

    protected String description = DESCRIPTION_EDEFAULT;

    protected static final String DISPLAY_NAME_EDEFAULT = null;

    protected String displayName = DISPLAY_NAME_EDEFAULT;

    /**
     * Owned expressions in a plain containment list with no reverse reference; created lazily in
     * getExpressions.
     */
    protected EList<MLExpression> expressions;

    protected ExpressionActivityNodeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlsdmPackage.Literals.EXPRESSION_ACTIVITY_NODE;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String newName) {
        // The old value is captured before assignment, so the SET notification for feature 5
        // carries both old and new values.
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
        // Same pattern as setName, reported as feature 6.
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
        // Same pattern, reported as feature 7.
        String oldDisplayName = displayName;
        displayName = newDisplayName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDisplayName, displayName));
    }

    @Override
    public EList<MLExpression> getExpressions() {
        if (expressions == null)
            expressions = new EObjectContainmentEList<MLExpression>(MLExpression.class, this, 8);
        return expressions;
    }

    /**
     * outgoingEdges->size() = 1
     */
    @Override
    public boolean OneOutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            // The executor supplies the configured severity and the id resolver that turns the EMF
            // lists into OCL values.
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.EXPRESSION_ACTIVITY_NODE___ONE_OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // The edge list becomes an OCL Set, so the size counts distinct edges. Exactly one
            // edge gives size 1 and the check holds; 0 or 2 edges fail it.
            SetValue outgoingEdges = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, getOutgoingEdges());
            boolean holds = CollectionSizeOperation.INSTANCE.evaluate(outgoingEdges).equals(MlsdmTables.INT_1);
            // A failed check yields null rather than false as the status placed into the
            // diagnostic tuple.
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            // On success the plain TRUE value is passed and no message is built.
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                // Example: for toString "X (name: n, description: null, displayName: null)", the
                // message reads "Expression activity node X (name: n, …) must have exactly one
                // outgoing edge."
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Expression activity node ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must have exactly one outgoing edge.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            // Reports through the caller's diagnostic chain and context under the qualified
            // constraint name and severity; the boolean it returns is this method's result.
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ExpressionActivityNode::OneOutgoingEdge", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            // Any exception or error during evaluation becomes a failed-validation diagnostic
            // instead of escaping the validator.
            return ValueUtil.validationFailedDiagnostic("ExpressionActivityNode::OneOutgoingEdge", this, diagnostics, context, e);
        }
    }

    /**
     * incomingEdges->size() = 1
     */
    @Override
    public boolean OneIncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.EXPRESSION_ACTIVITY_NODE___ONE_INCOMING_EDGE__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            SetValue incomingEdges = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, getIncomingEdges());
            // Same test as OneOutgoingEdge, applied to the set of incoming edges.
            boolean holds = CollectionSizeOperation.INSTANCE.evaluate(incomingEdges).equals(MlsdmTables.INT_1);
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Expression activity node ", toString);
                // The message differs from the outgoing check only in the word "incoming".
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must have exactly one incoming edge.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ExpressionActivityNode::OneIncomingEdge", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("ExpressionActivityNode::OneIncomingEdge", this, diagnostics, context, e);
        }
    }

    /**
     * expressions->notEmpty()
     */
    @Override
    public boolean ExpressionSpecified(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.EXPRESSION_ACTIVITY_NODE___EXPRESSION_SPECIFIED__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // getExpressions creates the list if needed, so a node that never had expressions
            // yields an empty set here.
            SetValue expressions = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_MLExpression, getExpressions());
            // One or more distinct contained expressions pass; an empty set fails.
            boolean holds = CollectionNotEmptyOperation.INSTANCE.evaluate(expressions).booleanValue();
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Expression activity node ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must have an expression.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ExpressionActivityNode::ExpressionSpecified", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("ExpressionActivityNode::ExpressionSpecified", this, diagnostics, context, e);
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Only feature 8 needs a case here: a contained expression moving to another owner must
        // leave this list, and the string features have no opposite end.
        switch (featureID) {
        case 8:
            return ((InternalEList<?>) getExpressions()).basicRemove(otherEnd, msgs);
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
            return getExpressions();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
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
            // Clearing first detaches each old expression from this node before the new ones are
            // contained.
            getExpressions().clear();
            getExpressions().addAll((Collection<? extends MLExpression>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 5:
            // Unset goes through the setter, so resetting to null still sends a notification.
            setName(NAME_EDEFAULT);
            return;
        case 6:
            setDescription(DESCRIPTION_EDEFAULT);
            return;
        case 7:
            setDisplayName(DISPLAY_NAME_EDEFAULT);
            return;
        case 8:
            getExpressions().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 5:
            // Because the default is null, this reduces to name != null.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 6:
            return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
        case 7:
            return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
        case 8:
            return expressions != null && !expressions.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLNamedElement.
        if (baseClass == MLNamedElement.class) {
            // Features 5, 6 and 7 match MLNamedElement's 0, 1 and 2 in order. Any other ID,
            // including the inherited annotation ID 1, returns -1 for this base class.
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
        if (baseClass == MLNamedElement.class) {
            // Reverse mapping: MLNamedElement features 0, 1 and 2 come back as 5, 6 and 7.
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
        // Each case unpacks the diagnostic chain and context from the argument list; the boolean
        // result is returned boxed.
        switch (operationID) {
        case 1:
            return OneOutgoingEdge((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 2:
            return OneIncomingEdge((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 3:
            return ExpressionSpecified((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

    @Override
    public String toString() {
        // An unresolved proxy shows only the superclass text, without field values.
        if (eIsProxy())
            return super.toString();

        // Example: name "calc" with the other fields unset appends " (name: calc, description:
        // null, displayName: null)" to the superclass text.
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
