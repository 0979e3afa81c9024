/*
 * Verifies a containment link whose two ends are already bound, without binding anything. check
 * reads both variables from the matcher. It accepts them only when both are distinct EObjects and
 * the containing one lies on the container chain of the other. The outcome and both objects go to
 * reportLinkCheck, whose return value is the check's result. clonePristine rebuilds the action
 * over the cloned nodes and the given constraint.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Checks that the bound contained object lies, directly or deeper, inside the bound containing
 * object.
 */
public class MLSDMContainmentCheckMatchingAction extends
		MLSDMCheckMatchingAction
{
	private ContainmentLink																												link;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	containingNode;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	containedNode;

	public MLSDMContainmentCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, ContainmentLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> containingNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> containedNode)
	{
		super(id, matcher);

		this.link = link;
		this.containingNode = containingNode;
		this.containedNode = containedNode;

		// Both ends are required, since check reads both variables.
		this.addRequiredBinding(containingNode);
		this.addRequiredBinding(containedNode);
	}

	@Override
	public boolean check()
	{
		// Values are looked up by the names of the nodes' story pattern objects.
		Object containing = this.matcher.getVariable(this.containingNode.getSpo().getName()).getValue();
		// Example with R containing A, which contains B: containing R with contained B passes,
		// containing B with contained R fails, and R with R fails on identity. A null or
		// non-EObject value fails the instanceof tests before isAncestor is reached.
		Object contained = this.matcher.getVariable(this.containedNode.getSpo().getName()).getValue();

		// isAncestor holds for the object itself, which a link between two objects must not accept.
		return this.reportLinkCheck(containing instanceof EObject && contained instanceof EObject && containing != contained
				&& EcoreUtil.isAncestor((EObject) containing, (EObject) contained), this.link, containing, contained);
	}

	@Override
	public String toString()
	{
		return "check\t\t(" + this.containingNode.getSpo().getName() + " <>-- " + this.containedNode.getSpo().getName() + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// The clone keeps the id, matcher and link, swaps both nodes for their clones from
		// clonePNs, and takes the given constraint.
		MLSDMContainmentCheckMatchingAction clone = new MLSDMContainmentCheckMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.containingNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.containedNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
