/*
 * Finds the objects that an expression link leads to from an already bound source, and hands them
 * out one per call as bindings for the link's target. createMatchState reads the source, evaluates
 * the link's expression once through the check action's shared evaluate method, and keeps the
 * results as an iterator in the match state. Each later match call binds the next value from that
 * iterator. clonePristine rebuilds the action around the cloned pattern nodes and keeps the link,
 * id and matcher.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds the target of an expression link to each value that the link's expression yields with the
 * bound source as context.
 */
public class MLSDMExpressionLinkTraverseMatchingAction extends
		MLSDMMatchingAction
{
	/**
	 * The expression link being traversed; it also names both pattern objects for the traversal
	 * notification.
	 */
	private ExpressionLink																												link;

	/**
	 * Pattern node of the link's source; createMatchState needs its variable to already hold a
	 * value.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	/**
	 * Pattern node that each evaluated value is bound to.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	targetNode;

	public MLSDMExpressionLinkTraverseMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, ExpressionLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> targetNode)
	{
		super(id, matcher);

		this.link = link;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;

		// Only the source is registered as required, because createMatchState reads its value to
		// use as the expression's context; the target is the node this action fills in.
		this.addRequiredBinding(sourceNode);
	}

	/**
	 * An infinite estimate when the target is already bound keeps this action from being preferred
	 * for a node that has nothing left to bind. Otherwise it returns a fixed guess of 10.
	 */
	@Override
	protected double doEstimateCardinality()
	{
		// The number of values is unknown before the expression is evaluated.
		return this.targetNode.isBound() ? Double.POSITIVE_INFINITY : 10;
	}

	/**
	 * The source value is fetched by the source pattern object's name. The traversal is announced
	 * before the expression is evaluated, and the whole result set is computed here rather than in
	 * match.
	 */
	@Override
	public MatchState createMatchState() throws SDMException
	{
		Object source = this.matcher.getVariable(this.sourceNode.getSpo().getName()).getValue();
		this.matcher.getNotificationEmitter().traversingLink(this.link, this.link.getSource(), source, this.link.getTarget(), this.matcher.getVariablesScope(), this.matcher);
		return new MLSDMCandidatesMatchState(MLSDMExpressionLinkCheckMatchingAction.evaluate(this.matcher, this.link, source).iterator());
	}

	/**
	 * Delegates to the inherited helper, which takes the next value from the candidates state and
	 * binds it to the target node.
	 */
	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		return this.bindNextCandidate(this.targetNode, matchState);
	}

	/**
	 * Gives a one-line form such as "traverse\t(a -[expression]-> b)".
	 */
	@Override
	public String toString()
	{
		return "traverse\t(" + this.sourceNode.getSpo().getName() + " -[expression]-> " + this.targetNode.getSpo().getName() + ")";
	}

	/**
	 * clonePNs maps each original pattern node to its clone. The constructor takes no pattern
	 * constraint, so the clone's constraint is set afterwards.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		MLSDMExpressionLinkTraverseMatchingAction clone = new MLSDMExpressionLinkTraverseMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.targetNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
