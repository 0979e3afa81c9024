package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

import de.galvirix.sdm.interpreter.core.SDMException;

/**
 * A matching action that binds nothing and only tests bound nodes. The matcher calls check when
 * all nodes of its constraint are bound.
 */
public abstract class CheckMatchingAction<SP, SPO, SPL, C, F, E> extends MatchingAction<SP, SPO, SPL, C, F, E>
{
	protected CheckMatchingAction(int id)
	{
		super(id);
	}

	protected CheckMatchingAction(int id, PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint)
	{
		super(id, patternConstraint);
	}

	/**
	 * Returns false when the bound nodes violate the constraint; the search then rejects the
	 * current candidate, unless the constraint is optional.
	 */
	public abstract boolean check() throws SDMException;
}
