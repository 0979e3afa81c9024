/*
 * Runtime class for annotations. It stores key and value strings and reaches its annotated element
 * through the EMF container slot, not a field of its own. Feature IDs 1 (key), 2 (value) and 3
 * (annotatedElement) are handled here, and other IDs go to the UUID superclass.
 * setAnnotatedElement, eInverseAdd, eInverseRemove and eBasicRemoveFromContainerFeature work with
 * the container's annotations list so both ends stay consistent. The reflective
 * eGet/eSet/eUnset/eIsSet dispatch by ID to the typed accessors.
 */
package de.galvirix.mlannotations.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlannotations.MlannotationsPackage;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class MLAnnotationImpl extends MLElementWithUUIDImpl implements MLAnnotation {
    /**
     * Both defaults are null, so a fresh annotation has neither key nor value and eIsSet reports
     * both unset.
     */
    protected static final String KEY_EDEFAULT = null;

    protected String key = KEY_EDEFAULT;

    protected static final String VALUE_EDEFAULT = null;

    protected String value = VALUE_EDEFAULT;

    protected MLAnnotationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlannotationsPackage.Literals.ML_ANNOTATION;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String newKey) {
        String oldKey = key;
        key = newKey;
        // The field is stored first; a notification with old and new key under feature ID 1 is
        // built only when some adapter is attached.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKey, key));
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String newValue) {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, value));
    }

    @Override
    public MLAnnotatedElement getAnnotatedElement() {
        // The container counts as the annotated element only if this object sits in it through
        // feature 3; if it is contained through any other feature, the result is null.
        if (eContainerFeatureID() != 3)
            return null;
        return (MLAnnotatedElement) eInternalContainer();
    }

    public NotificationChain basicSetAnnotatedElement(MLAnnotatedElement newAnnotatedElement, NotificationChain msgs) {
        // Only records the container and feature 3 and adds a notification to msgs; the
        // container's annotations list is not touched, so callers must update that side
        // themselves.
        return eBasicSetContainer((InternalEObject) newAnnotatedElement, 3, msgs);
    }

    @Override
    public void setAnnotatedElement(MLAnnotatedElement newAnnotatedElement) {
        // Work is needed when the target differs from the current container, or when it is the
        // same object but holds this annotation through another feature.
        if (newAnnotatedElement != eInternalContainer() || (eContainerFeatureID() != 3 && newAnnotatedElement != null)) {
            // Refuses a target that lies inside this annotation's own containment tree, which
            // would form a cycle.
            if (EcoreUtil.isAncestor(this, newAnnotatedElement))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // Order: leave the old container, join the new element's annotations list, then record
            // the new container. Feature 0 is in MLAnnotatedElement's numbering, which for a
            // CallAction maps to its feature 1. All notifications are collected and dispatched
            // together.
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newAnnotatedElement != null)
                msgs = ((InternalEObject) newAnnotatedElement).eInverseAdd(this, 0, MLAnnotatedElement.class, msgs);
            msgs = basicSetAnnotatedElement(newAnnotatedElement, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newAnnotatedElement, newAnnotatedElement));
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        // Called with ID 3 when an element's annotations list adds this annotation; the old
        // container is left first so the annotation never sits in two lists.
        case 3:
            if (eInternalContainer() != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return basicSetAnnotatedElement((MLAnnotatedElement) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 3:
            // Called when the container's list drops this annotation; only the container link is
            // cleared.
            return basicSetAnnotatedElement(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case 3:
            // Asks the current container to remove this annotation from its annotations list,
            // addressed as feature 0 of MLAnnotatedElement.
            return eInternalContainer().eInverseRemove(this, 0, MLAnnotatedElement.class, msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 1:
            return getKey();
        case 2:
            return getValue();
        case 3:
            return getAnnotatedElement();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 1:
            setKey((String) newValue);
            return;
        case 2:
            setValue((String) newValue);
            return;
        case 3:
            setAnnotatedElement((MLAnnotatedElement) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 1:
            setKey(KEY_EDEFAULT);
            return;
        case 2:
            setValue(VALUE_EDEFAULT);
            return;
        case 3:
            // Unsetting feature 3 detaches the annotation from its element through the full
            // setter, so the element's list is updated too.
            setAnnotatedElement((MLAnnotatedElement) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 1:
            // With a null default, any non-null key counts as set.
            return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
        case 2:
            return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
        case 3:
            // Derived from the container, so it counts as set exactly when getAnnotatedElement()
            // is non-null.
            return getAnnotatedElement() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // Proxies print only the superclass form; otherwise key "k" with no value appends " (key:
        // k, value: null)".
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (key: ");
        result.append(key);
        result.append(", value: ");
        result.append(value);
        result.append(')');
        return result.toString();
    }
}
