package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataIndex;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.MLSDMCheapestFirstSelectionStrategy;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.MLSDMMatchingCostStrategy;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Tracks the bound nodes as a bit code so the cost strategy can look up precomputed continuation
 * costs.
 */
public class MLSDMHybridSelectionStrategy extends MLSDMCheapestFirstSelectionStrategy
{
	/**
	 * Patterns with more nodes are ordered by cardinality alone: the tables have 2^n entries, and
	 * with 12 nodes building them takes about half a second.
	 */
	protected static final int MAX_TABLE_NODES = 10;

	protected MLSDMMetadataIndex metadataAdapter;
	protected MLSDMContinuationCostCalculator.CostModel costModel;
	protected NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope;
	
	// the bits representing the bindings in the given model
	// these bindings are later matched with the codes in the continuation table to get the costs
	protected int currentBinding;
	/**
	 * Each update pushes the nodes it bound so a rollback can clear exactly those bits, in reverse
	 * order of updates.
	 */
	protected LinkedList<Collection<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> bindingsStack;

	public MLSDMHybridSelectionStrategy(MLSDMMetadataIndex metadataAdapter,
			MLSDMContinuationCostCalculator.CostModel costModel, NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope)
	{
		this.metadataAdapter = metadataAdapter;
		this.costModel = costModel;
		this.variablesScope = variablesScope;
		this.currentBinding = 0;
		this.bindingsStack = new LinkedList<>();
	}

	@Override
	protected MLSDMMatchingCostStrategy createMatchingCostStrategy()
	{
		return searchModel.getPatternNodes().size() > MAX_TABLE_NODES ? super.createMatchingCostStrategy()
				: new MLSDMHybridCostStrategy(this, searchModel, costModel, variablesScope, metadataAdapter);
	}

	/**
	 * adds an empty set to the bindingsStack for uniformity
	 */
	@Override
	protected void doInitialize()
	{
		super.doInitialize();
		
		// The empty bottom entry lets a rollback of the initial state pop without special
		// handling.
		bindingsStack.push(Collections.emptySet());
	}

	/**
	 * adds the affected nodes to the stack
	 */
	protected void doUpdate(Collection<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> affectedNodes)
	{	
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node : affectedNodes)
		{
			addBinding(node);
		}
		bindingsStack.push(affectedNodes);
	}

	/**
	 * undoes the nodes in the stack
	 */
	protected void doRollBackLastUpdate()
	{			
		Collection<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> affectedNodes = bindingsStack
				.pop();
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node : affectedNodes)
		{
			removeBinding(node);
		}
	}

	/**
	 * changes the current currentBinding
	 * 
	 * @param node
	 */
	protected void addBinding(
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node)
	{		
		int index = getIndex(node);
		// Ids must stay below 32, since each one is used as a shift within an int.
		currentBinding |= (1 << index);
	}

	/**
	 * changes the current currentBinding
	 * 
	 * @param node
	 */
	protected void removeBinding(
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node)
	{
		int index = getIndex(node);
		// Only this node's bit is cleared; bits of other nodes stay set.
		currentBinding &= ~(1 << index);
	}

	/*
	 * simply give each node its own bit
	 */
	public int getIndex(
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node)
	{
		// Using the node id keeps these bits in line with the table, whose codes are built from
		// the same ids.
		return node.getId();
	}

	public int getCurrentBinding()
	{
		return currentBinding;
	}

	@Override
	public void reset()
	{
		super.reset();
		// Both the code and the stack are cleared so no state carries over into the next run.
		currentBinding = 0;
		bindingsStack.clear();
	}

}
