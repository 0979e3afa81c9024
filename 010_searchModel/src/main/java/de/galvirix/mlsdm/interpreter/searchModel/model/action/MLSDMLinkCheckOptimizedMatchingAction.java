package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The link check used when a reference adapter is present: for an unconstrained many-valued
 * reference it looks among the target's inverse references, which are usually fewer than the
 * source's list; everything else is checked as the plain check does. The inherited clonePristine
 * returns the plain check, which gives the same results.
 */
public class MLSDMLinkCheckOptimizedMatchingAction extends
		MLSDMLinkCheckMatchingAction
{
	public MLSDMLinkCheckOptimizedMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint,
			StoryPatternLink link, PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> targetNode)
	{
		super(id, matcher, patternConstraint, link, sourceNode, targetNode);
	}

	/**
	 * Falls back to the plain check for single-valued features, position constraints, non-EObject
	 * targets and sources outside the adapter's model.
	 */
	@Override
	protected boolean checkLink()
	{
		EStructuralFeature feature = this.link.getFeature();
		Object source = this.matcher.getVariable(this.link.getSource().getName()).getValue();
		Object target = this.matcher.getVariable(this.link.getTarget().getName()).getValue();

		// The adapter knows only the references held by objects of its model.
		if (!(feature instanceof EReference) || !feature.isMany() || this.link.getLinkPositionConstraint() != LinkPositionConstraintEnum.UNCONSTRAINED
				|| !(target instanceof EObject) || !this.matcher.getReferenceAdapter().isInModel((EObject) source))
		{
			return super.checkLink();
		}

		// The inverse references list the objects that hold the target through this feature, and
		// the link exists if the source is among them. They carry no order within the source's
		// list, which is why position-constrained links take the plain path.
		return this.reportLinkCheck(this.matcher.getReferenceAdapter().getInverseReferences((EObject) target, (EReference) feature).contains(source), this.link, source, target);
	}
}
