/*
 * Implements the state shared by story-pattern links: annotations, a source and a target object, a
 * modifier and a match type, under feature IDs 1 to 5. The typed setters store the value and send
 * a SET notification. The reflective eGet, eSet, eUnset and eIsSet switch on the same IDs, reuse
 * those setters and pass unknown IDs to the superclass. Target is bidirectional with the object's
 * incoming links (feature 8 there). So setTarget, eInverseAdd and eInverseRemove work together to
 * update both ends within one NotificationChain. Annotations are contained with an inverse, while
 * source is a plain one-way reference.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.ModifierEnum;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class AbstractStoryPatternLinkImpl extends MLElementWithUUIDImpl implements AbstractStoryPatternLink {
    /**
     * Created lazily by getAnnotations. A null list and an empty list both count as unset.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * Changing this reference updates nothing on the referenced object.
     */
    protected AbstractStoryPatternObject source;

    /**
     * Kept in step with the incoming links list of the referenced object.
     */
    protected AbstractStoryPatternObject target;

    /**
     * Used when null is set and when the feature is unset; eIsSet compares the field against this
     * default.
     */
    protected static final ModifierEnum MODIFIER_EDEFAULT = ModifierEnum.NONE;

    protected ModifierEnum modifier = MODIFIER_EDEFAULT;

    protected static final MatchTypeEnum MATCH_TYPE_EDEFAULT = MatchTypeEnum.DEFAULT;

    protected MatchTypeEnum matchType = MATCH_TYPE_EDEFAULT;

    protected AbstractStoryPatternLinkImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.ABSTRACT_STORY_PATTERN_LINK;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // The list has feature ID 1 here and inverse feature ID 3 on each annotation. Adding an
        // annotation therefore also calls back into that annotation to set its side.
        if (annotations == null)
            annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
        return annotations;
    }

    @Override
    public AbstractStoryPatternObject getSource() {
        return source;
    }

    @Override
    public void setSource(AbstractStoryPatternObject newSource) {
        AbstractStoryPatternObject oldSource = source;
        source = newSource;
        // Only notifies, and only when some adapter listens; no inverse end is touched.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSource, source));
    }

    @Override
    public AbstractStoryPatternObject getTarget() {
        return target;
    }

    /**
     * Assigns the field and queues a notification, but leaves the inverse end to the caller. A
     * null chain becomes the notification itself; otherwise the notification is appended, so all
     * changes go out in one dispatch.
     */
    public NotificationChain basicSetTarget(AbstractStoryPatternObject newTarget, NotificationChain msgs) {
        AbstractStoryPatternObject oldTarget = target;
        target = newTarget;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldTarget, newTarget);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Example: moving a link from object A to object B removes the link from A's incoming links,
     * adds it to B's, and then sets the field. Calling it again with B only sends a notification
     * whose old and new values are both B.
     */
    @Override
    public void setTarget(AbstractStoryPatternObject newTarget) {
        // The old end drops this object from its feature 8 and the new end adds it, before the
        // field changes.
        if (newTarget != target) {
            NotificationChain msgs = null;
            if (target != null)
                msgs = ((InternalEObject) target).eInverseRemove(this, 8, AbstractStoryPatternObject.class, msgs);
            if (newTarget != null)
                msgs = ((InternalEObject) newTarget).eInverseAdd(this, 8, AbstractStoryPatternObject.class, msgs);
            msgs = basicSetTarget(newTarget, msgs);
            // Dispatches once, after both ends and the field have changed, so listeners see a
            // consistent state.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newTarget, newTarget));
    }

    @Override
    public ModifierEnum getModifier() {
        return modifier;
    }

    @Override
    public void setModifier(ModifierEnum newModifier) {
        ModifierEnum oldModifier = modifier;
        // Null maps to NONE, so the field is never null. For example, setModifier(null) leaves
        // eIsSet(4) false.
        modifier = newModifier == null ? MODIFIER_EDEFAULT : newModifier;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldModifier, modifier));
    }

    @Override
    public MatchTypeEnum getMatchType() {
        return matchType;
    }

    @Override
    public void setMatchType(MatchTypeEnum newMatchType) {
        MatchTypeEnum oldMatchType = matchType;
        // Null maps to DEFAULT, in the same way as the modifier.
        matchType = newMatchType == null ? MATCH_TYPE_EDEFAULT : newMatchType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMatchType, matchType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called by the other end of a bidirectional feature. In case 3, an object adds this link
        // to its incoming links. The old target first drops the link, then the field points at the
        // new object, so the link does not stay listed at its previous target.
        switch (featureID) {
        case 1:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        case 3:
            if (target != null)
                msgs = ((InternalEObject) target).eInverseRemove(this, 8, AbstractStoryPatternObject.class, msgs);
            return basicSetTarget((AbstractStoryPatternObject) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // In case 3 only the field is cleared, because the object is already removing the link
        // from its own list.
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 3:
            return basicSetTarget(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Source and target are returned as stored. The resolve and coreType flags are not used
        // for these features.
        switch (featureID) {
        case 1:
            return getAnnotations();
        case 2:
            return getSource();
        case 3:
            return getTarget();
        case 4:
            return getModifier();
        case 5:
            return getMatchType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        // Case 1 replaces the whole content: clear detaches every current annotation before the
        // new collection is added. newValue must be a Collection.
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
            return;
        case 2:
            setSource((AbstractStoryPatternObject) newValue);
            return;
        case 3:
            setTarget((AbstractStoryPatternObject) newValue);
            return;
        case 4:
            setModifier((ModifierEnum) newValue);
            return;
        case 5:
            setMatchType((MatchTypeEnum) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Resets each feature to its default: an empty list, null references, NONE and DEFAULT.
        // Unsetting target also removes the link from that object's incoming links.
        switch (featureID) {
        case 1:
            getAnnotations().clear();
            return;
        case 2:
            setSource((AbstractStoryPatternObject) null);
            return;
        case 3:
            setTarget((AbstractStoryPatternObject) null);
            return;
        case 4:
            setModifier(MODIFIER_EDEFAULT);
            return;
        case 5:
            setMatchType(MATCH_TYPE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // Reports true only for values that differ from their defaults. An annotations list that
        // was created and later emptied counts as unset.
        switch (featureID) {
        case 1:
            return annotations != null && !annotations.isEmpty();
        case 2:
            return source != null;
        case 3:
            return target != null;
        case 4:
            return modifier != MODIFIER_EDEFAULT;
        case 5:
            return matchType != MATCH_TYPE_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement.
        if (baseClass == MLAnnotatedElement.class) {
            // Example: ID 1 (annotations) is feature 0 of MLAnnotatedElement. Any other ID returns
            // -1, because it has no counterpart there.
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
        // The reverse mapping: MLAnnotatedElement feature 0 maps back to ID 1.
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
        // For a proxy, the modifier and match type are left out. Otherwise the modifier prints as
        // its literal, such as CREATE.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (modifier: ");
        result.append(modifier);
        result.append(", matchType: ");
        result.append(matchType);
        result.append(')');
        return result.toString();
    }
}
