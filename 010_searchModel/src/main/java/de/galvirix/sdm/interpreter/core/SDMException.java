package de.galvirix.sdm.interpreter.core;

/**
 * Thrown when a story diagram cannot be interpreted, for example when an expression fails or the
 * right-hand side of a story pattern cannot be applied.
 */
public class SDMException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	public SDMException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause so its stack trace is not lost.
	 */
	public SDMException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
