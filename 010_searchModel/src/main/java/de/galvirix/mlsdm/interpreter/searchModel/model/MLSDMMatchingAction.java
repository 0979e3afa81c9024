/*
 * Supplies the common base for MLSDM matching actions that bind a pattern node to an instance. A
 * subclass's createMatchState wraps an iterator of candidates in MLSDMCandidatesMatchState. Each
 * match call then passes that state to bindNextCandidate. That method walks the iterator until a
 * candidate fits both the node's story pattern object and the constraint's matching history, and
 * returns a single-node transaction for it. addBinding builds the same kind of transaction for a
 * given node and instance and adds it to a multi-node transaction. The matcher held here is used
 * for type tests, the matching history, notifications and variable lookup.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchMultipleNodesMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchSingleNodeMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A matching action of the MLSDM matcher. An action made without a pattern constraint gets one when
 * it is added to a constraint.
 */
public abstract class MLSDMMatchingAction extends MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>
{
	/**
	 * Used by every subclass for variable lookup, evaluation, notifications and the reference
	 * adapter; both constructors store it as given.
	 */
	protected MLSDMSearchModelBasedMatcher matcher;

	public MLSDMMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher)
	{
		super(id);
		this.matcher = matcher;
	}

	/**
	 * Used when the constraint is known at creation; the other constructor leaves the constraint
	 * to be set later.
	 */
	public MLSDMMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint)
	{
		super(id, patternConstraint);
		this.matcher = matcher;
	}

	/**
	 * Binds the node to the next candidate of the state that may be bound to it and that the
	 * constraint has not tried; an invalid transaction if none is left.
	 */
	protected MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> bindNextCandidate(
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node, MatchState matchState)
	{
		// The transaction carries the node and its story pattern object from the start. Even the
		// invalid transaction returned when nothing is left therefore names the node that failed.
		MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint(), this.matcher);
		transaction.setSPO(node.getSpo());
		transaction.addPatternNode(node);

		// The cast holds for the states built by the createMatchState methods shown, which all
		// return an MLSDMCandidatesMatchState; any other MatchState type throws ClassCastException
		// here. The iterator lives across calls, so each call resumes after the last candidate
		// taken or rejected, and a rejected candidate is not offered again from the same state.
		Iterator<?> candidates = ((MLSDMCandidatesMatchState) matchState).candidates;
		while (candidates.hasNext())
		{
			Object candidate = candidates.next();
			// The type test comes first, so the history is consulted only for candidates that fit
			// the node.
			if (this.matcher.instanceMatchesSPO(candidate, node.getSpo()) && this.matcher.checkMatchingHistory(this.getPatternConstraint(), candidate))
			{
				// The candidate is recorded in the constraint's history before the transaction is
				// returned; this is the counterpart of the checkMatchingHistory test above.
				this.matcher.updateMatchingHistory(this.getPatternConstraint(), candidate);
				transaction.setTargetInstance(candidate);
				transaction.setValid(true);
				return transaction;
			}
		}
		// Reached once the iterator is exhausted. The emitter is told that the node stayed
		// unbound, and the transaction goes back without setValid(true).
		this.matcher.getNotificationEmitter().storyPatternObjectNotBound(node.getSpo(), this.matcher.getVariablesScope(), this.matcher);
		return transaction;
	}

	/**
	 * Adds to the transaction the binding of the node to the instance.
	 */
	protected void addBinding(
			MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node, Object instance)
	{
		// The single transaction gets no setValid call here. It is collected into the given
		// multi-node transaction, which is also given the node.
		MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> single = new MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint(), this.matcher);
		single.setSPO(node.getSpo());
		single.setTargetInstance(instance);
		transaction.addSingleNodeTransaction(single);
		transaction.addPatternNode(node);
	}

	/**
	 * The candidates left for one entry into an action that binds one node.
	 */
	protected static class MLSDMCandidatesMatchState extends MatchState
	{
		/**
		 * Belongs to one match state and is advanced in place by bindNextCandidate, so running
		 * through the candidates again needs a fresh state.
		 */
		private final Iterator<?>	candidates;

		public MLSDMCandidatesMatchState(Iterator<?> candidates)
		{
			this.candidates = candidates;
		}
	}
}
