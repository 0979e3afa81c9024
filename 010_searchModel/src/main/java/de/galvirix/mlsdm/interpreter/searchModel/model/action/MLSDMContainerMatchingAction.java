/*
 * Matches a containment link from the contained side. Once the contained object is bound, the
 * containing object may be any container on its chain up to the root. createMatchState lists these
 * containers through getContainers and wraps them as candidates. Each match call reports the link
 * traversal and then takes the next candidate that fits the containing node. The cost estimate
 * counts the same list, and clonePristine rebuilds the action over the cloned nodes and the given
 * constraint.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds the containing object of a containment link to each container of the bound contained
 * object, from the direct container up to the root.
 */
public class MLSDMContainerMatchingAction extends
		MLSDMMatchingAction
{
	private ContainmentLink																												link;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	containingNode;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	containedNode;

	public MLSDMContainerMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, ContainmentLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> containingNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> containedNode)
	{
		super(id, matcher);

		this.link = link;
		this.containingNode = containingNode;
		this.containedNode = containedNode;

		// Only the contained node must be bound first. getContained, which the estimate,
		// createMatchState and match all use, reads this node's variable.
		this.addRequiredBinding(containedNode);
	}

	@Override
	protected double doEstimateCardinality()
	{
		// A bound containing node yields positive infinity rather than a count; otherwise the
		// result is the number of containers. Example: for a root R holding A, which holds B, with
		// B bound, the list is A, R and the estimate is 2.
		return this.containingNode.isBound() ? Double.POSITIVE_INFINITY : this.getContainers().size();
	}

	/**
	 * The containers of the contained object, from the direct one up to the root.
	 */
	private List<EObject> getContainers()
	{
		List<EObject> containers = new ArrayList<EObject>();
		// Follows eContainer until it returns null, so the direct container comes first and the
		// root last. An object with no container gives an empty list and therefore no candidates.
		for (EObject container = this.getContained().eContainer(); container != null; container = container.eContainer())
		{
			containers.add(container);
		}
		return containers;
	}

	private EObject getContained()
	{
		// The cast throws for a bound value that is not an EObject. A null value instead fails at
		// eContainer inside getContainers.
		return (EObject) this.matcher.getVariable(this.containedNode.getSpo().getName()).getValue();
	}

	@Override
	public MatchState createMatchState()
	{
		// The list is built anew from the current contained object, so each entry into the action
		// sees the containment chain as it is at that moment.
		return new MLSDMCandidatesMatchState(this.getContainers().iterator());
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		// The traversal is reported with the contained object as the object the link is walked
		// from.
		this.matcher.getNotificationEmitter().traversingLink(this.link, this.link.getSource(), this.getContained(), this.link.getTarget(), this.matcher.getVariablesScope(), this.matcher);

		return this.bindNextCandidate(this.containingNode, matchState);
	}

	@Override
	public String toString()
	{
		return "containers\t(" + this.containingNode.getSpo().getName() + " <>-- " + this.containedNode.getSpo().getName() + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// The clone keeps the id, matcher and link. The nodes are swapped for their clones through
		// clonePNs, and the constructor adds the required binding for the cloned contained node
		// again.
		MLSDMContainerMatchingAction clone = new MLSDMContainerMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.containingNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.containedNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
