/*
 * Estimates, for every subset of bound pattern nodes of a search model, the cheapest ordered list
 * of matching actions that binds the remaining nodes, using statistics from a metadata index and
 * index objects looked up in a variables scope. calculateCotinuationCosts starts from an adornment
 * with every node bound and zero cost, then works backwards. computePredecessors undoes each
 * usable action of each unhandled constraint, unbinding the nodes that action would bind and
 * pricing it with estimateCost, or per index level for staged index actions.
 * createDerivedAdornment prepends the action and any checks that the unbinding leaves pending, so
 * each adornment's action list reads in execution order from its own state. The best adornment per
 * binding bitmask is kept in a table of 2^n slots, and the chosen CostModel selects average, worst
 * or best case figures throughout.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMDomainMatchMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMIndexStagedMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMIndexStepMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkContainmentReverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkLookupMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkTraverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkTraverseReverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataIndex;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.StagedIndex;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.CheckMatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MLSDMContinuationCostCalculator
{

	/**
	 * Supplies the pattern nodes and constraints; the node count fixes the length of every
	 * bindings array and the size of the table.
	 */
	protected SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	searchModel;
	/**
	 * Source of domain sizes, reference counts and cardinality bounds for the cost estimates.
	 */
	protected MLSDMMetadataIndex													metadataAdapter;
	/**
	 * Read by the switch statements in the estimators; switching on a null enum value throws a
	 * NullPointerException.
	 */
	protected CostModel																costModel;
	/**
	 * Looked up by index ID to obtain the Index or StagedIndex objects that index constraints
	 * refer to.
	 */
	protected NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression>			variablesScope;
	/**
	 * Maps an SPO name to its pattern node, so index constraint variables, which carry only names,
	 * can be tied to a slot in the bindings array.
	 */
	protected Map<String, PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>	nameMappings;


	public MLSDMContinuationCostCalculator(
			SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel,
			MLSDMMetadataIndex metadataAdapter,
			CostModel costModel,
			NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope)
	{
		super();
		this.searchModel = searchModel;
		this.metadataAdapter = metadataAdapter;
		this.costModel = costModel;
		this.variablesScope = variablesScope;

		// Built once here; if two nodes share a name, the later node in getPatternNodes wins.
		this.nameMappings = new HashMap<String, PatternNode<StoryPattern,AbstractStoryPatternObject,AbstractStoryPatternLink,EClassifier,EStructuralFeature, MLExpression>>();
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node : this.searchModel.getPatternNodes())
		{
			this.nameMappings.put(node.getSpo().getName(), node);
		}
	}

	/**
	 * Returns a table where slot k holds the cheapest adornment found whose bindings encode to k
	 * through getBindingCode. Slots for binding states that no action sequence reaches stay null.
	 * The full-binding slot holds the zero-cost initial adornment, so any filled slot gives the
	 * actions that lead from that state to all nodes bound.
	 */
	public Adornment[] calculateCotinuationCosts()
	{
		// table of continuation costs indexed by the binding code of the adornment
		Adornment[] table = new Adornment[(int) Math.pow(2, this.searchModel.getPatternNodes().size())];

		// initial adornment
		Adornment initial = new Adornment();

		// With n nodes, setting all bits gives 2^n - 1, for example 7 for three nodes.
		// getBindingCode yields this same code for the initial all-true bindings.
		table[((int) Math.pow(2, this.searchModel.getPatternNodes().size())) - 1] = initial;

		// calculate binding number of adornments in each iteration
		Collection<Adornment>[] configurations = new Collection[this.searchModel.getPatternNodes().size() + 1];
		// There is one bucket per count of bound nodes, from 0 to n. LinkedHashSet keeps insertion
		// order, so adornments are expanded in the order they were first stored.
		for (int i = 0; i < configurations.length; i++)
		{
			configurations[i] = new LinkedHashSet<Adornment>();
		}
		configurations[configurations.length - 1].add(initial);

		// start from full bindings, try to derive adornments with less bindings
		for (int i = configurations.length - 1; i >= 0; i--)
		{
			// all adornment with i bindings
			Collection<Adornment> adornments = configurations[i];
			// Buckets are expanded from most to fewest bindings. A predecessor normally has fewer
			// bound nodes, so it lands in a lower bucket that is visited later.
			for (Adornment a : adornments)
			{
				// derive adornments with less bindings
				Collection<Adornment> predecessors = this.computePredecessors(a);
				for (Adornment predecessor : predecessors)
				{
					int bindingCode = this.getBindingCode(predecessor);
					// Keeps the cheaper adornment for each binding code. On equal cost, the one
					// whose matchingOrder string compares greater wins, so ties are settled by
					// content rather than by discovery order.
					if (table[bindingCode] == null || table[bindingCode].totalCost > predecessor.totalCost || (table[bindingCode].totalCost == predecessor.totalCost && predecessor.matchingOrder.toString().compareTo(table[bindingCode].matchingOrder.toString()) > 0))
					{
						int boundNodeNumber = this.getBoundNodeNumber(predecessor);
						// Adornment does not override equals, so this removes exactly the
						// displaced object, and does nothing when the slot was empty. The
						// displaced adornment has the same binding code and therefore sits in the
						// same bucket.
						configurations[boundNodeNumber].remove(table[bindingCode]);
						configurations[boundNodeNumber].add(predecessor);
						table[bindingCode] = predecessor;
					}
				}
			}
		}

		return table;
	}

	/**
	 * Counts the true entries; the result is the bucket index used in calculateCotinuationCosts.
	 */
	protected int getBoundNodeNumber(Adornment adornment)
	{
		int count = 0;
		for (boolean b : adornment.bindings)
		{
			if (b)
			{
				count++;
			}
		}

		return count;
	}

	/**
	 * Packs the bindings into a bitmask with bit i set when node i is bound; for example [true,
	 * false, true] gives 1 | 4 = 5. This is the slot index into the continuation table.
	 */
	protected int getBindingCode(Adornment adornment)
	{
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
	 * Enumerates the states from which one matching action leads to a, each priced by that action.
	 * Only constraints still unhandled in a are considered. Each possible action yields at most
	 * one predecessor, except staged index actions, which may yield one per index level.
	 */
	protected Collection<Adornment> computePredecessors(Adornment a)
	{
		Collection<Adornment> predecessors = new ArrayList<Adornment>();

		// iterate over the unchecked constraints
		for (PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pc : a.unhandledConstraints)
		{
			// iterate over the actions
			for (MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma : pc.getPossibleActions())
			{
				// An action that requires every dependency to be bound already binds nothing new,
				// so undoing it would not change the bindings. Such pure checks are instead placed
				// by createDerivedAdornment.
				if (ma.getRequiredBindings().size() == ma.getPatternConstraint().getDependencies().size())
				{
					continue;
				}
				// Staged index actions bind their variables level by level, so they are expanded
				// into several predecessors instead of one.
				if (ma instanceof MLSDMIndexStagedMatchingAction)
				{
					predecessors.addAll(this.getIndexStagedPredecessors(a, (MLSDMIndexStagedMatchingAction) ma));
				}
				else
				{

					// calculate result of ma on a
					Adornment predecessor = getPredecessor(a, ma);
					// skip actions with infinite cost
					if (predecessor != null)
					{
						// getPredecessor returns null when estimateCost is infinite, which happens
						// for any action type the estimators do not handle.
						predecessors.add(predecessor);
					}


				}
			}
		}

		return predecessors;
	}

	/**
	 * Walks the constraint's parameters from the last index level to the first, unbinding one more
	 * variable at each step. It yields predecessors in which the trailing one, two or more
	 * parameters are still unbound. Each predecessor's cost uses only the level it starts from,
	 * combined with a's total.
	 */
	protected Collection<Adornment> getIndexStagedPredecessors(Adornment a, MLSDMIndexStagedMatchingAction ma)
	{
		Collection<Adornment> predecessors = new ArrayList<Adornment>();

		// get the index constraint
		ICLConstraint constraint = (ICLConstraint) ma.getPatternConstraint().getConstraint();

		// get the index
		Index index = (Index) this.variablesScope.getVariable(constraint.getIndexID()).getValue();

		// This is the number of index levels, and also the most variables one predecessor can
		// leave unbound.
		int parameterNumber = constraint.getParameters().getList().size();

		// start from current bindings
		boolean[] currentBindings = new boolean[this.searchModel.getPatternNodes().size()];
		System.arraycopy(a.bindings, 0, currentBindings, 0, currentBindings.length);

		// iterate over indexes levels decreasing
		for (int fromLevel = parameterNumber - 1; fromLevel >= 0; fromLevel--)
		{
			// A non-variable parameter at any level discards every predecessor collected so far,
			// so such a constraint contributes no staged predecessors.
			if (!(constraint.getParameters().getList().get(fromLevel) instanceof ICLVariable))
			{
				// free parameter -> cannot process anything
				return new ArrayList<Adornment>();
			}
			ICLVariable parameter = (ICLVariable) constraint.getParameters().getList().get(fromLevel);
			// get cost; a staged index without level statistics counts all its entries
			double cost = index instanceof StagedIndex ? this.estimateStagedIndexCost((StagedIndex) index, fromLevel) : index.size();

			// derived adornment
			boolean[] derivedBindings = new boolean[this.searchModel.getPatternNodes().size()];
			System.arraycopy(currentBindings, 0, derivedBindings, 0, derivedBindings.length);
			// A name without a pattern node is a variable of the scope, bound throughout.
			PatternNode< ? , AbstractStoryPatternObject, ? , ? , ? , ? > node = this.nameMappings.get(parameter.getName());
			// No predecessor is created for this level. currentBindings is unchanged, so the next
			// level builds on the same state.
			if (node == null)
			{
				continue;
			}
			derivedBindings[node.getId()] = false;

			// parameterNumber - fromLevel counts the levels from fromLevel to the end. With three
			// parameters, fromLevel 2 gives 1 and fromLevel 0 gives 3.
			predecessors.add(this.createDerivedAdornment(a, derivedBindings, cost, parameterNumber - fromLevel, ma));

			// Carries the unbinding forward, so the next, lower level unbinds one more node on top
			// of this one.
			currentBindings = derivedBindings;
		}

		return predecessors;
	}

	protected double estimateStagedIndexCost(StagedIndex index, int fromLevel)
	{
		switch (this.costModel)
		{
			// Average case divides the total entry count by the entries at this level, treating a
			// size of 0 as 1. For example, 1000 entries over 50 at the level gives 20.
			case AVERAGE_CASE:
				long levelSize = index.getSize(fromLevel);
				return (double) index.size() / (levelSize > 0 ? levelSize : 1);
			// Worst and best case use the largest and smallest child count recorded for the level.
			case WORST_CASE:
				return index.getMaxChildren(fromLevel);
			case BEST_CASE:
				return index.getMinChildren(fromLevel);
			default:
				levelSize = fromLevel > 0 ? index.getSize(fromLevel - 1) : 1;
				return (double) index.size() / (levelSize > 0 ? levelSize : 1);
		}
	}

	/**
	 * Builds the adornment one step back from a through ma, given newBindings, the state before ma
	 * runs. cost is ma's cost per binding, and newBindingNumber is how many nodes ma binds.
	 */
	protected Adornment createDerivedAdornment(Adornment a, boolean[] newBindings, double cost, int newBindingNumber, MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		// copy checked constraints
		Collection<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> checkedConstraints = new ArrayList<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>(a.unhandledConstraints);

		// copy matching order and actions
		LinkedList<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> matchingOrder = new LinkedList<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>(a.matchingOrder);
		// The lists are copied so that a, which stays in the table and may yield further
		// predecessors, is never modified.
		LinkedList<MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> actions = new LinkedList<MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>(a.actions);

		// translate predecessor check into actions
		for (Iterator<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> it = checkedConstraints.iterator(); it.hasNext();)
		{
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> constraint = it.next();
			// A constraint whose dependencies are no longer all bound can only be decided after ma
			// rebinds them. It therefore leaves the unhandled set and, unless it is ma's own
			// constraint, its explicit check is scheduled right after ma.
			if (!this.isChecked(constraint, newBindings))
			{
				it.remove();

				if (constraint != ma.getPatternConstraint())
				{
					// Prepending builds the list backwards. Once ma is added in front, the order
					// reads ma, then these checks, then a's existing order.
					matchingOrder.add(0, constraint);
					actions.add(0, constraint.getExplicitCheckAction());
				}
			}
		}

		matchingOrder.add(0, ma.getPatternConstraint());
		actions.add(0, ma);

		// The total is cost * (newBindingNumber + a.totalCost). For example, an action costing 4
		// that binds 2 nodes in front of a continuation costing 10 gives 8 + 40 = 48, so costly
		// early actions multiply everything after them. Applied filters are reset to 1 and front
		// defaults to 1.
		return new Adornment(newBindings, checkedConstraints, cost * newBindingNumber + cost * a.totalCost, matchingOrder, actions, 1.0d);
	}

	/**
	 * Undoes a single non-staged action. Returns null for infinite cost; otherwise returns a
	 * predecessor whose bindings are a's with ma's newly bound nodes cleared.
	 */
	protected Adornment getPredecessor(Adornment a, MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		double cost = this.estimateCost(ma);

		if (cost != Double.POSITIVE_INFINITY)
		{
			boolean[] derivedBindings = new boolean[this.searchModel.getPatternNodes().size()];
			System.arraycopy(a.bindings, 0, derivedBindings, 0, derivedBindings.length);
			// apply changes derivedBindings in place, which is why a.bindings is copied first.
			int newBindings = this.apply(ma, derivedBindings);
			return this.createDerivedAdornment(a, derivedBindings, cost, newBindings, ma);
		}
		return null;
	}

	/**
	 * In newBindings, clears each dependency of ma's constraint that ma does not require to be
	 * bound, and returns how many it cleared. That count is the number of nodes ma binds when run
	 * forward.
	 */
	protected int apply(MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma, boolean[] newBindings)
	{
		int newBindingNumber = 0;
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pn : ma.getPatternConstraint().getDependencies())
		{
			// if it has not been bound before
			if (!ma.getRequiredBindings().contains(pn))
			{
				// bind it
				int index = pn.getId();
				// Here false means unbound before ma runs; the backwards search turns bindings off
				// rather than on.
				newBindings[index] = false;
				newBindingNumber++;
			}
		}

		return newBindingNumber;
	}

	/**
	 * Returns true when every dependency of pc2 is bound, and also for a constraint with no
	 * dependencies. Node ids index the array directly, so they must lie in 0..n-1.
	 */
	protected boolean isChecked(PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pc2, boolean[] bindings)
	{
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pn : pc2.getDependencies())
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
	 * Dispatches to the estimator for the configured cost model. The result is the cost per newly
	 * bound node used by createDerivedAdornment; Double.POSITIVE_INFINITY marks actions that
	 * cannot be priced.
	 */
	public double estimateCost(MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		switch (this.costModel)
		{
			case AVERAGE_CASE:
				return this.estimateAverageCost(ma);
			case WORST_CASE:
				return this.estimateWorstCost(ma);
			case BEST_CASE:
				return this.estimateBestCost(ma);
			default:
				return this.estimateAverageCost(ma);
		}
	}

	protected double estimateAverageCost(MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		if (ma instanceof MLSDMDomainMatchMatchingAction)
		{
			// A domain match scans every instance of the class, so its cost is the domain size.
			return this.metadataAdapter.getDomain((EClass) ma.getPatternConstraint().getConstraint()).size();
		}
		else if (ma instanceof MLSDMLinkTraverseMatchingAction)
		{
			EStructuralFeature reference = ((MLSDMLinkTraverseMatchingAction) ma).getFeature();
			EClass sourceClass = (EClass) ((MLSDMLinkTraverseMatchingAction) ma).getSourceNode().getSpo().getType();

			double referenceNumber = this.metadataAdapter.getReferences(reference).size();
			double domainSize = this.metadataAdapter.getDomain(sourceClass).size();

			// This is the mean number of references per source object; for example, 300 links over
			// 100 source objects gives 3. An empty source domain yields 0 instead of dividing by
			// zero.
			return (domainSize != 0) ? referenceNumber / domainSize : 0;
		}
		else if (ma instanceof MLSDMLinkTraverseReverseMatchingAction)
		{
			// Reverse traversal divides the reference count by the size of the target class's
			// domain instead.
			EReference reference = (EReference) ((MLSDMLinkTraverseReverseMatchingAction) ma).getFeature();
			EClass targetClass = (EClass) ((MLSDMLinkTraverseReverseMatchingAction) ma).getTargetNode().getSpo().getType();


			double referenceNumber = this.metadataAdapter.getReferences(reference).size();
			double domainSize = this.metadataAdapter.getDomain(targetClass).size();

			return (domainSize != 0) ? referenceNumber / domainSize : 0;
		}
		else if (ma instanceof MLSDMLinkContainmentReverseMatchingAction)
		{
			// In EMF an object has at most one container, so walking back to it yields one
			// candidate.
			return 1;
		}
		else if (ma instanceof MLSDMLinkLookupMatchingAction)
		{
			EReference reference = (EReference) ((MLSDMLinkLookupMatchingAction) ma).getFeature();

			// A lookup enumerates every link of the reference.
			return this.metadataAdapter.getReferences(reference).size();
		}
		else if (ma instanceof MLSDMIndexStepMatchingAction)
		{
			ICLConstraint constraint = (ICLConstraint) ma.getPatternConstraint().getConstraint();

			StagedIndex index = (StagedIndex) this.variablesScope.getVariable(constraint.getIndexID()).getValue();

			// average size of the stages side by side
			double cost = 1;
			// Multiplies the growth per level for each parameter that is a variable with a pattern
			// node ma does not require, that is, each level ma itself binds. Bound or non-variable
			// levels contribute a factor of 1.
			for (int fromLevel = 0; fromLevel < constraint.getParameters().getList().size(); fromLevel++)
			{
				ICLParameter parameter = constraint.getParameters().getList().get(fromLevel);
				if (parameter instanceof ICLVariable && (((MLSDMIndexStepMatchingAction) ma).getPatternNode((ICLVariable) parameter) != null && !ma.getRequiredBindings().contains(((MLSDMIndexStepMatchingAction) ma).getPatternNode((ICLVariable) parameter))))
				{
					double nextSize = index.getSize(fromLevel + 1);
					double fromSize = index.getSize(fromLevel);
					// The factor is the ratio of entries at the next level to entries at this
					// level; for example, 40 over 10 gives 4. A zero-sized level makes the whole
					// product 0.
					cost *= fromSize != 0 ? nextSize / fromSize : 0;
				}
			}

			return cost;
		}
		else
		{
			// Unknown action kinds are priced as infinite, and getPredecessor drops them for that
			// reason.
			return Double.POSITIVE_INFINITY;
		}
	}

	/**
	 * Worst case replaces the average fan-out with the largest cardinality the metadata index
	 * reports. Domain match, containment and lookup are priced as in the average case.
	 */
	protected double estimateWorstCost(MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		if (ma instanceof MLSDMDomainMatchMatchingAction)
		{
			return this.metadataAdapter.getDomain((EClass) ma.getPatternConstraint().getConstraint()).size();
		}
		else if (ma instanceof MLSDMLinkTraverseMatchingAction)
		{
			EStructuralFeature reference = ((MLSDMLinkTraverseMatchingAction) ma).getFeature();

			return this.metadataAdapter.getMaxCardinality(reference);
		}
		else if (ma instanceof MLSDMLinkTraverseReverseMatchingAction)
		{
			EReference reference = (EReference) ((MLSDMLinkTraverseReverseMatchingAction) ma).getFeature();

			return this.metadataAdapter.getMaxInverseCardinality(reference);
		}
		else if (ma instanceof MLSDMLinkContainmentReverseMatchingAction)
		{
			return 1;
		}
		else if (ma instanceof MLSDMLinkLookupMatchingAction)
		{
			EReference reference = (EReference) ((MLSDMLinkLookupMatchingAction) ma).getFeature();

			return this.metadataAdapter.getReferences(reference).size();
		}
		else if (ma instanceof MLSDMIndexStepMatchingAction)
		{
			ICLConstraint constraint = (ICLConstraint) ma.getPatternConstraint().getConstraint();

			StagedIndex index = (StagedIndex) this.variablesScope.getVariable(constraint.getIndexID()).getValue();

			// maximum number of children of the stages side by side
			double cost = 1;
			for (int fromLevel = 0; fromLevel < constraint.getParameters().getList().size(); fromLevel++)
			{
				ICLParameter parameter = constraint.getParameters().getList().get(fromLevel);
				if (parameter instanceof ICLVariable && (((MLSDMIndexStepMatchingAction) ma).getPatternNode((ICLVariable) parameter) != null && !ma.getRequiredBindings().contains(((MLSDMIndexStepMatchingAction) ma).getPatternNode((ICLVariable) parameter))))
				{
					// Takes the largest child count at each level ma binds and multiplies them
					// together.
					cost *= index.getMaxChildren(fromLevel);
				}
			}

			return cost;
		}
		else
		{
			return Double.POSITIVE_INFINITY;
		}
	}

	/**
	 * Best case mirrors estimateWorstCost with minimum cardinalities and child counts, so a level
	 * with zero minimum children makes the product 0.
	 */
	protected double estimateBestCost(MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		if (ma instanceof MLSDMDomainMatchMatchingAction)
		{
			return this.metadataAdapter.getDomain((EClass) ma.getPatternConstraint().getConstraint()).size();
		}
		else if (ma instanceof MLSDMLinkTraverseMatchingAction)
		{
			EStructuralFeature reference = ((MLSDMLinkTraverseMatchingAction) ma).getFeature();

			return this.metadataAdapter.getMinCardinality(reference);
		}
		else if (ma instanceof MLSDMLinkTraverseReverseMatchingAction)
		{
			EReference reference = (EReference) ((MLSDMLinkTraverseReverseMatchingAction) ma).getFeature();

			return this.metadataAdapter.getMinInverseCardinality(reference);
		}
		else if (ma instanceof MLSDMLinkContainmentReverseMatchingAction)
		{
			return 1;
		}
		else if (ma instanceof MLSDMLinkLookupMatchingAction)
		{
			EReference reference = (EReference) ((MLSDMLinkLookupMatchingAction) ma).getFeature();

			return this.metadataAdapter.getReferences(reference).size();
		}
		else if (ma instanceof MLSDMIndexStepMatchingAction)
		{
			ICLConstraint constraint = (ICLConstraint) ma.getPatternConstraint().getConstraint();

			StagedIndex index = (StagedIndex) this.variablesScope.getVariable(constraint.getIndexID()).getValue();

			// minimum number of children of the stages side by side
			double cost = 1;
			for (int fromLevel = 0; fromLevel < constraint.getParameters().getList().size(); fromLevel++)
			{
				ICLParameter parameter = constraint.getParameters().getList().get(fromLevel);
				if (parameter instanceof ICLVariable && (((MLSDMIndexStepMatchingAction) ma).getPatternNode((ICLVariable) parameter) != null && !ma.getRequiredBindings().contains(((MLSDMIndexStepMatchingAction) ma).getPatternNode((ICLVariable) parameter))))
				{
					cost *= index.getMinChildren(fromLevel);
				}
			}

			return cost;
		}
		else
		{
			return Double.POSITIVE_INFINITY;
		}
	}


	/**
	 * Returns 1 for every check action, so explicit checks never scale an estimate.
	 */
	public double getFiltering(CheckMatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> explicitCheckAction)
	{
		return 1;
	}

	/**
	 * Fixed at construction and read by estimateCost and estimateStagedIndexCost.
	 */
	public enum CostModel
	{
		AVERAGE_CASE, WORST_CASE, BEST_CASE;
	}


	/**
	 * A search state: which nodes are bound, which constraints remain unhandled, and the cheapest
	 * known action sequence, with its cost, from this state to all nodes bound. It is an inner
	 * class because it reads the enclosing searchModel for sizes and names.
	 */
	public class Adornment
	{
		/**
		 * Indexed by pattern node id; true means the node is bound in this state.
		 */
		public boolean[]																													bindings;
		/**
		 * Constraints whose checks are not yet placed in this adornment's action list. Every one
		 * of them has all its dependencies bound in this state.
		 */
		public Collection<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>	unhandledConstraints;
		/**
		 * Estimated cost of running the actions from this state; compared when choosing the best
		 * adornment per binding code.
		 */
		public double																														totalCost;

		/**
		 * Constraints in the order their actions run, kept in step with actions: each entry is
		 * added together with its action.
		 */
		public List<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>	matchingOrder;
		public List<MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>	actions;

		public double																														appliedFilters;

		protected double front	= 1d;

		/**
		 * Creates the initial configuration.
		 */
		public Adornment()
		{
			// The initial state has every node bound, which is binding code 2^n - 1, and no
			// actions left to run.
			this.bindings = new boolean[MLSDMContinuationCostCalculator.this.searchModel.getPatternNodes().size()];
			for (int i = 0; i < this.bindings.length; i++)
			{
				this.bindings[i] = true;
			}

			// Every constraint starts unhandled; predecessors add actions for them as the search
			// moves backwards.
			this.unhandledConstraints = new ArrayList<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>(MLSDMContinuationCostCalculator.this.searchModel.getPatternConstraints());

			this.totalCost = 0d;

			this.matchingOrder = new ArrayList<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();
			this.actions = new ArrayList<MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();

			this.appliedFilters = 1d;

		}

		/**
		 * Delegates with front set to 1.
		 */
		public Adornment(
				boolean[] bindings,
				Collection<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> checkedConstraints,
				double remainingCost,
				List<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> matchingOrder,
				List<MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> actions,
				double appliedFilters)
		{
			this(bindings, checkedConstraints, remainingCost, matchingOrder, actions, appliedFilters, 1);
		}

		/**
		 * Stores the given array and lists without copying, so callers must pass fresh ones, as
		 * createDerivedAdornment does.
		 */
		public Adornment(
				boolean[] bindings,
				Collection<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> checkedConstraints,
				double remainingCost,
				List<PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> matchingOrder,
				List<MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> actions,
				double appliedFilters, double front)
		{
			super();
			this.bindings = bindings;
			this.unhandledConstraints = checkedConstraints;
			this.totalCost = remainingCost;
			this.matchingOrder = matchingOrder;
			this.actions = actions;
			this.appliedFilters = appliedFilters;
			this.front = front;
		}

		@Override
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			// Prints the cost, a tab-dash-tab separator and the names of bound nodes in id order,
			// for example 48.0, tab, dash, tab, then [a, c].
			sb.append(this.totalCost).append("\t-\t[");
			boolean separate = false;
			for (int j = 0; j < this.bindings.length; j++)
			{
				if (this.bindings[j])
				{
					if (separate)
					{
						sb.append(", ");
					}
					sb.append(MLSDMContinuationCostCalculator.this.searchModel.getPatternNodes().get(j).getSpo().getName());
					separate = true;
				}
			}
			sb.append("]");
			return sb.toString();
		}
	}
}
