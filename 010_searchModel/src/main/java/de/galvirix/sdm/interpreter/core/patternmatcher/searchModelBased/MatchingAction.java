package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

import de.galvirix.sdm.interpreter.core.SDMException;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One way to satisfy a pattern constraint, usually by binding some of its nodes. The matcher calls
 * createMatchState once when it enters the action, then match with that state again and again;
 * each valid transaction is the next candidate, an invalid one (or null) means none is left. The
 * matcher rolls the previous transaction back before it calls match again, so an action may return
 * the same transaction object each time.
 */
public abstract class MatchingAction<SP, SPO, SPL, C, F, E>
{
	protected int											id;

	protected PatternConstraint<SP, SPO, SPL, C, F, E>		patternConstraint;

	/**
	 * Duplicate-free and in insertion order. Subclasses fill it through addRequiredBinding.
	 */
	private final Set<PatternNode<SP, SPO, SPL, C, F, E>>	requiredBindings	= new LinkedHashSet<PatternNode<SP, SPO, SPL, C, F, E>>();

	protected MatchingAction(int id)
	{
		this.id = id;
	}

	protected MatchingAction(int id, PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint)
	{
		this.id = id;
		this.patternConstraint = patternConstraint;
	}

	public PatternConstraint<SP, SPO, SPL, C, F, E> getPatternConstraint()
	{
		return this.patternConstraint;
	}

	public void setPatternConstraint(PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint)
	{
		this.patternConstraint = patternConstraint;
	}

	/**
	 * The nodes that must be bound before the action may run.
	 */
	public Set<PatternNode<SP, SPO, SPL, C, F, E>> getRequiredBindings()
	{
		return this.requiredBindings;
	}

	protected void addRequiredBinding(PatternNode<SP, SPO, SPL, C, F, E> node)
	{
		this.requiredBindings.add(node);
	}

	/**
	 * The expected number of candidates under the current bindings: infinite if the action cannot
	 * run now (always so while a required node is unbound), 0.5 for a check that binds nothing.
	 */
	public double estimateCardinality()
	{
		// With no required bindings, this goes straight to doEstimateCardinality.
		for (PatternNode<SP, SPO, SPL, C, F, E> node : this.requiredBindings)
		{
			if (!node.isBound())
			{
				// Infinity never wins the minimum in PatternConstraint.getCardinality, so this
				// action is left out there.
				return Double.POSITIVE_INFINITY;
			}
		}
		return this.doEstimateCardinality();
	}

	protected abstract double doEstimateCardinality();

	public abstract MatchState createMatchState() throws SDMException;

	/**
	 * The search stops at null or an invalid transaction. It executes each valid one and rolls it
	 * back before asking again.
	 */
	public abstract SearchModelMatchingTransaction<SP, SPO, SPL, C, F, E> match(MatchState matchState) throws SDMException;

	/**
	 * Returns an unused copy for a copied search model; clonePNs maps each pattern node to its copy.
	 */
	public abstract MatchingAction<SP, SPO, SPL, C, F, E> clonePristine(PatternConstraint<SP, SPO, SPL, C, F, E> clonePatternConstraint,
			Map<Object, Object> clonePNs);
}
