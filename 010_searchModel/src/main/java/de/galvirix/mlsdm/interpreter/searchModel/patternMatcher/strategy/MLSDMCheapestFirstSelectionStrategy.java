/*
 * Chooses the next matching action for a search-model pattern matcher. initialize stores the
 * search model, builds the cost strategy, then runs the subclass hook and the strategy's own
 * initialize. reset clears both fields, so initialize must run again before selectAction.
 * selectAction scans the open constraints with finite cardinality, keeps the one the cost strategy
 * rates lowest, and returns that constraint's possible action with the lowest cardinality
 * estimate. update and rollBackLastUpdate only forward to hooks that do nothing here.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SelectionStrategy;

import java.util.Collection;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Picks, among the open constraints that have an action able to run now, the one of lowest
 * matching cost (by default its cardinality), and of it the action with the lowest estimate.
 * Subclasses change the cost through createMatchingCostStrategy and follow the bindings through
 * the do* hooks.
 */
public class MLSDMCheapestFirstSelectionStrategy
		implements
		SelectionStrategy<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>
{
	protected SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	searchModel;

	protected MLSDMMatchingCostStrategy																											costStrategy;

	@Override
	public void initialize(
			SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel)
	{
		// The search model is set first, since subclasses hand it to their cost strategy.
		this.searchModel = searchModel;
		this.costStrategy = this.createMatchingCostStrategy();
		// doInitialize runs before the cost strategy's initialize, so any state a subclass
		// prepares here is in place when the strategy initializes.
		this.doInitialize();
		this.costStrategy.initialize();
	}

	protected MLSDMMatchingCostStrategy createMatchingCostStrategy()
	{
		// The interface has a single abstract method, so this method reference rates each
		// constraint by its current cardinality; a constraint of cardinality 4 costs 4.0.
		return PatternConstraint::getCardinality;
	}

	protected void doInitialize()
	{
	}

	@Override
	public void reset()
	{
		this.searchModel = null;
		this.costStrategy = null;
	}

	@Override
	public void update(
			Collection<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> boundNodes)
	{
		this.doUpdate(boundNodes);
	}

	protected void doUpdate(
			Collection<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> affectedNodes)
	{
	}

	@Override
	public void rollBackLastUpdate()
	{
		this.doRollBackLastUpdate();
	}

	protected void doRollBackLastUpdate()
	{
	}

	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> selectAction(
			Collection<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> openConstraints)
	{
		PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> cheapest = null;
		double cheapestCost = Double.POSITIVE_INFINITY;

		for (PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> constraint : openConstraints)
		{
			// Only a constraint with an action that can run now is a candidate, whatever its cost.
			if (constraint.getCardinality() == Double.POSITIVE_INFINITY)
			{
				continue;
			}

			double cost = this.costStrategy.calculateMatchingCost(constraint);
			// The null test takes the first candidate even if its cost is infinite or NaN. The
			// strict comparison keeps the earlier constraint on ties, so costs 3, 1, 1 select the
			// second constraint.
			if (cheapest == null || cost < cheapestCost)
			{
				cheapest = constraint;
				cheapestCost = cost;
			}
		}

		if (cheapest == null)
		{
			// Reached when the collection is empty or every open constraint has infinite
			// cardinality.
			return null;
		}

		MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> cheapestAction = null;
		double cheapestEstimate = Double.POSITIVE_INFINITY;

		for (MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> action : cheapest
				.getPossibleActions())
		{
			double estimate = action.estimateCardinality();
			// Because the comparison is strict, equal estimates keep the first action, and if no
			// estimate is below infinity the method returns null.
			if (estimate < cheapestEstimate)
			{
				cheapestAction = action;
				cheapestEstimate = estimate;
			}
		}
		return cheapestAction;
	}
}
