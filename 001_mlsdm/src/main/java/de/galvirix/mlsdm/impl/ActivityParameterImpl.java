package de.galvirix.mlsdm.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.MLTypedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.TupleValue;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Activity Parameter</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link de.galvirix.mlsdm.impl.ActivityParameterImpl#getAnnotations
 * <em>Annotations</em>}</li>
 * <li>{@link de.galvirix.mlsdm.impl.ActivityParameterImpl#getName
 * <em>Name</em>}</li>
 * <li>{@link de.galvirix.mlsdm.impl.ActivityParameterImpl#getDescription
 * <em>Description</em>}</li>
 * <li>{@link de.galvirix.mlsdm.impl.ActivityParameterImpl#getDisplayName
 * <em>Display Name</em>}</li>
 * <li>{@link de.galvirix.mlsdm.impl.ActivityParameterImpl#getType
 * <em>Type</em>}</li>
 * <li>{@link de.galvirix.mlsdm.impl.ActivityParameterImpl#getDirection
 * <em>Direction</em>}</li>
 * <li>{@link de.galvirix.mlsdm.impl.ActivityParameterImpl#getActivity
 * <em>Activity</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ActivityParameterImpl extends MLElementWithUUIDImpl implements ActivityParameter
{
	/**
	 * The cached value of the '{@link #getAnnotations() <em>Annotations</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getAnnotations()
	 * @generated
	 * @ordered
	 */
	protected EList<MLAnnotation>					annotations;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String						NAME_EDEFAULT			= null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String												name							= NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String						DESCRIPTION_EDEFAULT	= null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String												description				= DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected static final String						DISPLAY_NAME_EDEFAULT	= null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected String												displayName				= DISPLAY_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected EClassifier										type;

	/**
	 * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDirection()
	 * @generated
	 * @ordered
	 */
	protected static final ActivityParameterDirectionEnum	DIRECTION_EDEFAULT	= ActivityParameterDirectionEnum.IN;

	/**
	 * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDirection()
	 * @generated
	 * @ordered
	 */
	protected ActivityParameterDirectionEnum					direction				= DIRECTION_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	protected ActivityParameterImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return MlsdmPackage.Literals.ACTIVITY_PARAMETER;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public EList<MLAnnotation> getAnnotations()
	{
		if (this.annotations == null)
		{
			// feature 1 here, inverse feature 3 on the annotation
			this.annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this,
					1, 3);
		}
		return this.annotations;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public String getName()
	{
		return this.name;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void setName(String newName)
	{
		final String oldName = this.name;
		this.name = newName;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName,
					this.name));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void setDescription(String newDescription)
	{
		final String oldDescription = this.description;
		this.description = newDescription;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldDescription, this.description));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public String getDisplayName()
	{
		return this.displayName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void setDisplayName(String newDisplayName)
	{
		final String oldDisplayName = this.displayName;
		this.displayName = newDisplayName;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldDisplayName, this.displayName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public EClassifier getType()
	{
		if (this.type != null && this.type.eIsProxy())
		{
			final InternalEObject oldType = (InternalEObject) this.type;
			this.type = (EClassifier) this.eResolveProxy(oldType);
			if (this.type != oldType)
			{
				if (this.eNotificationRequired())
					this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5,
							oldType, this.type));
			}
		}
		return this.type;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public EClassifier basicGetType()
	{
		return this.type;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void setType(EClassifier newType)
	{
		final EClassifier oldType = this.type;
		this.type = newType;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 5, oldType,
					this.type));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public ActivityParameterDirectionEnum getDirection()
	{
		return this.direction;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void setDirection(ActivityParameterDirectionEnum newDirection)
	{
		final ActivityParameterDirectionEnum oldDirection = this.direction;
		this.direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldDirection, this.direction));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public Activity getActivity()
	{
		if (this.eContainerFeatureID() != 7)
			return null;
		return (Activity) this.eInternalContainer();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public NotificationChain basicSetActivity(Activity newActivity, NotificationChain msgs)
	{
		msgs = this.eBasicSetContainer((InternalEObject) newActivity, 7, msgs);
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void setActivity(Activity newActivity)
	{
		if (newActivity != this.eInternalContainer()
				|| this.eContainerFeatureID() != 7 && newActivity != null)
		{
			if (EcoreUtil.isAncestor(this, newActivity))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for " + this.toString());
			NotificationChain msgs = null;
			if (this.eInternalContainer() != null)
				msgs = this.eBasicRemoveFromContainer(msgs);
			// 9 is the activity's parameters feature
			if (newActivity != null)
				msgs = ((InternalEObject) newActivity).eInverseAdd(this,
						9, Activity.class, msgs);
			msgs = this.basicSetActivity(newActivity, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 7,
					newActivity, newActivity));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public boolean DirectionSpecified(DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		try
		{
			{
				Executor executor = PivotUtil.getExecutor(this);
				IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
						MlsdmPackage.Literals.ACTIVITY_PARAMETER___DIRECTION_SPECIFIED__DIAGNOSTICCHAIN_MAP);
				boolean le_0 = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0,
						MlsdmTables.INT_0);
				boolean logDiagnostic_0;
				if (le_0)
					logDiagnostic_0 = true;
				else
				{
					logDiagnostic_0 = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN,
							"ActivityParameter::DirectionSpecified",
							this /* constrainedObjects type ActivityParameter */, null,
							diagnostics /* diagnostics type DiagnosticChain */,
							context /* context type Map(EObject,Object) */, null, severity_0,
							ValueUtil.TRUE_VALUE, MlsdmTables.INT_0);
				}
				return logDiagnostic_0;
			}
		}
		catch (Throwable e)
		{
			return ValueUtil.validationFailedDiagnostic("ActivityParameter::DirectionSpecified", this, diagnostics,
					context, e);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public boolean TypeSpecified(DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		try
		{
			{
				Executor executor = PivotUtil.getExecutor(this);
				IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
						MlsdmPackage.Literals.ACTIVITY_PARAMETER___TYPE_SPECIFIED__DIAGNOSTICCHAIN_MAP);
				boolean le_0 = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0,
						MlsdmTables.INT_0);
				boolean logDiagnostic_0;
				if (le_0)
					logDiagnostic_0 = true;
				else
				{
					Object eq_0;
					EClassifier type = this.getType();
					boolean le_1 = type != null;
					Boolean status = le_1 ? ValueUtil.TRUE_VALUE : null;
					if (status == Boolean.TRUE)
						eq_0 = ValueUtil.TRUE_VALUE;
					else
					{
						String toString = OclAnyToStringOperation.INSTANCE.evaluate(this);
						String stringConcat_0 = StringConcatOperation.INSTANCE
								.evaluate("Type of activity parameter ", toString);
						String stringConcat_1 = StringConcatOperation.INSTANCE.evaluate(stringConcat_0,
								" must be specified.");
						TupleValue tupleOfEach = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_,
								new Object[] { stringConcat_1, status });
						eq_0 = tupleOfEach;
					}
					logDiagnostic_0 = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN,
							"ActivityParameter::TypeSpecified", this /* constrainedObjects type ActivityParameter */,
							null, diagnostics /* diagnostics type DiagnosticChain */,
							context /* context type Map(EObject,Object) */, null, severity_0, eq_0,
							MlsdmTables.INT_0);
				}
				return logDiagnostic_0;
			}
		}
		catch (Throwable e)
		{
			return ValueUtil.validationFailedDiagnostic("ActivityParameter::TypeSpecified", this, diagnostics, context,
					e);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 1: // annotations
				return ((InternalEList<InternalEObject>) (InternalEList<?>) this.getAnnotations()).basicAdd(otherEnd,
						msgs);
			case 7: // activity
				if (this.eInternalContainer() != null)
					msgs = this.eBasicRemoveFromContainer(msgs);
				return this.basicSetActivity((Activity) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 1: // annotations
				return ((InternalEList<?>) this.getAnnotations()).basicRemove(otherEnd, msgs);
			case 7: // activity
				return this.basicSetActivity(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs)
	{
		switch (this.eContainerFeatureID())
		{
			case 7: // activity; 9 is the activity's parameters feature
				return this.eInternalContainer().eInverseRemove(this, 9,
						Activity.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 1: // annotations
				return this.getAnnotations();
			case 2: // name
				return this.getName();
			case 3: // description
				return this.getDescription();
			case 4: // displayName
				return this.getDisplayName();
			case 5: // type
				if (resolve)
					return this.getType();
				return this.basicGetType();
			case 6: // direction
				return this.getDirection();
			case 7: // activity
				return this.getActivity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 1: // annotations
				this.getAnnotations().clear();
				this.getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
				return;
			case 2: // name
				this.setName((String) newValue);
				return;
			case 3: // description
				this.setDescription((String) newValue);
				return;
			case 4: // displayName
				this.setDisplayName((String) newValue);
				return;
			case 5: // type
				this.setType((EClassifier) newValue);
				return;
			case 6: // direction
				this.setDirection((ActivityParameterDirectionEnum) newValue);
				return;
			case 7: // activity
				this.setActivity((Activity) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 1: // annotations
				this.getAnnotations().clear();
				return;
			case 2: // name
				this.setName(NAME_EDEFAULT);
				return;
			case 3: // description
				this.setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 4: // displayName
				this.setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case 5: // type
				this.setType((EClassifier) null);
				return;
			case 6: // direction
				this.setDirection(DIRECTION_EDEFAULT);
				return;
			case 7: // activity
				this.setActivity((Activity) null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 1: // annotations
				return this.annotations != null && !this.annotations.isEmpty();
			case 2: // name
				return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
			case 3: // description
				return DESCRIPTION_EDEFAULT == null ? this.description != null
						: !DESCRIPTION_EDEFAULT.equals(this.description);
			case 4: // displayName
				return DISPLAY_NAME_EDEFAULT == null ? this.displayName != null
						: !DISPLAY_NAME_EDEFAULT.equals(this.displayName);
			case 5: // type
				return this.type != null;
			case 6: // direction
				return this.direction != DIRECTION_EDEFAULT;
			case 7: // activity
				return this.getActivity() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
	{
		if (baseClass == MLAnnotatedElement.class)
		{
			switch (derivedFeatureID)
			{
				case 1:
					return 0;
				default:
					return -1;
			}
		}
		if (baseClass == MLNamedElement.class)
		{
			switch (derivedFeatureID)
			{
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
		if (baseClass == MLTypedElement.class)
		{
			switch (derivedFeatureID)
			{
				case 5:
					return 0;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
	{
		if (baseClass == MLAnnotatedElement.class)
		{
			switch (baseFeatureID)
			{
				case 0:
					return 1;
				default:
					return -1;
			}
		}
		if (baseClass == MLNamedElement.class)
		{
			switch (baseFeatureID)
			{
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
		if (baseClass == MLTypedElement.class)
		{
			switch (baseFeatureID)
			{
				case 0:
					return 5;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException
	{
		switch (operationID)
		{
			case 1: // DirectionSpecified
				return DirectionSpecified((DiagnosticChain) arguments.get(0),
						(Map<Object, Object>) arguments.get(1));
			case 2: // TypeSpecified
				return TypeSpecified((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
		}
		return super.eInvoke(operationID, arguments);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (this.eIsProxy())
			return super.toString();

		final StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(this.name);
		result.append(", description: ");
		result.append(this.description);
		result.append(", displayName: ");
		result.append(this.displayName);
		result.append(", direction: ");
		result.append(this.direction);
		result.append(')');
		return result.toString();
	}

} //ActivityParameterImpl
