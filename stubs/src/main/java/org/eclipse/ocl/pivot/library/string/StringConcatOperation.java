// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): String::concat.
package org.eclipse.ocl.pivot.library.string;

public class StringConcatOperation {

    public static final StringConcatOperation INSTANCE = new StringConcatOperation();

    public String evaluate(Object left, Object right) {
        // A null or non-String argument is turned into text here, unlike Eclipse OCL, which gives
        // invalid.
        return String.valueOf(left).concat(String.valueOf(right));
    }
}
