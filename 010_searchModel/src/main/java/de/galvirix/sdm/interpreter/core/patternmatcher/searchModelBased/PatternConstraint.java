package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Something the match must satisfy (a link, an expression, a NAC, ...), with the nodes it depends
 * on, the actions that can satisfy it by binding nodes, and the check used once all its nodes are
 * bound.
 */
public class PatternConstraint<SP, SPO, SPL, C, F, E>
{
	private final Object										constraint;

	private int													id;

	private boolean												optional;

	/**
	 * Duplicate-free; addDependency keeps nulls out.
	 */
	private final Set<PatternNode<SP, SPO, SPL, C, F, E>>		dependencies		= new LinkedHashSet<PatternNode<SP, SPO, SPL, C, F, E>>();

	private final List<MatchingAction<SP, SPO, SPL, C, F, E>>	possibleActions		= new ArrayList<MatchingAction<SP, SPO, SPL, C, F, E>>();

	private CheckMatchingAction<SP, SPO, SPL, C, F, E>			explicitCheckAction;

	/**
	 * @param constraint
	 *            the model element the constraint stands for
	 */
	public PatternConstraint(Object constraint)
	{
		this.constraint = constraint;
	}

	public Object getConstraint()
	{
		return this.constraint;
	}

	public int getId()
	{
		return this.id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	/**
	 * An optional constraint that cannot be satisfied does not reject the match.
	 */
	public boolean isOptional()
	{
		return this.optional;
	}

	public void setOptional(boolean optional)
	{
		this.optional = optional;
	}

	public Set<PatternNode<SP, SPO, SPL, C, F, E>> getDependencies()
	{
		return this.dependencies;
	}

	/**
	 * A null node (an end that has no node, such as a create object) is ignored.
	 */
	public void addDependency(PatternNode<SP, SPO, SPL, C, F, E> node)
	{
		if (node != null)
		{
			this.dependencies.add(node);
		}
	}

	public void addDependencies(Collection<? extends PatternNode<SP, SPO, SPL, C, F, E>> nodes)
	{
		for (PatternNode<SP, SPO, SPL, C, F, E> node : nodes)
		{
			this.addDependency(node);
		}
	}

	public Collection<MatchingAction<SP, SPO, SPL, C, F, E>> getPossibleActions()
	{
		return this.possibleActions;
	}

	/**
	 * Also makes this the action's pattern constraint.
	 */
	public void addPossibleAction(MatchingAction<SP, SPO, SPL, C, F, E> action)
	{
		// The action is tied to this constraint before it becomes visible in possibleActions.
		action.setPatternConstraint(this);
		this.possibleActions.add(action);
	}

	public CheckMatchingAction<SP, SPO, SPL, C, F, E> getExplicitCheckAction()
	{
		return this.explicitCheckAction;
	}

	/**
	 * Also makes this the action's pattern constraint.
	 */
	public void setExplicitCheckAction(CheckMatchingAction<SP, SPO, SPL, C, F, E> explicitCheckAction)
	{
		// A null action throws here, before the field changes.
		explicitCheckAction.setPatternConstraint(this);
		this.explicitCheckAction = explicitCheckAction;
	}

	/**
	 * The lowest estimate of the possible actions under the current bindings; infinite if none can
	 * run now.
	 */
	public double getCardinality()
	{
		// With no possible actions (a constraint with only an explicit check) this stays infinite.
		// Estimates of 3, infinity and 0.5 give 0.5.
		double cardinality = Double.POSITIVE_INFINITY;

		for (MatchingAction<SP, SPO, SPL, C, F, E> action : this.possibleActions)
		{
			cardinality = Math.min(cardinality, action.estimateCardinality());
		}
		return cardinality;
	}

	@Override
	public String toString()
	{
		return this.id + ":" + this.constraint;
	}
}
