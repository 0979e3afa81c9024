package de.galvirix.mlsdm.interpreter.searchModel.model;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A pattern constraint of an MLSDM story pattern. The constraint object is a story pattern link of
 * any kind, an ICL constraint, an MLExpression, a NAC's StoryPattern, or the EClass of a domain
 * constraint.
 */
public class MLSDMPatternConstraint extends PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>
{
	/**
	 * Takes any Object, so nothing here checks that the constraint is one of the kinds listed
	 * above.
	 */
	public MLSDMPatternConstraint(Object constraint)
	{
		super(constraint);
	}
}
