package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

import java.util.Collection;

/**
 * Chooses the matcher's next action. The matcher uses one strategy object per search: it calls
 * reset and initialize once, update after each transaction it executes (with the nodes it bound)
 * and rollBackLastUpdate when it rolls that transaction back, in strict LIFO order.
 */
public interface SelectionStrategy<SP, SPO, SPL, C, F, E>
{
	void initialize(SearchModel<SP, SPO, SPL, C, F, E> searchModel);

	void reset();

	/**
	 * Called with the nodes that an executed transaction has just bound.
	 */
	void update(Collection<PatternNode<SP, SPO, SPL, C, F, E>> boundNodes);

	/**
	 * Undoes only the most recent update not yet undone, matching the matcher's LIFO rollbacks.
	 */
	void rollBackLastUpdate();

	/**
	 * Returns an action of one of the open constraints that can run now (finite estimate), or null
	 * if there is none.
	 */
	MatchingAction<SP, SPO, SPL, C, F, E> selectAction(Collection<PatternConstraint<SP, SPO, SPL, C, F, E>> openConstraints);
}
