/*
 * Adds a second, worst-case continuation table to the hybrid cost strategy. A constraint keeps its
 * expected cost only when the worst-case cost of taking it stays within tolerance times the
 * worst-case cost from the current state; otherwise it is priced as infinite. initialize must run
 * before calculateMatchingCost, because it builds both tables.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataIndex;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MLSDMHedgingCostStrategy extends MLSDMHybridCostStrategy {
	
	protected MLSDMContinuationCostCalculator pessimisticCalculator;
	protected MLSDMContinuationCostCalculator.Adornment[] pessimisticTable;
	/**
	 * A candidate is rejected when its worst case exceeds tolerance × the current state's
	 * pessimistic total.
	 */
	protected double tolerance;
	
	public MLSDMHedgingCostStrategy(
			MLSDMHybridSelectionStrategy selectionStrategy,
			SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel,
			MLSDMContinuationCostCalculator.CostModel costModel,
			NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope,
			MLSDMMetadataIndex metadataAdapter, double tolerance) {
		super(selectionStrategy, searchModel, costModel, variablesScope,
				metadataAdapter);
		this.tolerance = tolerance;
	}
	
	@Override
	public void initialize() {
		// super.initialize comes first because it sets costCalculator and the expected table, and
		// calculateMatchingCost uses both for filtering.
		super.initialize();
		pessimisticCalculator = new MLSDMContinuationCostCalculator(searchModel, metadataAdapter, MLSDMContinuationCostCalculator.CostModel.WORST_CASE, variablesScope);
		pessimisticTable = pessimisticCalculator.calculateCotinuationCosts();
	}
	
	@Override
	public double calculateMatchingCost(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint) {
		if(patternConstraint.getCardinality() == 0.5){
			return 0.5;
		}
		
		//the binding the code before applying the constraint
		int oldBindingCode = selectionStrategy.getCurrentBinding();
		int newBindingCode = oldBindingCode;

		int newBindings = 0;

		// build bindingCode based on the dependencies
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node : patternConstraint
				.getDependencies()) {
			// Only dependencies not yet bound set a bit and count as new bindings, so
			// newBindingCode is the state after this constraint binds them.
			if (!node.isBound()) {
				// set the corresponding bit
				newBindingCode |= (1 << selectionStrategy.getIndex(node));
				newBindings++;
			}
		}

		double constraintCardinality = patternConstraint.getCardinality();
		// A missing entry in either table, for the current state or the resulting one, makes the
		// constraint infinitely expensive.
		if (continuationTable[oldBindingCode] == null || continuationTable[newBindingCode] == null
				|| pessimisticTable[oldBindingCode] == null || pessimisticTable[newBindingCode] == null) {
			return Double.POSITIVE_INFINITY;
		}
		double oldFiltering = continuationTable[oldBindingCode].appliedFilters;
		double newFiltering = continuationTable[newBindingCode].appliedFilters;
		double constraintFiltering = costCalculator
				.getFiltering(patternConstraint.getExplicitCheckAction());

		// The ratio divides the new state's applied filters by the current state's and by the
		// constraint's own; a zero in either divisor gives 0.
		double filtering = constraintFiltering == 0 || oldFiltering == 0 ? 0
				: newFiltering / (constraintFiltering * oldFiltering);
		
		double expectedCost = constraintCardinality
				* newBindings
				+ constraintCardinality
				* filtering
				* (continuationTable[newBindingCode].totalCost);
		
		double worstCost = constraintCardinality
				* newBindings
				+ constraintCardinality
				* (pessimisticTable[newBindingCode].totalCost);
		
		// Example: cardinality 2, one new binding, pessimistic totals 10 for the new state and 20
		// for the old, tolerance 1.5: worstCost is 2 + 20 = 22, which is at most 30, so the
		// expected cost is returned.
		return worstCost <= tolerance * pessimisticTable[oldBindingCode].totalCost ? expectedCost : Double.POSITIVE_INFINITY;
	}
	
}
