/*
 * Keeps an output parameter value inside an activity final node and gives it contained
 * annotations, a one-way link to an activity parameter and one contained expression. Setters for
 * the expression and the container go through EMF inverse calls, so the child's or container's
 * side changes together with the field. The notifications they produce are gathered in one chain
 * and sent together. Reflective access maps feature IDs 1 to 4 and operation IDs 1 and 2 onto
 * these accessors and onto two checks. Each check tests that the expression or the parameter is
 * present and logs a diagnostic at its configured severity.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.OutputParameterValue;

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
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;

public class OutputParameterValueImpl extends MLElementWithUUIDImpl implements OutputParameterValue {
    /**
     * Created lazily by getAnnotations; null here means the list was never requested, which eIsSet
     * treats as unset without allocating it.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * One-way reference: changing it sends nothing to the parameter, unlike the expression and the
     * container link.
     */
    protected ActivityParameter parameter;

    /**
     * Contained child; in this class only basicSetExpression assigns it, so the child's container
     * pointer and this field change under the same chain.
     */
    protected MLExpression expression;

    protected OutputParameterValueImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlsdmPackage.Literals.OUTPUT_PARAMETER_VALUE;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // The list owns its elements as feature 1 of this object, and the last argument names the
        // annotation's feature 3 as the inverse end that the list updates on every add and remove.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public ActivityParameter getParameter() {
        return parameter;
    }

    @Override
    public void setParameter(ActivityParameter newParameter) {
        // Sends a SET for feature 2 even when old and new are the same object, and makes no call
        // on the parameter itself.
        ActivityParameter oldParameter = parameter;
        parameter = newParameter;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldParameter, parameter));
    }

    @Override
    public MLExpression getExpression() {
        return expression;
    }

    /**
     * Swaps the field and only queues the SET for feature 3 into the given chain, creating the
     * chain when it is null. Inverse bookkeeping and dispatch are left to the caller, so
     * setExpression and eInverseRemove each send the notification exactly once.
     */
    public NotificationChain basicSetExpression(MLExpression newExpression, NotificationChain msgs) {
        MLExpression oldExpression = expression;
        expression = newExpression;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldExpression, newExpression);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setExpression(MLExpression newExpression) {
        // A containment without opposite: the child records EOPPOSITE_FEATURE_BASE - 3 as its
        // container feature.
        if (newExpression != expression) {
            NotificationChain msgs = null;
            // The old child is detached first, so it stops naming this object as its container
            // before the new child is attached.
            if (expression != null)
                msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            if (newExpression != null)
                msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            // The field changes only after both child ends are updated, and the combined chain
            // goes out in one dispatch.
            msgs = basicSetExpression(newExpression, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newExpression, newExpression));
    }

    @Override
    public ActivityFinalNode getActivityFinalNode() {
        // Derived from the container pointer: if the container is held under any feature other
        // than 4, the result is null rather than a failed cast.
        if (eContainerFeatureID() != 4)
            return null;
        return (ActivityFinalNode) eInternalContainer();
    }

    public NotificationChain basicSetActivityFinalNode(ActivityFinalNode newActivityFinalNode, NotificationChain msgs) {
        // Only rewrites the container pointer with feature 4; the caller must already have removed
        // this object from any earlier container.
        return eBasicSetContainer((InternalEObject) newActivityFinalNode, 4, msgs);
    }

    @Override
    public void setActivityFinalNode(ActivityFinalNode newActivityFinalNode) {
        // Re-parents when the target differs from the current container, or when it is the same
        // container but this object is held there under another feature. Setting null while
        // uncontained falls through to the touch notification.
        if (newActivityFinalNode != eInternalContainer() || (eContainerFeatureID() != 4 && newActivityFinalNode != null)) {
            // Rejects a target that sits somewhere inside this object, which would make a
            // containment cycle.
            if (EcoreUtil.isAncestor(this, newActivityFinalNode))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // Leaving the old container first keeps this object in at most one container at a
            // time.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newActivityFinalNode != null)
                msgs = ((InternalEObject) newActivityFinalNode).eInverseAdd(this, 5, ActivityFinalNode.class, msgs);
            msgs = basicSetActivityFinalNode(newActivityFinalNode, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newActivityFinalNode, newActivityFinalNode));
    }

    /**
     * expression <> null
     */
    @Override
    public boolean ExpressionSpecfied(DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Flow shared with the other check: read the constraint's configured severity, stop early
        // if it is switched off, and otherwise evaluate expression <> null. The outcome goes to
        // the log operation, whose boolean is returned.
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.OUTPUT_PARAMETER_VALUE___EXPRESSION_SPECFIED__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            boolean holds = getExpression() != null;
            // Failure is encoded as a null status, not false, and only that branch builds a
            // message tuple.
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                // Example: for a value whose toString gives X, the message reads "The expression
                // of output parameter value X must be specified."
                String prefix = StringConcatOperation.INSTANCE.evaluate("The expression of output parameter value ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must be specified.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "OutputParameterValue::ExpressionSpecfied", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            // Any throwable above, including from the executor lookup, becomes a
            // validation-failure diagnostic instead of propagating.
            return ValueUtil.validationFailedDiagnostic("OutputParameterValue::ExpressionSpecfied", this, diagnostics, context, e);
        }
    }

    /**
     * parameter <> null
     */
    @Override
    public boolean ParameterSpecfied(DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Same flow as ExpressionSpecfied, but it tests the parameter reference, which
        // setParameter can set and clear freely.
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.OUTPUT_PARAMETER_VALUE___PARAMETER_SPECFIED__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            boolean holds = getParameter() != null;
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("The parameter of output parameter value ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must be specified.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "OutputParameterValue::ParameterSpecfied", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("OutputParameterValue::ParameterSpecfied", this, diagnostics, context, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            // Called when an annotation names this object as its owner; basicAdd inserts without
            // calling back into the annotation, so the inverse update does not loop.
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        case 4:
            // An object arriving through feature 4 first leaves whatever container it had, so it
            // is never held twice.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return basicSetActivityFinalNode((ActivityFinalNode) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 3:
            // Reached when the contained expression detaches itself; only the field is cleared,
            // because the child handles its own side.
            return basicSetExpression(null, msgs);
        case 4:
            return basicSetActivityFinalNode(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case 4:
            // Asks the final node to drop this object from its feature 5, the mirror of the add in
            // setActivityFinalNode.
            return eInternalContainer().eInverseRemove(this, 5, ActivityFinalNode.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getAnnotations();
        case 2:
            return getParameter();
        case 3:
            return getExpression();
        case 4:
            return getActivityFinalNode();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            // Replaces the whole list: clearing detaches every current annotation, then each
            // element of the given collection is added and takes this object as owner.
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
            return;
        case 2:
            setParameter((ActivityParameter) newValue);
            return;
        case 3:
            setExpression((MLExpression) newValue);
            return;
        case 4:
            setActivityFinalNode((ActivityFinalNode) newValue);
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
            setParameter((ActivityParameter) null);
            return;
        case 3:
            setExpression((MLExpression) null);
            return;
        case 4:
            setActivityFinalNode((ActivityFinalNode) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            // Reads the field rather than calling getAnnotations, so the check never allocates the
            // list.
            return annotations != null && !annotations.isEmpty();
        case 2:
            return parameter != null;
        case 3:
            return expression != null;
        case 4:
            // True only while the container is an activity final node holding this object under
            // feature 4.
            return getActivityFinalNode() != null;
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
        // Reverse of the mapping above: MLAnnotatedElement's feature 0 becomes this class's
        // feature 1, and any other ID gives -1.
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
        // IDs 1 and 2 select the two checks, each taking the diagnostic chain at argument 0 and
        // the context map at argument 1; any other ID goes to the superclass.
        switch (operationID) {
        case 1:
            return ExpressionSpecfied((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 2:
            return ParameterSpecfied((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }
}
