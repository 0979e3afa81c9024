/*
 * Matches an index-backed ICL constraint when every parameter except the last already has a value,
 * and binds the last parameter's pattern nodes from each index entry returned. The constructor
 * registers the pattern nodes of all but the last parameter as required bindings. isExecutable and
 * doEstimateCardinality tell the planner whether and at what cost the action can run.
 * createMatchState turns the constructQuery result into an entry iterator, which match drains one
 * accepted entry per call, checking and updating the matcher's matching history for each entry it
 * examines.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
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
import de.galvirix.sdm.icl.iCL.ICLValue;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchMultipleNodesMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchSingleNodeMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An
 * {@link de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction}
 * for an ICLConstraint whose parameters are all bound except the last
 * ICLParameter, which is unbound
 */
public class MLSDMIndexLastParameterMatchingAction extends MLSDMIndexMatchingAction {

	/**
	 * The superclass already assigns the same three fields and looks up the index.
	 * initializeRequirements reads iclValueToPatternNode, so it must run after super has stored
	 * that map. The index is the value of the matcher variable named by the constraint's index ID,
	 * cast to Index.
	 */
	public MLSDMIndexLastParameterMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			ICLConstraint iclConstraint, MLStringExpression expression,
			Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode) {
		super(id, matcher, iclConstraint, expression, iclValueToPatternNode);

		this.iclConstraint = iclConstraint;
		this.expression = expression;
		this.index = (Index) matcher.getVariable(iclConstraint.getIndexID()).getValue();

		this.initializeRequirements();
	}

	/**
	 * getParameterValue returns null while a referencing pattern node is unbound or a named
	 * variable is missing, so null is the "not yet known" test here. The code assumes at least one
	 * parameter, since it reads the element at size minus one.
	 */
	@Override
	protected boolean isExecutable() {
		// Only executable if all parameters are bound, except the last one which
		// is unbound

		int parameterNumber = this.iclConstraint.getParameters().getList().size();

		// With parameters [a, x], last is x. If last is a range or a string expression, the eClass
		// test fails and the action is never executable.
		ICLParameter last = this.iclConstraint.getParameters().getList().get(parameterNumber - 1);

		// Check that the last parameter is unbound
		if (last.eClass() != ICLPackage.Literals.ICL_VARIABLE || this.getParameterValue((ICLValue) last) != null) {
			return false;
		}

		// Check that all other parameter are bound
		for (int i = 0; i < this.iclConstraint.getParameters().getList().size() - 1; ++i) {
			ICLParameter parameter = this.iclConstraint.getParameters().getList().get(i);

			// A range counts as bound only when both its min and max are known. A parameter of a
			// class that getParameterValue does not handle yields UNDEFINED_PARAMETER rather than
			// null, and so counts as bound.
			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE) {
				if (this.getParameterValue(((ICLRange) parameter).getMin()) == null
						|| this.getParameterValue(((ICLRange) parameter).getMax()) == null) {
					return false;
				}
			}
			else {
				if (this.getParameterValue((ICLValue) parameter) == null) {
					return false;
				}
			}

		}

		return true;
	}

	/**
	 * Initializes the requirements
	 */
	private void initializeRequirements() {
		// Registers, through addRequiredBinding, each pattern node referenced by a parameter other
		// than the last, or by the min and max of a range. The last parameter's nodes are left out
		// because match binds them from index entries. Values with no entry in
		// iclValueToPatternNode contribute nothing.
		for (int i = 0; i < this.iclConstraint.getParameters().getList().size() - 1; ++i) {
			ICLParameter parameter = this.iclConstraint.getParameters().getList().get(i);

			// All pattern nodes referenced by the parameter must be bound beforehand

			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE) {
				Collection<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> mins = this.iclValueToPatternNode
						.get(((ICLRange) parameter).getMin());

				if (mins != null) {
					for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> min : mins) {
						this.addRequiredBinding(min);
					}
				}

				Collection<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> maxs = this.iclValueToPatternNode
						.get(((ICLRange) parameter).getMax());

				if (maxs != null) {
					for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> max : maxs) {
						this.addRequiredBinding(max);
					}
				}

			}
			else {
				Collection<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> nodes = this.iclValueToPatternNode
						.get(parameter);

				if (nodes != null) {
					for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> node : nodes) {
						this.addRequiredBinding(node);
					}
				}
			}

		}
	}

	/**
	 * Sends the constructQuery result to the index and wraps the returned iterator in a match
	 * state. Successive match calls consume that same iterator.
	 */
	@Override
	public MatchState createMatchState() {
		List<Object> query = this.constructQuery();

		Iterator<IndexEntry> entryIterator;
		entryIterator = this.index.getEntries(query);

		return new MLSDMIndexEntryIteratorMatchState(entryIterator);
	}

	/**
	 * Unlike the superclass, this has no 0.5 shortcut when all dependencies are bound and no
	 * exception for a zero estimate. A non-executable action always costs positive infinity;
	 * otherwise the index's int estimate for the bound-prefix query is returned as a double.
	 */
	@Override
	protected double doEstimateCardinality() {
		if (!this.isExecutable()) {
			return Double.POSITIVE_INFINITY;
		}

		List<Object> query = this.constructQuery();

		return this.index.estimateCardinality(query);
	}

	/**
	 * Emits two slots per parameter, min then max, and a single value fills both. From the first
	 * parameter whose value is null onward, every parameter gets two UNDEFINED_PARAMETER slots,
	 * even if later ones are bound. Example: [a = 5, range 1..3, x unbound] gives [5, 5, 1, 3, U,
	 * U], and [a unbound, b = 7] gives [U, U, U, U]. A value that is UNDEFINED_PARAMETER rather
	 * than null is copied into both slots without ending the prefix.
	 */
	@Override
	protected List<Object> constructQuery() {
		// Construct a query in which the bound parameters up to the first
		// unbound one are given

		List<Object> query = new ArrayList<Object>(this.iclConstraint.getParameters().getList().size() * 2);

		boolean foundUnbound = false;

		for (ICLParameter parameter : this.iclConstraint.getParameters().getList()) {
			if (foundUnbound) {
				query.add(Index.UNDEFINED_PARAMETER);
				query.add(Index.UNDEFINED_PARAMETER);
				continue;
			}

			Object minValue;
			Object maxValue;

			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE) {
				minValue = this.getParameterValue(((ICLRange) parameter).getMin());
				maxValue = this.getParameterValue(((ICLRange) parameter).getMax());
			}
			else {
				minValue = this.getParameterValue((ICLValue) parameter);
				maxValue = minValue;
			}

			if (minValue == null || maxValue == null) {
				// This parameter is unbound
				query.add(Index.UNDEFINED_PARAMETER);
				query.add(Index.UNDEFINED_PARAMETER);
				foundUnbound = true;
				continue;
			}
			else {
				// This parameter is bound, add it to the query
				query.add(minValue);
				query.add(maxValue);
				continue;
			}
		}

		return query;
	}

	/**
	 * Differs from the superclass match only in not emitting the evaluatingExpression
	 * notification. Each call advances the shared iterator until one entry passes, so a later call
	 * with the same match state continues from the next entry. When the iterator runs out, the
	 * last rejected transaction is returned, or the initial invalid one if no entry was left.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState) {
		MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint());
		// This invalid transaction is what the caller gets for a foreign match state or an already
		// exhausted iterator.
		transaction.setValid(false);

		if (!(matchState instanceof MLSDMIndexEntryIteratorMatchState)) {
			return transaction;
		}

		Iterator<IndexEntry> iterator = ((MLSDMIndexEntryIteratorMatchState) matchState).getEntryIterator();

		boolean valid = false;
		while (!valid && iterator.hasNext()) {
			// A fresh transaction per entry discards any single-node bindings collected from a
			// rejected entry.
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

			Set<Object> newlyBoundObjects = new HashSet<Object>();

			valid = true;

			// Parameter i is compared with position i of the entry key, so the key must list its
			// values in parameter order.
			for (int i = 0; i < list.size(); ++i) {
				ICLParameter parameter = list.get(i);

				Object indexValue = entry.getKey().get(i);

				// Bound nodes are compared with checkValue. Each unbound node whose SPO accepts
				// the value via instanceMatchesSPO receives a single-node transaction binding the
				// SPO to that value.
				if (parameter.eClass() == ICLPackage.Literals.ICL_VARIABLE
						&& this.iclValueToPatternNode.containsKey(parameter)) {
					// Check that all bound SPOs referencing this value have the
					// same instance bound to them

					for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternNode : this.iclValueToPatternNode
							.get(parameter)) {
						if (patternNode.isBound()) {
							if (!this.checkValue((ICLValue) parameter, indexValue)) {
								valid = false;
								// This break leaves only the pattern-node loop. valid stays false,
								// so the entry is rejected, but the remaining parameters are still
								// examined.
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
					// An UNDEFINED_PARAMETER end leaves that side of the range open.
					if (!this.checkRange((ICLRange) parameter, indexValue)) {
						valid = false;
						break;
					}
				}
				else {
					// Variables without pattern nodes and other values must equal their known
					// value. A null or UNDEFINED_PARAMETER value accepts any key value.
					if (!this.checkValue((ICLValue) parameter, indexValue)) {
						valid = false;
						break;
					}
				}
			}

			((MLSDMSearchModelBasedMatcher) this.matcher).updateMatchingHistory(this.getPatternConstraint(), entry);

			// The history was updated for this entry just before, whether it passed or not. valid
			// then decides whether the loop stops.
			transaction.setValid(valid);
		}

		return transaction;
	}

	/**
	 * Renders as "match staged", a tab, then the constraint's expression string in parentheses.
	 */
	@Override
	public String toString() {
		return new StringBuilder("match staged\t(").append(this.expression.getExpressionString()).append(")").toString();
	}

	/**
	 * Rebuilds iclValueToPatternNode by mapping each pattern node through clonePNs while keeping
	 * the ICL value keys. The id, matcher, constraint and expression are shared with this action.
	 * The new constructor re-reads the index variable and registers required bindings against the
	 * cloned nodes.
	 */
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs) {
		Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNodeClones = new HashMap<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>>();
		for (Map.Entry<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> entry : this.iclValueToPatternNode
				.entrySet()) {
			List<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> patternNodeClones = new ArrayList<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();
			for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pn : entry.getValue()) {
				// Node order is kept, so position j in a clone list corresponds to position j in
				// the original list.
				patternNodeClones.add((PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(pn));
			}
			iclValueToPatternNodeClones.put(entry.getKey(), patternNodeClones);
		}

		return new MLSDMIndexLastParameterMatchingAction(this.id, (MLSDMSearchModelBasedMatcher) this.matcher,
				this.iclConstraint, this.expression, iclValueToPatternNodeClones);
	}

}
