// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): Collection::notEmpty.
package org.eclipse.ocl.pivot.library.collection;

import org.eclipse.ocl.pivot.values.SetValue;

/**
 * Accepts only a SetValue; other collections throw ClassCastException here, unlike Eclipse OCL.
 */
public class CollectionNotEmptyOperation {

    public static final CollectionNotEmptyOperation INSTANCE = new CollectionNotEmptyOperation();

    public Boolean evaluate(Object collection) {
        return ((SetValue) collection).size() != 0;
    }
}
