package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Rates a pattern constraint whose actions can run now; the selection strategy takes the lowest.
 */
public interface MLSDMMatchingCostStrategy
{
	/**
	 * Lower means cheaper. The selection strategy calls this only for constraints of finite
	 * cardinality, and a NaN result never displaces an earlier candidate.
	 */
	double calculateMatchingCost(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint);

	/**
	 * Called once the selection strategy has its search model.
	 */
	default void initialize()
	{
	}
}
