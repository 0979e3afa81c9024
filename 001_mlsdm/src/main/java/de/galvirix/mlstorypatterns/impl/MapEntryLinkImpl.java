/*
 * Implements a story pattern link that also points at a story pattern object as its value target,
 * exposed as feature 6. The reference is one-way and not owned: setting it only replaces the field
 * and notifies, with no inverse end or container change. The reflective methods handle ID 6 and
 * forward the rest to the superclass.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MapEntryLinkImpl extends AbstractStoryPatternLinkImpl implements MapEntryLink {
    /**
     * Plain reference where null means no value target; reads return the field without proxy
     * resolution.
     */
    protected AbstractStoryPatternObject valueTarget;

    protected MapEntryLinkImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.MAP_ENTRY_LINK;
    }

    @Override
    public AbstractStoryPatternObject getValueTarget() {
        return valueTarget;
    }

    @Override
    public void setValueTarget(AbstractStoryPatternObject newValueTarget) {
        // Always sends a SET when listeners exist, even if the same object is passed again.
        AbstractStoryPatternObject oldValueTarget = valueTarget;
        valueTarget = newValueTarget;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldValueTarget, valueTarget));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 6:
            return getValueTarget();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 6:
            setValueTarget((AbstractStoryPatternObject) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 6:
            setValueTarget((AbstractStoryPatternObject) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // Set exactly when the field is non-null; eUnset stores null through the setter.
        switch (featureID) {
        case 6:
            return valueTarget != null;
        }
        return super.eIsSet(featureID);
    }
}
