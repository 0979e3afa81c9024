package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMDomainMatchMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMIndexStagedMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkLookupMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkTraverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkTraverseReverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataAdapter;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This class calculates the cost of continuing the search based on a given binding situation. That is, the current
 * set of bound elements for a given pattern.
 *
 */
public class MLSDMContinuationCostCalculator
{
	
	public enum CostModel
	{
		AVERAGE_CASE,
		WORST_CASE
	}


	protected SearchModel<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression> searchModel;

	protected MLSDMMetadataAdapter metadataAdapter;

	protected CostModel costModel;

	protected VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope;
	

	/**
	 * Maps names of Story Pattern objects to Search Model pattern nodes. This map is used
	 * for handling index lookups correctly. 
	 */
	protected Map<String, PatternNode<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature, MLExpression>> nameMappings;


	public MLSDMContinuationCostCalculator(
			SearchModel<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression> searchModel,
			MLSDMMetadataAdapter metadataAdapter,
			CostModel costModel,
			VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope)
	{
		super();
		this.searchModel = searchModel;
		this.metadataAdapter = metadataAdapter;
		this.costModel = costModel;
		this.variablesScope = variablesScope;

		this.nameMappings = new HashMap<String, PatternNode<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>>();
		for (PatternNode<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression> node : this.searchModel.getPatternNodes())
		{
			this.nameMappings.put(node.getSpo().getName(), node);
		}
	}


	/**
	 * Works backwards from the fully bound state: each round unbinds nodes through one matching
	 * action and keeps the cheapest adornment found for each binding set. An entry that gets a
	 * cheaper cost is expanded again in the next round, so costs spread until nothing improves.
	 * Binding sets that no sequence of actions reaches stay null in the result.
	 */
	public Adornment[] calculateCotinuationCosts()
	{
		// table indexed by the bit vector indicating for each pattern node if it is bound or not
		Adornment[] table = new Adornment[(int) Math.pow(2, this.searchModel.getPatternNodes().size())];

		// Initialize table
		Adornment initial = new Adornment();
		// All bits set is the fully bound state at zero cost. For example, 3 pattern nodes give a
		// table of 8 entries, and the start state goes at index 7.
		table[(int) Math.pow(2, this.searchModel.getPatternNodes().size()) - 1] = initial;

		Collection<Adornment> adornments;
		Collection<Adornment> next;
		adornments = new ArrayList<Adornment>();
		adornments.add(initial);
		while (!adornments.isEmpty())
		{
			next = new ArrayList<Adornment>();
			for (Adornment a : adornments)
			{
				Collection<Adornment> predecessors = computePredecessors(a);
				for (Adornment predecessor : predecessors)
				{
					int bindingCode = this.getBindingCode(predecessor);
					// The strict comparison means a tie keeps the adornment found first and does
					// not queue the new one. This is what lets the loop end.
					if (table[bindingCode] == null || table[bindingCode].totalCost > predecessor.totalCost)
					{
						table[bindingCode] = predecessor;
						next.add(predecessor);
					}

				}
			}

			adornments = next;
		}

		return table;
	}


	// ------------------------------------ Helpers --------------------------------------------

	protected int getBindingCode(Adornment adornment)
	{
		// Bit i is set when pattern node i is bound. For example, bindings {true, false, true}
		// give code 5. Codes fit the table only while the node count stays below 31.
		int code = 0;

		for (int i = 0; i < adornment.bindings.length; i++)
		{
			if (adornment.bindings[i])
			{
				code |= (1 << i);
			}
		}

		return code;
	}


	/**
	 * Each predecessor has strictly fewer bound nodes than a, except for actions skipped below,
	 * which unbind nothing.
	 */
	protected Collection<Adornment> computePredecessors(Adornment a)
	{
		Collection<Adornment> predecessors = new ArrayList<Adornment>();

		for (PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression> pc : a.unhandledConstraints)
		{
			for (MatchingAction<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression> ma : pc.getPossibleActions())
			{
				// if there are no unbound dependencies for a given pattern constraint, it cannot increase the
				// cost of the overall traversal (since the value is known when computing the selectivity)
				if (ma.getRequiredBindings().equals(ma.getPatternConstraint().getDependencies()))
				{
					// An action whose required bindings equal all its dependencies unbinds no
					// node, so it would produce the same binding code again.
					continue;
				}
				
				if(ma instanceof MLSDMIndexStagedMatchingAction)
				{
					predecessors.addAll(this.getIndexStagedPredecessors(a, (MLSDMIndexStagedMatchingAction) ma));
				}
				else
				{

					Adornment predecessor = this.getPredecessor(a, ma);
					if (predecessor != null)
					{
						predecessors.add(predecessor);
					}
				}
			}
		}

		return predecessors;
	}

	
	/**
	 * Makes one predecessor per suffix of the index parameters: the last one unbound, then the
	 * last two, and so on. Each has its own cost. If any parameter is not a variable, the result
	 * is empty.
	 */
	private Collection<Adornment> getIndexStagedPredecessors(Adornment a,
			MLSDMIndexStagedMatchingAction ma)
	{
		// In order to find this situation, we basically need to loop over all possible bindings of this 
		// matching action and compute their cost.  
		Collection<Adornment> predecessors = new ArrayList<Adornment>();
		
		ICLConstraint constraint = (ICLConstraint) ma.getPatternConstraint().getConstraint();
		
		// First, we compute the cost of each binding
		
		// This step is the same for each adornment
		double domainSize = 1.0;		

		for (ICLParameter parameter : constraint.getParameters().getList())
		{
			// Parameters are only variables 
			if(parameter instanceof ICLVariable == false)
			{
				// No index-staged predecessor is produced at all, even if earlier parameters were
				// variables.
				return predecessors;
			}
			
			PatternNode<?, AbstractStoryPatternObject, ?, ?, ?, ?> node = this.nameMappings.get(((ICLVariable) parameter).getName());
			
			domainSize *= this.metadataAdapter.getDomain((EClass) node.getSpo().getType()).size();
		}	
		
		int parameterNumber = constraint.getParameters().getList().size();
		
		Index index = (Index) this.variablesScope.getVariable(constraint.getIndexID()).getValue();

		// Fraction of the parameters' cross product that the index actually holds. For example, an
		// index of 50 entries over domains of 10 and 20 gives 50 / 200 = 0.25.
		double filter = index.size()/domainSize;

		boolean[] currentBindings = new boolean[this.searchModel.getPatternNodes().size()];
		System.arraycopy(a.bindings, 0, currentBindings, 0, currentBindings.length);
		double unmatchedDomainSize = 1.0;
		
		// Unbinding is cumulative: currentBindings carries the nodes already unbound into the next
		// step. With the numbers above, unbinding only the last parameter costs 0.25 * 20 = 5, and
		// unbinding both costs 0.25 * 200 = 50.
		for(int i = parameterNumber - 1; i >= 0; i--)
		{
			ICLVariable parameter = (ICLVariable) constraint.getParameters().getList().get(i);

			PatternNode<?, AbstractStoryPatternObject, ?, ?, ?, ?> node = this.nameMappings.get(parameter.getName());
			
			unmatchedDomainSize *= this.metadataAdapter.getDomain((EClass) node.getSpo().getType()).size();
			
			double cost = filter * unmatchedDomainSize;

			boolean[] derivedBindings = new boolean[this.searchModel.getPatternNodes().size()];
			System.arraycopy(currentBindings, 0, derivedBindings, 0, derivedBindings.length);
			derivedBindings[node.getId()] = false; 

			// parameterNumber - i is how many parameters this step has unbound: 1, then 2, and so
			// on.
			predecessors.add(this.createDerivedAdornment(a, derivedBindings, cost, parameterNumber - i, ma));
			
			currentBindings = derivedBindings;
		}
		
		return predecessors;
	}


	/**
	 * Builds the adornment one step earlier. Constraints that the derived bindings can no longer
	 * check are dropped from the unhandled set and must come before the existing order. The
	 * action's own constraint is always first.
	 */
	protected Adornment createDerivedAdornment(Adornment a,
			boolean[] derivedBindings,
			double cost,
			int newBindings,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		Collection<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>> checkedConstraints =
				new ArrayList<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>>(
						a.unhandledConstraints);
		LinkedList<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>> matchingOrder =
				new LinkedList<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>>(
						a.matchingOrder);

		// Remove all constraints that can no longer be checked with the derived bindings and put them in front of the matching order
		Iterator<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> it = 
				checkedConstraints.iterator();
		while (it.hasNext())
		{
			PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression> pc2 = 
					it.next();
			if (!this.isChecked(pc2, derivedBindings))
			{
				it.remove();

				// The action's own constraint is skipped here because it is added at the head
				// below. This keeps it from appearing twice and puts it ahead of the constraints
				// displaced in this step.
				if (pc2 != ma.getPatternConstraint())
				{
					matchingOrder.add(0, pc2);
				}
			}
		}
		matchingOrder.add(0, ma.getPatternConstraint());

		// Cost grows in proportion to the remaining cost. For example, cost 4, 2 new bindings and
		// a.totalCost 10 give 4 * 2 + 4 * 10 = 48. appliedFilters is reset to 1.0 every time.
		return new Adornment(derivedBindings, checkedConstraints, cost * newBindings + (cost * a.totalCost), matchingOrder, 1.0);
	}


	/**
	 * Computes the predecessor adornment for the given adornment and matching action and returns it
	 * 
	 * @param a
	 *            this is the adornment this action must be applied to
	 * @param ma
	 *            the matching action to evaluate
	 * @return the predecessor(result) adornment of applying the matching action to the adornment
	 */
	protected Adornment getPredecessor(
			Adornment a,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		// Apply to current action
		double cost = this.estimateCost(a, ma);		
			
		// An infinite estimate marks an action type this calculator cannot cost, and that action
		// yields no predecessor. A zero-sized domain in the estimate can also produce infinity,
		// and it is dropped the same way.
		if (cost != Double.POSITIVE_INFINITY)
		{
			// Clone bindings to avoid overriding them
			boolean[] derivedBindings = new boolean[this.searchModel.getPatternNodes().size()];
			System.arraycopy(a.bindings, 0, derivedBindings, 0, derivedBindings.length);
			// The bindings are copied first because apply writes into the array it receives.
			int newBindings = this.apply(ma, derivedBindings);
			return this.createDerivedAdornment(a, derivedBindings, cost, newBindings, ma);
		}

		return null;
	}


	/**
	 * Applies this action to the received binding
	 * 
	 * @param ma
	 *            the current matching action
	 * @param bindings
	 *            the bindings IN WHICH ONLY THE CHANGES WILL BE APPLIED. THEY WILL BE MODIFIED
	 * @return the number of new bound variables
	 */
	protected int apply(
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma,
			boolean[] bindings)
	{
		// Since the search runs backwards, "applying" an action clears the bits of dependencies
		// the action would bind. Only dependencies outside its required bindings are cleared.
		int newBindings = 0;

		// Bind all variables not bound yet by this action
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pn : ma.getPatternConstraint().getDependencies())
		{
			if (!ma.getRequiredBindings().contains(pn))
			{
				// Get position in bindings vector
				int index = pn.getId();
				// false means unbound. The node's id doubles as its position in the binding vector
				// and as its bit in the binding code.
				bindings[index] = false;
				newBindings++;
			}
		}

		return newBindings;
	}


	/**
	 * Checks if the current binding is able to resolve this pattern constraint, that is, if all its dependencies are bound
	 * 
	 * @param pc
	 *            the pattern constraint to check
	 * @param bindings
	 *            the current bindings
	 * @return the flag indicating if the constraint is resolved
	 */
	protected boolean isChecked(PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression> pc, boolean[] bindings)
	{
		// A constraint with no dependencies is always counted as checked.
		for (PatternNode<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression> pn : pc.getDependencies())
		{
			int index = pn.getId();
			if (!bindings[index])
			{
				return false;
			}
		}

		return true;
	}


	/**
	 * Estimates the cost of applying the current action, considering the current bindings. The cost is represented by the cardinality of
	 * matches for the current action
	 * 
	 * @param a
	 *            the current adornment
	 * @param ma
	 *            the matching action to evaluate
	 * @return the estimated cost of applying this action
	 */
	protected double estimateCost(
			Adornment a,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		// Any cost model other than the two named ones falls back to the average case.
		switch (this.costModel)
		{
			case AVERAGE_CASE:
				return this.estimateAverageCost(a, ma);

			case WORST_CASE:
				return this.estimateWorstCost(a, ma);

			default:
				// For weird cases, use Average cost
				return this.estimateAverageCost(a, ma);
		}
	}


	/**
	 * Estimates the cost of a traversal by using the average cardinality of the link
	 * 
	 * @param a
	 *            the current adornment
	 * @param ma
	 *            the matching action to evaluate
	 * @return the estimated cost of applying this action
	 */
	protected double estimateAverageCost(
			Adornment a,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		if (ma instanceof MLSDMDomainMatchMatchingAction)
		{
			// Matching a domain scans every instance of the class, so the cost is the domain size.
			return this.metadataAdapter.getDomain((EClass) ma.getPatternConstraint().getConstraint()).size();
		}
		else if (ma instanceof MLSDMLinkTraverseMatchingAction)
		{
			StoryPatternLink link = (StoryPatternLink) ma.getPatternConstraint().getConstraint();
			EReference reference = (EReference) link.getFeature();

			EClass sourceClass = (EClass) link.getSource().getType();

			// Average fan-out from one source. For example, 300 references over 100 source objects
			// gives 3.0. The numerator is cast so the division is done in floating point and not
			// truncated.
			return (double) this.metadataAdapter.getReferences(reference).size() / this.metadataAdapter.getDomain(sourceClass).size();

		}
		else if (ma instanceof MLSDMLinkTraverseReverseMatchingAction)
		{
			StoryPatternLink link = (StoryPatternLink) ma.getPatternConstraint().getConstraint();
			EReference reference = (EReference) link.getFeature();

			EClass targetClass = (EClass) link.getTarget().getType();

			// Same average, taken per target object for the reverse traversal.
			return (double) this.metadataAdapter.getReferences(reference).size() / this.metadataAdapter.getDomain(targetClass).size();
		}
		else if (ma instanceof MLSDMLinkLookupMatchingAction)
		{
			StoryPatternLink link = (StoryPatternLink) ma.getPatternConstraint().getConstraint();
			EReference reference = (EReference) link.getFeature();

			// A lookup over all references of this feature costs the total reference count,
			// whatever is bound.
			return this.metadataAdapter.getReferences(reference).size();
		}

		// Action types not listed above are uncostable, and getPredecessor filters them out.
		return Double.POSITIVE_INFINITY;
	}

	
	/**
	 * Estimates the cost of a traversal by using the maximum cardinality of the link (and the reverse link traversal)
	 * 
	 * @param a
	 *            the current adornment
	 * @param ma
	 *            the matching action to evaluate
	 * @return the estimated cost of applying this action
	 */
	protected double estimateWorstCost(
			Adornment a,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		if (ma instanceof MLSDMDomainMatchMatchingAction)
		{
			return this.metadataAdapter.getDomain((EClass) ma.getPatternConstraint().getConstraint()).size();
		}
		else if (ma instanceof MLSDMLinkTraverseMatchingAction)
		{
			StoryPatternLink link = (StoryPatternLink) ma.getPatternConstraint().getConstraint();
			EReference reference = (EReference) link.getFeature();

			// Uses the maximum cardinality, which is already a per-object fan-out, so it is not
			// divided by the domain size.
			return this.metadataAdapter.getMaxCardinality(reference);

		}
		else if (ma instanceof MLSDMLinkTraverseReverseMatchingAction)
		{
			StoryPatternLink link = (StoryPatternLink) ma.getPatternConstraint().getConstraint();
			EReference reference = (EReference) link.getFeature();

			// The reverse direction uses the maximum inverse cardinality, which is already per
			// target object.
			return this.metadataAdapter.getMaxInverseCardinality(reference);
		}
		else if (ma instanceof MLSDMLinkLookupMatchingAction)
		{
			StoryPatternLink link = (StoryPatternLink) ma.getPatternConstraint().getConstraint();
			EReference reference = (EReference) link.getFeature();

			return this.metadataAdapter.getReferences(reference).size();
		}

		return Double.POSITIVE_INFINITY;
	}


	/**
	 * This class represents a continuation for a fixed set of bindings. With every continuation a cost in order to perform the traversal
	 * given the bindings can be associated with it (via its Adornment).
	 * 
	 */
	public class Adornment
	{
		/**
		 * A binding vector, represented as a boolean vector of size n, if the search model has n pattern nodes. A value of true indicates
		 * that there is a binding for the pattern node with the corresponding id, false otherwise
		 */
		protected boolean[] bindings;

		/**
		 * Collection of pattern constraints that need to be checked/traversed with this continuation
		 */
		protected Collection<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>> unhandledConstraints;

		/**
		 * The total (accumulated) cost for this continuation
		 */
		protected double totalCost;

		/**
		 * The matching order that leads to this adornment
		 */
		protected List<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature, MLExpression>> matchingOrder;

		/**
		 * Always 1.0 for adornments created by this calculator.
		 */
		protected double appliedFilters;
		
		/**
		 * The current number of entries in the front
		 */
		protected double front = 1.0;


		/**
		 * This creates the initial adornment of the calculation. All pattern nodes are bound, all constraints are unhandled, the total
		 * accumulated cost is 0, and the matching order is empty.
		 */
		public Adornment()
		{
			// The start state: every node is bound and every constraint of the search model is
			// still unhandled. Predecessors then unbind nodes step by step.
			this.bindings = new boolean[searchModel.getPatternNodes().size()];
			for (int i = 0; i < this.bindings.length; i++)
			{
				this.bindings[i] = true;
			}
			this.unhandledConstraints = new ArrayList<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>>(
					searchModel.getPatternConstraints());
			this.totalCost = 0;
			this.matchingOrder = new ArrayList<>();
			this.appliedFilters = 1.0;
		}


		/**
		 * This creates a new adornment for a given derived continuation from a previous adornment (the predecessor) with a pre-set total cost
		 * and adding a recently received matching order
		 * @param bindings the included pattern nodes
		 * @param checkedConstraints the constraints that must be checked in this continuation to reach the target adornment
		 * @param remainingCost the resulting cost to reach the target adornment after performing all remaining checks
		 * @param matchingOrder the matching order (set of checks) that lead to this adornment
		 * @param appliedFilters the filter factor 
		 */
		public Adornment(boolean[] bindings,
				Collection<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>> checkedConstraints,
				double remainingCost,
				List<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> matchingOrder,
				double appliedFilters)
		{
			this(bindings, checkedConstraints, remainingCost, matchingOrder, appliedFilters, 1.0);
		}

		
		public Adornment(boolean[] bindings,
				Collection<PatternConstraint<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature,MLExpression>> checkedConstraints,
				double remainingCost,
				List<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> matchingOrder,
				double appliedFilters,
				double front)
		{
			// The arrays and lists are stored as passed, not copied. Callers hand in fresh copies
			// so that adornments never share state.
			this.bindings = bindings;
			this.unhandledConstraints = checkedConstraints;
			this.totalCost = remainingCost;
			this.matchingOrder = matchingOrder;
			this.appliedFilters = appliedFilters;
			this.front = front;
		}


		@Override
		public String toString()
		{
			// Shows the cost followed by the names of the bound nodes only. Unbound nodes are left
			// out.
			StringBuffer sb = new StringBuffer();
			sb.append(this.totalCost + "\t-\t[");
			boolean separate = false;
			for (int j = 0; j < this.bindings.length; j++)
			{
				if (this.bindings[j])
				{
					if (separate)
					{
						sb.append(", ");
					}
					sb.append(searchModel.getPatternNodes().get(j).getSpo().getName());
					separate = true;
				}
			}
			sb.append("]");
			return sb.toString();
		}
	}
}
