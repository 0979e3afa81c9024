/*
 * Provides the shared machinery for index-backed ICL constraint matching: resolving parameters to
 * values, querying the index, estimating cost and turning index entries into pattern-node
 * bindings. Subclasses supply isExecutable and constructQuery. createMatchState sends the query to
 * the index and keeps the returned iterator in a match state, which match drains one accepted
 * entry per call. Parameter values come from matcher variables, attributes of the objects those
 * variables hold, or evaluated string expressions, and are null while a referencing pattern node
 * is unbound. checkValue and checkRange treat unknown values as matching anything.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.expressions.interpreter.core.ExpressionsInterpreterException;
import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLRange;
import de.galvirix.sdm.icl.iCL.ICLStringExpression;
import de.galvirix.sdm.icl.iCL.ICLValue;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.icl.iCL.ICLVariableAttribute;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchMultipleNodesMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchSingleNodeMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Superclass for Indexed Matching Actions
 */
public abstract class MLSDMIndexMatchingAction extends MLSDMMatchingAction {

	/** Stores the bindings setting up this action */
	protected Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode;

	/** The original ICL constraint */
	protected ICLConstraint iclConstraint;

	/**
	 * Handed to the notification emitter when match begins scanning.
	 */
	protected MLStringExpression expression;

	/**
	 * Value of the matcher variable named by the constraint's index ID, fetched once at
	 * construction.
	 */
	protected Index index;

	/**
	 * Stores all current IndexEntries
	 */
	protected static class MLSDMIndexEntryIteratorMatchState extends MatchState {

		/**
		 * Shared across successive match calls, so each call resumes where the previous one
		 * stopped. Starting again from the first entry needs a new match state.
		 */
		private Iterator<IndexEntry> iterator;

		/**
		 * Creates a new MatchState for the given iterator over index entries
		 * 
		 * @param iterator
		 */
		protected MLSDMIndexEntryIteratorMatchState(Iterator<IndexEntry> iterator) {
			this.iterator = iterator;
		}

		protected Iterator<IndexEntry> getEntryIterator() {
			return iterator;
		}

	}

	/**
	 * The index is read at construction, so the variable named by the constraint's index ID must
	 * already be present and hold an Index; otherwise the lookup or the cast fails.
	 */
	public MLSDMIndexMatchingAction(
			int id,
			MLSDMSearchModelBasedMatcher matcher,
			ICLConstraint iclConstraint,
			MLStringExpression expression,
			Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode) {
		super(id, matcher);

		this.iclValueToPatternNode = iclValueToPatternNode;
		this.iclConstraint = iclConstraint;
		this.expression = expression;
		this.index = (Index) matcher.getVariable(iclConstraint.getIndexID()).getValue();
	}

	/**
	 * Only obtains the iterator; no entry is fetched until match runs.
	 */
	@Override
	public MatchState createMatchState() {
		List<Object> query = this.constructQuery();

		Iterator<IndexEntry> entryIterator;
		entryIterator = this.index.getEntries(query);

		return new MLSDMIndexEntryIteratorMatchState(entryIterator);
	}

	/**
	 * If every dependency of the pattern constraint is already bound, the action only has to
	 * verify values and returns the fixed low cost 0.5 without consulting the index. Otherwise the
	 * estimate is returned when it is zero or the action is executable, and positive infinity in
	 * every other case. Example: an estimate of 12 while not executable gives infinity, and an
	 * estimate of 0 gives 0.
	 */
	@Override
	protected double doEstimateCardinality() {
		// Make this action very cheap, if we only need to verify the already
		// bound parameters

		boolean checkOnly = true;
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dependency : this
				.getPatternConstraint().getDependencies()) {
			if (!dependency.isBound()) {
				checkOnly = false;
				break;
			}
		}

		if (checkOnly) {
			return 0.5;
		}

		List<Object> query = this.constructQuery();

		int cardinality = index.estimateCardinality(query);

		return cardinality == 0 || isExecutable() ? cardinality : Double.POSITIVE_INFINITY;
	}

	protected abstract boolean isExecutable();

	protected abstract List<Object> constructQuery();

	/**
	 * Returns null as soon as one pattern node referencing the value is unbound, before any
	 * lookup. Otherwise it dispatches on the EMF class. Null can also result from a missing
	 * variable or a null held value. UNDEFINED_PARAMETER marks a class not handled here or a
	 * failed string expression.
	 */
	protected Object getParameterValue(ICLValue value) {
		// A value referenced by a pattern node that is not bound yet is unknown

		if (this.iclValueToPatternNode.containsKey(value)) {
			for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternNode : this.iclValueToPatternNode
					.get(value)) {
				if (!patternNode.isBound()) {
					return null;
				}
			}
		}

		if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE_ATTRIBUTE) {
			return this.getVariableAttributeValue((ICLVariableAttribute) value);
		}
		else if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE) {
			return this.getVariableValue((ICLVariable) value);
		}
		else if (value.eClass() == ICLPackage.Literals.ICL_STRING_EXPRESSION) {
			return this.getStringExpressionValue((ICLStringExpression) value);
		}

		return Index.UNDEFINED_PARAMETER;
	}

	private Object getVariableValue(ICLVariable value) {
		Variable<EClassifier> variable = this.matcher.getVariable(value.getName());

		if (variable == null) {
			return null;
		}

		return variable.getValue();
	}

	/**
	 * Reads the feature named by the attribute from the EClass of the object the variable holds. A
	 * missing variable or a null value gives null.
	 */
	private Object getVariableAttributeValue(ICLVariableAttribute variableAttribute) {
		// Check if the value exists
		Variable<EClassifier> variable = this.matcher.getVariable(variableAttribute.getVariable().getName());

		if (variable == null) {
			return null;
		}

		EObject eObject = (EObject) variable.getValue();

		if (eObject == null) {
			return null;
		}

		return eObject.eGet(eObject.eClass().getEStructuralFeature(variableAttribute.getAttribute()));
	}

	/**
	 * Evaluates the expression with the matcher's expression interpreter in the current variables
	 * scope, passing EObject as the classifier. On ExpressionsInterpreterException the stack trace
	 * is printed and UNDEFINED_PARAMETER is returned, which checkValue and checkRange accept as
	 * matching anything.
	 */
	private Object getStringExpressionValue(ICLStringExpression value) {
		try {
			return this.matcher
					.getExpressionInterpreterManager()
					.evaluateExpression(value.getExpression(), EcorePackage.Literals.EOBJECT, null,
							this.matcher.getVariablesScope()).getValue();
		}
		catch (ExpressionsInterpreterException e) {
			// If the expression could not be evaluated for whatever reason,
			// treat it as an undefined parameter
			e.printStackTrace();
			return Index.UNDEFINED_PARAMETER;
		}
	}

	/**
	 * Fails only when a known value differs by equals from the entry's object. A null or
	 * UNDEFINED_PARAMETER value accepts any object. Example: known 5 against 5 passes, against 6
	 * fails, and an unknown value against 6 passes.
	 */
	protected boolean checkValue(ICLValue value, Object object) {
		Object parameterValue = this.getParameterValue(value);

		if (parameterValue != null && parameterValue != Index.UNDEFINED_PARAMETER && !parameterValue.equals(object)) {
			return false;
		}

		return true;
	}

	/**
	 * Objects that are not Comparable are always rejected, even when both ends are
	 * UNDEFINED_PARAMETER.
	 */
	protected boolean checkRange(ICLRange range, Object object) {
		Object min = this.getParameterValue(range.getMin());
		Object max = this.getParameterValue(range.getMax());

		if (!(object instanceof Comparable<?>)) {
			return false;
		}

		// Because && binds tighter than ||, this reads (min known and object < min) or (max known
		// and object > max). For min 1 and max 3, object 4 fails and object 2 passes.
		if (min != Index.UNDEFINED_PARAMETER && ((Comparable) object).compareTo(min) < 0
				|| max != Index.UNDEFINED_PARAMETER && ((Comparable) object).compareTo(max) > 0) {
			return false;
		}

		return true;
	}

	/**
	 * For each entry not yet in the matching history, compares parameter i with key position i and
	 * binds unbound pattern nodes to the key values through single-node transactions. It then
	 * updates the history. The loop stops at the first passing entry, and the returned transaction
	 * is invalid when the iterator is exhausted.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState) {
		MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint());
		transaction.setValid(false);

		if (!(matchState instanceof MLSDMIndexEntryIteratorMatchState)) {
			return transaction;
		}

		// Emitted before the first entry is fetched, even when the iterator turns out to be empty.
		this.matcher.getNotificationEmitter().evaluatingExpression(this.expression, this.matcher.getVariablesScope(),
				this.matcher);

		Iterator<IndexEntry> iterator = ((MLSDMIndexEntryIteratorMatchState) matchState).getEntryIterator();

		boolean valid = false;
		while (!valid && iterator.hasNext()) {
			transaction = new MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
					this.getPatternConstraint());

			IndexEntry entry = iterator.next();

			// Check if we already matched this index entry
			if (!((MLSDMSearchModelBasedMatcher) this.matcher).checkMatchingHistory(this.getPatternConstraint(), entry)) {
				valid = false;
				transaction.setValid(valid);
				continue;
			}

			EList<ICLParameter> list = this.iclConstraint.getParameters().getList();

			// Per entry, an instance already bound to one unbound node cannot be bound to a
			// second, so the second node's check fails instead.
			Set<Object> newlyBoundObjects = new HashSet<Object>();

			valid = true;

			for (int i = 0; i < list.size(); ++i) {
				ICLParameter parameter = list.get(i);

				Object indexValue = entry.getKey().get(i);

				// Only variables that reference pattern nodes can bind. If another node for the
				// same parameter is still unbound, getParameterValue yields null and checkValue
				// passes for the bound node.
				if (parameter.eClass() == ICLPackage.Literals.ICL_VARIABLE
						&& this.iclValueToPatternNode.containsKey(parameter)) {
					// Check that all bound SPOs referencing this value have the
					// same instance bound to them

					for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternNode : this.iclValueToPatternNode
							.get(parameter)) {
						if (patternNode.isBound()) {
							if (!this.checkValue((ICLValue) parameter, indexValue)) {
								valid = false;
								// Leaves only the pattern-node loop. The entry is already
								// rejected, but later parameters are still examined.
								break;
							}
						}
						else {
							// This is a potentially unbound SPO

							if (((MLSDMSearchModelBasedMatcher) this.matcher).instanceMatchesSPO(indexValue,
									(AbstractStoryPatternObject) patternNode.getSpo())
									&& !newlyBoundObjects.contains(indexValue)) {
								// Bind this SPO
								MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> singleTransaction = new MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
										this.getPatternConstraint(), this.matcher);
								singleTransaction.setValid(true);
								singleTransaction.setSPO((AbstractStoryPatternObject) patternNode.getSpo());
								singleTransaction.setTargetInstance(indexValue);

								transaction.addSingleNodeTransaction(singleTransaction);
								transaction.addPatternNode(patternNode);

								newlyBoundObjects.add(indexValue);
								continue;
							}
							else {
								valid = false;
								break;
							}
						}
					}

				}
				else if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE) {
					if (!this.checkRange((ICLRange) parameter, indexValue)) {
						valid = false;
						break;
					}
				}
				else {
					if (!this.checkValue((ICLValue) parameter, indexValue)) {
						valid = false;
						break;
					}
				}
			}

			((MLSDMSearchModelBasedMatcher) this.matcher).updateMatchingHistory(this.getPatternConstraint(), entry);

			// The history was updated for every examined entry, passing or not, before valid
			// decides whether the loop ends.
			transaction.setValid(valid);
		}

		return transaction;
	}

}
