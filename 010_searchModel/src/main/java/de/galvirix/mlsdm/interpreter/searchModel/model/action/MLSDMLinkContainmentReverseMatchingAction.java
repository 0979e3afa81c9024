/*
 * Binds a link's source to the object that contains the bound target, which needs no search:
 * eContainer gives the only possible candidate. The match state carries nothing, since match
 * computes that candidate directly. match accepts it when the target is held through the link's
 * feature, the container fits the source pattern object, it is new in the matching history, and it
 * sits at the position the link requires. If any test fails, match returns an invalid transaction
 * and reports the source as not bound.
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

import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Traverses a containment link without an eOpposite backwards: binds the source to the container
 * of the bound target, if the target is held through the link's feature.
 */
public class MLSDMLinkContainmentReverseMatchingAction extends
		MLSDMMatchingAction
{
	/**
	 * The link traversed backwards; its end objects supply the names for notifications and for
	 * toString.
	 */
	private StoryPatternLink																											link;

	/**
	 * The containment feature that must have placed the target in its container. It is held apart
	 * from the link, and the comparison in match tests against it.
	 */
	private EStructuralFeature																											feature;

	/**
	 * Pattern node that receives the container.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	/**
	 * Pattern node that must already be bound. Its value is cast to EObject in match.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	targetNode;

	public MLSDMLinkContainmentReverseMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint,
			StoryPatternLink link, EStructuralFeature feature,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> targetNode)
	{
		// Unlike the sibling actions, this one takes the pattern constraint in its constructor and
		// passes it on to the base class.
		super(id, matcher, patternConstraint);

		this.link = link;
		this.feature = feature;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;

		this.addRequiredBinding(targetNode);
	}

	@Override
	protected double doEstimateCardinality()
	{
		// An object has at most one container.
		return this.sourceNode.isBound() ? Double.POSITIVE_INFINITY : 1;
	}

	/**
	 * An empty state is enough because match computes its single candidate directly.
	 */
	@Override
	public MatchState createMatchState()
	{
		return new MatchState();
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		EObject target = (EObject) this.matcher.getVariable(this.targetNode.getSpo().getName()).getValue();
		// The bound target is passed as the instance where the traversal starts, since the link is
		// walked from its target end.
		this.matcher.getNotificationEmitter().traversingLink(this.link, this.link.getSource(), target, this.link.getTarget(), this.matcher.getVariablesScope(), this.matcher);

		// A single-node transaction that binds only the source node, and only when it is valid.
		MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint(), this.matcher);
		transaction.setSPO(this.sourceNode.getSpo());
		transaction.addPatternNode(this.sourceNode);

		// For a root object eContainer gives null. Such a container cannot pass the
		// containment-feature test that comes first in the condition below.
		EObject source = target.eContainer();
		// The one candidate is tried once: the history holds it after the first call.
		transaction.setValid(target.eContainmentFeature() == this.feature && this.matcher.instanceMatchesSPO(source, this.sourceNode.getSpo())
				&& this.matcher.checkMatchingHistory(this.getPatternConstraint(), source) && MLSDMLinkTraverseMatchingAction.isAtPosition(this.link, source, target));
		// The history is updated even when the candidate is invalid. Because the && chain stops
		// early, the history check above runs only when the earlier tests pass.
		this.matcher.updateMatchingHistory(this.getPatternConstraint(), source);

		if (transaction.isValid())
		{
			transaction.setTargetInstance(source);
		}
		else
		{
			// On failure no target instance is set, and listeners learn that the source pattern
			// object stayed unbound.
			this.matcher.getNotificationEmitter().storyPatternObjectNotBound(this.sourceNode.getSpo(), this.matcher.getVariablesScope(), this.matcher);
		}
		return transaction;
	}

	@Override
	public String toString()
	{
		// Written from the target's side, as in "container\t(t <-feature- s)".
		return "container\t(" + this.link.getTarget().getName() + " <-" + this.feature.getName() + "- " + this.link.getSource().getName() + ")";
	}

	/**
	 * The cloned constraint goes straight into the constructor, so setPatternConstraint is not
	 * called afterwards.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		return new MLSDMLinkContainmentReverseMatchingAction(this.id, this.matcher, clonePatternConstraint, this.link, this.feature,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.targetNode));
	}
}
