// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the OCL invalid value, thrown when an evaluation fails.
package org.eclipse.ocl.pivot.values;

import java.text.MessageFormat;

public class InvalidValueException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    // The message is the template with {0}, {1}, ... replaced by the bindings.
    public InvalidValueException(String template, Object... bindings) {
        super(bindings.length == 0 ? template : MessageFormat.format(template, bindings));
    }
}
