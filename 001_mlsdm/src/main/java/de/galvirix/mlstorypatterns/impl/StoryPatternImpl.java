/*
 * Holds the runtime state of one story pattern: annotations, three name strings, five owned lists
 * and a containing pattern, which is read from the EMF container rather than stored. Lists are
 * created on the first getter call. The reflective methods (eGet, eSet, eUnset, eIsSet) and the
 * inverse handlers switch on feature IDs 1 to 10, which must match the numbering the package sets
 * up for StoryPattern. Nesting as a negative application condition is two-sided: list feature 9
 * and container feature 10 are kept in step through eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainerFeature.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.StoryPattern;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public class StoryPatternImpl extends MLElementWithUUIDImpl implements StoryPattern {
    /**
     * Created lazily by getAnnotations; eIsSet treats null and empty alike.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * Defaults are null, so eIsSet counts a string as set exactly when it is non-null.
     */
    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    protected static final String DESCRIPTION_EDEFAULT = null;

    protected String description = DESCRIPTION_EDEFAULT;

    protected static final String DISPLAY_NAME_EDEFAULT = null;

    protected String displayName = DISPLAY_NAME_EDEFAULT;

    /**
     * These five lists stay null until their getter first runs.
     */
    protected EList<AbstractStoryPatternObject> storyPatternObjects;

    protected EList<AbstractStoryPatternLink> storyPatternLinks;

    protected EList<MLExpression> constraints;

    protected EList<LinkOrderConstraint> linkOrderConstraints;

    protected EList<StoryPattern> negativeApplicationConditions;

    protected StoryPatternImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Ties this object to the STORY_PATTERN class, so the reflective feature IDs here are
        // resolved against the class built by the package.
        return MlstorypatternsPackage.Literals.STORY_PATTERN;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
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
        String oldName = name;
        name = newName;
        // A notification is built only when listeners are attached, and it carries feature ID 2
        // with the old and new values.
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
    public EList<AbstractStoryPatternObject> getStoryPatternObjects() {
        if (storyPatternObjects == null)
            storyPatternObjects = new EObjectContainmentWithInverseEList<AbstractStoryPatternObject>(AbstractStoryPatternObject.class, this, 5, 9);
        return storyPatternObjects;
    }

    @Override
    public EList<AbstractStoryPatternLink> getStoryPatternLinks() {
        if (storyPatternLinks == null)
            storyPatternLinks = new EObjectContainmentEList<AbstractStoryPatternLink>(AbstractStoryPatternLink.class, this, 6);
        return storyPatternLinks;
    }

    @Override
    public EList<MLExpression> getConstraints() {
        if (constraints == null)
            constraints = new EObjectContainmentEList<MLExpression>(MLExpression.class, this, 7);
        return constraints;
    }

    @Override
    public EList<LinkOrderConstraint> getLinkOrderConstraints() {
        if (linkOrderConstraints == null)
            linkOrderConstraints = new EObjectContainmentEList<LinkOrderConstraint>(LinkOrderConstraint.class, this, 8);
        return linkOrderConstraints;
    }

    @Override
    public EList<StoryPattern> getNegativeApplicationConditions() {
        if (negativeApplicationConditions == null)
            negativeApplicationConditions = new EObjectContainmentWithInverseEList<StoryPattern>(StoryPattern.class, this, 9, 10);
        return negativeApplicationConditions;
    }

    @Override
    public StoryPattern getContainingPattern() {
        // Derived from the container. If this pattern is held by any other feature, or by no
        // container, the result is null.
        if (eContainerFeatureID() != 10)
            return null;
        return (StoryPattern) eInternalContainer();
    }

    /**
     * Only changes the container pointer and feature ID. The caller must update the parent's list
     * itself.
     */
    public NotificationChain basicSetContainingPattern(StoryPattern newContainingPattern, NotificationChain msgs) {
        return eBasicSetContainer((InternalEObject) newContainingPattern, 10, msgs);
    }

    @Override
    public void setContainingPattern(StoryPattern newContainingPattern) {
        // Does real work when the parent changes or when the same parent holds this pattern
        // through a different feature. Otherwise it sends only a touch notification.
        if (newContainingPattern != eInternalContainer() || (eContainerFeatureID() != 10 && newContainingPattern != null)) {
            // Blocks cycles: if A owns B as a nested pattern, A.setContainingPattern(B) throws,
            // because A is an ancestor of B.
            if (EcoreUtil.isAncestor(this, newContainingPattern))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // The steps run in this order: leave the old container, join the new parent's list
            // (feature 9), then set the pointer. All notifications collect in msgs and are
            // dispatched once at the end.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newContainingPattern != null)
                msgs = ((InternalEObject) newContainingPattern).eInverseAdd(this, 9, StoryPattern.class, msgs);
            msgs = basicSetContainingPattern(newContainingPattern, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, newContainingPattern, newContainingPattern));
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called by the other side of a two-way reference. Cases 1, 5 and 9 only add to the list,
        // because the other side has already set its own end.
        switch (featureID) {
        case 1:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        case 5:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getStoryPatternObjects()).basicAdd(otherEnd, msgs);
        case 9:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getNegativeApplicationConditions()).basicAdd(otherEnd, msgs);
        case 10:
            // A parent is adding this pattern to its list, so any old container must give it up
            // first.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return basicSetContainingPattern((StoryPattern) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Also covers the containment lists without an opposite (6 to 8), because detaching a
        // child from its container routes here by feature ID.
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 5:
            return ((InternalEList<?>) getStoryPatternObjects()).basicRemove(otherEnd, msgs);
        case 6:
            return ((InternalEList<?>) getStoryPatternLinks()).basicRemove(otherEnd, msgs);
        case 7:
            return ((InternalEList<?>) getConstraints()).basicRemove(otherEnd, msgs);
        case 8:
            return ((InternalEList<?>) getLinkOrderConstraints()).basicRemove(otherEnd, msgs);
        case 9:
            return ((InternalEList<?>) getNegativeApplicationConditions()).basicRemove(otherEnd, msgs);
        case 10:
            // Clears only the container pointer; the parent removes this pattern from its own
            // list.
            return basicSetContainingPattern(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        // When this pattern is nested through feature 10, leaving the container means removing it
        // from the parent's list, feature 9.
        switch (eContainerFeatureID()) {
        case 10:
            return eInternalContainer().eInverseRemove(this, 9, StoryPattern.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Reflective read by feature ID. The resolve and coreType flags are ignored here and
        // passed on only to super.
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
            return getStoryPatternObjects();
        case 6:
            return getStoryPatternLinks();
        case 7:
            return getConstraints();
        case 8:
            return getLinkOrderConstraints();
        case 9:
            return getNegativeApplicationConditions();
        case 10:
            return getContainingPattern();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        // List features are replaced as a whole by clearing and then adding all items. Clearing a
        // containment list detaches the old children.
        switch (featureID) {
        case 1:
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
            getStoryPatternObjects().clear();
            getStoryPatternObjects().addAll((Collection<? extends AbstractStoryPatternObject>) newValue);
            return;
        case 6:
            getStoryPatternLinks().clear();
            getStoryPatternLinks().addAll((Collection<? extends AbstractStoryPatternLink>) newValue);
            return;
        case 7:
            getConstraints().clear();
            getConstraints().addAll((Collection<? extends MLExpression>) newValue);
            return;
        case 8:
            getLinkOrderConstraints().clear();
            getLinkOrderConstraints().addAll((Collection<? extends LinkOrderConstraint>) newValue);
            return;
        case 9:
            getNegativeApplicationConditions().clear();
            getNegativeApplicationConditions().addAll((Collection<? extends StoryPattern>) newValue);
            return;
        case 10:
            // Goes through setContainingPattern, so the cycle check and the parent's list update
            // apply.
            setContainingPattern((StoryPattern) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Lists are emptied, strings go back to null, and the containing pattern becomes null,
        // which removes this pattern from its parent.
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
            getStoryPatternObjects().clear();
            return;
        case 6:
            getStoryPatternLinks().clear();
            return;
        case 7:
            getConstraints().clear();
            return;
        case 8:
            getLinkOrderConstraints().clear();
            return;
        case 9:
            getNegativeApplicationConditions().clear();
            return;
        case 10:
            setContainingPattern((StoryPattern) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // An empty list counts as unset even after its getter has created it.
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
            return storyPatternObjects != null && !storyPatternObjects.isEmpty();
        case 6:
            return storyPatternLinks != null && !storyPatternLinks.isEmpty();
        case 7:
            return constraints != null && !constraints.isEmpty();
        case 8:
            return linkOrderConstraints != null && !linkOrderConstraints.isEmpty();
        case 9:
            return negativeApplicationConditions != null && !negativeApplicationConditions.isEmpty();
        case 10:
            // True only while this pattern is nested through feature 10.
            return getContainingPattern() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement, MLNamedElement.
        if (baseClass == MLAnnotatedElement.class) {
            // Example: name has ID 2 here and 0 in MLNamedElement. An ID not in that interface
            // maps to -1.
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

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Inverse of the mapping above; for example, MLNamedElement's feature 1 (description) is
        // ID 3 here.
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

    @Override
    public String toString() {
        // A proxy prints only the inherited form, without its field values.
        if (eIsProxy())
            return super.toString();

        // Null fields print as the word null, for example "(name: X, description: null,
        // displayName: null)".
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
