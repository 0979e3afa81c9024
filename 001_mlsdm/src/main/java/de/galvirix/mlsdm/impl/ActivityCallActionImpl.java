/*
 * Implements a call action that refers to an activity, and optionally to one of that activity's
 * parameters as its return value, and holds a flag for importing output parameters. The two
 * references resolve EMF proxies lazily on read. Like the flag, they send change notifications
 * under feature IDs 4, 5 and 6, the same IDs that the reflective eGet, eSet, eUnset and eIsSet
 * switches use. Four OCL validation operations check that the call's parameters and type agree
 * with the called activity. Each one first reads its configured severity, then evaluates its rule
 * and hands the outcome to OCL's diagnostic logger; eInvoke routes operation IDs 1 to 4 to these
 * checks.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlcallactions.impl.ParameterizedCallActionImpl;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityCallAction;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.collection.CollectionSizeOperation;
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

public class ActivityCallActionImpl extends ParameterizedCallActionImpl implements ActivityCallAction {
    /**
     * Non-containment reference to the called activity; it may hold an unresolved proxy until
     * getActivity resolves it.
     */
    protected Activity activity;

    /**
     * The parameter whose value the call returns; null means the call returns nothing, and the
     * validation operations then require the call's type to be null.
     */
    protected ActivityParameter returnValueParameter;

    /**
     * Default for the flag; eUnset restores it, and eIsSet reports the flag as set only while it
     * differs from this value.
     */
    protected static final boolean IMPORT_OUTPUT_PARAMETERS_EDEFAULT = false;

    protected boolean importOutputParameters = IMPORT_OUTPUT_PARAMETERS_EDEFAULT;

    protected ActivityCallActionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlsdmPackage.Literals.ACTIVITY_CALL_ACTION;
    }

    /**
     * Resolves a proxy in place on first access, so later reads return the real object; if
     * resolution yields a different object, listeners get a RESOLVE notification for feature 4
     * carrying the old proxy and the new value. Returns null when no activity is set.
     */
    @Override
    public Activity getActivity() {
        if (activity != null && activity.eIsProxy()) {
            InternalEObject oldActivity = (InternalEObject) activity;
            // eResolveProxy returns the proxy itself when it cannot be resolved, so the field can
            // remain a proxy after this call.
            activity = (Activity) eResolveProxy(oldActivity);
            if (activity != oldActivity && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldActivity, activity));
        }
        return activity;
    }

    /**
     * Reads the field without resolving a proxy; eGet uses this when its caller passes resolve =
     * false.
     */
    public Activity basicGetActivity() {
        return activity;
    }

    /**
     * Replaces the reference and then notifies with the old and new values; passing null clears
     * the reference.
     */
    @Override
    public void setActivity(Activity newActivity) {
        Activity oldActivity = activity;
        activity = newActivity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldActivity, activity));
    }

    /**
     * Same lazy proxy resolution as getActivity, with the resolve reported under feature 5.
     */
    @Override
    public ActivityParameter getReturnValueParameter() {
        if (returnValueParameter != null && returnValueParameter.eIsProxy()) {
            InternalEObject oldReturnValueParameter = (InternalEObject) returnValueParameter;
            returnValueParameter = (ActivityParameter) eResolveProxy(oldReturnValueParameter);
            if (returnValueParameter != oldReturnValueParameter && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldReturnValueParameter, returnValueParameter));
        }
        return returnValueParameter;
    }

    public ActivityParameter basicGetReturnValueParameter() {
        return returnValueParameter;
    }

    /**
     * Stores the parameter as given; whether it belongs to the called activity is checked only
     * during validation, by ReturnValueParameterExists.
     */
    @Override
    public void setReturnValueParameter(ActivityParameter newReturnValueParameter) {
        ActivityParameter oldReturnValueParameter = returnValueParameter;
        returnValueParameter = newReturnValueParameter;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldReturnValueParameter, returnValueParameter));
    }

    @Override
    public boolean isImportOutputParameters() {
        return importOutputParameters;
    }

    /**
     * Whenever listeners are attached, this sends a notification with boxed old and new values,
     * even if the two are equal.
     */
    @Override
    public void setImportOutputParameters(boolean newImportOutputParameters) {
        boolean oldImportOutputParameters = importOutputParameters;
        importOutputParameters = newImportOutputParameters;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldImportOutputParameters, importOutputParameters));
    }

    /**
     * returnValueParameter = null implies type = null
     */
    @Override
    public boolean CallActionTypeNullWhenNoReturnParameter(DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Every path returns a boolean for the validator: true when the severity disables the
        // rule, the logger's result when the rule is evaluated, or a failure diagnostic when
        // evaluation throws.
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.ACTIVITY_CALL_ACTION___CALL_ACTION_TYPE_NULL_WHEN_NO_RETURN_PARAMETER__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // The implication is written as its equivalent disjunction: a return value parameter
            // satisfies the rule at once, and without one the inherited type must be null.
            // Example: no return parameter and a type set gives false.
            boolean holds = getReturnValueParameter() != null || getType() == null;
            // A broken rule is carried as a null status rather than false, and only in that case
            // is the message text built.
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("Activity call action ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " has no return value parameter, so its type must be empty.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            // The logger receives the severity together with either TRUE or the message tuple; it
            // records any diagnostic in the chain and yields the boolean that this method returns.
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ActivityCallAction::CallActionTypeNullWhenNoReturnParameter", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            // Catches any Throwable raised while evaluating, including from the getters, and turns
            // it into a diagnostic that names this constraint, so validation does not abort.
            return ValueUtil.validationFailedDiagnostic("ActivityCallAction::CallActionTypeNullWhenNoReturnParameter", this, diagnostics, context, e);
        }
    }

    /**
     * activity <> null implies
     *         let inParameters = activity.parameters->select(direction <> OUT) in
     *         parameters->size() = inParameters->size()
     *         and parameters->forAll(c | inParameters->exists(p | p.name = c.name))
     */
    @Override
    public boolean ParametersMatchActivity(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IdResolver idResolver = executor.getIdResolver();
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.ACTIVITY_CALL_ACTION___PARAMETERS_MATCH_ACTIVITY__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // A missing activity is reported by the multiplicity check.
            Activity activity = getActivity();
            // Starts as true, so a call with no activity passes this rule.
            boolean holds = true;
            if (activity != null) {
                // Collects the activity parameters whose direction is not OUT, which are the ones
                // the call must supply; the accumulator is an OCL set, so each parameter object
                // appears once.
                SetValue.Accumulator inParameters = ValueUtil.createSetAccumulatorValue(MlsdmTables.SET_CLSSid_ActivityParameter);
                for (Object parameter : idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityParameter, activity.getParameters())) {
                    ActivityParameterDirectionEnum direction = ((ActivityParameter) parameter).getDirection();
                    // Directions are compared by the OCL enumeration literal id looked up from the
                    // literal's name, not by Java enum identity.
                    if (MlsdmTables.ENUMid_ActivityParameterDirectionEnum.getEnumerationLiteralId(ClassUtil.nonNullState(direction.getName())) != MlsdmTables.ELITid_OUT)
                        inParameters.add(parameter);
                }
                // Wraps the call's own parameters in an OCL set; the same object appears only
                // once, but separate parameters with equal names both stay.
                SetValue callParameters = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_CallActionParameter, getParameters());
                // First condition: the two counts must be equal. Example: activity parameters a
                // (IN), b (INOUT) and r (OUT) give inParameters {a, b}, and call parameters a and
                // b give 2 = 2.
                holds = CollectionSizeOperation.INSTANCE.evaluate(callParameters).equals(CollectionSizeOperation.INSTANCE.evaluate(inParameters));
                // Second condition, checked only while holds is true: every call parameter name
                // must appear among inParameters, and the loop stops at the first name with no
                // match. Continuing the example, call parameters a and r pass the size test but
                // fail here, because r is OUT.
                for (Iterator<Object> calls = callParameters.iterator(); holds && calls.hasNext();) {
                    String name = ((CallActionParameter) calls.next()).getName();
                    holds = false;
                    for (Object parameter : inParameters) {
                        // Objects.equals lets a null call parameter name match an activity
                        // parameter whose name is also null.
                        if (Objects.equals(((ActivityParameter) parameter).getName(), name)) {
                            holds = true;
                            break;
                        }
                    }
                }
            }
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("The parameters of activity call action ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must match the IN and INOUT parameters of the called activity by name.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ActivityCallAction::ParametersMatchActivity", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("ActivityCallAction::ParametersMatchActivity", this, diagnostics, context, e);
        }
    }

    /**
     * returnValueParameter <> null
     *         implies activity.parameters->includes(returnValueParameter) and returnValueParameter.direction <> IN
     */
    @Override
    public boolean ReturnValueParameterExists(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.ACTIVITY_CALL_ACTION___RETURN_VALUE_PARAMETER_EXISTS__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            // Read through the resolving getter, so any proxy is resolved before the checks run.
            ActivityParameter returnValueParameter = getReturnValueParameter();
            boolean holds = true;
            // Without a return value parameter the rule holds and the activity is never read.
            if (returnValueParameter != null) {
                Activity activity = getActivity();
                ActivityParameterDirectionEnum direction = returnValueParameter.getDirection();
                // Three things must all hold: an activity is set, its parameter list contains this
                // parameter, and the direction literal is not IN. Example: an OUT parameter r
                // owned by the called activity passes, while the same r fails at contains if the
                // call refers to another activity.
                holds = activity != null && activity.getParameters().contains(returnValueParameter) && MlsdmTables.ENUMid_ActivityParameterDirectionEnum.getEnumerationLiteralId(ClassUtil.nonNullState(direction.getName())) != MlsdmTables.ELITid_IN;
            }
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("The return value parameter of activity call action ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must be an OUT or INOUT parameter of the called activity.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ActivityCallAction::ReturnValueParameterExists", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("ActivityCallAction::ReturnValueParameterExists", this, diagnostics, context, e);
        }
    }

    /**
     * returnValueParameter <> null implies type = returnValueParameter.type
     */
    @Override
    public boolean CallActionTypeEqualsReturnParameterType(DiagnosticChain diagnostics, Map<Object, Object> context) {
        try {
            Executor executor = PivotUtil.getExecutor(this);
            IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
                    MlsdmPackage.Literals.ACTIVITY_CALL_ACTION___CALL_ACTION_TYPE_EQUALS_RETURN_PARAMETER_TYPE__DIAGNOSTICCHAIN_MAP);
            // A severity of 0 or less switches the constraint off.
            boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
            if (le)
                return true;
            ActivityParameter returnValueParameter = getReturnValueParameter();
            // Types are compared by reference, so two distinct type objects never match; when the
            // return parameter's type and the call's type are both null, the rule holds.
            boolean holds = returnValueParameter == null || getType() == returnValueParameter.getType();
            Boolean status = holds ? ValueUtil.TRUE_VALUE : null;
            Object diagnosticValue;
            if (status == Boolean.TRUE)
                diagnosticValue = ValueUtil.TRUE_VALUE;
            else {
                String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
                String prefix = StringConcatOperation.INSTANCE.evaluate("The type of activity call action ", toString);
                String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must be the type of its return value parameter.");
                diagnosticValue = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
            }
            return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ActivityCallAction::CallActionTypeEqualsReturnParameterType", this, null,
                    diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
        } catch (Throwable e) {
            return ValueUtil.validationFailedDiagnostic("ActivityCallAction::CallActionTypeEqualsReturnParameterType", this, diagnostics, context, e);
        }
    }

    /**
     * Answers only features 4 to 6, which this class adds, and passes every other ID to the
     * superclass; resolve decides whether proxies in the two references are resolved first.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 4:
            if (resolve)
                return getActivity();
            return basicGetActivity();
        case 5:
            if (resolve)
                return getReturnValueParameter();
            return basicGetReturnValueParameter();
        case 6:
            // Boxed to Boolean because eGet returns Object.
            return isImportOutputParameters();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts the value to the feature's type, so a value of the wrong type throws
     * ClassCastException, and for feature 6 a null value fails when it is unboxed.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 4:
            setActivity((Activity) newValue);
            return;
        case 5:
            setReturnValueParameter((ActivityParameter) newValue);
            return;
        case 6:
            setImportOutputParameters((Boolean) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Resets each feature to its default: null for the two references and the constant default for
     * the flag.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 4:
            setActivity((Activity) null);
            return;
        case 5:
            setReturnValueParameter((ActivityParameter) null);
            return;
        case 6:
            setImportOutputParameters(IMPORT_OUTPUT_PARAMETERS_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * A reference counts as set while it is non-null; the flag counts as set only while it differs
     * from its default of false.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 4:
            return activity != null;
        case 5:
            return returnValueParameter != null;
        case 6:
            return importOutputParameters != IMPORT_OUTPUT_PARAMETERS_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Operation IDs 1 to 4 select the four validation operations, each expecting a DiagnosticChain
     * at index 0 and a context map at index 1; any other ID goes to the superclass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        case 1:
            return CallActionTypeNullWhenNoReturnParameter((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 2:
            return ParametersMatchActivity((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 3:
            return ReturnValueParameterExists((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        case 4:
            return CallActionTypeEqualsReturnParameterType((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

    /**
     * A proxy prints only the superclass text; otherwise the flag follows the inherited part, for
     * example " (importOutputParameters: true)".
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (importOutputParameters: ");
        result.append(importOutputParameters);
        result.append(')');
        return result.toString();
    }
}
