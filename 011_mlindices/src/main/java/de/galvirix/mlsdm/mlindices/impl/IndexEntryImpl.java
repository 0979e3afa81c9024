/*
 * Stores the key of one index entry as an EMF attribute list of arbitrary objects. The list is
 * created lazily on first access through getKey. The reflective eGet, eSet, eUnset and eIsSet
 * methods work through that accessor or the field for the INDEX_ENTRY__KEY feature and pass any
 * other feature ID to the superclass.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * An implementation of the model object '<em><b>Index Entry</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link de.galvirix.mlsdm.mlindices.impl.IndexEntryImpl#getKey <em>Key</em>}</li>
 * </ul>
 * </p>
 *
 */
public class IndexEntryImpl
extends MinimalEObjectImpl.Container
implements IndexEntry {
    /**
     * The cached value of the '{@link #getKey() <em>Key</em>}' attribute list.
     * @see #getKey()
     */
    protected EList<Object> key;

    protected IndexEntryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlindicesPackage.Literals.INDEX_ENTRY;
    }

    @Override
    public EList<Object> getKey() {
        // Created on demand, so a freshly built entry holds no list until getKey is called, either
        // directly or through the reflective methods; the list is owned by this object.
        if (key == null) {
            key = new EDataTypeEList<Object>(Object.class, this, 0);
        }
        return key;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MlindicesPackage.INDEX_ENTRY__KEY:
                return getKey();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case MlindicesPackage.INDEX_ENTRY__KEY:
                // Setting replaces the contents rather than the list object: the existing list is
                // cleared and then filled from newValue, which must be a Collection or a
                // ClassCastException is thrown.
                getKey().clear();
                getKey().addAll((Collection<? extends Object>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MlindicesPackage.INDEX_ENTRY__KEY:
                getKey().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MlindicesPackage.INDEX_ENTRY__KEY:
                // An entry whose key list was never created, or whose key was cleared, reads as
                // unset.
                return key != null && !key.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (key: ");
        // Appends "null" when the key list was never created.
        result.append(key);
        result.append(')');
        return result.toString();
    }

} // IndexEntryImpl
