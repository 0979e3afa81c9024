/*
 * Matches a containment link from the containing side. With the containing object bound, the
 * contained object may be any object in its whole subtree, taken from eAllContents in tree order.
 * createMatchState hands that iterator to the shared candidate state. Each match call reports the
 * link traversal from the containing object and then binds the next candidate that fits the
 * contained node. The cost estimate walks the same subtree to count it, and clonePristine rebuilds
 * the action over the cloned nodes.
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

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds the contained object of a containment link to each object that lies, directly or deeper,
 * inside the bound containing object.
 */
public class MLSDMContainmentMatchingAction extends
		MLSDMMatchingAction
{
	private ContainmentLink																												link;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	containingNode;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	containedNode;

	public MLSDMContainmentMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, ContainmentLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> containingNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> containedNode)
	{
		super(id, matcher);

		this.link = link;
		this.containingNode = containingNode;
		this.containedNode = containedNode;

		// Only the containing node is required, since getContaining reads its variable for the
		// estimate, the match state and the traversal report.
		this.addRequiredBinding(containingNode);
	}

	@Override
	protected double doEstimateCardinality()
	{
		// Once the contained node is bound, the estimate is positive infinity and the subtree is
		// not walked.
		if (this.containedNode.isBound())
		{
			return Double.POSITIVE_INFINITY;
		}

		// All objects below the container are candidates.
		int size = 0;
		// The update part of the loop calls next, so each element is counted exactly once, and the
		// walk takes time in proportion to the subtree size. Example: a container with two
		// children, one of which has a child of its own, gives 3, because eAllContents leaves out
		// the container itself.
		for (Iterator<EObject> contents = this.getContaining().eAllContents(); contents.hasNext(); contents.next())
		{
			size++;
		}
		return size;
	}

	private EObject getContaining()
	{
		// A bound value that is not an EObject makes this cast throw.
		return (EObject) this.matcher.getVariable(this.containingNode.getSpo().getName()).getValue();
	}

	@Override
	public MatchState createMatchState()
	{
		// The iterator walks the current content tree below the containing object, so the
		// containing object itself is never a candidate.
		return new MLSDMCandidatesMatchState(this.getContaining().eAllContents());
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		this.matcher.getNotificationEmitter().traversingLink(this.link, this.link.getSource(), this.getContaining(), this.link.getTarget(), this.matcher.getVariablesScope(), this.matcher);

		return this.bindNextCandidate(this.containedNode, matchState);
	}

	@Override
	public String toString()
	{
		return "contents\t(" + this.containingNode.getSpo().getName() + " <>-- " + this.containedNode.getSpo().getName() + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// The clone keeps the id, matcher and link, swaps both nodes for their clones from
		// clonePNs, and takes the given constraint.
		MLSDMContainmentMatchingAction clone = new MLSDMContainmentMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.containingNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.containedNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
