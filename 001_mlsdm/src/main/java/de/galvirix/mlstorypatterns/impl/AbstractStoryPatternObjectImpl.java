/*
 * Implements the state shared by story-pattern objects under feature IDs 1 to 9. These are
 * annotations, name, description, display name, a classifier type, a modifier, a match type, the
 * links whose target is this object, and the containing StoryPattern. Typed setters store values
 * and notify, and the reflective methods switch on the same IDs and reuse those setters. Two
 * features are bidirectional: incoming links pair with each link's target (feature 3 on the link),
 * and the container pairs with feature 5 of the StoryPattern. The eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainerFeature overrides keep both ends consistent. eBaseStructuralFeatureID
 * and eDerivedStructuralFeatureID translate IDs to and from the MLAnnotatedElement, MLNamedElement
 * and MLTypedElement views.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.MLTypedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.ModifierEnum;
import de.galvirix.mlstorypatterns.StoryPattern;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class AbstractStoryPatternObjectImpl extends MLElementWithUUIDImpl implements AbstractStoryPatternObject {
    /**
     * Created lazily by getAnnotations, and unset while null or empty.
     */
    protected EList<MLAnnotation> annotations;

    /**
     * Because the default is null, eIsSet counts any non-null name as set; the same holds for
     * description and display name.
     */
    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    protected static final String DESCRIPTION_EDEFAULT = null;

    protected String description = DESCRIPTION_EDEFAULT;

    protected static final String DISPLAY_NAME_EDEFAULT = null;

    protected String displayName = DISPLAY_NAME_EDEFAULT;

    /**
     * May hold an unresolved proxy. getType resolves it on read, while basicGetType returns it
     * untouched.
     */
    protected EClassifier type;

    protected static final ModifierEnum MODIFIER_EDEFAULT = ModifierEnum.NONE;

    /**
     * Setting null stores NONE, so the field is never null.
     */
    protected ModifierEnum modifier = MODIFIER_EDEFAULT;

    protected static final MatchTypeEnum MATCH_TYPE_EDEFAULT = MatchTypeEnum.DEFAULT;

    protected MatchTypeEnum matchType = MATCH_TYPE_EDEFAULT;

    /**
     * Created lazily, with feature ID 8 here and inverse feature ID 3 (target) on each link.
     */
    protected EList<AbstractStoryPatternLink> incomingLinks;

    protected AbstractStoryPatternObjectImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.ABSTRACT_STORY_PATTERN_OBJECT;
    }

    @Override
    public EList<MLAnnotation> getAnnotations() {
        // Feature ID 1 here and inverse feature ID 3 on each annotation, so adding an annotation
        // also sets that annotation's side.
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
        // When the stored classifier is a proxy, it is resolved through eResolveProxy and written
        // back. A RESOLVE notification goes out only if resolution produced a different object.
        if (type != null && type.eIsProxy()) {
            InternalEObject oldType = (InternalEObject) type;
            type = (EClassifier) eResolveProxy(oldType);
            if (type != oldType && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldType, type));
        }
        return type;
    }

    /**
     * Returns the field as stored, possibly a proxy. eGet uses this when resolve is false.
     */
    public EClassifier basicGetType() {
        return type;
    }

    @Override
    public void setType(EClassifier newType) {
        EClassifier oldType = type;
        // Stores the value as given, proxy or not; no inverse end exists for type.
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldType, type));
    }

    @Override
    public ModifierEnum getModifier() {
        return modifier;
    }

    @Override
    public void setModifier(ModifierEnum newModifier) {
        ModifierEnum oldModifier = modifier;
        // Null maps to NONE, so setModifier(null) leaves eIsSet(6) false.
        modifier = newModifier == null ? MODIFIER_EDEFAULT : newModifier;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldModifier, modifier));
    }

    @Override
    public MatchTypeEnum getMatchType() {
        return matchType;
    }

    @Override
    public void setMatchType(MatchTypeEnum newMatchType) {
        MatchTypeEnum oldMatchType = matchType;
        // Null maps to DEFAULT, so the field is never null.
        matchType = newMatchType == null ? MATCH_TYPE_EDEFAULT : newMatchType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMatchType, matchType));
    }

    @Override
    public EList<AbstractStoryPatternLink> getIncomingLinks() {
        // Adding a link here sets that link's target to this object, and removing one clears its
        // target, both through inverse ID 3.
        if (incomingLinks == null)
            incomingLinks = new EObjectWithInverseEList<AbstractStoryPatternLink>(AbstractStoryPatternLink.class, this, 8, 3);
        return incomingLinks;
    }

    @Override
    public StoryPattern getStoryPattern() {
        // Only containment under ID 9 counts. An object held under any other container feature
        // reports null here, even though it has a container.
        if (eContainerFeatureID() != 9)
            return null;
        return (StoryPattern) eInternalContainer();
    }

    /**
     * Sets the container and ID 9 without touching the pattern's list; callers handle that side.
     */
    public NotificationChain basicSetStoryPattern(StoryPattern newStoryPattern, NotificationChain msgs) {
        return eBasicSetContainer((InternalEObject) newStoryPattern, 9, msgs);
    }

    /**
     * Calling this with the current pattern under ID 9 only sends a notification whose old and new
     * values are equal.
     */
    @Override
    public void setStoryPattern(StoryPattern newStoryPattern) {
        // The second clause covers an object that already sits in this pattern but under another
        // feature, which still has to be moved.
        if (newStoryPattern != eInternalContainer() || (eContainerFeatureID() != 9 && newStoryPattern != null)) {
            // Rejects placing this object inside something it already contains, directly or
            // indirectly, by throwing IllegalArgumentException.
            if (EcoreUtil.isAncestor(this, newStoryPattern))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // The order is: leave the old container via eBasicRemoveFromContainerFeature, join
            // feature 5 of the new pattern, then set the container field. All notifications go out
            // in one dispatch.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newStoryPattern != null)
                msgs = ((InternalEObject) newStoryPattern).eInverseAdd(this, 5, StoryPattern.class, msgs);
            msgs = basicSetStoryPattern(newStoryPattern, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, newStoryPattern, newStoryPattern));
    }

    @SuppressWarnings("unchecked")
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Reached from the other end: case 8 when a link's target becomes this object, case 9 when
        // a pattern takes this object in. basicAdd does not call back into the sender.
        switch (featureID) {
        case 1:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
        case 8:
            return ((InternalEList<InternalEObject>) (InternalEList<?>) getIncomingLinks()).basicAdd(otherEnd, msgs);
        case 9:
            // Leaving the current container first keeps the object from being listed in two
            // containers at once.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return basicSetStoryPattern((StoryPattern) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 1:
            return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
        case 8:
            return ((InternalEList<?>) getIncomingLinks()).basicRemove(otherEnd, msgs);
        case 9:
            // Clears the container field only, because the pattern is already removing the object
            // from its own list.
            return basicSetStoryPattern(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        // Only ID 9 is handled here: the containing StoryPattern drops this object from its
        // feature 5. Any other container feature goes to the superclass.
        switch (eContainerFeatureID()) {
        case 9:
            return eInternalContainer().eInverseRemove(this, 5, StoryPattern.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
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
            // Only type honors the resolve flag; with false, a stored proxy is returned unchanged.
            if (resolve)
                return getType();
            return basicGetType();
        case 6:
            return getModifier();
        case 7:
            return getMatchType();
        case 8:
            return getIncomingLinks();
        case 9:
            return getStoryPattern();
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
            setModifier((ModifierEnum) newValue);
            return;
        case 7:
            setMatchType((MatchTypeEnum) newValue);
            return;
        case 8:
            // Clearing first sets the target of each removed link to null. Adding then points each
            // new link at this object and takes it out of its previous target's list.
            getIncomingLinks().clear();
            getIncomingLinks().addAll((Collection<? extends AbstractStoryPatternLink>) newValue);
            return;
        case 9:
            // Moves the object into the given pattern, or out of its container when newValue is
            // null.
            setStoryPattern((StoryPattern) newValue);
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
            setModifier(MODIFIER_EDEFAULT);
            return;
        case 7:
            setMatchType(MATCH_TYPE_EDEFAULT);
            return;
        case 8:
            // Clearing the list also sets the target of each removed link to null.
            getIncomingLinks().clear();
            return;
        case 9:
            setStoryPattern((StoryPattern) null);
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
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 3:
            return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
        case 4:
            return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
        case 5:
            // The field is checked without resolving it, so an unresolved proxy also counts as
            // set.
            return type != null;
        case 6:
            return modifier != MODIFIER_EDEFAULT;
        case 7:
            return matchType != MATCH_TYPE_EDEFAULT;
        case 8:
            return incomingLinks != null && !incomingLinks.isEmpty();
        case 9:
            // Derived from the container, so this is true only while the object is contained under
            // ID 9.
            return getStoryPattern() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        // Maps this class's feature IDs to those of the mixin interfaces MLAnnotatedElement, MLNamedElement, MLTypedElement.
        if (baseClass == MLAnnotatedElement.class) {
            switch (derivedFeatureID) {
            case 1:
                return 0;
            default:
                return -1;
            }
        }
        // Example: ID 3 (description) maps to MLNamedElement feature 1, and ID 5 (type) maps to
        // MLTypedElement feature 0. IDs with no counterpart in the requested view give -1.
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
        if (baseClass == MLTypedElement.class) {
            switch (derivedFeatureID) {
            case 5:
                return 0;
            default:
                return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        // The reverse mapping; for example, MLNamedElement feature 2 returns ID 4 (display name).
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
        // For a proxy, the field values are left out. Otherwise name, description, display name,
        // modifier and match type are appended, and null strings print as null.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(", displayName: ");
        result.append(displayName);
        result.append(", modifier: ");
        result.append(modifier);
        result.append(", matchType: ");
        result.append(matchType);
        result.append(')');
        return result.toString();
    }
}
