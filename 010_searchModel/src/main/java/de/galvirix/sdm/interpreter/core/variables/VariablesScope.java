package de.galvirix.sdm.interpreter.core.variables;

import de.galvirix.expressions.interpreter.core.variables.Variable;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The variables of one activity execution (or of a nested scope). Lookups that find nothing here
 * fall through to the parent scope; creating and deleting act on this scope only, so a variable
 * created here hides one of the same name in the parent.
 */
public class VariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E>
{
	private final VariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E>	parent;

	/**
	 * Insertion order: getVariables lists variables in creation order, and getVariableFromValue
	 * searches in that order, so the earliest match wins.
	 */
	private final Map<String, Variable<C>>								variables	= new LinkedHashMap<String, Variable<C>>();

	/**
	 * @param parent
	 *            the scope to fall through to, or null
	 */
	public VariablesScope(VariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E> parent)
	{
		this.parent = parent;
	}

	/**
	 * Returns the variable of this name here or in a parent scope, or null.
	 */
	public Variable<C> getVariable(String name)
	{
		Variable<C> variable = this.variables.get(name);

		// Only a name missing here falls through; a variable of this scope hides the parent's.
		if (variable == null && this.parent != null)
		{
			return this.parent.getVariable(name);
		}
		return variable;
	}

	/**
	 * Returns a variable whose value is the given object (by identity), here or in a parent scope,
	 * or null.
	 */
	public Variable<C> getVariableFromValue(Object value)
	{
		for (Variable<C> variable : this.variables.values())
		{
			// Identity, not equals: equal but distinct values do not match, and null matches a
			// variable holding null.
			if (variable.getValue() == value)
			{
				return variable;
			}
		}
		return this.parent == null ? null : this.parent.getVariableFromValue(value);
	}

	/**
	 * Creates the variable in this scope; if this scope already has one of that name, it takes the
	 * new classifier and value instead.
	 */
	public Variable<C> createVariable(String name, C classifier, Object value)
	{
		Variable<C> variable = this.variables.get(name);

		// Only this scope is checked, so a name that exists only in a parent gets a new variable
		// here that hides it.
		if (variable != null)
		{
			// Read before setValue so the change hook gets the previous value; the same object is
			// kept, so holders of it see the update.
			Object oldValue = variable.getValue();
			variable.setClassifier(classifier);
			variable.setValue(value);
			this.variableChanged(variable, oldValue);
		}
		else
		{
			variable = new Variable<C>(name, classifier, value);
			this.variables.put(name, variable);
			this.variableCreated(variable);
		}
		return variable;
	}

	/**
	 * Removes the variable from this scope (not from a parent) and returns it, or null if this scope
	 * has none of that name.
	 */
	public Variable<C> deleteVariable(String name)
	{
		Variable<C> variable = this.variables.remove(name);

		if (variable != null)
		{
			this.variableDeleted(variable);
		}
		return variable;
	}

	/**
	 * The variables of this scope only.
	 */
	public Collection<Variable<C>> getVariables()
	{
		// Read-only but live: later creates and deletes show through.
		return Collections.unmodifiableCollection(this.variables.values());
	}

	protected void putVariables(Map<String, ? extends Variable<C>> variables)
	{
		// No hooks run, and an existing variable of the same name is replaced.
		this.variables.putAll(variables);
	}

	protected void variableCreated(Variable<C> variable)
	{
	}

	protected void variableChanged(Variable<C> variable, Object oldValue)
	{
	}

	protected void variableDeleted(Variable<C> variable)
	{
	}
}
