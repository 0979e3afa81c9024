/*
 * Checks one boolean expression that refers to several pattern nodes. The constructor turns every
 * given dependency into a required binding. check evaluates the expression through the matcher
 * with no context type and no context object, and passes only when the result equals Boolean.TRUE.
 * clonePristine maps each required binding to its clone and builds a new action that shares the
 * expression.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Checks a constraint of the whole pattern (an ICL constraint too): the expression, evaluated in
 * the matcher's scope without a context object, yields true once all objects it names are bound.
 */
public class MLSDMExpressionCheckMatchingAction extends
		MLSDMCheckMatchingAction
{
	private MLExpression	expression;

	public MLSDMExpressionCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, MLExpression expression,
			Collection<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> dependencies)
	{
		super(id, matcher);

		this.expression = expression;

		// An empty collection leaves the action with no required binding.
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dependency : dependencies)
		{
			this.addRequiredBinding(dependency);
		}
	}

	@Override
	public boolean check() throws SDMException
	{
		// Only Boolean.TRUE counts: false, null or a result of any other type fails the check. An
		// SDMException thrown during evaluation propagates to the caller.
		return Boolean.TRUE.equals(this.matcher.evaluate(this.expression, null, null));
	}

	@Override
	public String toString()
	{
		// Relies on the expression's own toString.
		return "check\t\t(" + this.expression + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// The action keeps no list of its own, so the dependencies are read back from
		// getRequiredBindings and swapped for their clones in that order.
		List<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> dependencies = new ArrayList<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dependency : this.getRequiredBindings())
		{
			dependencies.add((PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(dependency));
		}
		// The expression object is passed as is, so this action and its clone share it.
		MLSDMExpressionCheckMatchingAction clone = new MLSDMExpressionCheckMatchingAction(this.id, this.matcher, this.expression, dependencies);
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
