package de.galvirix.mlsdm.impl;

import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.Semaphore;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.SynchronizationEdge;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.oclany.OclAnyOclIsKindOfOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.messages.PivotMessages;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.InvalidValueException;
import org.eclipse.ocl.pivot.values.SetValue;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Structured Node</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link de.galvirix.mlsdm.impl.StructuredNodeImpl#getEdges <em>Edges</em>}</li>
 *   <li>{@link de.galvirix.mlsdm.impl.StructuredNodeImpl#getNodes <em>Nodes</em>}</li>
 *   <li>{@link de.galvirix.mlsdm.impl.StructuredNodeImpl#getSemaphores <em>Semaphores</em>}</li>
 *   <li>{@link de.galvirix.mlsdm.impl.StructuredNodeImpl#getSynchronizationEdges <em>Synchronization Edges</em>}</li>
 * </ul>
 *
 * @generated
 */
public class StructuredNodeImpl extends ActivityNodeImpl implements StructuredNode
{
	/**
	 * The cached value of the '{@link #getEdges() <em>Edges</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEdges()
	 * @generated
	 * @ordered
	 */
	protected EList<ActivityEdge> edges;

	/**
	 * The cached value of the '{@link #getNodes() <em>Nodes</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNodes()
	 * @generated
	 * @ordered
	 */
	protected EList<ActivityNode> nodes;

	/**
	 * The cached value of the '{@link #getSemaphores() <em>Semaphores</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSemaphores()
	 * @generated
	 * @ordered
	 */
	protected EList<Semaphore> semaphores;

	/**
	 * The cached value of the '{@link #getSynchronizationEdges() <em>Synchronization Edges</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSynchronizationEdges()
	 * @generated
	 * @ordered
	 */
	protected EList<SynchronizationEdge> synchronizationEdges;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected StructuredNodeImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return MlsdmPackage.Literals.STRUCTURED_NODE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ActivityEdge> getEdges()
	{
		if (edges == null)
		{
			// feature id 5 (edges), inverse feature id 4 (container)
			edges = new EObjectContainmentWithInverseEList<ActivityEdge>(ActivityEdge.class, this, 5, 4);
		}
		return edges;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ActivityNode> getNodes()
	{
		if (nodes == null)
		{
			// feature id 6 (nodes), inverse feature id 4 (container)
			nodes = new EObjectContainmentWithInverseEList<ActivityNode>(ActivityNode.class, this, 6, 4);
		}
		return nodes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Semaphore> getSemaphores()
	{
		if (semaphores == null)
		{
			// feature id 7 (semaphores), inverse feature id 5 (container)
			semaphores = new EObjectContainmentWithInverseEList<Semaphore>(Semaphore.class, this, 7, 5);
		}
		return semaphores;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<SynchronizationEdge> getSynchronizationEdges()
	{
		if (synchronizationEdges == null)
		{
			// feature id 8 (synchronization edges), inverse feature id 2 (container)
			synchronizationEdges = new EObjectContainmentWithInverseEList<SynchronizationEdge>(SynchronizationEdge.class, this, 8, 2);
		}
		return synchronizationEdges;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean InitialNodeContained(DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		try
		{
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final IntegerValue severity_0 = (IntegerValue)CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.STRUCTURED_NODE___INITIAL_NODE_CONTAINED__DIAGNOSTICCHAIN_MAP);
			final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			if (!le)
			{
				final EList<ActivityNode> nodes = this.getNodes();
				SetValue nodeSet = (SetValue)idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityNode, nodes);
				Object accumulator = ValueUtil.FALSE_VALUE;
				Iterator<Object> nodeIterator = nodeSet.iterator();
				Boolean exists;
				while (true)
				{
					if (!nodeIterator.hasNext())
					{
						if (accumulator != ValueUtil.FALSE_VALUE)
							throw (InvalidValueException)accumulator;
						exists = ValueUtil.FALSE_VALUE;
						break;
					}
					ActivityNode node = (ActivityNode)nodeIterator.next();
					final boolean oclIsKindOf = OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, node, idResolver.getClass(MlsdmTables.CLSSid_InitialNode, null)).booleanValue();
					if (oclIsKindOf)
					{
						exists = ValueUtil.TRUE_VALUE;
						break;
					}
					if (!oclIsKindOf)
						continue;
					accumulator = new InvalidValueException(PivotMessages.NonBooleanBody, new Object[] {"exists"});
				}
				if (exists == null)
					throw new InvalidValueException("Null if condition", new Object [0]);
				final Boolean status = exists ? ValueUtil.TRUE_VALUE : null;
				final boolean eq = (status == Boolean.TRUE);
				final Object eq_0;
				if (eq)
				{
					eq_0 = ValueUtil.TRUE_VALUE;
				} else
				{
					final String toString = (String)OclAnyToStringOperation.INSTANCE.evaluate(this);
					final String append = (String)StringConcatOperation.INSTANCE.evaluate("Structured node ", toString);
					final String append_0 = (String)StringConcatOperation.INSTANCE.evaluate(append, " must contain an initial node.");
					eq_0 = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, append_0, status);
				}
				final boolean logDiagnostic = (Boolean)CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "StructuredNode::InitialNodeContained", this, null, diagnostics, context, null, severity_0, eq_0, MlsdmTables.INT_0);
				return logDiagnostic;
			}
			return true;
		}
		catch (Throwable t) {
			return ValueUtil.validationFailedDiagnostic("StructuredNode::InitialNodeContained", this, diagnostics, context, t);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean FinalNodeContained(DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		try
		{
			final Executor executor = PivotUtil.getExecutor(this);
			final IdResolver idResolver = executor.getIdResolver();
			final IntegerValue severity_0 = (IntegerValue)CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.STRUCTURED_NODE___FINAL_NODE_CONTAINED__DIAGNOSTICCHAIN_MAP);
			final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0).booleanValue();
			if (!le)
			{
				final EList<ActivityNode> nodes = this.getNodes();
				SetValue nodeSet = (SetValue)idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ActivityNode, nodes);
				Object accumulator = ValueUtil.FALSE_VALUE;
				Iterator<Object> nodeIterator = nodeSet.iterator();
				Boolean exists;
				while (true)
				{
					if (!nodeIterator.hasNext())
					{
						if (accumulator == null) {
							exists = null;
						} else {
							if (accumulator != ValueUtil.FALSE_VALUE)
								throw (InvalidValueException)accumulator;
							exists = ValueUtil.FALSE_VALUE;
						}
						break;
					}
					ActivityNode node = (ActivityNode)nodeIterator.next();
					final Boolean or;
					org.eclipse.ocl.pivot.Class activityFinalNode = idResolver.getClass(MlsdmTables.CLSSid_ActivityFinalNode, null);
					org.eclipse.ocl.pivot.Class flowFinalNode = idResolver.getClass(MlsdmTables.CLSSid_FlowFinalNode, null);
					final boolean instanceOf = OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, node, flowFinalNode).booleanValue();
					if (instanceOf) {
						or = ValueUtil.TRUE_VALUE;
					} else {
						final boolean instanceOf_0 = OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, node, activityFinalNode).booleanValue();
						if (instanceOf_0) {
							or = ValueUtil.TRUE_VALUE;
						} else {
							or = ValueUtil.FALSE_VALUE;
						}
					}
					if (or == ValueUtil.TRUE_VALUE) {
						exists = ValueUtil.TRUE_VALUE;
						break;
					}
					if (or == ValueUtil.FALSE_VALUE) {
						continue;
					}
					if (or == null) {
						if (accumulator == ValueUtil.FALSE_VALUE) {
							accumulator = null;
						}
						continue;
					}
					accumulator = new InvalidValueException(PivotMessages.NonBooleanBody, new Object[] {"exists"});
				}
				if (exists == null)
					throw new InvalidValueException("Null if condition", new Object [0]);
				final Boolean status = exists ? ValueUtil.TRUE_VALUE : null;
				final boolean eq = (status == Boolean.TRUE);
				final Object eq_0;
				if (eq)
				{
					eq_0 = ValueUtil.TRUE_VALUE;
				} else
				{
					final String toString = (String)OclAnyToStringOperation.INSTANCE.evaluate(this);
					final String append = (String)StringConcatOperation.INSTANCE.evaluate("Structured node ", toString);
					final String append_0 = (String)StringConcatOperation.INSTANCE.evaluate(append, " must contain an flow final node or an activity final node.");
					eq_0 = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, append_0, status);
				}
				final boolean logDiagnostic = (Boolean)CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "StructuredNode::FinalNodeContained", this, null, diagnostics, context, null, severity_0, eq_0, MlsdmTables.INT_0);
				return logDiagnostic;
			}
			return true;
		}
		catch (Throwable t) {
			return ValueUtil.validationFailedDiagnostic("StructuredNode::FinalNodeContained", this, diagnostics, context, t);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 5: // edges
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getEdges()).basicAdd(otherEnd, msgs);
			case 6: // nodes
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getNodes()).basicAdd(otherEnd, msgs);
			case 7: // semaphores
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSemaphores()).basicAdd(otherEnd, msgs);
			case 8: // synchronization edges
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSynchronizationEdges()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 5: // edges
				return ((InternalEList<?>)getEdges()).basicRemove(otherEnd, msgs);
			case 6: // nodes
				return ((InternalEList<?>)getNodes()).basicRemove(otherEnd, msgs);
			case 7: // semaphores
				return ((InternalEList<?>)getSemaphores()).basicRemove(otherEnd, msgs);
			case 8: // synchronization edges
				return ((InternalEList<?>)getSynchronizationEdges()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 5: // edges
				return getEdges();
			case 6: // nodes
				return getNodes();
			case 7: // semaphores
				return getSemaphores();
			case 8: // synchronization edges
				return getSynchronizationEdges();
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
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 5: // edges
				getEdges().clear();
				getEdges().addAll((Collection<? extends ActivityEdge>)newValue);
				return;
			case 6: // nodes
				getNodes().clear();
				getNodes().addAll((Collection<? extends ActivityNode>)newValue);
				return;
			case 7: // semaphores
				getSemaphores().clear();
				getSemaphores().addAll((Collection<? extends Semaphore>)newValue);
				return;
			case 8: // synchronization edges
				getSynchronizationEdges().clear();
				getSynchronizationEdges().addAll((Collection<? extends SynchronizationEdge>)newValue);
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
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 5: // edges
				getEdges().clear();
				return;
			case 6: // nodes
				getNodes().clear();
				return;
			case 7: // semaphores
				getSemaphores().clear();
				return;
			case 8: // synchronization edges
				getSynchronizationEdges().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 5: // edges
				return edges != null && !edges.isEmpty();
			case 6: // nodes
				return nodes != null && !nodes.isEmpty();
			case 7: // semaphores
				return semaphores != null && !semaphores.isEmpty();
			case 8: // synchronization edges
				return synchronizationEdges != null && !synchronizationEdges.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
	{
		if (baseClass == ActivityNodeContainer.class)
		{
			// maps this class's feature ids to those of ActivityNodeContainer
			switch (derivedFeatureID)
			{
				case 5: return 0;
				case 6: return 1;
				case 7: return 2;
				case 8: return 3;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
	{
		if (baseClass == ActivityNodeContainer.class)
		{
			// maps ActivityNodeContainer's feature ids to those of this class
			switch (baseFeatureID)
			{
				case 0: return 5;
				case 1: return 6;
				case 2: return 7;
				case 3: return 8;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException
	{
		switch (operationID)
		{
			case 1: // InitialNodeContained
				return InitialNodeContained((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
			case 2: // FinalNodeContained
				return FinalNodeContained((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
		}
		return super.eInvoke(operationID, arguments);
	}

} //StructuredNodeImpl
