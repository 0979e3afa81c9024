/*
 * Base for the matcher's check actions: a subclass supplies check(), and match() wraps its result
 * in a check-only transaction for the action's pattern constraint. Each entry into the action gets
 * a fresh MLSDMCheckOnceMatchState from createMatchState(). Its one-shot flag lets the first
 * match() in that state run check(), while any later match() in the same state returns an invalid
 * transaction. reportLinkCheck() sends a link check's outcome to the matcher's listeners and
 * passes the result on.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.CheckMatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.CheckOnlyMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A check action of the MLSDM matcher. By default it costs 0.5 once its required nodes are bound,
 * and as a matching action it yields one transaction, valid if check() holds.
 */
public abstract class MLSDMCheckMatchingAction extends CheckMatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>
{
	/**
	 * Supplies the notification emitter, the variables scope and the notifier that
	 * reportLinkCheck() uses.
	 */
	protected MLSDMSearchModelBasedMatcher matcher;

	public MLSDMCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher)
	{
		super(id);
		this.matcher = matcher;
	}

	public MLSDMCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint)
	{
		super(id, patternConstraint);
		this.matcher = matcher;
	}

	@Override
	protected double doEstimateCardinality()
	{
		return 0.5;
	}

	@Override
	public MatchState createMatchState()
	{
		// A new state starts unchecked, so each entry into the action allows one more check.
		return new MLSDMCheckOnceMatchState();
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(MatchState matchState) throws SDMException
	{
		CheckOnlyMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new CheckOnlyMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(this.getPatternConstraint());
		// The state's check() comes first: on a repeated match() the && short-circuits, so
		// this.check() is not run again and the transaction is invalid. For example, a first call
		// with check() true gives one valid transaction, and a second call gives an invalid one.
		transaction.setValid(((MLSDMCheckOnceMatchState) matchState).check() && this.check());
		return transaction;
	}

	/**
	 * Tells the listeners whether the link between the two instances passed its check, and
	 * returns that.
	 */
	protected boolean reportLinkCheck(boolean success, AbstractStoryPatternLink link, Object source, Object target)
	{
		if (success)
		{
			// The listeners get the link's source and target pattern objects along with the
			// instances bound to them, in the matcher's current variables scope.
			this.matcher.getNotificationEmitter().linkCheckSuccessful(link.getSource(), source, link, link.getTarget(), target, this.matcher.getVariablesScope(), this.matcher);
		}
		else
		{
			this.matcher.getNotificationEmitter().linkCheckFailed(link.getSource(), source, link, link.getTarget(), target, this.matcher.getVariablesScope(), this.matcher);
		}
		return success;
	}

	/**
	 * Lets a check run once per entry into the action.
	 */
	protected static class MLSDMCheckOnceMatchState extends MatchState
	{
		/**
		 * False until the first check() call, then true for the rest of this state's life.
		 */
		private boolean checked;

		public MLSDMCheckOnceMatchState()
		{
		}

		/**
		 * True on the first call only.
		 */
		public boolean check()
		{
			boolean first = !this.checked;
			this.checked = true;
			return first;
		}
	}
}
