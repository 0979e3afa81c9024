package de.galvirix.expressions.interpreter.core;

import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

/**
 * Evaluates the expressions of one language; registered with an {@link ExpressionInterpreterManager}.
 */
public interface ExpressionInterpreter<C, E>
{
	/**
	 * Evaluates the expression with the given context object (named "self"; the context classifier
	 * may be null) and the variables of the scope, and returns the value.
	 */
	Object evaluateExpression(E expression, C contextClassifier, Object contextInstance, VariablesScope<?, ?, ?, ?, ?, ?, C, ?, ?> scope)
			throws ExpressionsInterpreterException;
}
