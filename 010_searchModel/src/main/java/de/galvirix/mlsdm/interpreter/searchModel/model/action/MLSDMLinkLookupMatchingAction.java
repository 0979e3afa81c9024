/*
 * Matches a link when neither end is bound yet by going through every source and target pair that
 * the reference adapter holds for the link's feature. createMatchState takes an iterator over
 * those pairs. Each match call moves that iterator forward to the next acceptable pair and binds
 * both ends at once. A pair is accepted when its two objects differ, each fits its pattern object,
 * it is new in the matching history, and the link's position constraint holds. The estimate sends
 * planning toward traversal whenever one end is already bound.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchMultipleNodesMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds both ends of a link at once, to each pair of instances the link's feature joins in the
 * model (found through the reference adapter). Used when neither end is bound.
 */
public class MLSDMLinkLookupMatchingAction extends
		MLSDMMatchingAction
{
	/**
	 * Link whose feature picks the reference set the adapter looks up, and whose position
	 * constraint is checked on each pair.
	 */
	private StoryPatternLink																											link;

	/**
	 * Pattern node bound to the first element of each pair.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	/**
	 * Pattern node bound to the second element of each pair.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	targetNode;

	public MLSDMLinkLookupMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, StoryPatternLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> targetNode)
	{
		// No binding is required, since this action supplies both ends itself.
		super(id, matcher);

		this.link = link;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;
	}

	/**
	 * Without bindings, the estimate is the number of pairs the adapter holds for the feature, for
	 * example 40 pairs give 40.
	 */
	@Override
	protected double doEstimateCardinality()
	{
		// With an end bound, traversal from that end is the better action.
		return this.sourceNode.isBound() || this.targetNode.isBound() ? Double.POSITIVE_INFINITY : this.matcher.getReferenceAdapter().getReferences(this.getFeature()).size();
	}

	@Override
	public MatchState createMatchState()
	{
		// Each element is a two-item list, the source at index 0 and the target at index 1.
		return new MLSDMLinkLookupMatchState(this.matcher.getReferenceAdapter().getReferences(this.getFeature()).iterator());
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		// A multi-node transaction, so both ends are bound together or neither is.
		MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint());
		// The iterator lives in the match state, so each call carries on after the pair that the
		// previous call returned.
		Iterator<List<Object>> links = ((MLSDMLinkLookupMatchState) matchState).links;

		while (links.hasNext())
		{
			List<Object> candidate = links.next();
			Object source = candidate.get(0);
			Object target = candidate.get(1);

			// The source != target test rejects a pair whose two ends are the same object. The
			// whole pair list is the key for the matching history. The source is cast to EObject
			// before the position check.
			if (source != target && this.matcher.instanceMatchesSPO(source, this.sourceNode.getSpo()) && this.matcher.instanceMatchesSPO(target, this.targetNode.getSpo())
					&& this.matcher.checkMatchingHistory(this.getPatternConstraint(), candidate)
					&& MLSDMLinkTraverseMatchingAction.isAtPosition(this.link, (EObject) source, target))
			{
				this.matcher.updateMatchingHistory(this.getPatternConstraint(), candidate);
				this.addBinding(transaction, this.sourceNode, source);
				this.addBinding(transaction, this.targetNode, target);
				transaction.setValid(true);
				return transaction;
			}
		}
		// Once the pairs run out, the transaction is returned without being marked valid.
		return transaction;
	}

	/**
	 * The link's feature, used both for the adapter lookup and for toString.
	 */
	public EStructuralFeature getFeature()
	{
		return this.link.getFeature();
	}

	@Override
	public String toString()
	{
		return "lookup\t\t(" + this.sourceNode.getSpo().getName() + " -" + this.getFeature().getName() + "-> " + this.targetNode.getSpo().getName() + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		MLSDMLinkLookupMatchingAction clone = new MLSDMLinkLookupMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.targetNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}

	/**
	 * Holds the one-pass iterator over the adapter's pairs for a single run of this action.
	 */
	private static class MLSDMLinkLookupMatchState extends
			MatchState
	{
		private final Iterator<List<Object>>	links;

		private MLSDMLinkLookupMatchState(Iterator<List<Object>> links)
		{
			this.links = links;
		}
	}
}
