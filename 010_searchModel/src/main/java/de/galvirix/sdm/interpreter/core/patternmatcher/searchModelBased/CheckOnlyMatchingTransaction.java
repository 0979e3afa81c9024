package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

/**
 * The transaction of a check: it binds nothing; only its validity counts.
 */
public class CheckOnlyMatchingTransaction<SP, SPO, SPL, C, F, E> extends SearchModelMatchingTransaction<SP, SPO, SPL, C, F, E>
{
	public CheckOnlyMatchingTransaction(PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint)
	{
		super(patternConstraint);
	}

	/**
	 * There is nothing to bind or undo here; the search only asks isValid before executing it.
	 */
	@Override
	protected void doExecute()
	{
	}

	@Override
	protected void doRollBack()
	{
	}
}
