package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

/**
 * Binds one story pattern object to one instance: executing creates the object's variable in the
 * matcher's scope, rolling back deletes it.
 */
public class MatchSingleNodeMatchingTransaction<SP, SPO, SPL, C, F, E> extends SearchModelMatchingTransaction<SP, SPO, SPL, C, F, E>
{
	private final SearchModelBasedMatcher<?, ?, ?, SP, SPO, SPL, C, F, E>	matcher;

	private SPO																spo;

	private Object															targetInstance;

	public MatchSingleNodeMatchingTransaction(PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint,
			SearchModelBasedMatcher<?, ?, ?, SP, SPO, SPL, C, F, E> matcher)
	{
		super(patternConstraint);
		this.matcher = matcher;
	}

	public void setSPO(SPO spo)
	{
		this.spo = spo;
	}

	/**
	 * The matcher rolls back before the next call to match, so an action may reset spo and
	 * instance on the same object between candidates.
	 */
	public void setTargetInstance(Object targetInstance)
	{
		this.targetInstance = targetInstance;
	}

	@Override
	protected void doExecute()
	{
		// Both setters must have run before execute. A null spo or instance is passed on as it is.
		this.matcher.bindSPO(this.spo, this.targetInstance);
	}

	@Override
	protected void doRollBack()
	{
		this.matcher.unbindSPO(this.spo);
	}
}
