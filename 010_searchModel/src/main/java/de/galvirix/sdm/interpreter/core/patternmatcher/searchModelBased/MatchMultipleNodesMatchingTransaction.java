/*
 * Groups several single-node bindings into one transaction, so the matcher can push, execute and
 * roll back them as one step of its search.
 */
package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds several story pattern objects at once: executes its single-node transactions in order and
 * rolls them back in reverse order.
 */
public class MatchMultipleNodesMatchingTransaction<SP, SPO, SPL, C, F, E> extends SearchModelMatchingTransaction<SP, SPO, SPL, C, F, E>
{
	/**
	 * Kept in the order of adding, which is the order of binding.
	 */
	private final List<MatchSingleNodeMatchingTransaction<SP, SPO, SPL, C, F, E>>	singleNodeTransactions	= new ArrayList<MatchSingleNodeMatchingTransaction<SP, SPO, SPL, C, F, E>>();

	public MatchMultipleNodesMatchingTransaction(PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint)
	{
		super(patternConstraint);
	}

	public void addSingleNodeTransaction(MatchSingleNodeMatchingTransaction<SP, SPO, SPL, C, F, E> transaction)
	{
		this.singleNodeTransactions.add(transaction);
	}

	@Override
	protected void doExecute()
	{
		for (MatchSingleNodeMatchingTransaction<SP, SPO, SPL, C, F, E> transaction : this.singleNodeTransactions)
		{
			transaction.execute();
		}
	}

	@Override
	protected void doRollBack()
	{
		// Walks backwards so each binding is undone before those executed ahead of it, leaving the
		// scope as it was before execute.
		for (int i = this.singleNodeTransactions.size() - 1; i >= 0; i--)
		{
			this.singleNodeTransactions.get(i).rollBack();
		}
	}
}
