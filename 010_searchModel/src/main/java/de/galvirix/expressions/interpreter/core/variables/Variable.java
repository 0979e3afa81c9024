package de.galvirix.expressions.interpreter.core.variables;

/**
 * A named value with its declared classifier, as held by a variables scope or returned by an
 * expression evaluation.
 */
public class Variable<C>
{
	private final String	name;

	/**
	 * Classifier and value can change after construction; only the name is fixed.
	 */
	private C				classifier;

	private Object			value;

	public Variable(String name, C classifier, Object value)
	{
		this.name = name;
		this.classifier = classifier;
		this.value = value;
	}

	public String getName()
	{
		return this.name;
	}

	public C getClassifier()
	{
		return this.classifier;
	}

	public void setClassifier(C classifier)
	{
		this.classifier = classifier;
	}

	public Object getValue()
	{
		return this.value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		// Shows null for a missing name or value.
		return this.name + " = " + this.value;
	}
}
