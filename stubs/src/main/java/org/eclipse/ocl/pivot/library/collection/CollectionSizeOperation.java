// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): Collection::size.
package org.eclipse.ocl.pivot.library.collection;

import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.SetValue;

/**
 * Accepts only a SetValue; Eclipse OCL sizes any collection, which here throws ClassCastException.
 */
public class CollectionSizeOperation {

    public static final CollectionSizeOperation INSTANCE = new CollectionSizeOperation();

    public IntegerValue evaluate(Object collection) {
        return ValueUtil.integerValueOf(((SetValue) collection).size());
    }
}
