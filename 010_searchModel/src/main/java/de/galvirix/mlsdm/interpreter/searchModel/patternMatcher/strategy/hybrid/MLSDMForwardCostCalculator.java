/*
 * Builds a table of forward continuation costs, indexed by the bitmask code of a set of bound
 * pattern nodes, where each entry holds the cheapest adornment found that reaches that binding
 * state. Starting from the nodes already bound, states are expanded in order of how many nodes
 * they bind. For each applicable matching action of an unhandled constraint, a derived adornment
 * is made with more nodes bound and a larger accumulated cost. Index-staged actions are costed
 * from domain and index sizes, other actions by the inherited estimate.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMIndexStagedMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataIndex;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MLSDMForwardCostCalculator extends
		MLSDMConstraintSensitiveCostCalculator
{

	public MLSDMForwardCostCalculator(
			SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel,
			MLSDMMetadataIndex metadataAdapter, CostModel costModel,
			NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope)
	{
		super(searchModel, metadataAdapter, costModel, variablesScope);
	}

	@Override
	public Adornment[] calculateCotinuationCosts()
	{
		// the target table
		Adornment[] table = new Adornment[(int) Math.pow(2, searchModel
				.getPatternNodes().size())];

		Adornment initial = new Adornment();

		// The start state's total is 1; each derived state adds front × cost × newBindings to its
		// source's total.
		initial.totalCost = 1l;
        
        for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node : searchModel
				.getPatternNodes())
		{
			initial.bindings[node.getId()] = node.isBound();
		}

		// place the initial node in the right position at the table
		table[getBindingCode(initial)] = initial;

		// The configurations i.e. sets of adornments organized by how many nodes are bound
		@SuppressWarnings("unchecked")
		Collection<Adornment>[] configurations = new Collection[searchModel
				.getPatternNodes().size() + 1];
		// configurations has n + 1 buckets, one for each possible bound-node count from 0 to n.
		for (int i = 0; i < configurations.length; i++)
		{
			configurations[i] = new HashSet<>();
		}
		configurations[getBoundNodeNumber(initial)].add(initial);

		// for each configuration for each of its adornments
		for (int i = getBoundNodeNumber(initial); i < configurations.length; i++)
		{
			Collection<Adornment> adornments = configurations[i];
			// Buckets are visited in ascending bound-node count. A derived state never binds fewer
			// nodes than its source, so it lands in the current bucket or a later one and is
			// expanded when the loop reaches it.
			for (Adornment a : adornments)
			{
				Collection<Adornment> predecessors = computePredecessors(a);
				for (Adornment predecessor : predecessors)
				{
					// if the predecessor is new, or the predecessor has a
					// lower cost than the current entry
					int bindingCode = getBindingCode(predecessor);
					// A state replaces the table entry only when the slot is empty or the state is
					// strictly cheaper; on a tie the first state found stays.
					if (table[bindingCode] == null || table[bindingCode].totalCost > predecessor.totalCost)
					{
						// put it in the table
						int boundNodeNumber = getBoundNodeNumber(predecessor);
						// The displaced entry leaves its bucket, so only the current best state
						// per binding code is kept for expansion.
						configurations[boundNodeNumber].remove(table[bindingCode]);
						//warning no remove if didn't exist, doesn't mather
						configurations[boundNodeNumber].add(predecessor);
						table[bindingCode] = predecessor;
					}
				}
			}

		}

		return table;
	}

	@Override
	protected Collection<Adornment> computePredecessors(Adornment a)
	{
		Collection<Adornment> predecessors = new ArrayList<>();

		// Each constraint–action pair whose required nodes are all bound yields at most one
		// derived adornment; pairs with an infinite cost estimate yield null and are dropped.
		for (PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pc : a.unhandledConstraints)
		{
			for (MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma : pc.getPossibleActions())
			{
				if (isApplicable(ma, a.bindings))
				{
					Adornment predecessor = getPredecessor(a, ma);
					if (predecessor != null)
					{
						predecessors.add(predecessor);
					}
				}
			}
		}

		return predecessors;
	}

	@Override
	protected Adornment getPredecessor(
			Adornment a,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		double cost = estimateCost(a, ma);
		
		if(cost != Double.POSITIVE_INFINITY){
			// The bindings are copied because apply marks nodes in place, and the source adornment
			// must keep its own array for its other derived states.
			boolean[] derivedBindings = new boolean[searchModel.getPatternNodes().size()];
			System.arraycopy(a.bindings, 0, derivedBindings, 0, derivedBindings.length);

			int newBindings = apply(ma, derivedBindings);

			return createDerivedAdornment(a, derivedBindings, cost, newBindings, ma);
		}
		return null;
	}

	
	/**
	 * For an index-staged action, the index size is divided by the product of all parameter domain
	 * sizes, and the result is multiplied by the product of the domain sizes from the first
	 * unbound parameter onward. Example: domains 100 and 50, index size 200, first parameter bound
	 * and second unbound gives domainSize 5000, filter 0.04, unmatchedDomainSize 50 and cost 2.
	 */
	private double estimateCost(
			Adornment a,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		if (ma instanceof MLSDMIndexStagedMatchingAction)
		{
			ICLConstraint constraint = (ICLConstraint) ma.getPatternConstraint()
					.getConstraint();

			//get the domians of the mapped parameters
			boolean foundUnbound = false;
			//todo: domain sizes might be 0 in some cases
			double domainSize = 1; 
			double unmatchedDomainSize = 1;
			
			for (ICLParameter parameter : constraint.getParameters().getList())
			{
				// A parameter that is not a variable makes the action unusable, at infinite cost.
				if(!(parameter instanceof ICLVariable)){
					return Double.POSITIVE_INFINITY;
				}
				
				PatternNode<?, AbstractStoryPatternObject, ?, ?, ?, ?> node = nameMappings.get(((ICLVariable) parameter).getName());
				
				double partialDomainSize = metadataAdapter.getDomain(
						(EClass) ((AbstractStoryPatternObject) node.getSpo()).getType())
						.size();
				domainSize *= partialDomainSize;
				// foundUnbound stays true once set, so every parameter after the first unbound one
				// counts toward the unmatched product, even a bound one.
				if(foundUnbound || !a.bindings[node.getId()]){
					unmatchedDomainSize *= partialDomainSize;
					foundUnbound = true;
				}
			}

			Index index = (Index) variablesScope.getVariable(constraint.getIndexID()).getValue();
			//assume uniform distribution
			double filter = index.size() /domainSize;
			
			return unmatchedDomainSize * filter;
		}
		else
		{
			return super.estimateCost(ma);
		}
	}

	private boolean isApplicable(
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma,
			boolean[] bindings)
	{
		// An action with no required bindings is always applicable.
		for (PatternNode<?, ?, ?, ?, ?, ?> required : ma.getRequiredBindings())
		{
			if (!bindings[required.getId()])
			{
				return false;
			}
		}

		return true;
	}

	@Override
	protected Adornment createDerivedAdornment(
			Adornment a,
			boolean[] derivedBindings,
			double cost,
			int newBindings,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		// All three collections are copies, so the source adornment keeps its own constraints,
		// order and actions for its other derived states.
		Collection<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> uncheckedConstraints = new ArrayList<>(
				a.unhandledConstraints);
		LinkedList<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> matchingOrder = new LinkedList<>(
				a.matchingOrder);
		matchingOrder.add(ma.getPatternConstraint());
		LinkedList<MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> actions = new LinkedList<>(
				a.actions);
		actions.add(ma);

		double filtering = 1;
		for (Iterator<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> it = uncheckedConstraints.iterator(); it.hasNext();)
		{
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pc2 = it
					.next();
			// Every remaining constraint that the new bindings make checkable is retired. The
			// action's own constraint is removed without being appended again; any other is
			// appended along with its explicit check action, and that action's filtering is
			// multiplied in.
			if (isChecked(pc2, derivedBindings))
			{
				it.remove();
				if (pc2 != ma.getPatternConstraint()){
					matchingOrder.add(pc2);				
					actions.add(pc2.getExplicitCheckAction());
					filtering*=getFiltering(pc2.getExplicitCheckAction());
				}
			}
		}

		// Example: totalCost 10, front 3, cost 2 and newBindings 1 give a total of 16, and with
		// filtering 0.5 the last argument is 3. An action that binds no new node adds nothing to
		// the total.
		return new Adornment(derivedBindings, uncheckedConstraints,
				a.totalCost + a.front * cost * newBindings, matchingOrder,
				actions, 1, (double) a.front * cost * filtering);
	}

	@Override
	protected int apply(
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma,
			boolean[] bindings)
	{
		// The array is changed in place, which is why getPredecessor passes a copy.
		int newBindings = 0;
		// mark all dependencies of the action's constraint as bound,
		// counting the ones that were not bound before
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pn : ma
				.getPatternConstraint().getDependencies())
		{
			int index = pn.getId();
			if (!bindings[index])
				newBindings++;
			bindings[index] = true;
		}
		return newBindings;
	}
}
