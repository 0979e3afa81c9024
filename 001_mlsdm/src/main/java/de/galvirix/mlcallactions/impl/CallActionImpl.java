/*
 * Abstract base class for call actions. It holds the annotations list (feature 1) and a
 * non-containment type reference (feature 2), and IDs it does not own go to the UUID superclass.
 * The annotations list pairs with MLAnnotationImpl's annotatedElement (feature 3), so changing
 * either side updates the other. The class also mixes in MLAnnotatedElement and MLTypedElement, so
 * eBaseStructuralFeatureID and eDerivedStructuralFeatureID translate between this class's IDs and
 * those interfaces' own numbering.
 */
package de.galvirix.mlcallactions.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcallactions.CallAction;
import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLTypedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;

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

public abstract class CallActionImpl extends MLElementWithUUIDImpl implements CallAction {
    protected EList<MLAnnotation> annotations;

    protected EClassifier type;

    protected CallActionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlcallactionsPackage.Literals.CALL_ACTION;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // Lazy. 1 is this list's feature and 3 is the inverse feature on each annotation, so
        // adding an entry sets the annotation's container and removing one clears it.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public EClassifier getType() {
        // A proxy type is resolved on read and the resolved object replaces the field; a RESOLVE
        // notification goes out only if resolution produced a different object.
        if (type != null && type.eIsProxy()) {
            InternalEObject oldType = (InternalEObject) type;
            type = (EClassifier) eResolveProxy(oldType);
            if (type != oldType && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldType, type));
        }
        return type;
    }

    /**
     * Returns the stored value without resolving proxies.
     */
    public EClassifier basicGetType() {
        return type;
    }

    @Override
    public void setType(EClassifier newType) {
        EClassifier oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldType, type));
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            // Called from MLAnnotationImpl.setAnnotatedElement with feature 1. basicAdd appends
            // without calling back into the annotation, which then sets its own container.
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getAnnotations();
        case 2:
            // The resolve flag chooses between the resolving getter and the raw field.
            if (resolve)
                return getType();
            return basicGetType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
            return;
        case 2:
            setType((EClassifier) newValue);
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
            setType((EClassifier) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            return annotations != null && !annotations.isEmpty();
        case 2:
            return type != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement, MLTypedElement.
        if (baseClass == MLAnnotatedElement.class) {
            // Example: derived ID 1 (annotations) maps to 0 in MLAnnotatedElement; an ID the asked
            // interface does not own yields -1.
            switch (derivedFeatureID) {
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        if (baseClass == MLTypedElement.class) {
            switch (derivedFeatureID) {
            case 2:
                return 0;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // This is the inverse of eBaseStructuralFeatureID; for example, base ID 0 of
        // MLTypedElement becomes 2 (type) here.
        if (baseClass == MLAnnotatedElement.class) {
            switch (baseFeatureID) {
            case 0:
                return 1;
            default:
                return -1;
            }
        }
        if (baseClass == MLTypedElement.class) {
            switch (baseFeatureID) {
            case 0:
                return 2;
            default:
                return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }
}
