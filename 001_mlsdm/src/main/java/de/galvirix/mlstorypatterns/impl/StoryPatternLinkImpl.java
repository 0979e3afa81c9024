/*
 * Implements a story pattern link as an EMF object with four features of its own, numbered 6 to 9:
 * a referenced structural feature, a position constraint, and outgoing and incoming lists of link
 * order constraints. The reflective methods (eGet, eSet, eUnset, eIsSet) map each feature ID to
 * the typed accessors and pass any other ID up to AbstractStoryPatternLinkImpl. The two constraint
 * lists are bidirectional, so eInverseAdd and eInverseRemove let a LinkOrderConstraint update this
 * side when its own reference changes. The setters notify listeners with the old and new value
 * only when eNotificationRequired reports attached adapters.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.StoryPatternLink;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class StoryPatternLinkImpl extends AbstractStoryPatternLinkImpl implements StoryPatternLink {
    /**
     * A non-containment reference that may hold an unresolved proxy until getFeature resolves it;
     * basicGetFeature returns it as stored.
     */
    protected EStructuralFeature feature;

    /**
     * The one default value: it is the initial value, it replaces a null argument in the setter,
     * it is what eUnset restores, and it is what eIsSet compares against.
     */
    protected static final LinkPositionConstraintEnum LINK_POSITION_CONSTRAINT_EDEFAULT = LinkPositionConstraintEnum.UNCONSTRAINED;

    protected LinkPositionConstraintEnum linkPositionConstraint = LINK_POSITION_CONSTRAINT_EDEFAULT;

    /**
     * Created lazily by its getter, so null here means "no list yet"; eIsSet treats null and empty
     * alike.
     */
    protected EList<LinkOrderConstraint> outgoingLinkOrderConstraints;

    protected EList<LinkOrderConstraint> incomingLinkOrderConstraints;

    protected StoryPatternLinkImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.STORY_PATTERN_LINK;
    }

    @Override
    public EStructuralFeature getFeature() {
        // When the stored feature is a proxy, eResolveProxy returns the resolved object, or the
        // same proxy if resolution fails; writing the result back means later calls skip
        // resolution.
        if (feature != null && feature.eIsProxy()) {
            InternalEObject oldFeature = (InternalEObject) feature;
            feature = (EStructuralFeature) eResolveProxy(oldFeature);
            // RESOLVE is sent only when resolution actually produced a different object, so a
            // proxy that cannot be resolved causes no notification.
            if (feature != oldFeature && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldFeature, feature));
        }
        return feature;
    }

    /**
     * Returns the field without resolving proxies; eGet uses it when called with resolve set to
     * false.
     */
    public EStructuralFeature basicGetFeature() {
        return feature;
    }

    @Override
    public void setFeature(EStructuralFeature newFeature) {
        EStructuralFeature oldFeature = feature;
        feature = newFeature;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFeature, feature));
    }

    @Override
    public LinkPositionConstraintEnum getLinkPositionConstraint() {
        return linkPositionConstraint;
    }

    @Override
    public void setLinkPositionConstraint(LinkPositionConstraintEnum newLinkPositionConstraint) {
        LinkPositionConstraintEnum oldLinkPositionConstraint = linkPositionConstraint;
        // Null is mapped to the default, so the field is never null; for example
        // setLinkPositionConstraint(null) stores UNCONSTRAINED and reports the old value against
        // UNCONSTRAINED.
        linkPositionConstraint = newLinkPositionConstraint == null ? LINK_POSITION_CONSTRAINT_EDEFAULT : newLinkPositionConstraint;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldLinkPositionConstraint, linkPositionConstraint));
    }

    @Override
    public EList<LinkOrderConstraint> getOutgoingLinkOrderConstraints() {
        if (outgoingLinkOrderConstraints == null)
            outgoingLinkOrderConstraints = new EObjectWithInverseEList<LinkOrderConstraint>(LinkOrderConstraint.class, this, 8, 3);
        return outgoingLinkOrderConstraints;
    }

    @Override
    public EList<LinkOrderConstraint> getIncomingLinkOrderConstraints() {
        if (incomingLinkOrderConstraints == null)
            incomingLinkOrderConstraints = new EObjectWithInverseEList<LinkOrderConstraint>(LinkOrderConstraint.class, this, 9, 4);
        return incomingLinkOrderConstraints;
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called from the other end when a LinkOrderConstraint points its opposite reference at
        // this link; basicAdd updates only this list, so the opposite is not updated a second
        // time.
        switch (featureID) {
        case 8:
            // The double cast is needed because the list is typed LinkOrderConstraint while
            // basicAdd expects InternalEObject.
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getOutgoingLinkOrderConstraints()).basicAdd(otherEnd, msgs);
        case 9:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getIncomingLinkOrderConstraints()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Mirror of eInverseAdd for the case where a constraint drops its reference to this link.
        switch (featureID) {
        case 8:
            return ((InternalEList<?>) getOutgoingLinkOrderConstraints()).basicRemove(otherEnd, msgs);
        case 9:
            return ((InternalEList<?>) getIncomingLinkOrderConstraints()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 6:
            // With resolve true the proxy is resolved through getFeature; otherwise the raw,
            // possibly proxy, value is returned.
            if (resolve)
                return getFeature();
            return basicGetFeature();
        case 7:
            return getLinkPositionConstraint();
        case 8:
            return getOutgoingLinkOrderConstraints();
        case 9:
            return getIncomingLinkOrderConstraints();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 6:
            setFeature((EStructuralFeature) newValue);
            return;
        case 7:
            setLinkPositionConstraint((LinkPositionConstraintEnum) newValue);
            return;
        case 8:
            // Setting a list replaces its whole content; clear also clears each removed
            // constraint's opposite reference before the new ones are added and linked.
            getOutgoingLinkOrderConstraints().clear();
            getOutgoingLinkOrderConstraints().addAll((Collection<? extends LinkOrderConstraint>) newValue);
            return;
        case 9:
            getIncomingLinkOrderConstraints().clear();
            getIncomingLinkOrderConstraints().addAll((Collection<? extends LinkOrderConstraint>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 6:
            // Unsetting the feature stores null, which eIsSet then reports as not set.
            setFeature((EStructuralFeature) null);
            return;
        case 7:
            setLinkPositionConstraint(LINK_POSITION_CONSTRAINT_EDEFAULT);
            return;
        case 8:
            getOutgoingLinkOrderConstraints().clear();
            return;
        case 9:
            getIncomingLinkOrderConstraints().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 6:
            return feature != null;
        case 7:
            // Only a value different from UNCONSTRAINED counts as set, so explicitly storing
            // UNCONSTRAINED reads the same as never setting it.
            return linkPositionConstraint != LINK_POSITION_CONSTRAINT_EDEFAULT;
        case 8:
            return outgoingLinkOrderConstraints != null && !outgoingLinkOrderConstraints.isEmpty();
        case 9:
            return incomingLinkOrderConstraints != null && !incomingLinkOrderConstraints.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // For a proxy only the inherited text is printed, without this object's attribute value.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (linkPositionConstraint: ");
        result.append(linkPositionConstraint);
        result.append(')');
        return result.toString();
    }
}
