// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): Integer subtraction.
package org.eclipse.ocl.pivot.library.numeric;

import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;

/**
 * Subtracts as int with Math.subtractExact, so overflow throws ArithmeticException, while Eclipse
 * OCL integers are unbounded.
 */
public class NumericMinusOperation {

    public static final NumericMinusOperation INSTANCE = new NumericMinusOperation();

    public IntegerValue evaluate(Object left, Object right) {
        return ValueUtil.integerValueOf(Math.subtractExact(((IntegerValue) left).intValue(), ((IntegerValue) right).intValue()));
    }
}
