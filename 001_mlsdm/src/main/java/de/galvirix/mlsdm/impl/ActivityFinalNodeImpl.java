package de.galvirix.mlsdm.impl;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.StructuredNode;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.EnumerationLiteralId;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.collection.CollectionIsEmptyOperation;
import org.eclipse.ocl.pivot.library.collection.CollectionNotEmptyOperation;
import org.eclipse.ocl.pivot.library.collection.CollectionSizeOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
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
 * An implementation of the model object '<em><b>Activity Final Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link de.galvirix.mlsdm.impl.ActivityFinalNodeImpl#getOutputParameterValues <em>Output Parameter Values</em>}</li>
 *   <li>{@link de.galvirix.mlsdm.impl.ActivityFinalNodeImpl#getActivity <em>Activity</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ActivityFinalNodeImpl extends ActivityNodeImpl implements ActivityFinalNode {
	/**
	 * The cached value of the '{@link #getOutputParameterValues() <em>Output Parameter Values</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputParameterValues()
	 * @generated
	 * @ordered
	 */
	protected EList<OutputParameterValue> outputParameterValues;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ActivityFinalNodeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MlsdmPackage.Literals.ACTIVITY_FINAL_NODE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<OutputParameterValue> getOutputParameterValues() {
		if (outputParameterValues == null) {
			// feature 5 = output parameter values, inverse feature 4 on OutputParameterValue
			outputParameterValues = new EObjectContainmentWithInverseEList<OutputParameterValue>(OutputParameterValue.class, this, 5, 4);
		}
		return outputParameterValues;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Activity getActivity() {
		ActivityNodeContainer cont = getActivityNodeContainer();

		while (cont instanceof StructuredNode) {
			cont = ((StructuredNode) cont).getActivityNodeContainer();
		}

		assert cont instanceof Activity;

		return (Activity) cont;
	}

	/**
	 * <!-- begin-user-doc -->
	 * The validation delegate for the IncomingEdge constraint.
	 * <!-- end-user-doc -->
	 * @see #IncomingEdge(DiagnosticChain, Map)
	 * @generated NOT
	 */
	@Override
	public boolean IncomingEdge(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
		try {
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.ACTIVITY_FINAL_NODE___INCOMING_EDGE__DIAGNOSTICCHAIN_MAP);
			final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			final boolean result;
			if (le) {
				result = true;
			} else {
				EList<ActivityEdge> incomingEdges = getIncomingEdges();
				SetValue CCollectionLiteralExp_0 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, incomingEdges);
				boolean notEmpty = CollectionNotEmptyOperation.INSTANCE.evaluate(CCollectionLiteralExp_0).booleanValue();
				Boolean symbol_0;
				if (notEmpty) {
					symbol_0 = ValueUtil.TRUE_VALUE;
				} else {
					symbol_0 = null;
				}
				boolean eq = symbol_0 == Boolean.TRUE;
				Object diagnosticValue;
				if (eq) {
					diagnosticValue = ValueUtil.TRUE_VALUE;
				} else {
					String toString_0 = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String sum_0 = StringConcatOperation.INSTANCE.evaluate("The activity final node ", toString_0);
					String sum_1 = StringConcatOperation.INSTANCE.evaluate(sum_0, " must have at least one incoming edge");
					TupleValue tuple_0 = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_1, symbol_0);
					diagnosticValue = tuple_0;
				}
				boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ActivityFinalNode::IncomingEdge", this, null, diagnostics, context, null, severity_0, diagnosticValue, MlsdmTables.INT_0).booleanValue();
				result = logDiagnostic;
			}
			return result;
		}
		catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("ActivityFinalNode::IncomingEdge", this, diagnostics, context, e);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * The validation delegate for the NoOutputParameterValue constraint.
	 * <!-- end-user-doc -->
	 * @see #NoOutputParameterValue(DiagnosticChain, Map)
	 * @generated NOT
	 */
	@Override
	public boolean NoOutputParameterValue(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
		try {
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.ACTIVITY_FINAL_NODE___NO_OUTPUT_PARAMETER_VALUE__DIAGNOSTICCHAIN_MAP);
			final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			final boolean result;
			if (le) {
				result = true;
			} else {
				Activity activity = getActivity();
				EList<ActivityParameter> parameters = activity.getParameters();
				SetValue CCollectionLiteralExp_0 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityParameter, parameters);
				SetValue.Accumulator accumulator = ValueUtil.createSetAccumulatorValue(MlsdmTables.SET_CLSSid_ActivityParameter);
				Iterator<Object> ITERATOR__1 = CCollectionLiteralExp_0.iterator();
				// select all parameters that are not input parameters
				while (ITERATOR__1.hasNext()) {
					ActivityParameter activityParameter = (ActivityParameter) ITERATOR__1.next();
					{
						ActivityParameterDirectionEnum direction = activityParameter.getDirection();
						EnumerationLiteralId directionId = MlsdmTables.ENUMid_ActivityParameterDirectionEnum.getEnumerationLiteralId(ClassUtil.nonNullState(direction.getName()));
						boolean ne = directionId != MlsdmTables.ELITid_IN;
						if (ne) {
							accumulator.add(activityParameter);
						}
					}
				}
				final SetValue ModelPropertyCallExp_0 = accumulator;
				Object forAllResult = ValueUtil.TRUE_VALUE;
				Iterator<Object> ITERATOR__1_00 = ModelPropertyCallExp_0.iterator();
				Boolean status;
				// every selected parameter must have an output parameter value
				while (true) {
					if (!ITERATOR__1_00.hasNext()) {
						if (forAllResult == null) {
							status = null;
						} else if (forAllResult == ValueUtil.TRUE_VALUE) {
							status = ValueUtil.TRUE_VALUE;
						} else {
							throw (InvalidValueException)forAllResult;
						}
						break;
					}
					ActivityParameter activityParameter = (ActivityParameter) ITERATOR__1_00.next();
					EList<OutputParameterValue> outputParameterValues = getOutputParameterValues();
					SetValue CCollectionLiteralExp_1 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_OutputParameterValue, outputParameterValues);
					Object existsResult = ValueUtil.FALSE_VALUE;
					Iterator<Object> ITERATOR__2 = CCollectionLiteralExp_1.iterator();
					Boolean exists;
					while (true) {
						if (!ITERATOR__2.hasNext()) {
							if (existsResult != ValueUtil.FALSE_VALUE) {
								throw (InvalidValueException)existsResult;
							}
							exists = ValueUtil.FALSE_VALUE;
							break;
						}
						OutputParameterValue vOutputParameterValue = (OutputParameterValue) ITERATOR__2.next();
						ActivityParameter parameter_00 = vOutputParameterValue.getParameter();
						boolean eq_01 = Objects.equals(parameter_00, activityParameter);
						if (eq_01) {
							exists = ValueUtil.TRUE_VALUE;
							break;
						}
						if (!eq_01) {
							continue;
						}
						existsResult = new InvalidValueException(PivotMessages.NonBooleanBody, "exists");
					}
					if (exists == ValueUtil.FALSE_VALUE) {
						status = ValueUtil.FALSE_VALUE;
						break;
					}
					if (exists == ValueUtil.TRUE_VALUE) {
						continue;
					}
					if (exists == null) {
						if (forAllResult == ValueUtil.TRUE_VALUE) {
							forAllResult = null;
						}
						continue;
					}
					forAllResult = new InvalidValueException(PivotMessages.NonBooleanBody, "forAll");
				}
				if (status == null) {
					throw new InvalidValueException("Null if condition");
				}
				Boolean symbol_3;
				if (status) {
					symbol_3 = ValueUtil.TRUE_VALUE;
				} else {
					symbol_3 = null;
				}
				boolean eq_02 = symbol_3 == Boolean.TRUE;
				Object diagnosticValue;
				if (eq_02) {
					diagnosticValue = ValueUtil.TRUE_VALUE;
				} else {
					String toString_00 = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String sum_3 = StringConcatOperation.INSTANCE.evaluate("An output parameter value is missing for parameters of activity final node ", toString_00);
					TupleValue tuple_00 = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_3, symbol_3);
					diagnosticValue = tuple_00;
				}
				boolean logDiagnostic_00 = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ActivityFinalNode::NoOutputParameterValue", this, null, diagnostics, context, null, severity_0, diagnosticValue, MlsdmTables.INT_0).booleanValue();
				result = logDiagnostic_00;
			}
			return result;
		}
		catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("ActivityFinalNode::NoOutputParameterValue", this, diagnostics, context, e);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * The validation delegate for the OutgoingEdge constraint.
	 * <!-- end-user-doc -->
	 * @see #OutgoingEdge(DiagnosticChain, Map)
	 * @generated NOT
	 */
	@Override
	public boolean OutgoingEdge(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
		try {
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.ACTIVITY_FINAL_NODE___OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP);
			final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			final boolean result;
			if (le) {
				result = true;
			} else {
				EList<ActivityEdge> outgoingEdges = getOutgoingEdges();
				SetValue CCollectionLiteralExp_0 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, outgoingEdges);
				boolean isEmpty = CollectionIsEmptyOperation.INSTANCE.evaluate(CCollectionLiteralExp_0).booleanValue();
				Boolean symbol_0;
				if (isEmpty) {
					symbol_0 = ValueUtil.TRUE_VALUE;
				} else {
					symbol_0 = null;
				}
				boolean eq = symbol_0 == Boolean.TRUE;
				Object diagnosticValue;
				if (eq) {
					diagnosticValue = ValueUtil.TRUE_VALUE;
				} else {
					String toString_0 = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String sum_0 = StringConcatOperation.INSTANCE.evaluate("The activity final node ", toString_0);
					String sum_1 = StringConcatOperation.INSTANCE.evaluate(sum_0, " must not have an outgoing edge");
					TupleValue tuple_0 = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_1, symbol_0);
					diagnosticValue = tuple_0;
				}
				boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ActivityFinalNode::OutgoingEdge", this, null, diagnostics, context, null, severity_0, diagnosticValue, MlsdmTables.INT_0).booleanValue();
				result = logDiagnostic;
			}
			return result;
		}
		catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("ActivityFinalNode::OutgoingEdge", this, diagnostics, context, e);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * The validation delegate for the OneOutputParameterValue constraint.
	 * <!-- end-user-doc -->
	 * @see #OneOutputParameterValue(DiagnosticChain, Map)
	 * @generated NOT
	 */
	@Override
	public boolean OneOutputParameterValue(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
		try {
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.ACTIVITY_FINAL_NODE___ONE_OUTPUT_PARAMETER_VALUE__DIAGNOSTICCHAIN_MAP);
			final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			final boolean result;
			if (le) {
				result = true;
			} else {
				EList<OutputParameterValue> outputParameterValues = getOutputParameterValues();
				SetValue CCollectionLiteralExp_0 = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_OutputParameterValue, outputParameterValues);
				final SetValue ModelPropertyCallExp_0 = CCollectionLiteralExp_0;
				Object forAllResult = ValueUtil.TRUE_VALUE;
				Iterator<Object> ITERATOR__1 = ModelPropertyCallExp_0.iterator();
				Boolean status;
				// each output parameter value's parameter must occur exactly once
				while (true) {
					if (!ITERATOR__1.hasNext()) {
						if (forAllResult != ValueUtil.TRUE_VALUE) {
							throw (InvalidValueException)forAllResult;
						}
						status = ValueUtil.TRUE_VALUE;
						break;
					}
					OutputParameterValue vOutputParameterValue = (OutputParameterValue) ITERATOR__1.next();
					SetValue.Accumulator accumulator = ValueUtil.createSetAccumulatorValue(MlsdmTables.SET_CLSSid_OutputParameterValue);
					Iterator<Object> ITERATOR__2 = ModelPropertyCallExp_0.iterator();
					while (ITERATOR__2.hasNext()) {
						OutputParameterValue vOutputParameterValue_00 = (OutputParameterValue) ITERATOR__2.next();
						{
							ActivityParameter parameter = vOutputParameterValue_00.getParameter();
							ActivityParameter parameter_00 = vOutputParameterValue.getParameter();
							boolean eq = Objects.equals(parameter, parameter_00);
							if (eq) {
								accumulator.add(vOutputParameterValue_00);
							}
						}
					}
					IntegerValue size = CollectionSizeOperation.INSTANCE.evaluate(accumulator);
					boolean eq_00 = size.equals(MlsdmTables.INT_1);
					if (!eq_00) {
						status = ValueUtil.FALSE_VALUE;
						break;
					}
					if (eq_00) {
						continue;
					}
					forAllResult = new InvalidValueException(PivotMessages.NonBooleanBody, "forAll");
				}
				if (status == null) {
					throw new InvalidValueException("Null if condition");
				}
				Boolean symbol_2;
				if (status) {
					symbol_2 = ValueUtil.TRUE_VALUE;
				} else {
					symbol_2 = null;
				}
				boolean eq_01 = symbol_2 == Boolean.TRUE;
				Object diagnosticValue;
				if (eq_01) {
					diagnosticValue = ValueUtil.TRUE_VALUE;
				} else {
					String toString_00 = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String sum_3 = StringConcatOperation.INSTANCE.evaluate("There may only be one output parameter value for each parameter of activity final node ", toString_00);
					TupleValue tuple_00 = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_3, symbol_2);
					diagnosticValue = tuple_00;
				}
				boolean logDiagnostic_00 = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "ActivityFinalNode::OneOutputParameterValue", this, null, diagnostics, context, null, severity_0, diagnosticValue, MlsdmTables.INT_0).booleanValue();
				result = logDiagnostic_00;
			}
			return result;
		}
		catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("ActivityFinalNode::OneOutputParameterValue", this, diagnostics, context, e);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 5:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getOutputParameterValues()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 5:
				return ((InternalEList<?>)getOutputParameterValues()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getOutputParameterValues();
			case 6:
				return getActivity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				getOutputParameterValues().clear();
				getOutputParameterValues().addAll((Collection<? extends OutputParameterValue>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				getOutputParameterValues().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return outputParameterValues != null && !outputParameterValues.isEmpty();
			case 6:
				return getActivity() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 1:
				return IncomingEdge((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
			case 2:
				return NoOutputParameterValue((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
			case 3:
				return OutgoingEdge((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
			case 4:
				return OneOutputParameterValue((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
		}
		return super.eInvoke(operationID, arguments);
	}

} //ActivityFinalNodeImpl
