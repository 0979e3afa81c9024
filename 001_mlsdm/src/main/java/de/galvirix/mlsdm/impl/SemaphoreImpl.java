/*
 * Holds the state of a semaphore element in an EMF model: three naming strings, a token count
 * defaulting to 1, an optional owning ActivityNodeContainer, contained annotations, and two lists
 * of acquire and release edges whose opposite ends are kept in sync. Typed getters and setters
 * store values and fire change notifications, and the reflective eGet, eSet, eUnset, eIsSet and
 * eInvoke switches route integer feature and operation IDs to them. The container link can be
 * changed from either side, through setActivityNodeContainer or eInverseAdd, and both paths end in
 * basicSetActivityNodeContainer. Three OCL-backed checks validate the token count and the two edge
 * lists and report into a DiagnosticChain.
 */
package de.galvirix.mlsdm.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlsdm.AcquireEdge;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.ReleaseEdge;
import de.galvirix.mlsdm.Semaphore;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.collection.CollectionSizeOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableGreaterThanEqualOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableGreaterThanOperation;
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
 * Feature IDs used throughout are 1 annotations, 2 name, 3 description, 4 displayName, 5
 * container, 6 tokenCount, 7 acquireEdges and 8 releaseEdges; any other ID falls through to the
 * superclass.
 */
public class SemaphoreImpl extends MLElementWithUUIDImpl implements Semaphore {

	/**
	 * Stays null until first read through getAnnotations, so eIsSet tests the field directly
	 * instead of creating an empty list.
	 */
	protected EList<MLAnnotation> annotations;

	protected SemaphoreImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return MlsdmPackage.Literals.SEMAPHORE;
	}

	@Override
	public EList<MLAnnotation> getAnnotations() {
		// Created lazily as a containment list with an inverse: adding an annotation makes this
		// object its container and updates feature 3 on the annotation side, and removing it
		// clears that link.
		if (annotations == null)
			annotations = (EList<MLAnnotation>)(EList<?>)new EObjectContainmentWithInverseEList(MLAnnotation.class, this, 1, 3);
		return annotations;
	}

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The notification is only built when adapters are listening; it carries the old and new
		// value under feature 2.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
	}

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDescription, description));
	}

	protected static final String DISPLAY_NAME_EDEFAULT = null;

	protected String displayName = DISPLAY_NAME_EDEFAULT;

	@Override
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDisplayName, displayName));
	}

	@Override
	public ActivityNodeContainer getActivityNodeContainer() {
		// Returns the container only when this object is held through feature 5; if another
		// container feature holds it, the result is null even though eInternalContainer is
		// non-null.
		if (eContainerFeatureID() != 5)
			return null;
		return (ActivityNodeContainer)eInternalContainer();
	}

	/**
	 * Only rewires the container pointer and queues the notification in msgs; it does not change
	 * the container's list, so callers must update that side themselves.
	 */
	public NotificationChain basicSetActivityNodeContainer(ActivityNodeContainer newActivityNodeContainer, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newActivityNodeContainer, 5, msgs);
		return msgs;
	}

	@Override
	public void setActivityNodeContainer(ActivityNodeContainer newActivityNodeContainer) {
		// Takes the full path when the container really changes, or when the same object holds
		// this through a different feature; setting the current container again only emits the
		// touch notification in the else branch.
		if (newActivityNodeContainer != eInternalContainer() || (eContainerFeatureID() != 5 && newActivityNodeContainer != null)) {
			// Rejects a container that is this object or one of its descendants, since that would
			// form a containment cycle.
			if (EcoreUtil.isAncestor(this, newActivityNodeContainer))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newActivityNodeContainer != null)
				msgs = ((InternalEObject)newActivityNodeContainer).eInverseAdd(this, 2, ActivityNodeContainer.class, msgs);
			msgs = basicSetActivityNodeContainer(newActivityNodeContainer, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else {
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 5, newActivityNodeContainer, newActivityNodeContainer));
		}
	}

	/**
	 * Default of 1: eIsSet reports the token count as set only when it differs from this value,
	 * and eUnset restores it.
	 */
	protected static final int TOKEN_COUNT_EDEFAULT = 1;

	protected int tokenCount = TOKEN_COUNT_EDEFAULT;

	@Override
	public int getTokenCount() {
		return tokenCount;
	}

	@Override
	public void setTokenCount(int newTokenCount) {
		int oldTokenCount = tokenCount;
		// No range check here, so a negative count is stored and only caught by
		// TokenCountNotNegative during validation.
		tokenCount = newTokenCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTokenCount, tokenCount));
	}

	/**
	 * Non-containment list whose opposite is feature 5 of each AcquireEdge; it is created lazily,
	 * like the annotations list.
	 */
	protected EList<AcquireEdge> acquireEdges;

	@Override
	public EList<AcquireEdge> getAcquireEdges() {
		if (acquireEdges == null)
			acquireEdges = (EList<AcquireEdge>)(EList<?>)new EObjectWithInverseEList(AcquireEdge.class, this, 7, 5);
		return acquireEdges;
	}

	protected EList<ReleaseEdge> releaseEdges;

	@Override
	public EList<ReleaseEdge> getReleaseEdges() {
		if (releaseEdges == null)
			releaseEdges = (EList<ReleaseEdge>)(EList<?>)new EObjectWithInverseEList(ReleaseEdge.class, this, 8, 5);
		return releaseEdges;
	}

	/**
	 * Checks tokenCount >= 0 under the severity configured for this operation. The check status is
	 * TRUE or null; on null it is paired with a message, so a count of -1 yields "Token count of
	 * semaphore <toString> may not be negative.", and the log operation records it at that
	 * severity and its Boolean return becomes the result. Any exception during evaluation becomes
	 * a failed-validation diagnostic instead of escaping.
	 */
	@Override
	public boolean TokenCountNotNegative(DiagnosticChain diagnostics, Map<Object, Object> context) {
		try {
			// The executor supplies the evaluation context for every OCL library call below.
			Executor executor = PivotUtil.getExecutor(this);
			// Severity is read for this specific operation literal, so each check can be tuned or
			// disabled on its own.
			IntegerValue severity_0 = (IntegerValue)CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.SEMAPHORE___TOKEN_COUNT_NOT_NEGATIVE__DIAGNOSTICCHAIN_MAP);
			boolean TokenCountNotNegative_diagnostics_context_Con_0;
			// a severity of zero or less disables the check
			boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
			if (le) {
				TokenCountNotNegative_diagnostics_context_Con_0 = true;
			}
			else {
				Object IF_eq;
				//		self.tokenCount >= 0
				int tokenCount = getTokenCount();
				// Boxed to an OCL IntegerValue because the comparison operations work on OCL
				// values, not Java ints.
				IntegerValue BOXED_tokenCount = ValueUtil.integerValueOf(tokenCount);
				boolean ge = OclComparableGreaterThanEqualOperation.INSTANCE.evaluate(executor, BOXED_tokenCount, MlsdmTables.INT_0);
				Boolean SelfTokenCountIsNotNegativeValidation_constraint_0;
				if (ge) {
					SelfTokenCountIsNotNegativeValidation_constraint_0 = ValueUtil.TRUE_VALUE;
				}
				else {
					// Failure is represented as null rather than FALSE, and the identity test
					// against Boolean.TRUE below then takes the failure branch.
					SelfTokenCountIsNotNegativeValidation_constraint_0 = null;
				}
				if ((SelfTokenCountIsNotNegativeValidation_constraint_0 == Boolean.TRUE)) {
					IF_eq = ValueUtil.TRUE_VALUE;
				}
				else {
					// failure message paired with the constraint status
					String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String prefix = "Token count of semaphore ";
					String sum = StringConcatOperation.INSTANCE.evaluate(prefix, toString);
					String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum, " may not be negative.");
					// Tuple of message and status for the logger; on success a bare TRUE is passed
					// instead and no message is built.
					IF_eq = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, new Object[] { sum_0, SelfTokenCountIsNotNegativeValidation_constraint_0 });
				}
				TokenCountNotNegative_diagnostics_context_Con_0 = (Boolean) CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "Semaphore::TokenCountNotNegative", this, (Object)null, diagnostics, context, (Object)null, severity_0, IF_eq, MlsdmTables.INT_0);
			}
			return TokenCountNotNegative_diagnostics_context_Con_0;
		}
		catch (Throwable t) {
			// Catching Throwable keeps one broken evaluation from aborting the caller's
			// validation; it is reported as a diagnostic for this constraint instead.
			return ValueUtil.validationFailedDiagnostic("Semaphore::TokenCountNotNegative", this, diagnostics, context, t);
		}
	}

	/**
	 * Requires at least one release edge: the list is copied into an OCL set and its size compared
	 * with 0, so an empty list fails with "Semaphore <toString> must have at least one release
	 * edge." Reading the edges through the getter creates the list if it is still null. Severity
	 * and error handling follow TokenCountNotNegative.
	 */
	@Override
	public boolean ReleaseEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
		try {
			Executor executor = PivotUtil.getExecutor(this);
			IdResolver idResolver = executor.getIdResolver();
			IntegerValue severity_0 = (IntegerValue)CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.SEMAPHORE___RELEASE_EDGE__DIAGNOSTICCHAIN_MAP);
			boolean ReleaseEdge_diagnostics_context_Constraint_0;
			// a severity of zero or less disables the check
			boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
			if (le) {
				ReleaseEdge_diagnostics_context_Constraint_0 = true;
			}
			else {
				Object IF_eq;
				//		self.releaseEdges->size() > 0
				EList<ReleaseEdge> releaseEdges = getReleaseEdges();
				SetValue BOXED_releaseEdges = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_ReleaseEdge_0, releaseEdges);
				//		self.releaseEdges->size()
				IntegerValue size = CollectionSizeOperation.INSTANCE.evaluate(BOXED_releaseEdges);
				boolean gt = OclComparableGreaterThanOperation.INSTANCE.evaluate(executor, size, MlsdmTables.INT_0);
				Boolean SemaphoreReleaseEdgeValidation_constraint_0;
				if (gt) {
					SemaphoreReleaseEdgeValidation_constraint_0 = ValueUtil.TRUE_VALUE;
				}
				else {
					SemaphoreReleaseEdgeValidation_constraint_0 = null;
				}
				if ((SemaphoreReleaseEdgeValidation_constraint_0 == Boolean.TRUE)) {
					IF_eq = ValueUtil.TRUE_VALUE;
				}
				else {
					// failure message paired with the constraint status
					String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String prefix = "Semaphore ";
					String sum = StringConcatOperation.INSTANCE.evaluate(prefix, toString);
					String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum, " must have at least one release edge.");
					IF_eq = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, new Object[] { sum_0, SemaphoreReleaseEdgeValidation_constraint_0 });
				}
				ReleaseEdge_diagnostics_context_Constraint_0 = (Boolean) CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "Semaphore::ReleaseEdge", this, (Object)null, diagnostics, context, (Object)null, severity_0, IF_eq, MlsdmTables.INT_0);
			}
			return ReleaseEdge_diagnostics_context_Constraint_0;
		}
		catch (Throwable t) {
			return ValueUtil.validationFailedDiagnostic("Semaphore::ReleaseEdge", this, diagnostics, context, t);
		}
	}

	/**
	 * Mirror of ReleaseEdge for acquireEdges: an empty list fails with "Semaphore <toString> must
	 * have at least one acquire edge." under this operation's own severity literal.
	 */
	@Override
	public boolean AcquireEdge(DiagnosticChain diagnostics, Map<Object, Object> context) {
		try {
			Executor executor = PivotUtil.getExecutor(this);
			IdResolver idResolver = executor.getIdResolver();
			IntegerValue severity_0 = (IntegerValue)CGStringGetSeverityOperation.INSTANCE.evaluate(executor, MlsdmPackage.Literals.SEMAPHORE___ACQUIRE_EDGE__DIAGNOSTICCHAIN_MAP);
			boolean AcquireEdge_diagnostics_context_Constraint_0;
			// a severity of zero or less disables the check
			boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
			if (le) {
				AcquireEdge_diagnostics_context_Constraint_0 = true;
			}
			else {
				Object IF_eq;
				//		self.acquireEdges->size() > 0
				EList<AcquireEdge> acquireEdges = getAcquireEdges();
				SetValue BOXED_acquireEdges = idResolver.createSetOfAll(MlsdmTables.SET_CLSSid_AcquireEdge_0, acquireEdges);
				//		self.acquireEdges->size()
				IntegerValue size = CollectionSizeOperation.INSTANCE.evaluate(BOXED_acquireEdges);
				boolean gt = OclComparableGreaterThanOperation.INSTANCE.evaluate(executor, size, MlsdmTables.INT_0);
				Boolean SemaphoreAquireEdgeValidation_constraint_0;
				if (gt) {
					SemaphoreAquireEdgeValidation_constraint_0 = ValueUtil.TRUE_VALUE;
				}
				else {
					SemaphoreAquireEdgeValidation_constraint_0 = null;
				}
				if ((SemaphoreAquireEdgeValidation_constraint_0 == Boolean.TRUE)) {
					IF_eq = ValueUtil.TRUE_VALUE;
				}
				else {
					// failure message paired with the constraint status
					String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
					String prefix = "Semaphore ";
					String sum = StringConcatOperation.INSTANCE.evaluate(prefix, toString);
					String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum, " must have at least one acquire edge.");
					IF_eq = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, new Object[] { sum_0, SemaphoreAquireEdgeValidation_constraint_0 });
				}
				AcquireEdge_diagnostics_context_Constraint_0 = (Boolean) CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN, "Semaphore::AcquireEdge", this, (Object)null, diagnostics, context, (Object)null, severity_0, IF_eq, MlsdmTables.INT_0);
			}
			return AcquireEdge_diagnostics_context_Constraint_0;
		}
		catch (Throwable t) {
			return ValueUtil.validationFailedDiagnostic("Semaphore::AcquireEdge", this, diagnostics, context, t);
		}
	}

	/**
	 * Called when the other end of a bidirectional link adds this object, so only this side is
	 * updated, with basic operations that do not call back to the other end; IDs 1, 7 and 8 append
	 * to the matching list and 5 moves the object into a new container.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return ((InternalEList<InternalEObject>)(InternalEList<?>)getAnnotations()).basicAdd(otherEnd, msgs);
		case 5:
			// Leaving the old container first keeps the object from being contained twice, for
			// example when it is added to another container's list.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetActivityNodeContainer((ActivityNodeContainer)otherEnd, msgs);
		case 7:
			return ((InternalEList<InternalEObject>)(InternalEList<?>)getAcquireEdges()).basicAdd(otherEnd, msgs);
		case 8:
			return ((InternalEList<InternalEObject>)(InternalEList<?>)getReleaseEdges()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return ((InternalEList<?>)getAnnotations()).basicRemove(otherEnd, msgs);
		case 5:
			// Called by the container while it removes this object, so only the local pointer is
			// cleared.
			return basicSetActivityNodeContainer(null, msgs);
		case 7:
			return ((InternalEList<?>)getAcquireEdges()).basicRemove(otherEnd, msgs);
		case 8:
			return ((InternalEList<?>)getReleaseEdges()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * When the link runs through feature 5, asks the current container to drop this object from
	 * its feature 2; other container features are left to the superclass.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
		case 5:
			return eInternalContainer().eInverseRemove(this, 2, ActivityNodeContainer.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getAnnotations();
		case 2:
			return getName();
		case 3:
			return getDescription();
		case 4:
			return getDisplayName();
		case 5:
			return getActivityNodeContainer();
		case 6:
			return getTokenCount();
		case 7:
			return getAcquireEdges();
		case 8:
			return getReleaseEdges();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * List features are replaced wholesale by clear then addAll, so the bidirectional lists unlink
	 * the old elements before linking the new ones. A null value for tokenCount throws
	 * NullPointerException when unboxed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			getAnnotations().clear();
			getAnnotations().addAll((Collection<? extends MLAnnotation>)newValue);
			return;
		case 2:
			setName((String)newValue);
			return;
		case 3:
			setDescription((String)newValue);
			return;
		case 4:
			setDisplayName((String)newValue);
			return;
		case 5:
			setActivityNodeContainer((ActivityNodeContainer)newValue);
			return;
		case 6:
			setTokenCount((Integer)newValue);
			return;
		case 7:
			getAcquireEdges().clear();
			getAcquireEdges().addAll((Collection<? extends AcquireEdge>)newValue);
			return;
		case 8:
			getReleaseEdges().clear();
			getReleaseEdges().addAll((Collection<? extends ReleaseEdge>)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its default; the container is detached by setting null, which runs
	 * the full removal path in setActivityNodeContainer.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			getAnnotations().clear();
			return;
		case 2:
			setName(NAME_EDEFAULT);
			return;
		case 3:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 4:
			setDisplayName(DISPLAY_NAME_EDEFAULT);
			return;
		case 5:
			setActivityNodeContainer((ActivityNodeContainer)null);
			return;
		case 6:
			setTokenCount(TOKEN_COUNT_EDEFAULT);
			return;
		case 7:
			getAcquireEdges().clear();
			return;
		case 8:
			getReleaseEdges().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Compares against defaults without creating the lazy lists; a tokenCount of 1 reports unset
	 * even if assigned explicitly, while 0 or 5 report set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			return annotations != null && !annotations.isEmpty();
		case 2:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 3:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case 4:
			return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
		case 5:
			return getActivityNodeContainer() != null;
		case 6:
			return tokenCount != TOKEN_COUNT_EDEFAULT;
		case 7:
			return acquireEdges != null && !acquireEdges.isEmpty();
		case 8:
			return releaseEdges != null && !releaseEdges.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps this class's feature IDs to the IDs used by the two interfaces, for example displayName
	 * 4 becomes 2 in MLNamedElement; features they lack give -1.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == MLAnnotatedElement.class) {
			switch (derivedFeatureID) {
			case 1:
				return 0;
			default:
				return -1;
			}
		}
		if (baseClass == MLNamedElement.class) {
			switch (derivedFeatureID) {
			case 2:
				return 0;
			case 3:
				return 1;
			case 4:
				return 2;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Inverse of eBaseStructuralFeatureID, so MLNamedElement feature 1 maps back to description 3.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == MLAnnotatedElement.class) {
			switch (baseFeatureID) {
			case 0:
				return 1;
			default:
				return -1;
			}
		}
		if (baseClass == MLNamedElement.class) {
			switch (baseFeatureID) {
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 4;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * Operation IDs 1 to 3 dispatch to the three checks, casting the diagnostics and context
	 * arguments, and the boolean result is returned boxed.
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
		case 1:
			return TokenCountNotNegative((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
		case 2:
			return ReleaseEdge((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
		case 3:
			return AcquireEdge((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
		}
		return super.eInvoke(operationID, arguments);
	}

	/**
	 * Proxies print only the superclass text; otherwise the four attributes are appended, e.g. "
	 * (name: s, description: null, displayName: null, tokenCount: 1)".
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", tokenCount: ");
		result.append(tokenCount);
		result.append(')');
		return result.toString();
	}

}
