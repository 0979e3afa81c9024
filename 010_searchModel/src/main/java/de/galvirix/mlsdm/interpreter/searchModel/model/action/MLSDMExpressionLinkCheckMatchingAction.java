/*
 * Verifies an expression link between two bound objects. The static evaluate method runs the
 * link's expression through the matcher, with the link source's type as the context type and the
 * source object as the context. It then turns the result into a collection. check reads both bound
 * values, passes when that collection contains the target, and hands the outcome to
 * reportLinkCheck. clonePristine rebuilds the action over the cloned source and target nodes.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Checks an expression link: the link's expression, evaluated with the bound source as context,
 * yields the bound target or a collection that holds it.
 */
public class MLSDMExpressionLinkCheckMatchingAction extends
		MLSDMCheckMatchingAction
{
	private ExpressionLink																												link;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	targetNode;

	public MLSDMExpressionLinkCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, ExpressionLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> targetNode)
	{
		super(id, matcher);

		this.link = link;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;

		// Both ends are required, since check reads both variables.
		this.addRequiredBinding(sourceNode);
		this.addRequiredBinding(targetNode);
	}

	/**
	 * The values the link's expression yields for the source: the elements of a collection, a
	 * single value, or none for null.
	 */
	static Collection<?> evaluate(MLSDMSearchModelBasedMatcher matcher, ExpressionLink link, Object source) throws SDMException
	{
		// The context type comes from the link's source story pattern object, not from the runtime
		// class of the bound value.
		Object result = matcher.evaluate(link.getExpression(), link.getSource().getType(), source);
		// Example: a list [a, b] is returned as is, null becomes an empty list, and a single value
		// x becomes [x]. Callers can then test membership the same way in all three cases.
		return result instanceof Collection<?> ? (Collection<?>) result : result == null ? Collections.emptyList() : Collections.singletonList(result);
	}

	@Override
	public boolean check() throws SDMException
	{
		Object source = this.matcher.getVariable(this.sourceNode.getSpo().getName()).getValue();
		Object target = this.matcher.getVariable(this.targetNode.getSpo().getName()).getValue();

		// contains uses the collection's equality test, so an empty result always fails the check.
		// Example: result [a, b] with target b passes, and a null result fails. An SDMException
		// thrown during evaluation propagates to the caller.
		return this.reportLinkCheck(evaluate(this.matcher, this.link, source).contains(target), this.link, source, target);
	}

	@Override
	public String toString()
	{
		return "check\t\t(" + this.sourceNode.getSpo().getName() + " -[expression]-> " + this.targetNode.getSpo().getName() + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// The clone keeps the id, matcher and link, swaps the source and target nodes for their
		// clones from clonePNs, and takes the given constraint.
		MLSDMExpressionLinkCheckMatchingAction clone = new MLSDMExpressionLinkCheckMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.targetNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
