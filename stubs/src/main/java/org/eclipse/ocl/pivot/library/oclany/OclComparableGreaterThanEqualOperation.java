// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): OclComparable::>= on Integers.
package org.eclipse.ocl.pivot.library.oclany;

import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.values.IntegerValue;

/**
 * Compares only IntegerValue operands, while Eclipse OCL also orders other comparable types, which
 * throw ClassCastException here.
 */
public class OclComparableGreaterThanEqualOperation {

    public static final OclComparableGreaterThanEqualOperation INSTANCE = new OclComparableGreaterThanEqualOperation();

    public Boolean evaluate(Executor executor, Object left, Object right) {
        return ((IntegerValue) left).compareTo((IntegerValue) right) >= 0;
    }
}
