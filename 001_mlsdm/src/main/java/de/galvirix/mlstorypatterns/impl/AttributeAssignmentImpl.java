/*
 * Implements an EMF model object that pairs a structural feature with an expression to assign to
 * it, and carries a list of annotations. Three features are addressed by number: 1 for the
 * annotations, 2 for the feature reference and 3 for the contained expression. The reflective
 * eGet, eSet, eUnset and eIsSet switch on those numbers and pass any other number to the
 * superclass. Changes that move a child are gathered into one notification chain and dispatched
 * only after the fields and the inverse ends have been updated.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AttributeAssignment;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class AttributeAssignmentImpl extends MLElementWithUUIDImpl implements AttributeAssignment {
    /**
     * Created on the first call to getAnnotations and null until then, which eIsSet treats the
     * same as an empty list.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * One-way, non-owning reference that may hold an unresolved proxy until getFeature resolves
     * it.
     */
    protected EStructuralFeature feature;

    /**
     * Owned child: setting it through setAssignmentExpression makes this object the expression's
     * container.
     */
    protected MLExpression assignmentExpression;

    protected AttributeAssignmentImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.ATTRIBUTE_ASSIGNMENT;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // Containment list with inverse: this object's feature is 1 and each annotation's opposite
        // feature is 3, so adding an annotation also gives it this object as container and takes
        // it out of any earlier one.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public EStructuralFeature getFeature() {
        // Resolves a proxy in place on read: if resolution yields a different object the field is
        // replaced and a RESOLVE notification is sent; if resolution fails, eResolveProxy hands
        // back the proxy itself, so the field stays the same and nothing is sent.
        if (feature != null && feature.eIsProxy()) {
            InternalEObject oldFeature = (InternalEObject) feature;
            feature = (EStructuralFeature) eResolveProxy(oldFeature);
            if (feature != oldFeature && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldFeature, feature));
        }
        return feature;
    }

    /**
     * Returns the stored value without resolving, so a proxy comes back as is; eGet uses this when
     * asked not to resolve.
     */
    public EStructuralFeature basicGetFeature() {
        return feature;
    }

    @Override
    public void setFeature(EStructuralFeature newFeature) {
        // No inverse end to update, so the field is replaced and a single SET notification carries
        // the old and new values.
        EStructuralFeature oldFeature = feature;
        feature = newFeature;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFeature, feature));
    }

    @Override
    public MLExpression getAssignmentExpression() {
        return assignmentExpression;
    }

    /**
     * Changes only the field and appends its SET notification to msgs, or starts the chain when
     * msgs is null; it leaves the expression's container side alone, and the caller must dispatch
     * the returned chain.
     */
    public NotificationChain basicSetAssignmentExpression(MLExpression newAssignmentExpression, NotificationChain msgs) {
        MLExpression oldAssignmentExpression = assignmentExpression;
        assignmentExpression = newAssignmentExpression;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldAssignmentExpression, newAssignmentExpression);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Passing the expression already held moves nothing, but a SET notification with equal old and
     * new values is still sent when listeners exist.
     */
    @Override
    public void setAssignmentExpression(MLExpression newAssignmentExpression) {
        // A containment without opposite: the child records EOPPOSITE_FEATURE_BASE - 3 as its
        // container feature.
        if (newAssignmentExpression != assignmentExpression) {
            // The old expression is detached and the new one attached, which also pulls it out of
            // any former container, before the field is set; all resulting notifications then go
            // out in one dispatch.
            NotificationChain msgs = null;
            if (assignmentExpression != null)
                msgs = ((InternalEObject) assignmentExpression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            if (newAssignmentExpression != null)
                msgs = ((InternalEObject) newAssignmentExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            msgs = basicSetAssignmentExpression(newAssignmentExpression, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newAssignmentExpression, newAssignmentExpression));
    }

    /**
     * Reached when an annotation attaches itself from its own side; basicAdd inserts it without
     * calling back into the annotation, whose end is already set.
     */
    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    /**
     * Undoes only this end. ID 1 drops an annotation from the list; ID 3 arrives when the
     * contained expression detaches itself, for example by being added to another container, and
     * just clears the field.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 3:
            return basicSetAssignmentExpression(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * With resolve false, ID 2 returns the raw field, possibly a proxy; coreType has no effect on
     * the three IDs handled here.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getAnnotations();
        case 2:
            if (resolve)
                return getFeature();
            return basicGetFeature();
        case 3:
            return getAssignmentExpression();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * ID 1 replaces the whole list: clearing first detaches every current annotation, so one
     * present in both the old list and newValue is removed and then added again.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
            return;
        case 2:
            setFeature((EStructuralFeature) newValue);
            return;
        case 3:
            setAssignmentExpression((MLExpression) newValue);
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
            setFeature((EStructuralFeature) null);
            return;
        case 3:
            setAssignmentExpression((MLExpression) null);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reads the fields directly so it never creates the annotations list; an empty list counts as
     * unset, like one never created.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            return annotations != null && !annotations.isEmpty();
        case 2:
            return feature != null;
        case 3:
            return assignmentExpression != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Example: derived ID 1 asked for MLAnnotatedElement gives base ID 0; any other ID gives -1,
     * meaning no counterpart in that interface.
     */
    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement.
        if (baseClass == MLAnnotatedElement.class) {
            switch (derivedFeatureID) {
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * Reverse of the mapping above: base ID 0 of MLAnnotatedElement becomes this class's ID 1, and
     * anything else becomes -1.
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
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }
}
