package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one call to a matching action: if valid, the bindings of one candidate, which the
 * matcher executes and later rolls back. Executing marks the transaction's pattern nodes bound,
 * rolling back marks them unbound.
 */
public abstract class SearchModelMatchingTransaction<SP, SPO, SPL, C, F, E>
{
	private final PatternConstraint<SP, SPO, SPL, C, F, E>		patternConstraint;

	private final List<PatternNode<SP, SPO, SPL, C, F, E>>		patternNodes	= new ArrayList<PatternNode<SP, SPO, SPL, C, F, E>>();

	/**
	 * False until setValid(true) is called.
	 */
	private boolean												valid;

	protected SearchModelMatchingTransaction(PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint)
	{
		this.patternConstraint = patternConstraint;
	}

	public PatternConstraint<SP, SPO, SPL, C, F, E> getPatternConstraint()
	{
		return this.patternConstraint;
	}

	public boolean isValid()
	{
		return this.valid;
	}

	public void setValid(boolean valid)
	{
		this.valid = valid;
	}

	/**
	 * A node that executing the transaction binds.
	 */
	public void addPatternNode(PatternNode<SP, SPO, SPL, C, F, E> patternNode)
	{
		this.patternNodes.add(patternNode);
	}

	public List<PatternNode<SP, SPO, SPL, C, F, E>> getPatternNodes()
	{
		// The live list, not a copy: nodes added through it are also bound and unbound by execute
		// and rollBack.
		return this.patternNodes;
	}

	public void execute()
	{
		// doExecute runs while the nodes are still unbound; if it throws, no node is marked bound.
		this.doExecute();

		for (PatternNode<SP, SPO, SPL, C, F, E> patternNode : this.patternNodes)
		{
			patternNode.setBound(true);
		}
	}

	public void rollBack()
	{
		// doRollBack still sees the nodes marked bound; they are cleared only after it returns.
		this.doRollBack();

		for (PatternNode<SP, SPO, SPL, C, F, E> patternNode : this.patternNodes)
		{
			patternNode.setBound(false);
		}
	}

	protected abstract void doExecute();

	protected abstract void doRollBack();
}
