/*
 * Binds the source node of a story pattern link by walking backwards from an already bound target
 * object, using the matcher's reference adapter to find objects that refer to it through the
 * feature. doEstimateCardinality and createMatchState apply only when the source is unbound and
 * the target bound; otherwise they return infinity and null. Each match call builds a new
 * transaction and pulls candidates from the state's iterator until one passes the object, history
 * and position checks. It then records that candidate for the source node.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchSingleNodeMatchingTransaction;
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
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Matching action for traversing a link from a source node to a target node. If the target node is
 * bound, the link is traversed in the reverse direction to find instances of the source node.
 * 
 * 
 */
public class MLSDMLinkTraverseReverseMatchingAction extends
		MLSDMMatchingAction
{
	private StoryPatternLink											link;

	private EStructuralFeature											feature;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	targetNode;

	public MLSDMLinkTraverseReverseMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			StoryPatternLink link, EStructuralFeature feature,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> targetNode)
	{
		super(id, matcher);
		
		this.link = link;
		this.feature = feature;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;

		// match reads the target variable's value without checking that it is bound, so the target
		// node is declared a required binding.
		this.addRequiredBinding(targetNode);
	}

	/**
	 * The estimate is the size of the adapter's result for the bound target and this feature; the
	 * feature must be an EReference or the cast throws.
	 */
	@Override
	protected double doEstimateCardinality()
	{
		AbstractStoryPatternObject targetSPO = targetNode.getSpo();

		if (!sourceNode.isBound() && targetNode.isBound())
		{
			Object targetInstance = matcher.getVariablesScope().getVariable(targetSPO.getName()).getValue();
			return matcher.getReferenceAdapter().getInverseReferences((EObject) targetInstance, (EReference) feature).size();
		}
		else
		{
			return Double.POSITIVE_INFINITY;
		}
	}

	/**
	 * Returns null when the bindings do not fit; match treats a null state as no match.
	 */
	@Override
	public MatchState createMatchState()
	{
		AbstractStoryPatternObject targetSPO = targetNode.getSpo();

		if (!sourceNode.isBound() && targetNode.isBound())
		{
			EObject targetObject = (EObject) this.matcher.getVariable(targetSPO.getName()).getValue();

			Iterator<? extends Object> instanceLinkIterator = matcher.getReferenceAdapter().getInverseReferences(targetObject,
					(EReference) feature).iterator();
			return new MLSDMTraverseReverseLinkMatchState( instanceLinkIterator);
		}
		else
		{
			return null;
		}
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern,AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(MatchState matchState)
	{
		// A new transaction per call, so results handed out by earlier calls are not overwritten.
		MatchSingleNodeMatchingTransaction<StoryPattern,AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint(), this.matcher);

		EObject targetInstance = (EObject) this.matcher.getVariable(targetNode.getSpo().getName()).getValue();
		
		matcher.getNotificationEmitter().traversingLink(link, link.getSource(), targetInstance, link.getTarget(), matcher.getVariablesScope(), matcher);

		// instanceof is false for null, so a null state from createMatchState ends here as
		// invalid, with no history update.
		if (!(matchState instanceof MLSDMTraverseReverseLinkMatchState))
		{
			transaction.setValid(false);
		}
		else
		{
			boolean valid = false;
			MLSDMTraverseReverseLinkMatchState ms = (MLSDMTraverseReverseLinkMatchState) matchState;
			Iterator<? extends Object> featureIterator = ms.getFeatureIterator();

			EObject sourceInstance = null;
			// Candidates are cast to EObject; the loop stops at the first that passes, leaving the
			// iterator positioned for the next call.
			while (!valid && featureIterator.hasNext())
			{
				sourceInstance = (EObject) featureIterator.next();
				valid = matcher.instanceMatchesSPO(sourceInstance, sourceNode.getSpo()) && matcher.checkMatchingHistory(this.getPatternConstraint(), sourceInstance)
						&& checkPositionConstraint(sourceInstance, targetInstance);
			}

			if (valid)
			{
				// The transaction's target instance is the found source object, and its story
				// pattern object is set to the source node's only on success.
				transaction.setTargetInstance(sourceInstance);
				transaction.setSPO( this.sourceNode.getSpo());
			}
			else
			{
				matcher.getNotificationEmitter().storyPatternObjectNotBound(sourceNode.getSpo(), matcher.getVariablesScope(), matcher);
			}

			// sourceInstance is the passing object, the last rejected one, or null if the iterator
			// was already exhausted; that value goes to the matching history either way.
			transaction.setValid(valid);
			transaction.addPatternNode( this.sourceNode);
			matcher.updateMatchingHistory( this.getPatternConstraint(), sourceInstance);
		}

		return transaction;
	}

	/**
	 * Checks the link position on the candidate e1: it reads the link's own feature on e1 and
	 * compares the bound target e2 with the element at the required position by identity, or by
	 * index for BETWEEN.
	 */
	private boolean checkPositionConstraint(EObject e1, EObject e2)
	{
		List<?> instanceLinks;

		switch (this.link.getLinkPositionConstraint())
		{
			case UNCONSTRAINED:
				return true;

			case FIRST:
				instanceLinks = (List<?>) e1.eGet(link.getFeature());
				if (instanceLinks.get(0) == e2)
				{
					return true;
				}
				else
				{
					return false;
				}

			case LAST:
				instanceLinks = (List<?>) e1.eGet(link.getFeature());
				// For [x, y, e2] the element at index size - 1 = 2 is e2, so the check passes.
				if (instanceLinks.get(instanceLinks.size() - 1) == e2)
				{
					return true;
				}
				else
				{
					return false;
				}

			case BETWEEN:
				instanceLinks = (List<?>) e1.eGet(link.getFeature());
				int index = instanceLinks.indexOf(e2);

				// BETWEEN excludes both ends: in [x, e2, y] index 1 passes, in [e2, y] index 0
				// fails, and an absent e2 gives -1, which also fails.
				if (index > 0 && index < instanceLinks.size() - 1)
				{
					return true;
				}
				else
				{
					return false;
				}
			default:
				return true;
		}
	}

	public EStructuralFeature getFeature()
	{
		return feature;
	}

	public PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> getSourceNode()
	{
		return sourceNode;
	}

	public PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> getTargetNode()
	{
		return targetNode;
	}

	/**
	 * Prints target <-feature- source from the link's end names and the link's own feature, not
	 * from the feature and nodes held by the action.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("traverse\t(");
		builder.append(link.getTarget().getName());
		builder.append(" <-");
		builder.append(link.getFeature().getName());
		builder.append("- ");
		builder.append(link.getSource().getName());
		builder.append(")");

		return builder.toString();
	}

	/**
	 * Maps both nodes to their counterparts in clonePNs and shares link, feature, matcher and id
	 * with the copy.
	 */
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		return new MLSDMLinkTraverseReverseMatchingAction(
				id,
				matcher,
				link,
				feature,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(targetNode));
	}

	/**
	 * Carries the iterator over referring objects between match calls for one binding of the
	 * target.
	 */
	private static class MLSDMTraverseReverseLinkMatchState extends
			MatchState
	{
		private Iterator<? extends Object>	featureIterator;

		private MLSDMTraverseReverseLinkMatchState(Iterator<? extends Object> featureIterator)
		{
			this.featureIterator = featureIterator;
		}

		private Iterator<? extends Object> getFeatureIterator()
		{
			return featureIterator;
		}
	}
}
