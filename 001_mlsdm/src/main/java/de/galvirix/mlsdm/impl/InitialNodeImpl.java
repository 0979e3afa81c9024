package de.galvirix.mlsdm.impl;

import de.galvirix.mlsdm.InitialNode;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.collection.CollectionIsEmptyOperation;
import org.eclipse.ocl.pivot.library.collection.CollectionSizeOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.SetValue;
import org.eclipse.ocl.pivot.values.TupleValue;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Initial Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * </ul>
 *
 * @generated
 */
public class InitialNodeImpl extends ActivityNodeImpl implements InitialNode {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected InitialNodeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MlsdmPackage.Literals.INITIAL_NODE;
	}

	/**
	 * '<em>Model Element Context: InitialNode::InitialNodeIncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context): Boolean</em>' class invariant operation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	@Override
	public boolean InitialNodeIncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
		Object diagnosticValue;
		try {
        	Executor executor = PivotUtil.getExecutor(this);
			IdResolver idResolver = executor.getIdResolver();
			IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.INITIAL_NODE___INITIAL_NODE_INCOMING_EDGE__DIAGNOSTICCHAIN_MAP);
			boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
			if (le) {
				return true;
			}
			else {
				EList incomingEdges = this.getIncomingEdges();
				SetValue boxedIncomingEdges = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, incomingEdges);
				boolean isEmpty = CollectionIsEmptyOperation.INSTANCE.evaluate(boxedIncomingEdges).booleanValue();
				
				Boolean status = isEmpty ? ValueUtil.TRUE_VALUE : null;
				boolean eq = status == Boolean.TRUE;
				if (eq) {
					diagnosticValue = ValueUtil.TRUE_VALUE;
				}
				else {
					String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String prefix = StringConcatOperation.INSTANCE.evaluate("The initial node ", toString);
					String message = StringConcatOperation.INSTANCE.evaluate(prefix, " must not have an incoming edge.");
					TupleValue tuple = (TupleValue) ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
					diagnosticValue = tuple;
				}
				return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "InitialNode::InitialNodeIncomingEdge", this, null, diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
			}
		} catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("InitialNode::InitialNodeIncomingEdge", this, diagnostics, context, e);
		}
	}

	/**
	 * '<em>Model Element Context: InitialNode::InitialNodeOutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context): Boolean</em>' class invariant operation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	@Override
	public boolean InitialNodeOutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
		Object diagnosticValue;
		try {
        	Executor executor = PivotUtil.getExecutor(this);
			IdResolver idResolver = executor.getIdResolver();
			IntegerValue severity = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.INITIAL_NODE___INITIAL_NODE_OUTGOING_EDGE__DIAGNOSTICCHAIN_MAP);
			boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity, MlsdmTables.INT_0).booleanValue();
			if (le) {
				return true;
			}
			else {
				EList outgoingEdges = this.getOutgoingEdges();
				SetValue boxedOutgoingEdges = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityEdge, outgoingEdges);
				IntegerValue size = CollectionSizeOperation.INSTANCE.evaluate(boxedOutgoingEdges);
				boolean eq = size.equals(MlsdmTables.INT_1);
				
				Boolean status = eq ? ValueUtil.TRUE_VALUE : null;
				eq = status == Boolean.TRUE;
				if (eq) {
					diagnosticValue = ValueUtil.TRUE_VALUE;
				}
				else {
					String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String prefix = StringConcatOperation.INSTANCE.evaluate("The initial node ", toString);
					String message = StringConcatOperation.INSTANCE
							.evaluate(prefix, " must have exactly one outgoing edge.");
					TupleValue tuple = (TupleValue) ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, message, status);
					diagnosticValue = tuple;
				}
				return CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "InitialNode::InitialNodeOutgoingEdge", this, null, diagnostics, context, null, severity, diagnosticValue, MlsdmTables.INT_0).booleanValue();
			}
		} catch (Throwable e) {
			return ValueUtil.validationFailedDiagnostic("InitialNode::InitialNodeOutgoingEdge", this, diagnostics, context, e);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 1:
			return InitialNodeIncomingEdge((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
			case 2:
			return InitialNodeOutgoingEdge((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
		}
		return super.eInvoke(operationID, arguments);
	}

} //InitialNodeImpl
