// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): null checks.
package org.eclipse.ocl.pivot.utilities;

public final class ClassUtil {

    private ClassUtil() {
    }

    public static <T> T nonNullState(T object) {
        if (object == null) {
            throw new IllegalStateException("Unexpected null");
        }
        return object;
    }
}
