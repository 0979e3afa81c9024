package de.galvirix.expressions.interpreter.core;

/**
 * Thrown when an expression cannot be parsed or evaluated, or when no interpreter is registered for
 * its language.
 */
public class ExpressionsInterpreterException extends Exception
{
	/**
	 * Exception is Serializable, so the class carries a fixed version id.
	 */
	private static final long	serialVersionUID	= 1L;

	public ExpressionsInterpreterException(String message)
	{
		super(message);
	}

	public ExpressionsInterpreterException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
