/*
 * Implements an annotated constraint that orders two story pattern links, naming one as
 * predecessor and one as successor, with an enum constraint type that defaults to SUCCESSOR. Both
 * link references are bidirectional: the predecessor's opposite is feature 8 and the successor's
 * opposite is feature 9 of StoryPatternLink. Setting either end here updates the link's side, and
 * a link that takes this constraint from its own side comes in through eInverseAdd. The features
 * are numbered 1 annotations, 2 constraint type, 3 predecessor and 4 successor; the reflective
 * switch methods dispatch on these and forward other IDs to the superclass.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.LinkOrderConstraintEnum;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.StoryPatternLink;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class LinkOrderConstraintImpl extends MLElementWithUUIDImpl implements LinkOrderConstraint {
    /**
     * Created on the first call to getAnnotations; null and empty both read as unset.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * Used when the type is set to null or unset, and the value eIsSet compares against.
     */
    protected static final LinkOrderConstraintEnum CONSTRAINT_TYPE_EDEFAULT = LinkOrderConstraintEnum.SUCCESSOR;

    /**
     * Never null, because the setter replaces null with the default.
     */
    protected LinkOrderConstraintEnum constraintType = CONSTRAINT_TYPE_EDEFAULT;

    /**
     * Bidirectional with feature 8 of StoryPatternLink; the setters and inverse methods keep both
     * ends in step.
     */
    protected StoryPatternLink predecessorLink;

    /**
     * Bidirectional with feature 9 of StoryPatternLink, kept in step the same way as
     * predecessorLink.
     */
    protected StoryPatternLink successorLink;

    protected LinkOrderConstraintImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.LINK_ORDER_CONSTRAINT;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // Containment list with inverse: feature 1 here, and each annotation's opposite feature is
        // 3.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public LinkOrderConstraintEnum getConstraintType() {
        return constraintType;
    }

    @Override
    public void setConstraintType(LinkOrderConstraintEnum newConstraintType) {
        LinkOrderConstraintEnum oldConstraintType = constraintType;
        // Example: setConstraintType(null) stores SUCCESSOR, and the notification reports
        // SUCCESSOR as the new value, not null.
        constraintType = newConstraintType == null ? CONSTRAINT_TYPE_EDEFAULT : newConstraintType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldConstraintType, constraintType));
    }

    @Override
    public StoryPatternLink getPredecessorLink() {
        return predecessorLink;
    }

    /**
     * Updates only this end and queues the SET notification; callers must already have handled the
     * link's side and must dispatch the chain.
     */
    public NotificationChain basicSetPredecessorLink(StoryPatternLink newPredecessorLink, NotificationChain msgs) {
        StoryPatternLink oldPredecessorLink = predecessorLink;
        predecessorLink = newPredecessorLink;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldPredecessorLink, newPredecessorLink);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Passing the current link again changes nothing but still sends a SET with equal old and new
     * values when listeners exist.
     */
    @Override
    public void setPredecessorLink(StoryPatternLink newPredecessorLink) {
        // The old end drops this object from its feature 8 and the new end adds it, before the
        // field changes.
        if (newPredecessorLink != predecessorLink) {
            // Both calls name StoryPatternLink as the base class, so each link translates 8 into
            // its own feature numbering; notifications from both links and from this object are
            // collected and go out in one dispatch.
            NotificationChain msgs = null;
            if (predecessorLink != null)
                msgs = ((InternalEObject) predecessorLink).eInverseRemove(this, 8, StoryPatternLink.class, msgs);
            if (newPredecessorLink != null)
                msgs = ((InternalEObject) newPredecessorLink).eInverseAdd(this, 8, StoryPatternLink.class, msgs);
            msgs = basicSetPredecessorLink(newPredecessorLink, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newPredecessorLink, newPredecessorLink));
    }

    @Override
    public StoryPatternLink getSuccessorLink() {
        return successorLink;
    }

    public NotificationChain basicSetSuccessorLink(StoryPatternLink newSuccessorLink, NotificationChain msgs) {
        StoryPatternLink oldSuccessorLink = successorLink;
        successorLink = newSuccessorLink;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldSuccessorLink, newSuccessorLink);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setSuccessorLink(StoryPatternLink newSuccessorLink) {
        // The old end drops this object from its feature 9 and the new end adds it, before the
        // field changes.
        if (newSuccessorLink != successorLink) {
            // Same steps as the predecessor setter, with opposite feature 9 on the links and
            // feature 4 in this object's notifications.
            NotificationChain msgs = null;
            if (successorLink != null)
                msgs = ((InternalEObject) successorLink).eInverseRemove(this, 9, StoryPatternLink.class, msgs);
            if (newSuccessorLink != null)
                msgs = ((InternalEObject) newSuccessorLink).eInverseAdd(this, 9, StoryPatternLink.class, msgs);
            msgs = basicSetSuccessorLink(newSuccessorLink, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newSuccessorLink, newSuccessorLink));
    }

    /**
     * Entered when a link takes this constraint from its own side. For IDs 3 and 4 that link
     * already holds this constraint, so only the former link is told to drop it before the field
     * is overwritten; skipping that step would leave the former link still pointing here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        case 3:
            // Example: the predecessor is A and link B claims this constraint through ID 3; A
            // receives eInverseRemove with feature 8, then the field becomes B.
            if (predecessorLink != null)
                msgs = ((InternalEObject) predecessorLink).eInverseRemove(this, 8, StoryPatternLink.class, msgs);
            return basicSetPredecessorLink((StoryPatternLink) otherEnd, msgs);
        case 4:
            if (successorLink != null)
                msgs = ((InternalEObject) successorLink).eInverseRemove(this, 9, StoryPatternLink.class, msgs);
            return basicSetSuccessorLink((StoryPatternLink) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    /**
     * Clears only this end; the caller is the link that is already dropping its reference, so no
     * call goes back to it.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 3:
            return basicSetPredecessorLink(null, msgs);
        case 4:
            return basicSetSuccessorLink(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getAnnotations();
        case 2:
            return getConstraintType();
        case 3:
            return getPredecessorLink();
        case 4:
            return getSuccessorLink();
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
            setConstraintType((LinkOrderConstraintEnum) newValue);
            return;
        case 3:
            setPredecessorLink((StoryPatternLink) newValue);
            return;
        case 4:
            setSuccessorLink((StoryPatternLink) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Resets the type to the default and clears both links; clearing a link through its setter
        // also removes this constraint from that link's side.
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            return;
        case 2:
            setConstraintType(CONSTRAINT_TYPE_EDEFAULT);
            return;
        case 3:
            setPredecessorLink((StoryPatternLink) null);
            return;
        case 4:
            setSuccessorLink((StoryPatternLink) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // The type counts as set only when it differs from the default, so an explicitly stored
        // SUCCESSOR reads as unset.
        switch (featureID) {
        case 1:
            return annotations != null && !annotations.isEmpty();
        case 2:
            return constraintType != CONSTRAINT_TYPE_EDEFAULT;
        case 3:
            return predecessorLink != null;
        case 4:
            return successorLink != null;
        }
        return super.eIsSet(featureID);
    }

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

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // Maps MLAnnotatedElement's feature 0 back to ID 1; other IDs give -1.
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

    @Override
    public String toString() {
        // A proxy prints only the superclass form; otherwise the constraint type is appended in
        // parentheses after it.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (constraintType: ");
        result.append(constraintType);
        result.append(')');
        return result.toString();
    }
}
