package de.galvirix.mlsdm.impl;

import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityEdgeGuardEnum;
import de.galvirix.mlsdm.DecisionMergeNode;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.EnumerationLiteralId;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.collection.CollectionIsEmptyOperation;
import org.eclipse.ocl.pivot.library.collection.CollectionSizeOperation;
import org.eclipse.ocl.pivot.library.numeric.NumericMinusOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableGreaterThanOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.messages.PivotMessages;
import org.eclipse.ocl.pivot.utilities.ClassUtil;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.InvalidValueException;
import org.eclipse.ocl.pivot.values.SetValue;
import org.eclipse.ocl.pivot.values.TupleValue;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Decision
 * Merge Node</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class DecisionMergeNodeImpl extends ActivityNodeImpl implements DecisionMergeNode {
	protected DecisionMergeNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MlsdmPackage.Literals.DECISION_MERGE_NODE;
	}

	/**
	 * <!-- begin-model-doc -->
	 * A decision merge node has at least one incoming edge.
	 * <!-- end-model-doc -->
	 * @generated
	 * @NoInstrument
	 */
	@Override
	public boolean IncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
		try {
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final /*@NonInvalid*/ IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.DECISION_MERGE_NODE___INCOMING_EDGE__DIAGNOSTICCHAIN_MAP);
			final /*@NonInvalid*/ boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			/*@NonInvalid*/ Boolean IF_le;
			if (le) {
				IF_le = ValueUtil.TRUE_VALUE;
			}
			else {
				EList<ActivityEdge> CAST_incomingEdges_0 = getIncomingEdges();
				final /*@NonInvalid*/ SetValue BOXED_incomingEdges_0 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, CAST_incomingEdges_0);
				final /*@NonInvalid*/ boolean isEmpty = CollectionIsEmptyOperation.INSTANCE.evaluate(BOXED_incomingEdges_0).booleanValue();
				final /*@NonInvalid*/ Boolean not = !isEmpty ? ValueUtil.TRUE_VALUE : isEmpty ? ValueUtil.FALSE_VALUE : null;
				if (not == null) {
					throw new InvalidValueException("Null if condition");
				}
				final /*@NonInvalid*/ Boolean status = not ? ValueUtil.TRUE_VALUE : null;
				final /*@NonInvalid*/ boolean eq = status == Boolean.TRUE;
				/*@NonInvalid*/ Object IF_eq;
				if (eq) {
					IF_eq = ValueUtil.TRUE_VALUE;
				}
				else {
					final /*@NonInvalid*/ String toString_0 = "Decision merge node ";
					final /*@Thrown*/ String objectValue = OclAnyToStringOperation.INSTANCE.evaluate(this);
					final /*@NonInvalid*/ String sum = StringConcatOperation.INSTANCE.evaluate(toString_0, objectValue);
					final /*@NonInvalid*/ String toString_1 = StringConcatOperation.INSTANCE.evaluate(sum, " must have at least one incoming edge.");
					final /*@NonInvalid*/ TupleValue tuple = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, toString_1, status);
					IF_eq = tuple;
				}
				final /*@NonInvalid*/ boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "DecisionMergeNode::IncomingEdge", this, null, diagnostics, context, null, severity_0, IF_eq, MlsdmTables.INT_0).booleanValue();
				IF_le = logDiagnostic ? ValueUtil.TRUE_VALUE : ValueUtil.FALSE_VALUE;
			}
			return IF_le == ValueUtil.TRUE_VALUE;
		}
		catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("DecisionMergeNode::IncomingEdge", this, diagnostics, context, e);
		}
	}

	/**
	 * <!-- begin-model-doc -->
	 * If a decision merge node has multiple outgoing edges, one must have the ELSE
	 * guard and all the others the BOOLEAN guard.
	 * <!-- end-model-doc -->
	 * @generated
	 * @NoInstrument
	 */
	@Override
	public boolean MultipleEdgeGuards(DiagnosticChain diagnostics, Map<Object, Object> context) {
		try {
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final /*@NonInvalid*/ IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.DECISION_MERGE_NODE___MULTIPLE_EDGE_GUARDS__DIAGNOSTICCHAIN_MAP);
			final /*@NonInvalid*/ boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			/*@NonInvalid*/ Boolean IF_le;
			if (le) {
				IF_le = ValueUtil.TRUE_VALUE;
			}
			else {
				EList<ActivityEdge> CAST_outgoingEdges_0 = getOutgoingEdges();
				final /*@NonInvalid*/ SetValue BOXED_outgoingEdges_0 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, CAST_outgoingEdges_0);
				final /*@NonInvalid*/ IntegerValue size = CollectionSizeOperation.INSTANCE.evaluate(BOXED_outgoingEdges_0);
				final /*@NonInvalid*/ boolean gt = OclComparableGreaterThanOperation.INSTANCE.evaluate(executor, size, MlsdmTables.INT_1).booleanValue();
				/*@NonInvalid*/ Boolean implies;
				if (gt) {
					/*@NonInvalid*/ SetValue.Accumulator accumulator = ValueUtil.createSetAccumulatorValue(MlsdmTables.SET_CLSSid_ActivityEdge);
					/*@NonInvalid*/ Iterator<Object> ITERATOR__1 = BOXED_outgoingEdges_0.iterator();
					while (ITERATOR__1.hasNext()) {
						/*@NonInvalid*/ Object obj = ITERATOR__1.next();
						/*@NonInvalid*/ ActivityEdge edge = (ActivityEdge) obj;
						/*@NonInvalid*/ ActivityEdgeGuardEnum guardType = edge.getGuardType();
						/*@NonInvalid*/ EnumerationLiteralId BOXED_guardType = MlsdmTables.ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
						final /*@NonInvalid*/ boolean eq = BOXED_guardType == MlsdmTables.ELITid_ELSE;
						if (eq) {
							accumulator.add(edge);
						}
					}
					final /*@NonInvalid*/ IntegerValue size_0 = CollectionSizeOperation.INSTANCE.evaluate(accumulator);
					final /*@NonInvalid*/ boolean eq_0 = size_0.equals(MlsdmTables.INT_1);
					/*@NonInvalid*/ Boolean and;
					if (eq_0) {
						/*@NonInvalid*/ SetValue.Accumulator accumulator_0 = ValueUtil.createSetAccumulatorValue(MlsdmTables.SET_CLSSid_ActivityEdge);
						/*@NonInvalid*/ Iterator<Object> ITERATOR__1_0 = BOXED_outgoingEdges_0.iterator();
						while (ITERATOR__1_0.hasNext()) {
							/*@NonInvalid*/ Object obj_0 = ITERATOR__1_0.next();
							/*@NonInvalid*/ ActivityEdge edge_0 = (ActivityEdge) obj_0;
							/*@NonInvalid*/ ActivityEdgeGuardEnum guardType_0 = edge_0.getGuardType();
							/*@NonInvalid*/ EnumerationLiteralId BOXED_guardType_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId(ClassUtil.nonNullState(guardType_0.getName()));
							final /*@NonInvalid*/ boolean eq_1 = BOXED_guardType_0 == MlsdmTables.ELITid_BOOLEAN;
							if (eq_1) {
								accumulator_0.add(edge_0);
							}
						}
						final /*@Thrown*/ IntegerValue size_1 = CollectionSizeOperation.INSTANCE.evaluate(accumulator_0);
						final /*@NonInvalid*/ IntegerValue BOXED_size = (IntegerValue)NumericMinusOperation.INSTANCE.evaluate(size, MlsdmTables.INT_1);
						final /*@NonInvalid*/ boolean eq_2 = size_1.equals(BOXED_size);
						and = eq_2 ? ValueUtil.TRUE_VALUE : ValueUtil.FALSE_VALUE;
					}
					else {
						and = ValueUtil.FALSE_VALUE;
					}
					implies = and == ValueUtil.TRUE_VALUE ? ValueUtil.TRUE_VALUE : and == null ? null : ValueUtil.FALSE_VALUE;
				}
				else {
					implies = ValueUtil.TRUE_VALUE;
				}
				if (implies == null) {
					throw new InvalidValueException("Null if condition");
				}
				final /*@NonInvalid*/ Boolean status = implies ? ValueUtil.TRUE_VALUE : null;
				final /*@NonInvalid*/ boolean eq_3 = status == Boolean.TRUE;
				/*@NonInvalid*/ Object IF_eq_3;
				if (eq_3) {
					IF_eq_3 = ValueUtil.TRUE_VALUE;
				}
				else {
					final /*@NonInvalid*/ String toString_0 = "One of the outgoing edges of decision merge node ";
					final /*@Thrown*/ String objectValue = OclAnyToStringOperation.INSTANCE.evaluate(this);
					final /*@NonInvalid*/ String sum = StringConcatOperation.INSTANCE.evaluate(toString_0, objectValue);
					final /*@NonInvalid*/ String toString_1 = StringConcatOperation.INSTANCE.evaluate(sum, " must have the ELSE guard, the other edges must have the BOOLEAN guard.");
					final /*@NonInvalid*/ TupleValue tuple = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, toString_1, status);
					IF_eq_3 = tuple;
				}
				final /*@NonInvalid*/ boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "DecisionMergeNode::MultipleEdgeGuards", this, null, diagnostics, context, null, severity_0, IF_eq_3, MlsdmTables.INT_0).booleanValue();
				IF_le = logDiagnostic ? ValueUtil.TRUE_VALUE : ValueUtil.FALSE_VALUE;
			}
			return IF_le == ValueUtil.TRUE_VALUE;
		}
		catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("DecisionMergeNode::MultipleEdgeGuards", this, diagnostics, context, e);
		}
	}

	/**
	 * <!-- begin-model-doc -->
	 * If a decision merge node has only one outgoing edge, it must not have a guard.
	 * <!-- end-model-doc -->
	 * @generated
	 * @NoInstrument
	 */
	@Override
	public boolean SingleEdgeGuard(DiagnosticChain diagnostics, Map<Object, Object> context) {
		try {
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final /*@NonInvalid*/ IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.DECISION_MERGE_NODE___SINGLE_EDGE_GUARD__DIAGNOSTICCHAIN_MAP);
			final /*@NonInvalid*/ boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			/*@NonInvalid*/ Boolean IF_le;
			if (le) {
				IF_le = ValueUtil.TRUE_VALUE;
			}
			else {
				EList<ActivityEdge> CAST_outgoingEdges_0 = getOutgoingEdges();
				final /*@NonInvalid*/ SetValue BOXED_outgoingEdges_0 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, CAST_outgoingEdges_0);
				final /*@NonInvalid*/ IntegerValue size = CollectionSizeOperation.INSTANCE.evaluate(BOXED_outgoingEdges_0);
				final /*@NonInvalid*/ boolean eq = size.equals(MlsdmTables.INT_1);
				/*@NonInvalid*/ Boolean implies;
				if (eq) {
					/*@NonInvalid*/ Object accumulator = ValueUtil.TRUE_VALUE;
					/*@NonInvalid*/ Iterator<Object> ITERATOR_obj = BOXED_outgoingEdges_0.iterator();
					/*@NonInvalid*/ Boolean forAll;
					while (true) {
						if (!ITERATOR_obj.hasNext()) {
							if (accumulator != ValueUtil.TRUE_VALUE) {
								throw (InvalidValueException) accumulator;
							}
							forAll = ValueUtil.TRUE_VALUE;
							break;
						}
						/*@NonInvalid*/ Object obj = ITERATOR_obj.next();
						/*@NonInvalid*/ ActivityEdge edge = (ActivityEdge) obj;
						/*@NonInvalid*/ ActivityEdgeGuardEnum guardType = edge.getGuardType();
						/*@NonInvalid*/ EnumerationLiteralId BOXED_guardType = MlsdmTables.ENUMid_ActivityEdgeGuardEnum.getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
						final /*@NonInvalid*/ boolean eq_0 = BOXED_guardType == MlsdmTables.ELITid_NONE;
						if (!eq_0) {
							forAll = ValueUtil.FALSE_VALUE;
							break;
						}
						if (eq_0) {
							continue;
						}
						accumulator = new InvalidValueException(PivotMessages.NonBooleanBody, "forAll");
					}
					implies = forAll == ValueUtil.TRUE_VALUE ? ValueUtil.TRUE_VALUE : forAll == null ? null : ValueUtil.FALSE_VALUE;
				}
				else {
					implies = ValueUtil.TRUE_VALUE;
				}
				if (implies == null) {
					throw new InvalidValueException("Null if condition");
				}
				final /*@NonInvalid*/ Boolean status = implies ? ValueUtil.TRUE_VALUE : null;
				final /*@NonInvalid*/ boolean eq_1 = status == Boolean.TRUE;
				/*@NonInvalid*/ Object IF_eq_1;
				if (eq_1) {
					IF_eq_1 = ValueUtil.TRUE_VALUE;
				}
				else {
					final /*@NonInvalid*/ String toString_0 = "Single outgoing edge from decision merge node ";
					final /*@Thrown*/ String objectValue = OclAnyToStringOperation.INSTANCE.evaluate(this);
					final /*@NonInvalid*/ String sum = StringConcatOperation.INSTANCE.evaluate(toString_0, objectValue);
					final /*@NonInvalid*/ String toString_1 = StringConcatOperation.INSTANCE.evaluate(sum, " may not have a guard.");
					final /*@NonInvalid*/ TupleValue tuple = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, toString_1, status);
					IF_eq_1 = tuple;
				}
				final /*@NonInvalid*/ boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "DecisionMergeNode::SingleEdgeGuard", this, null, diagnostics, context, null, severity_0, IF_eq_1, MlsdmTables.INT_0).booleanValue();
				IF_le = logDiagnostic ? ValueUtil.TRUE_VALUE : ValueUtil.FALSE_VALUE;
			}
			return IF_le == ValueUtil.TRUE_VALUE;
		}
		catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("DecisionMergeNode::SingleEdgeGuard", this, diagnostics, context, e);
		}
	}

	/**
	 * <!-- begin-model-doc -->
	 * A decision merge node has at least one outgoing edge.
	 * <!-- end-model-doc -->
	 * @generated
	 * @NoInstrument
	 */
	@Override
	public boolean OutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
		try {
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final /*@NonInvalid*/ IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.DECISION_MERGE_NODE___OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP);
			final /*@NonInvalid*/ boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			/*@NonInvalid*/ Boolean IF_le;
			if (le) {
				IF_le = ValueUtil.TRUE_VALUE;
			}
			else {
				EList<ActivityEdge> CAST_outgoingEdges_0 = getOutgoingEdges();
				final /*@NonInvalid*/ SetValue BOXED_outgoingEdges_0 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, CAST_outgoingEdges_0);
				final /*@NonInvalid*/ boolean isEmpty = CollectionIsEmptyOperation.INSTANCE.evaluate(BOXED_outgoingEdges_0).booleanValue();
				final /*@NonInvalid*/ Boolean not = !isEmpty ? ValueUtil.TRUE_VALUE : isEmpty ? ValueUtil.FALSE_VALUE : null;
				if (not == null) {
					throw new InvalidValueException("Null if condition");
				}
				final /*@NonInvalid*/ Boolean status = not ? ValueUtil.TRUE_VALUE : null;
				final /*@NonInvalid*/ boolean eq = status == Boolean.TRUE;
				/*@NonInvalid*/ Object IF_eq;
				if (eq) {
					IF_eq = ValueUtil.TRUE_VALUE;
				}
				else {
					final /*@NonInvalid*/ String toString_0 = "Decision merge node ";
					final /*@Thrown*/ String objectValue = OclAnyToStringOperation.INSTANCE.evaluate(this);
					final /*@NonInvalid*/ String sum = StringConcatOperation.INSTANCE.evaluate(toString_0, objectValue);
					final /*@NonInvalid*/ String toString_1 = StringConcatOperation.INSTANCE.evaluate(sum, " must have at least one outgoing edge.");
					final /*@NonInvalid*/ TupleValue tuple = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, toString_1, status);
					IF_eq = tuple;
				}
				final /*@NonInvalid*/ boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "DecisionMergeNode::OutgoingEdge", this, null, diagnostics, context, null, severity_0, IF_eq, MlsdmTables.INT_0).booleanValue();
				IF_le = logDiagnostic ? ValueUtil.TRUE_VALUE : ValueUtil.FALSE_VALUE;
			}
			return IF_le == ValueUtil.TRUE_VALUE;
		}
		catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("DecisionMergeNode::OutgoingEdge", this, diagnostics, context, e);
		}
	}

	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 1:
				return IncomingEdge((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
			case 2:
				return MultipleEdgeGuards((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
			case 3:
				return SingleEdgeGuard((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
			case 4:
				return OutgoingEdge((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
		}
		return super.eInvoke(operationID, arguments);
	}

} //DecisionMergeNodeImpl
