/*
 * Implements a story pattern object as an EMF object that owns two containment lists, one of
 * constraint expressions (feature 10) and one of attribute assignments (feature 11). The
 * reflective methods map these two IDs to the list getters and pass any other ID up to
 * AbstractStoryPatternObjectImpl. Because the lists are containment lists, adding an element makes
 * this object its container, and eInverseRemove lets a child that moves to another container be
 * taken out of the right list.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AttributeAssignment;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class StoryPatternObjectImpl extends AbstractStoryPatternObjectImpl implements StoryPatternObject {
    /**
     * Created lazily by getConstraints; null and empty both count as unset in eIsSet.
     */
    protected EList<MLExpression> constraints;

    protected EList<AttributeAssignment> attributeAssignments;

    protected StoryPatternObjectImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.STORY_PATTERN_OBJECT;
    }

    @Override
    public EList<MLExpression> getConstraints() {
        if (constraints == null)
            constraints = new EObjectContainmentEList<MLExpression>(MLExpression.class, this, 10);
        return constraints;
    }

    @Override
    public EList<AttributeAssignment> getAttributeAssignments() {
        if (attributeAssignments == null)
            attributeAssignments = new EObjectContainmentEList<AttributeAssignment>(AttributeAssignment.class, this, 11);
        return attributeAssignments;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called when a contained child is detached from this object, for example when it is added
        // to another container; basicRemove takes it out of the matching list without extra
        // inverse handling.
        switch (featureID) {
        case 10:
            return ((InternalEList<?>) getConstraints()).basicRemove(otherEnd, msgs);
        case 11:
            return ((InternalEList<?>) getAttributeAssignments()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 10:
            return getConstraints();
        case 11:
            return getAttributeAssignments();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        // Setting replaces the whole list: clear drops the old children from containment, then
        // addAll takes ownership of the new ones.
        case 10:
            getConstraints().clear();
            getConstraints().addAll((Collection<? extends MLExpression>) newValue);
            return;
        case 11:
            getAttributeAssignments().clear();
            getAttributeAssignments().addAll((Collection<? extends AttributeAssignment>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 10:
            getConstraints().clear();
            return;
        case 11:
            getAttributeAssignments().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 10:
            // A list that was never created and a list that is empty both report false.
            return constraints != null && !constraints.isEmpty();
        case 11:
            return attributeAssignments != null && !attributeAssignments.isEmpty();
        }
        return super.eIsSet(featureID);
    }
}
