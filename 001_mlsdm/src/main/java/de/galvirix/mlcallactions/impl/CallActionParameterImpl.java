/*
 * Runtime class for call action parameters. It has six features of its own: annotations (1), name
 * (2), description (3), displayName (4), type (5) and the contained parameterValueExpression (6);
 * other IDs go to the UUID superclass. Annotations form a two-way containment with
 * MLAnnotationImpl. The value expression is a one-way containment, which
 * setParameterValueExpression keeps consistent by moving the child's container link. The ID
 * mapping methods translate these IDs into the numbering of MLAnnotatedElement, MLNamedElement and
 * MLTypedElement.
 */
package de.galvirix.mlcallactions.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.MLTypedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlexpressions.MLExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CallActionParameterImpl extends MLElementWithUUIDImpl implements CallActionParameter {
    /**
     * Created lazily by getAnnotations(); null means no annotation list was ever requested.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * All three string defaults are null, and eIsSet and eUnset rely on that.
     */
    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    protected static final String DESCRIPTION_EDEFAULT = null;

    protected String description = DESCRIPTION_EDEFAULT;

    protected static final String DISPLAY_NAME_EDEFAULT = null;

    protected String displayName = DISPLAY_NAME_EDEFAULT;

    /**
     * Non-containment reference that may hold an unresolved proxy until getType() is called.
     */
    protected EClassifier type;

    /**
     * Owned child expression; this parameter is its container.
     */
    protected MLExpression parameterValueExpression;

    protected CallActionParameterImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlcallactionsPackage.Literals.CALL_ACTION_PARAMETER;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // The 1 and 3 tie this list to MLAnnotationImpl's annotatedElement feature: adding an
        // annotation makes this parameter its container, and removing it clears that link.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String newName) {
        // Each string setter stores first and notifies afterwards, sending the old and new value
        // under the field's own ID (2 here, 3 and 4 below).
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDescription, description));
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String newDisplayName) {
        String oldDisplayName = displayName;
        displayName = newDisplayName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDisplayName, displayName));
    }

    @Override
    public EClassifier getType() {
        // Proxy resolution happens lazily on read. The resolved object is written back so later
        // reads are direct, and RESOLVE is sent only when the object changed.
        if (type != null && type.eIsProxy()) {
            InternalEObject oldType = (InternalEObject) type;
            type = (EClassifier) eResolveProxy(oldType);
            if (type != oldType && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldType, type));
        }
        return type;
    }

    /**
     * Raw access without proxy resolution; eGet uses it when resolve is false.
     */
    public EClassifier basicGetType() {
        return type;
    }

    @Override
    public void setType(EClassifier newType) {
        EClassifier oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldType, type));
    }

    @Override
    public MLExpression getParameterValueExpression() {
        return parameterValueExpression;
    }

    /**
     * Sets the field and appends a SET notification to msgs, or starts a chain with it, instead of
     * sending it, so the caller can dispatch all changes at once. No container links are changed
     * here.
     */
    public NotificationChain basicSetParameterValueExpression(MLExpression newParameterValueExpression, NotificationChain msgs) {
        MLExpression oldParameterValueExpression = parameterValueExpression;
        parameterValueExpression = newParameterValueExpression;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldParameterValueExpression, newParameterValueExpression);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setParameterValueExpression(MLExpression newParameterValueExpression) {
        // A containment without opposite: the child records EOPPOSITE_FEATURE_BASE - 6 as its
        // container feature.
        if (newParameterValueExpression != parameterValueExpression) {
            // This runs only for a real change. The old child drops its container link, the new
            // child leaves any previous container and records this parameter, then the field is
            // set and all collected notifications go out in one dispatch.
            NotificationChain msgs = null;
            if (parameterValueExpression != null)
                msgs = ((InternalEObject) parameterValueExpression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
            if (newParameterValueExpression != null)
                msgs = ((InternalEObject) newParameterValueExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
            msgs = basicSetParameterValueExpression(newParameterValueExpression, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, newParameterValueExpression, newParameterValueExpression));
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            // Called by an annotation's setAnnotatedElement; basicAdd inserts without calling back
            // into the annotation.
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        // Reached with ID 6 when the value expression leaves this parameter for another container;
        // only the field is cleared, because the child updates its own container link.
        case 6:
            return basicSetParameterValueExpression(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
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
            // The resolve flag picks proxy resolution (getType) or the raw field (basicGetType).
            if (resolve)
                return getType();
            return basicGetType();
        case 6:
            return getParameterValueExpression();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            // Replaces the whole list: clearing first detaches the old annotations, then each new
            // one is added and gets this parameter as container.
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
            return;
        case 2:
            setName((String) newValue);
            return;
        case 3:
            setDescription((String) newValue);
            return;
        case 4:
            setDisplayName((String) newValue);
            return;
        case 5:
            setType((EClassifier) newValue);
            return;
        case 6:
            // Goes through the full setter so the containment links of the old and new child stay
            // in step.
            setParameterValueExpression((MLExpression) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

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
            setType((EClassifier) null);
            return;
        case 6:
            // Unsetting removes the contained expression and releases its container link.
            setParameterValueExpression((MLExpression) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            // An empty or never-created list counts as unset.
            return annotations != null && !annotations.isEmpty();
        case 2:
            // With null defaults, any non-null string counts as set.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 3:
            return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
        case 4:
            return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
        case 5:
            return type != null;
        case 6:
            return parameterValueExpression != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement, MLNamedElement, MLTypedElement.
        if (baseClass == MLAnnotatedElement.class) {
            // Example: derived ID 1 becomes 0, the position of annotations in MLAnnotatedElement;
            // IDs the asked interface does not own give -1.
            switch (derivedFeatureID) {
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        if (baseClass == MLNamedElement.class) {
            // name, description and displayName (2, 3, 4) are MLNamedElement's features 0, 1 and
            // 2, in that order.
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
        // type (5) is feature 0 of MLTypedElement.
        if (baseClass == MLTypedElement.class) {
            switch (derivedFeatureID) {
            case 5:
                return 0;
            default:
                return -1;
            }
        }
        // Any other base class falls through to the superclass mapping.
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Reverse direction: for example, MLNamedElement's feature 1 (description) becomes 3 here,
        // and unknown base IDs give -1.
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
        if (baseClass == MLTypedElement.class) {
            switch (baseFeatureID) {
            case 0:
                return 5;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @Override
    public String toString() {
        // Proxies print only the superclass form.
        if (eIsProxy())
            return super.toString();

        // Otherwise the three strings are appended; for example, name "p" with nothing else set
        // gives " (name: p, description: null, displayName: null)". Type, value expression and
        // annotations are not printed.
        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(", displayName: ");
        result.append(displayName);
        result.append(')');
        return result.toString();
    }
}
