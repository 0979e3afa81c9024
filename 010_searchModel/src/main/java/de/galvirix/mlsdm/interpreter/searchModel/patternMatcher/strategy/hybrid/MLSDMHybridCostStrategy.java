/*
 * Prices a pattern constraint from a precomputed continuation table. The cost is the constraint's
 * cardinality times the nodes it newly binds, plus its cardinality times a filtering ratio times
 * the table's total cost for the binding state it reaches. That state is the selection strategy's
 * current bitmask with the constraint's unbound dependencies added. The calculator and table come
 * either from initialize, which builds them with the constraint-sensitive calculator, or from the
 * setters.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataIndex;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.MLSDMMatchingCostStrategy;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

//in the end it is still a static strategy that make use of the dynamic calculator
public class MLSDMHybridCostStrategy implements MLSDMMatchingCostStrategy {

	protected MLSDMContinuationCostCalculator.CostModel costModel;
	/**
	 * Indexed by binding code; a null entry is a binding state that no costed path reaches.
	 */
	protected MLSDMContinuationCostCalculator.Adornment[] continuationTable;
	protected MLSDMContinuationCostCalculator costCalculator;
	protected SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel;
	protected MLSDMHybridSelectionStrategy selectionStrategy;
	protected NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope;
	protected MLSDMMetadataIndex metadataAdapter;

	public MLSDMHybridCostStrategy(
			MLSDMHybridSelectionStrategy selectionStrategy,
			SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel,
			MLSDMContinuationCostCalculator.CostModel costModel,
			NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope,
			MLSDMMetadataIndex metadataAdapter) {
		this.selectionStrategy = selectionStrategy;
		this.searchModel = searchModel;
		this.costModel = costModel;
		this.variablesScope = variablesScope;
		this.metadataAdapter = metadataAdapter;
	}
	
	/**
	 * The setters let a caller supply the calculator, table or model instead of building them in
	 * initialize; calculateMatchingCost needs both the calculator and the table to be set.
	 */
	public void setCostCalculator(MLSDMConstraintSensitiveCostCalculator costCalculator) {
		this.costCalculator = costCalculator;
	}
	
	public void setContinuationTable(MLSDMContinuationCostCalculator.Adornment[] continuationTable) {
		this.continuationTable = continuationTable;
	}
	
	public void setSearchModel(
			SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel) {
		this.searchModel = searchModel;
	}
	

	@Override
	public double calculateMatchingCost(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint) {
		// A cardinality of exactly 0.5 is returned as the cost directly, without any table lookup.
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
			if (!node.isBound()) {
				// set the corresponding bit
				newBindingCode |= (1 << selectionStrategy.getIndex(node));
				newBindings++;
			}
		}

		double constraintCardinality = patternConstraint.getCardinality();
		// A binding state that no costed actions complete has no entry: it costs +∞.
		if (continuationTable[newBindingCode] == null) {
			// Even then, a zero-cardinality constraint costs 0.
			return constraintCardinality == 0 ? 0 : Double.POSITIVE_INFINITY;
		}
		double newFiltering = continuationTable[newBindingCode].appliedFilters;
		double constraintFiltering = costCalculator
				.getFiltering(patternConstraint.getExplicitCheckAction());
		// an unknown current state takes no filtering
		double oldFiltering = continuationTable[oldBindingCode] == null ? newFiltering / constraintFiltering : continuationTable[oldBindingCode].appliedFilters;

		double filtering = constraintFiltering == 0 || oldFiltering == 0 ? 0
				: newFiltering / (constraintFiltering * oldFiltering);

		// Example: cardinality 3, two new bindings, filtering 0.5 and a table total of 8 give 3 ×
		// 2 + 3 × 0.5 × 8 = 18.
		return constraintCardinality
				* newBindings
				+ constraintCardinality
				* filtering
				* (continuationTable[newBindingCode].totalCost);
	}
	

	@Override
	public void initialize() {
		// Both fields are replaced on every call, overriding anything set through the setters.
		costCalculator = new MLSDMConstraintSensitiveCostCalculator(searchModel, metadataAdapter, costModel, variablesScope);
		continuationTable = costCalculator.calculateCotinuationCosts();
	}

}
