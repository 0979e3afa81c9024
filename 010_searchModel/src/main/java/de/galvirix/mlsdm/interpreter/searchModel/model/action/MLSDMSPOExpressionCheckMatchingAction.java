/*
 * Checks one constraint expression of a story pattern object against the instance bound to it. The
 * node is a required binding, because check reads the node's variable and passes that value to
 * matcher.evaluate as the context instance, with the object's type as the context classifier. The
 * check holds only when the result is Boolean.TRUE. clonePristine rebuilds the action over the
 * cloned node and keeps the same expression.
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

import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Checks a constraint of a story pattern object: the expression, evaluated with the bound instance
 * as context, yields true.
 */
public class MLSDMSPOExpressionCheckMatchingAction extends
		MLSDMCheckMatchingAction
{
	/**
	 * The constraint is evaluated with the bound instance as its context; clones share this
	 * expression.
	 */
	private MLExpression																												expression;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	patternNode;

	public MLSDMSPOExpressionCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, MLExpression expression,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternNode)
	{
		super(id, matcher);

		this.expression = expression;
		this.patternNode = patternNode;

		// The node must be bound because check reads the node's variable value.
		this.addRequiredBinding(patternNode);
	}

	@Override
	public boolean check() throws SDMException
	{
		AbstractStoryPatternObject spo = this.patternNode.getSpo();
		// Boolean.TRUE.equals makes a null or non-Boolean result fail the check without an
		// exception. An evaluation error surfaces as the SDMException thrown by evaluate.
		return Boolean.TRUE.equals(this.matcher.evaluate(this.expression, spo.getType(), this.matcher.getVariable(spo.getName()).getValue()));
	}

	@Override
	public String toString()
	{
		// Renders as, for example, "check\t\t(p: <expression>)", using the expression's own
		// toString.
		return "check\t\t(" + this.patternNode.getSpo().getName() + ": " + this.expression + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// clonePNs maps the original node to its clone. The constructor then registers the clone's
		// node as the required binding.
		MLSDMSPOExpressionCheckMatchingAction clone = new MLSDMSPOExpressionCheckMatchingAction(this.id, this.matcher, this.expression,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.patternNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
