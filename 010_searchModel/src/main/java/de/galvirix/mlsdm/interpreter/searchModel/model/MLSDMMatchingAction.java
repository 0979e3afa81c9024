package de.galvirix.mlsdm.interpreter.searchModel.model;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A matching action of the MLSDM matcher. An action made without a pattern constraint gets one when
 * it is added to a constraint.
 */
public abstract class MLSDMMatchingAction extends MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>
{
	protected MLSDMSearchModelBasedMatcher matcher;

	public MLSDMMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher)
	{
		super(id);
		this.matcher = matcher;
	}

	public MLSDMMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint)
	{
		super(id, patternConstraint);
		this.matcher = matcher;
	}
}
