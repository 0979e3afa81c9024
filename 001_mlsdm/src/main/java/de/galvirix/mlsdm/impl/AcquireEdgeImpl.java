/*
 * Implements a model object that links one activity edge and one semaphore, keeping both links
 * two-way with the other ends (feature 7 on each). The public setters first unlink the old target
 * through eInverseRemove, then link the new one through eInverseAdd, then store the field through
 * the basicSet methods. All the resulting notifications are gathered in one chain and dispatched
 * once. The reflective eGet, eSet, eUnset and eIsSet map feature ids 4 and 5 to these links and
 * pass other ids to the superclass. The OCL-backed ActivityEdgeSpecified check can also be called
 * reflectively as operation 2.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlsdm.AcquireEdge;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.Semaphore;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;

public class AcquireEdgeImpl extends SynchronizationEdgeImpl implements AcquireEdge
{
	/**
	 * Activity edge end of a two-way link (feature id 4); the ActivityEdge holds the opposite end
	 * as its feature 7, and setActivityEdge and eInverseAdd/eInverseRemove keep the two in step.
	 */
	protected ActivityEdge	activityEdge;

	/**
	 * Semaphore end of a two-way link (feature id 5); the Semaphore holds the opposite end as its
	 * feature 7.
	 */
	protected Semaphore		semaphore;

	protected AcquireEdgeImpl()
	{
	}

	@Override
	protected EClass eStaticClass()
	{
		return MlsdmPackage.Literals.ACQUIRE_EDGE;
	}

	@Override
	public ActivityEdge getActivityEdge()
	{
		return activityEdge;
	}

	/**
	 * Changes only this side of the link and leaves the other end alone. It makes the SET
	 * notification the head of the chain when msgs is null, or appends it otherwise, so the caller
	 * must dispatch the returned chain.
	 */
	public NotificationChain basicSetActivityEdge(ActivityEdge newActivityEdge, NotificationChain msgs)
	{
		ActivityEdge oldActivityEdge = activityEdge;
		activityEdge = newActivityEdge;
		if (this.eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldActivityEdge, newActivityEdge);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setActivityEdge(ActivityEdge newActivityEdge)
	{
		// When the value is unchanged, no inverse calls are made, but listeners still get a SET
		// notification whose old and new values are equal.
		if (newActivityEdge != activityEdge)
		{
			NotificationChain msgs = null;
			// The old edge is unlinked before the new one is linked, so the old edge drops its
			// back link. For example, going from edge A to edge B queues a remove on A, an add on
			// B and a SET here, all dispatched together.
			if (activityEdge != null)
				msgs = ((InternalEObject)activityEdge).eInverseRemove(this, 7, ActivityEdge.class, msgs);
			if (newActivityEdge != null)
				msgs = ((InternalEObject)newActivityEdge).eInverseAdd(this, 7, ActivityEdge.class, msgs);
			msgs = basicSetActivityEdge(newActivityEdge, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 4, newActivityEdge, newActivityEdge));
	}

	@Override
	public Semaphore getSemaphore()
	{
		return semaphore;
	}

	public NotificationChain basicSetSemaphore(Semaphore newSemaphore, NotificationChain msgs)
	{
		Semaphore oldSemaphore = semaphore;
		semaphore = newSemaphore;
		if (this.eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldSemaphore, newSemaphore);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setSemaphore(Semaphore newSemaphore)
	{
		if (newSemaphore != semaphore)
		{
			NotificationChain msgs = null;
			if (semaphore != null)
				msgs = ((InternalEObject)semaphore).eInverseRemove(this, 7, Semaphore.class, msgs);
			if (newSemaphore != null)
				msgs = ((InternalEObject)newSemaphore).eInverseAdd(this, 7, Semaphore.class, msgs);
			msgs = basicSetSemaphore(newSemaphore, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 5, newSemaphore, newSemaphore));
	}

	@Override
	public boolean ActivityEdgeSpecified(DiagnosticChain diagnostics, Map<Object,Object> context)
	{
		try
		{
			Executor executor = PivotUtil.getExecutor(this);
			// This is the severity set for this check. A value of 0 or less turns the check off,
			// so it returns true without logging anything.
			IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.ACQUIRE_EDGE___ACTIVITY_EDGE_SPECIFIED__DIAGNOSTICCHAIN_MAP);
			boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
			boolean logDiagnostic;
			if (le == true)
				logDiagnostic = true;
			else
				logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "AcquireEdge::ActivityEdgeSpecified", this, null, diagnostics, context, null, severity_0, ValueUtil.TRUE_VALUE, MlsdmTables.INT_0);
			return logDiagnostic;
		}
		catch (Throwable e)
		{
			// Any throwable raised while evaluating becomes a failure diagnostic and is not
			// rethrown.
			return ValueUtil.validationFailedDiagnostic("AcquireEdge::ActivityEdgeSpecified", this, diagnostics, context, e);
		}
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
		// This runs when the other end links itself to this object. The current activity edge is
		// first told to drop its back link, so at most one edge points here.
		case 4:
			if (activityEdge != null)
				msgs = ((InternalEObject)activityEdge).eInverseRemove(this, 7, ActivityEdge.class, msgs);
			return basicSetActivityEdge((ActivityEdge)otherEnd, msgs);
		case 5:
			if (semaphore != null)
				msgs = ((InternalEObject)semaphore).eInverseRemove(this, 7, Semaphore.class, msgs);
			return basicSetSemaphore((Semaphore)otherEnd, msgs);
		default:
			return super.eInverseAdd(otherEnd, featureID, msgs);
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
		// The other end is already unlinking itself, so only the local field is cleared, which
		// avoids calling back into it.
		case 4:
			return basicSetActivityEdge(null, msgs);
		case 5:
			return basicSetSemaphore(null, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
		case 4:
			return getActivityEdge();
		case 5:
			return getSemaphore();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
		case 4:
			setActivityEdge((ActivityEdge)newValue);
			return;
		case 5:
			setSemaphore((Semaphore)newValue);
			return;
		default:
			super.eSet(featureID, newValue);
			return;
		}
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
		case 4:
			// Unsetting goes through the setter, so the previous target also loses its back link.
			setActivityEdge((ActivityEdge)null);
			return;
		case 5:
			setSemaphore((Semaphore)null);
			return;
		default:
			super.eUnset(featureID);
			return;
		}
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
		// Set simply means non-null; there is no separate unset flag.
		case 4:
			return activityEdge != null;
		case 5:
			return semaphore != null;
		default:
			return super.eIsSet(featureID);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException
	{
		switch (operationID)
		{
		// The arguments are expected in the order diagnostics, then context.
		case 2:
			return ActivityEdgeSpecified((DiagnosticChain)arguments.get(0), (Map<Object,Object>)arguments.get(1));
		}
		return super.eInvoke(operationID, arguments);
	}
}
