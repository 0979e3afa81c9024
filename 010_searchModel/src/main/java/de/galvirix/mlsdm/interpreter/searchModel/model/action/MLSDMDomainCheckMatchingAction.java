/*
 * Verifies that the object bound to one node belongs to the instance model covered by the
 * matcher's reference adapter. check reads the node's variable by the story pattern object's name.
 * Any value that is not an EObject, null included, fails; for an EObject the adapter's isInModel
 * decides. Unlike the link checks, the outcome is not passed to reportLinkCheck. clonePristine
 * rebuilds the action over the cloned node.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Checks that the bound instance lies in the instance model of the reference adapter.
 */
public class MLSDMDomainCheckMatchingAction extends
		MLSDMCheckMatchingAction
{
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	patternNode;

	public MLSDMDomainCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternNode)
	{
		super(id, matcher);

		this.patternNode = patternNode;

		// The node must be bound, since check reads its variable.
		this.addRequiredBinding(patternNode);
	}

	@Override
	public boolean check()
	{
		Object instance = this.matcher.getVariable(this.patternNode.getSpo().getName()).getValue();
		return instance instanceof EObject && this.matcher.getReferenceAdapter().isInModel((EObject) instance);
	}

	@Override
	public String toString()
	{
		return "check\t\t(" + this.patternNode.getSpo().getName() + " in model)";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// The clone keeps the id and matcher. The node is replaced by its clone from clonePNs, and
		// the constraint is set from the argument.
		MLSDMDomainCheckMatchingAction clone = new MLSDMDomainCheckMatchingAction(this.id, this.matcher,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.patternNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
