/*
 * Binds the target node of a story pattern link by walking the feature from an already bound
 * source object. The constructor declares the source as a required binding and prepares one
 * transaction for the target node. doEstimateCardinality ranks the action, and createMatchState
 * turns the source object's current feature value into a candidate iterator. Each match call then
 * pulls candidates from that iterator until one passes, and every call returns the same
 * transaction object. When the feature is not the link's own, position constraints are checked on
 * each candidate rather than by cutting the list.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchSingleNodeMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Matching action for traversing a link from a source node to a target node. If the source node is
 * bound, the link is traversed to find instances of the target node.
 * 
 * 
 */
public class MLSDMLinkTraverseMatchingAction extends
		MLSDMMatchingAction
{
	private StoryPatternLink											link;

	/**
	 * May differ from link.getFeature(); getPositionConstraint and match compare the two to tell
	 * in which direction the link is walked.
	 */
	private EStructuralFeature											feature;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	targetNode;

	/**
	 * Created once per action and returned by every match call: its valid flag is overwritten on
	 * each call, but its target instance only when a candidate passes.
	 */
	private MatchSingleNodeMatchingTransaction<StoryPattern,AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	transaction;

	/**
	 * Creates a new traverse action.
	 * 
	 * @param id
	 * @param matcher
	 * @param patternConstraint
	 * @param link
	 * @param feature
	 * @param sourceNode
	 * @param targetNode
	 */
	public MLSDMLinkTraverseMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint,
			StoryPatternLink link, EStructuralFeature feature,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> targetNode)
	{

		super(id, matcher, patternConstraint);

		this.link = link;
		this.feature = feature;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;
		
		// createMatchState and match read the source variable's value without checking that it is
		// bound, so the source node is declared a required binding.
		this.addRequiredBinding(sourceNode);
		
		initializeTransaction();
	}

	/**
	 * Ties the single transaction to the target node and its story pattern object, so whatever
	 * match accepts is recorded for the target.
	 */
	private void initializeTransaction()
	{
		transaction = new MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.patternConstraint, this.matcher);
		this.transaction.setSPO( this.targetNode.getSpo());
		this.transaction.addPatternNode( this.targetNode);
	}

	/**
	 * Estimates how many candidates createMatchState would yield; infinity marks the action as
	 * unusable unless the source is bound and the target still unbound.
	 */
	@Override
	protected double doEstimateCardinality()
	{
		double result;

		if (sourceNode.isBound() && !targetNode.isBound())
		{
			if (!feature.isMany())
			{
				// A single-valued feature holds at most one object.
				result = 1;
			}
			else
			{
				AbstractStoryPatternObject sourceSPO = sourceNode.getSpo();

				Variable<EClassifier> sourceVariable = matcher.getVariablesScope().getVariable(sourceSPO.getName());

				switch (this.getPositionConstraint())
				{
					case UNCONSTRAINED:
						result = ((Collection<?>) ((EObject) sourceVariable.getValue()).eGet(feature)).size();
						break;
					case FIRST:
						result = 1;
						break;
					case LAST:
						result = 1;
						break;
					// Only elements strictly between first and last qualify: 5 elements give 3,
					// while 2 elements give max(1, 0) = 1, so the estimate never drops below one.
					case BETWEEN:
						result = Math.max(1, ((Collection<?>) ((EObject) sourceVariable.getValue()).eGet(feature)).size() - 2);
						break;
					default:
						result = ((Collection<?>) ((EObject) sourceVariable.getValue()).eGet(feature)).size();
						break;
				}
			}
			
		}
		else
		{
			result = Double.POSITIVE_INFINITY;
		}
		return result;
	}

	/**
	 * The returned state keeps the iterator, so successive match calls with the same state
	 * continue through the same candidate list.
	 */
	public MatchState createMatchState()
	{
		Iterator<? extends Object> instanceLinkIterator;
		
		AbstractStoryPatternObject sourceSPO = sourceNode.getSpo();
		EObject instanceObject = (EObject) this.matcher.getVariable(sourceSPO.getName()).getValue();
		
		if (!feature.isMany())
		{
			// A single value is wrapped in a list so both branches yield an iterator; a null value
			// yields an empty one.
			List<Object> singletonList = new ArrayList<Object>();
			Object target = instanceObject.eGet(feature);
			if (target != null)
			{
				singletonList.add(target);
			}
			instanceLinkIterator = singletonList.iterator();
		}
		else
		{
			List<?> instanceLinks = (List<?>) ((EObject) instanceObject).eGet(feature);
			
			if (instanceLinks.isEmpty())
			{
				// No links, so no position-constrained sublist can be taken
				instanceLinkIterator = instanceLinks.iterator();
			}
			else
			{
				switch (this.getPositionConstraint())
				{
					case UNCONSTRAINED:
						instanceLinkIterator = instanceLinks.iterator();
						break;
					case FIRST:
						// The list is non-empty here, so index 0 exists.
						instanceLinkIterator = instanceLinks.subList(0, 1).iterator();
						break;
					case LAST:
						instanceLinkIterator = instanceLinks.subList(instanceLinks.size() - 1, instanceLinks.size()).iterator();
						break;
					case BETWEEN:
						// For 4 elements subList(1, 3) yields indices 1 and 2; for one element
						// max(1, 0) = 1 gives the empty subList(1, 1).
						instanceLinkIterator = instanceLinks.subList(1, Math.max(1, instanceLinks.size() - 1)).iterator();
						break;
					default:
						instanceLinkIterator = instanceLinks.iterator();
						break;
				}
			}
		}
		return new MLSDMTraverseLinkMatchState( instanceLinkIterator);
	}

	/**
	 * Returns the shared transaction, marked valid with the first candidate that passes the
	 * matcher's object check, the matching history check and, for an opposite feature, the
	 * position check.
	 */
	public SearchModelMatchingTransaction<StoryPattern,AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(MatchState matchState)
	{
		AbstractStoryPatternObject sourceSPO = sourceNode.getSpo();
		EObject instanceObject = (EObject) this.matcher.getVariable(sourceSPO.getName()).getValue();
		
		// Listeners are notified before any candidate is examined, even when the iterator is
		// already exhausted.
		matcher.getNotificationEmitter().traversingLink(link, link.getSource(), instanceObject, link.getTarget(), matcher.getVariablesScope(), matcher);
		
		boolean valid = false;
		MLSDMTraverseLinkMatchState ms = (MLSDMTraverseLinkMatchState) matchState;
		
		Iterator<? extends Object> featureIterator = ms.getFeatureIterator();
		
		Object targetInstance = null;
		// Stops at the first passing candidate; the iterator keeps its position, so the next call
		// with the same state resumes after it.
		while (!valid && featureIterator.hasNext())
		{
			targetInstance = featureIterator.next();
			// For the link's own feature createMatchState already cut the list to the position;
			// otherwise isAtPosition reads the link's feature on the candidate and looks for the
			// source object in it.
			valid = matcher.instanceMatchesSPO(targetInstance, targetNode.getSpo())
					&& matcher.checkMatchingHistory(this.getPatternConstraint(), targetInstance)
					&& (feature == link.getFeature() || isAtPosition(link, (EObject) targetInstance, instanceObject));
		}

		transaction.setValid(valid);

		if (valid)
		{
			transaction.setTargetInstance(targetInstance);
		}
		else
		{
			matcher.getNotificationEmitter().storyPatternObjectNotBound(targetNode.getSpo(), matcher.getVariablesScope(), matcher);
		}
		// Runs whether or not a candidate passed: targetInstance is then the passing object, the
		// last rejected one, or null if the iterator had no elements left.
		matcher.updateMatchingHistory( this.getPatternConstraint(), targetInstance);
		
		return transaction;
	}

	/**
	 * The position constraint refers to the list of the link's own feature. Traversed through the
	 * eOpposite, it is checked on each candidate's list in match instead.
	 */
	private LinkPositionConstraintEnum getPositionConstraint()
	{
		return feature == link.getFeature() ? link.getLinkPositionConstraint() : LinkPositionConstraintEnum.UNCONSTRAINED;
	}

	/**
	 * Whether the target stands at the link's position in the source's list of the link's feature.
	 */
	static boolean isAtPosition(StoryPatternLink link, EObject source, Object target)
	{
		// A single-valued feature matches only when it holds exactly the target object, compared
		// by identity.
		if (!link.getFeature().isMany())
		{
			return source.eGet(link.getFeature()) == target;
		}
		List<?> values = (List<?>) source.eGet(link.getFeature());
		// indexOf compares with equals and returns -1 when the target is absent.
		int index = values.indexOf(target);
		switch (link.getLinkPositionConstraint())
		{
			case FIRST:
				return index == 0;
			case LAST:
				// The index >= 0 guard matters for an empty list, where size - 1 is also -1.
				return index >= 0 && index == values.size() - 1;
			case BETWEEN:
				// For [a, b, c] only b qualifies: index 1 lies between 0 and 2.
				return index > 0 && index < values.size() - 1;
			default:
				// Unconstrained: membership anywhere in the list suffices.
				return index >= 0;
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

	@Override
	public String toString()
	{
		// Renders as traverse, a tab, then (source -feature-> target) using the nodes' object
		// names.
		StringBuilder builder = new StringBuilder();
		builder.append("traverse\t(");
		builder.append(sourceNode.getSpo().getName());
		builder.append(" -");
		builder.append(feature.getName());
		builder.append("-> ");
		builder.append(targetNode.getSpo().getName());
		builder.append(")");

		return builder.toString();
	}

	/**
	 * Maps both nodes to their counterparts in clonePNs and shares link, feature, matcher and id;
	 * the constructor gives the copy its own fresh transaction.
	 */
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		return new MLSDMLinkTraverseMatchingAction( id, matcher, clonePatternConstraint, link,
				feature, (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(targetNode));
	}

	/**
	 * Carries the candidate iterator between match calls for one binding of the source.
	 */
	private static class MLSDMTraverseLinkMatchState extends
			MatchState
	{
		private Iterator<? extends Object>	featureIterator;

		private MLSDMTraverseLinkMatchState(Iterator<? extends Object> featureIterator)
		{
			this.featureIterator = featureIterator;
		}

		private Iterator<? extends Object> getFeatureIterator()
		{
			return featureIterator;
		}
	}

}
