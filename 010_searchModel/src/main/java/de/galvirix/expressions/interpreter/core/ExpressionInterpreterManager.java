package de.galvirix.expressions.interpreter.core;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Evaluates expressions by handing each to the interpreter registered for its language.
 */
public class ExpressionInterpreterManager<C, E>
{
	private final Function<E, String>							languageOf;

	private final Map<String, ExpressionInterpreter<C, E>>	interpreters	= new HashMap<String, ExpressionInterpreter<C, E>>();

	/**
	 * @param languageOf
	 *            tells the language of an expression, for example MLExpression::getExpressionLanguage
	 */
	public ExpressionInterpreterManager(Function<E, String> languageOf)
	{
		this.languageOf = languageOf;
	}

	public void registerInterpreter(String language, ExpressionInterpreter<C, E> interpreter)
	{
		// A second registration for the same language replaces the first.
		this.interpreters.put(language, interpreter);
	}

	/**
	 * Returns the value as an unnamed variable typed by the context-free result (classifier null).
	 */
	public Variable<C> evaluateExpression(E expression, C contextClassifier, Object contextInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, C, ?, ?> scope) throws ExpressionsInterpreterException
	{
		String language = this.languageOf.apply(expression);
		ExpressionInterpreter<C, E> interpreter = this.interpreters.get(language);

		// Unlike the analyzer manager, which returns null, a missing interpreter is an error here.
		if (interpreter == null)
		{
			throw new ExpressionsInterpreterException("No interpreter for expression language '" + language + "'");
		}

		// Name and classifier are both null; the result carries only its value.
		return new Variable<C>(null, null, interpreter.evaluateExpression(expression, contextClassifier, contextInstance, scope));
	}
}
