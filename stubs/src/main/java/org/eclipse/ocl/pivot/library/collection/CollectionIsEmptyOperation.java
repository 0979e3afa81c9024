// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): Collection::isEmpty.
package org.eclipse.ocl.pivot.library.collection;

import org.eclipse.ocl.pivot.values.SetValue;

/**
 * Accepts only a SetValue; other collections throw ClassCastException here, unlike Eclipse OCL.
 */
public class CollectionIsEmptyOperation {

    public static final CollectionIsEmptyOperation INSTANCE = new CollectionIsEmptyOperation();

    public Boolean evaluate(Object collection) {
        return ((SetValue) collection).size() == 0;
    }
}
