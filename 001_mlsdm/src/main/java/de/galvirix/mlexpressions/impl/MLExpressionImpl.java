/*
 * Base implementation of every expression: it keeps the annotations list and routes EMF's
 * reflective calls by numeric ID. Each reflective method handles feature 1 (annotations) or
 * operation 1 (getExpressionLanguage) and passes any other ID to MLElementWithUUIDImpl, so
 * subclasses check their own IDs first and fall back here.
 */
package de.galvirix.mlexpressions.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MlexpressionsPackage;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class MLExpressionImpl extends MLElementWithUUIDImpl implements MLExpression {
    /**
     * Stays null until getAnnotations() first runs; eIsSet relies on that to avoid creating the
     * list.
     */
    protected EList<MLAnnotation> annotations;

    protected MLExpressionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlexpressionsPackage.Literals.ML_EXPRESSION;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // The list owns its annotations and keeps the opposite end in sync: 1 is this side's
        // feature ID and 3 the annotation's feature pointing back, so adding an annotation here
        // also sets that reference on it.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        // Operation 1 is getExpressionLanguage, left abstract here and answered by subclasses such
        // as MLStringExpressionImpl.
        case 1:
            return getExpressionLanguage();
        }
        return super.eInvoke(operationID, arguments);
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        // Called when an annotation sets its back reference to this expression; basicAdd adds
        // without calling back, so the two sides do not keep updating each other.
        case 1:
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
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            // Clearing first removes the old annotations from this container before the new
            // collection is added; newValue must be a Collection of MLAnnotation or the cast
            // fails.
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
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
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            // Reads the field directly, so a list never created and an empty list both count as
            // unset.
            return annotations != null && !annotations.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement.
        if (baseClass == MLAnnotatedElement.class) {
            switch (derivedFeatureID) {
            // annotations is feature 1 here but feature 0 within MLAnnotatedElement; -1 means the
            // ID has no counterpart there.
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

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
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }
}
