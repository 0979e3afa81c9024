package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.notifications.NotificationEmitter;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Matches story patterns through search models. A story pattern object counts as bound beforehand
 * when its scope has a variable of that name with a value. The search runs the action the selection
 * strategy picks, executes each candidate's transaction, runs the explicit check of every
 * constraint whose nodes have all become bound, and goes deeper; a failure rolls back and tries the
 * next candidate. The bindings of a match stay in the scope as variables.
 * <p>
 * Optional constraints that cannot be satisfied are skipped. The constraints on optional objects
 * run after the others, and a constraint that depends on an optional object is skipped, and the
 * object stays unbound (a variable of value null), when it has no candidate under the other
 * bindings; the constraints on that object are then dropped too, and so are the optional objects
 * that the links can then no longer reach, such as one reached only through it or through a
 * skipped optional link.
 */
public abstract class SearchModelBasedMatcher<A, AN, AE, SP, SPO, SPL, C, F, E>
{
	protected final NotifierVariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E>		variablesScope;

	protected final NotificationEmitter<A, AN, AE, SP, SPO, SPL, C, F, E>		notificationEmitter;

	protected final SearchModelBuilder<SP, SPO, SPL, C, F, E>						searchModelBuilder;

	// The candidates each constraint has tried since the search last entered it.
	private final Map<PatternConstraint<SP, SPO, SPL, C, F, E>, Set<Object>>	matchingHistory	= new HashMap<PatternConstraint<SP, SPO, SPL, C, F, E>, Set<Object>>();

	// Per story pattern, the node values of the matches matchFresh has returned.
	private final Map<SP, Set<List<Object>>>										freshMatches	= new HashMap<SP, Set<List<Object>>>();

	// Per story pattern, the variables its last match bound or created.
	private final Map<SP, List<String>>											lastBindings	= new HashMap<SP, List<String>>();

	// The search models being matched; a NAC check nests one search in another.
	private final Deque<SearchModel<SP, SPO, SPL, C, F, E>>						activeSearchModels	= new ArrayDeque<SearchModel<SP, SPO, SPL, C, F, E>>();

	protected SearchModelBasedMatcher(NotifierVariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E> variablesScope,
			NotificationEmitter<A, AN, AE, SP, SPO, SPL, C, F, E> notificationEmitter, SearchModelBuilder<SP, SPO, SPL, C, F, E> searchModelBuilder)
	{
		this.variablesScope = variablesScope;
		this.notificationEmitter = notificationEmitter;
		this.searchModelBuilder = searchModelBuilder;
		// The builder gets this matcher before any search model is created.
		searchModelBuilder.setMatcher(this);
	}

	public NotifierVariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E> getVariablesScope()
	{
		return this.variablesScope;
	}

	public NotificationEmitter<A, AN, AE, SP, SPO, SPL, C, F, E> getNotificationEmitter()
	{
		return this.notificationEmitter;
	}

	/**
	 * Returns the variable of this name in the scope, or null.
	 */
	public Variable<C> getVariable(String name)
	{
		return this.variablesScope.getVariable(name);
	}

	/**
	 * Finds a match of the story pattern and applies its right-hand side. The variables that the
	 * previous match of the same pattern bound or created are deleted first, so that a story pattern
	 * that runs again matches anew.
	 * 
	 * @return false, with nothing bound, if there is no match
	 */
	public boolean match(SP storyPattern) throws SDMException
	{
		return this.match(storyPattern, null);
	}

	/**
	 * Like {@link #match(Object)}, but skips the matches (by their nodes' values) that this method
	 * has already returned for the pattern; for a for-each loop over fresh matches. When no fresh
	 * match is left it returns false and forgets them, so the next call starts a new loop.
	 */
	public boolean matchFresh(SP storyPattern) throws SDMException
	{
		Set<List<Object>> returned = this.freshMatches.get(storyPattern);

		if (returned == null)
		{
			returned = new HashSet<List<Object>>();
			this.freshMatches.put(storyPattern, returned);
		}

		// On success, isComplete has already added the match's values to returned.
		if (this.match(storyPattern, returned))
		{
			return true;
		}
		// Dropping the set makes the next call start over with nothing excluded.
		this.freshMatches.remove(storyPattern);
		return false;
	}

	/**
	 * Forgets the matches matchFresh has returned for the pattern, starting a new loop (for a loop
	 * left before its last match).
	 */
	public void resetFreshMatches(SP storyPattern)
	{
		this.freshMatches.remove(storyPattern);
	}

	/**
	 * Tells whether the pattern has a match under the current bindings, and leaves the bindings as
	 * they were; for negative application conditions.
	 */
	public boolean existsMatch(SP storyPattern) throws SDMException
	{
		// null: no match is excluded.
		Search search = new Search(storyPattern, null);

		if (search.run())
		{
			// Undoes the nested match newest first, so the enclosing search sees the scope as it
			// was. No right-hand side is applied; a failed search has already rolled everything
			// back.
			search.rollBackAll();
			return true;
		}
		return false;
	}

	private boolean match(SP storyPattern, Set<List<Object>> excludedMatches) throws SDMException
	{
		// Deleted before the search, since run counts every variable with a value as bound
		// beforehand and would pin the new match to the old objects.
		List<String> previousBindings = this.lastBindings.remove(storyPattern);

		if (previousBindings != null)
		{
			for (String name : previousBindings)
			{
				this.variablesScope.deleteVariable(name);
			}
		}

		Search search = new Search(storyPattern, excludedMatches);

		if (!search.run())
		{
			// The failed search has rolled back all its transactions, and the previous bindings
			// are already deleted.
			this.notificationEmitter.storyPatternNotMatched(storyPattern, this.variablesScope, this);
			return false;
		}

		List<String> bindings = search.getBoundNames();
		// The same list object is stored before applyRightHandSide adds its names, so the next
		// match of this pattern deletes those as well.
		this.lastBindings.put(storyPattern, bindings);
		this.applyRightHandSide(storyPattern, bindings);
		this.notificationEmitter.storyPatternMatched(storyPattern, this.variablesScope, this);
		return true;
	}

	/**
	 * Tells whether the instance may be bound to the object: it has the object's type and, unless
	 * it is a plain value, no other object of a pattern being matched is bound to it.
	 */
	public abstract boolean instanceMatchesSPO(Object instance, SPO spo);

	/**
	 * Tells whether a node of a pattern being matched, other than one of the given object, is bound
	 * to the instance.
	 */
	protected boolean isBoundToOtherNode(Object instance, SPO spo)
	{
		// Covers the enclosing searches too, so a nested NAC search cannot bind an instance the
		// outer match holds. Objects and instances are compared by identity, not equals.
		for (SearchModel<SP, SPO, SPL, C, F, E> searchModel : this.activeSearchModels)
		{
			for (PatternNode<SP, SPO, SPL, C, F, E> node : searchModel.getPatternNodes())
			{
				if (node.isBound() && node.getSpo() != spo && this.getValue(node.getSpo()) == instance)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Tells whether the candidate has not been tried for the constraint since the search last
	 * entered it.
	 */
	public boolean checkMatchingHistory(PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint, Object candidate)
	{
		Set<Object> history = this.matchingHistory.get(patternConstraint);
		return history == null || !history.contains(candidate);
	}

	/**
	 * Records a tried candidate (which may be null or rejected).
	 */
	public void updateMatchingHistory(PatternConstraint<SP, SPO, SPL, C, F, E> patternConstraint, Object candidate)
	{
		Set<Object> history = this.matchingHistory.get(patternConstraint);

		if (history == null)
		{
			history = new HashSet<Object>();
			this.matchingHistory.put(patternConstraint, history);
		}
		history.add(candidate);
	}

	public void bindSPO(SPO spo, Object instance)
	{
		this.variablesScope.createVariable(this.getSpoName(spo), this.getSpoType(spo), instance);
		this.notificationEmitter.storyPatternObjectBound(spo, instance, this.variablesScope, this);
	}

	public void unbindSPO(SPO spo)
	{
		this.variablesScope.deleteVariable(this.getSpoName(spo));
	}

	protected Object getValue(SPO spo)
	{
		Variable<C> variable = this.getVariable(this.getSpoName(spo));
		// A variable of value null reads like no variable, as for an optional object left unbound.
		return variable == null ? null : variable.getValue();
	}

	protected abstract String getSpoName(SPO spo);

	protected abstract C getSpoType(SPO spo);

	protected abstract boolean isSpoOptional(SPO spo);

	/**
	 * A new strategy for each search, since a NAC check runs a search inside another.
	 */
	protected abstract SelectionStrategy<SP, SPO, SPL, C, F, E> createSelectionStrategy();

	/**
	 * Applies the pattern's changes to the matched instances; adds to boundNames the names of the
	 * variables it creates.
	 */
	protected abstract void applyRightHandSide(SP storyPattern, List<String> boundNames) throws SDMException;

	/**
	 * One search for a match of one story pattern.
	 */
	private class Search
	{
		private final SearchModel<SP, SPO, SPL, C, F, E>							searchModel;

		private final SelectionStrategy<SP, SPO, SPL, C, F, E>						strategy	= createSelectionStrategy();

		/**
		 * Constraints neither satisfied, checked nor skipped yet. Insertion order keeps selection
		 * and checks in the search model's order.
		 */
		private final Set<PatternConstraint<SP, SPO, SPL, C, F, E>>				open;

		/**
		 * Newest transaction on top, so popping undoes in reverse order.
		 */
		private final Deque<SearchModelMatchingTransaction<SP, SPO, SPL, C, F, E>>	executed	= new ArrayDeque<SearchModelMatchingTransaction<SP, SPO, SPL, C, F, E>>();

		private final Set<PatternNode<SP, SPO, SPL, C, F, E>>						preBound	= new HashSet<PatternNode<SP, SPO, SPL, C, F, E>>();

		/**
		 * null except for matchFresh.
		 */
		private final Set<List<Object>>											excludedMatches;

		private Search(SP storyPattern, Set<List<Object>> excludedMatches)
		{
			this.searchModel = searchModelBuilder.createSearchModel(storyPattern);
			this.open = new LinkedHashSet<PatternConstraint<SP, SPO, SPL, C, F, E>>(this.searchModel.getPatternConstraints());
			this.excludedMatches = excludedMatches;
		}

		private boolean run() throws SDMException
		{
			// Only the enclosing searches are active here, and no node of this model is marked
			// bound yet. A failing value returns before anything is pushed or marked.
			for (PatternNode<SP, SPO, SPL, C, F, E> node : this.searchModel.getPatternNodes())
			{
				Object value = getValue(node.getSpo());

				if (value != null)
				{
					if (!instanceMatchesSPO(value, node.getSpo()))
					{
						return false;
					}
					this.preBound.add(node);
				}
			}

			// Pushed before the nodes are marked bound, so that instanceMatchesSPO in this
			// search's actions sees them.
			activeSearchModels.push(this.searchModel);
			try
			{
				for (PatternNode<SP, SPO, SPL, C, F, E> node : this.preBound)
				{
					node.setBound(true);
				}
				this.strategy.reset();
				this.strategy.initialize(this.searchModel);
				this.strategy.update(new ArrayList<PatternNode<SP, SPO, SPL, C, F, E>>(this.preBound));

				// Checks whose nodes were all bound beforehand run before any action. A failed
				// mandatory check rejects at once.
				return this.runChecks(new ArrayList<PatternConstraint<SP, SPO, SPL, C, F, E>>()) && this.search();
			}
			finally
			{
				activeSearchModels.pop();
				// Runs on success as well: the bindings stay, but a later search over these
				// constraints starts with no history.
				matchingHistory.keySet().removeAll(this.searchModel.getPatternConstraints());
			}
		}

		private boolean search() throws SDMException
		{
			MatchingAction<SP, SPO, SPL, C, F, E> action = this.selectAction();

			if (action == null)
			{
				return this.isComplete();
			}

			PatternConstraint<SP, SPO, SPL, C, F, E> constraint = action.getPatternConstraint();
			// Closed while its candidates are tried; reopened at the end if none leads to a match.
			this.open.remove(constraint);
			// Entering the constraint anew: the search has backtracked above it.
			matchingHistory.remove(constraint);

			// Set once a candidate passes the checks; skip then refuses to drop the constraint's
			// optional objects.
			boolean candidate = false;
			MatchState state = action.createMatchState();
			for (SearchModelMatchingTransaction<SP, SPO, SPL, C, F, E> transaction = action.match(state); transaction != null
					&& transaction.isValid(); transaction = action.match(state))
			{
				transaction.execute();
				this.executed.push(transaction);
				this.strategy.update(transaction.getPatternNodes());

				// The constraints this candidate's checks close, to be reopened when it is rolled
				// back.
				List<PatternConstraint<SP, SPO, SPL, C, F, E>> checked = new ArrayList<PatternConstraint<SP, SPO, SPL, C, F, E>>();
				if (this.runChecks(checked))
				{
					candidate = true;
					if (this.search())
					{
						return true;
					}
				}

				// Undoes in reverse order of doing: reopen checks, then the strategy update, then
				// the binding.
				this.open.addAll(checked);
				this.strategy.rollBackLastUpdate();
				this.executed.pop().rollBack();
			}

			// Tried only after every candidate has failed.
			Collection<PatternConstraint<SP, SPO, SPL, C, F, E>> skipped = this.skip(constraint, candidate);
			if (skipped != null)
			{
				if (this.search())
				{
					return true;
				}
				// Dropping did not lead to a match, so the other constraints closed with it come
				// back.
				this.open.addAll(skipped);
			}

			// Reopened so that a caller above can retry it under other bindings.
			this.open.add(constraint);
			return false;
		}

		/**
		 * Selects among the open constraints without unbound optional objects first, so that an
		 * optional object is tried under the other bindings, then among those that reach an
		 * optional object from a bound one, so that it is not taken from its domain while a link
		 * reaches it.
		 */
		private MatchingAction<SP, SPO, SPL, C, F, E> selectAction()
		{
			List<PatternConstraint<SP, SPO, SPL, C, F, E>> mandatory = new ArrayList<PatternConstraint<SP, SPO, SPL, C, F, E>>();
			List<PatternConstraint<SP, SPO, SPL, C, F, E>> reaching = new ArrayList<PatternConstraint<SP, SPO, SPL, C, F, E>>();
			Set<PatternNode<SP, SPO, SPL, C, F, E>> bound = this.getBoundNodes();
			for (PatternConstraint<SP, SPO, SPL, C, F, E> constraint : this.open)
			{
				if (this.getUnboundOptionalNodes(constraint).isEmpty())
				{
					mandatory.add(constraint);
				}
				else if (!Collections.disjoint(constraint.getDependencies(), bound))
				{
					reaching.add(constraint);
				}
			}
			MatchingAction<SP, SPO, SPL, C, F, E> action = this.strategy.selectAction(mandatory);
			action = action != null ? action : this.strategy.selectAction(reaching);
			// mandatory and reaching are subsets of open; if all three yield null, search tests
			// completeness.
			return action != null ? action : this.strategy.selectAction(this.open);
		}

		/**
		 * Runs the explicit check of each open constraint whose nodes are all bound and closes it.
		 * On a failed check of a mandatory constraint it reopens the constraints it closed and
		 * returns false.
		 */
		private boolean runChecks(List<PatternConstraint<SP, SPO, SPL, C, F, E>> checked) throws SDMException
		{
			// Iterates over a copy, since closing removes from open.
			for (PatternConstraint<SP, SPO, SPL, C, F, E> constraint : new ArrayList<PatternConstraint<SP, SPO, SPL, C, F, E>>(this.open))
			{
				CheckMatchingAction<SP, SPO, SPL, C, F, E> check = constraint.getExplicitCheckAction();

				// A constraint with an unbound node waits until later bindings reach it.
				if (check == null || !this.allBound(constraint.getDependencies()) || !this.allBound(check.getRequiredBindings()))
				{
					continue;
				}

				// A failed check of an optional constraint still closes it.
				if (!check.check() && !constraint.isOptional())
				{
					this.open.addAll(checked);
					// Cleared so the caller's addAll does not reopen them twice.
					checked.clear();
					return false;
				}

				this.open.remove(constraint);
				checked.add(constraint);
			}
			return true;
		}

		/**
		 * Closes a constraint that has no candidate left, if the match may go without it: an
		 * optional constraint; a constraint with unbound optional objects, none of whose candidates
		 * passed the checks, together with every open constraint on those objects, which then stay
		 * unbound. So does every unbound optional object that the open constraints' actions can no
		 * longer reach from the bound objects. Returns the other constraints closed, or null if the
		 * constraint is mandatory.
		 */
		private Collection<PatternConstraint<SP, SPO, SPL, C, F, E>> skip(PatternConstraint<SP, SPO, SPL, C, F, E> constraint, boolean candidate)
		{
			Set<PatternNode<SP, SPO, SPL, C, F, E>> absent = this.getUnboundOptionalNodes(constraint);
			// No unbound optional object: skip only an optional constraint. With one: skip only if
			// no candidate passed the checks.
			if (absent.isEmpty() ? !constraint.isOptional() : candidate)
			{
				return null;
			}

			Set<PatternNode<SP, SPO, SPL, C, F, E>> cut = new HashSet<PatternNode<SP, SPO, SPL, C, F, E>>(absent);
			if (constraint.isOptional())
			{
				// For an optional constraint, the constraints on its objects stay open. Its
				// objects stay in cut and are dropped only if nothing can reach them any more.
				absent.clear();
			}
			List<PatternConstraint<SP, SPO, SPL, C, F, E>> skipped = new ArrayList<PatternConstraint<SP, SPO, SPL, C, F, E>>();
			// Repeats until absent stops growing. For example, link L reaches optional o from
			// bound a and finds nothing, and link M reaches optional p only from o. Then absent is
			// {o}, M is skipped and cut is {o, p}. p is no longer reached, so absent becomes {o,
			// p}, and the next round adds nothing.
			for (int size = -1; size != absent.size();)
			{
				size = absent.size();
				for (PatternConstraint<SP, SPO, SPL, C, F, E> other : this.open)
				{
					if (!Collections.disjoint(other.getDependencies(), absent))
					{
						skipped.add(other);
						cut.addAll(this.getUnboundOptionalNodes(other));
					}
				}
				this.open.removeAll(skipped);
				// Objects still reachable from bound ones through open constraints are kept.
				cut.removeAll(this.getReachedNodes());
				absent.addAll(cut);
			}
			return skipped;
		}

		/**
		 * The bound nodes and those the open constraints' actions (other than their checks) reach
		 * from them.
		 */
		private Set<PatternNode<SP, SPO, SPL, C, F, E>> getReachedNodes()
		{
			Set<PatternNode<SP, SPO, SPL, C, F, E>> reached = this.getBoundNodes();
			for (int size = -1; size != reached.size();)
			{
				size = reached.size();
				for (PatternConstraint<SP, SPO, SPL, C, F, E> other : this.open)
				{
					if (!Collections.disjoint(other.getDependencies(), reached)
							&& !Collections.singleton(other.getExplicitCheckAction()).containsAll(other.getPossibleActions()))
					{
						reached.addAll(other.getDependencies());
					}
				}
			}
			return reached;
		}

		/**
		 * No action can run: the match is complete if every mandatory node is bound, every open
		 * constraint may be skipped, and (for a fresh match) it has not been returned before.
		 */
		private boolean isComplete()
		{
			for (PatternNode<SP, SPO, SPL, C, F, E> node : this.searchModel.getPatternNodes())
			{
				if (!node.isBound() && !isSpoOptional(node.getSpo()))
				{
					return false;
				}
			}

			for (PatternConstraint<SP, SPO, SPL, C, F, E> constraint : this.open)
			{
				// A constraint with an unbound optional object goes unmatched along with that
				// object.
				if (!constraint.isOptional() && this.getUnboundOptionalNodes(constraint).isEmpty())
				{
					return false;
				}
			}

			if (this.excludedMatches != null)
			{
				List<Object> values = new ArrayList<Object>();
				for (PatternNode<SP, SPO, SPL, C, F, E> node : this.searchModel.getPatternNodes())
				{
					// Position i holds the value of the node with id i, or null when it is
					// unbound. Lists compare by their elements' equals.
					values.add(node.isBound() ? getValue(node.getSpo()) : null);
				}
				// add returns false for a match already returned, so the search backtracks to the
				// next one.
				return this.excludedMatches.add(values);
			}
			return true;
		}

		private Set<PatternNode<SP, SPO, SPL, C, F, E>> getBoundNodes()
		{
			Set<PatternNode<SP, SPO, SPL, C, F, E>> nodes = new HashSet<PatternNode<SP, SPO, SPL, C, F, E>>();
			for (PatternNode<SP, SPO, SPL, C, F, E> node : this.searchModel.getPatternNodes())
			{
				if (node.isBound())
				{
					nodes.add(node);
				}
			}
			return nodes;
		}

		private Set<PatternNode<SP, SPO, SPL, C, F, E>> getUnboundOptionalNodes(PatternConstraint<SP, SPO, SPL, C, F, E> constraint)
		{
			Set<PatternNode<SP, SPO, SPL, C, F, E>> nodes = new HashSet<PatternNode<SP, SPO, SPL, C, F, E>>();

			for (PatternNode<SP, SPO, SPL, C, F, E> node : constraint.getDependencies())
			{
				if (!node.isBound() && isSpoOptional(node.getSpo()))
				{
					nodes.add(node);
				}
			}
			return nodes;
		}

		private boolean allBound(Collection<PatternNode<SP, SPO, SPL, C, F, E>> nodes)
		{
			for (PatternNode<SP, SPO, SPL, C, F, E> node : nodes)
			{
				if (!node.isBound())
				{
					return false;
				}
			}
			return true;
		}

		/**
		 * The names of the objects this search bound (not those bound beforehand). An optional
		 * object left unbound gets a variable of value null, so expressions know it as undefined.
		 */
		private List<String> getBoundNames()
		{
			List<String> names = new ArrayList<String>();

			for (PatternNode<SP, SPO, SPL, C, F, E> node : this.searchModel.getPatternNodes())
			{
				if (!node.isBound() && isSpoOptional(node.getSpo()))
				{
					// Its name is also listed below, so the next match deletes this variable too.
					variablesScope.createVariable(getSpoName(node.getSpo()), getSpoType(node.getSpo()), null);
				}
				// Variables that existed before the search are left to their owners and never
				// deleted by the next match.
				if (!this.preBound.contains(node))
				{
					names.add(getSpoName(node.getSpo()));
				}
			}
			return names;
		}

		private void rollBackAll()
		{
			while (!this.executed.isEmpty())
			{
				this.executed.pop().rollBack();
			}
		}
	}
}
