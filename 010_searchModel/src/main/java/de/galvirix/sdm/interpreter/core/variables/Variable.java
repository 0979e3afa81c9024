package de.galvirix.sdm.interpreter.core.variables;

/**
 * A variable handed to the interpreter from outside, for example the activity's parameters.
 */
public class Variable<C> extends de.galvirix.expressions.interpreter.core.variables.Variable<C>
{
	/**
	 * Adds nothing to the expressions-interpreter variable; only its type differs.
	 */
	public Variable(String name, C classifier, Object value)
	{
		super(name, classifier, value);
	}
}
