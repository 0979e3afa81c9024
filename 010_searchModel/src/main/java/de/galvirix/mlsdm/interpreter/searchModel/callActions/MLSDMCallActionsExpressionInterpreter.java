package de.galvirix.mlsdm.interpreter.searchModel.callActions;

import de.galvirix.expressions.interpreter.core.ExpressionInterpreter;
import de.galvirix.expressions.interpreter.core.ExpressionsInterpreterException;
import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlcallactions.CallAction;
import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityCallAction;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;

/**
 * Evaluates call-action expressions (language {@link CallActionExpression#LANGUAGE_ID}): runs the
 * expression's call actions in order and returns the value of the last one. An activity call
 * action runs its activity with its parameter values, bound by name to the activity's IN and INOUT
 * parameters, and yields the value of its return value parameter.
 */
public class MLSDMCallActionsExpressionInterpreter implements ExpressionInterpreter<EClassifier, MLExpression>
{
	private final MLSDMSearchModelBasedInterpreter interpreter;

	/**
	 * @param interpreter
	 *            runs the called activities and evaluates the parameter values
	 */
	public MLSDMCallActionsExpressionInterpreter(MLSDMSearchModelBasedInterpreter interpreter)
	{
		this.interpreter = interpreter;
	}

	@Override
	public Object evaluateExpression(MLExpression expression, EClassifier contextClassifier, Object contextInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope) throws ExpressionsInterpreterException
	{
		Object value = null;

		// Expects a CallActionExpression. An empty list of call actions yields null.
		for (CallAction callAction : ((CallActionExpression) expression).getCallActions())
		{
			// A kind other than activity call fails the whole expression, and later call actions
			// do not run.
			if (!(callAction instanceof ActivityCallAction))
			{
				throw new ExpressionsInterpreterException("Cannot run a call action of kind " + callAction.eClass().getName());
			}
			value = this.call((ActivityCallAction) callAction, contextClassifier, contextInstance, scope);
		}
		return value;
	}

	/**
	 * Runs the called activity in a scope of its own; with importOutputParameters set, its OUT and
	 * INOUT parameters become variables of the caller's scope.
	 */
	private Object call(ActivityCallAction callAction, EClassifier contextClassifier, Object contextInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope) throws ExpressionsInterpreterException
	{
		Activity activity = callAction.getActivity();
		List<Variable<EClassifier>> parameters = new ArrayList<Variable<EClassifier>>();

		for (CallActionParameter parameter : callAction.getParameters())
		{
			// Looked up before its value is evaluated, so a name that is no IN or INOUT parameter
			// fails with nothing evaluated for it.
			ActivityParameter activityParameter = this.getInParameter(activity, parameter.getName());
			// Reported before evaluation, so listeners such as the debugger see it first.
			this.interpreter.getNotificationEmitter().evaluatingExpression(parameter.getParameterValueExpression(), scope, this);
			Object value = this.interpreter.getExpressionInterpreterManager()
					.evaluateExpression(parameter.getParameterValueExpression(), contextClassifier, contextInstance, scope).getValue();
			// Typed by the activity parameter's declared type, not by the value.
			parameters.add(new Variable<EClassifier>(parameter.getName(), activityParameter.getType(), value));
		}

		Map<String, Variable<EClassifier>> outParameters;
		try
		{
			outParameters = this.interpreter.execute(activity, parameters);
		}
		catch (SDMException e)
		{
			// Turns the activity's failure into the error type that expression evaluation reports.
			throw new ExpressionsInterpreterException("Activity " + activity.getName() + " failed: " + e.getMessage(), e);
		}

		if (callAction.isImportOutputParameters())
		{
			for (Variable<EClassifier> variable : outParameters.values())
			{
				// Copies every OUT and INOUT parameter into the caller's scope, null values
				// included.
				scope.createVariable(variable.getName(), variable.getClassifier(), variable.getValue());
			}
		}

		ActivityParameter returnValueParameter = callAction.getReturnValueParameter();
		Variable<EClassifier> returnValue = returnValueParameter == null ? null : outParameters.get(returnValueParameter.getName());
		// Null when there is no return value parameter or it is not among the returned OUT and
		// INOUT parameters.
		return returnValue == null ? null : returnValue.getValue();
	}

	private ActivityParameter getInParameter(Activity activity, String name) throws ExpressionsInterpreterException
	{
		for (ActivityParameter parameter : activity.getParameters())
		{
			if (parameter.getName().equals(name) && parameter.getDirection() != ActivityParameterDirectionEnum.OUT)
			{
				return parameter;
			}
		}
		throw new ExpressionsInterpreterException("Activity " + activity.getName() + " has no IN or INOUT parameter " + name);
	}
}
