/*
 * A value node that names a variable with a string.
 */
package de.galvirix.sdm.icl.iCL;

public interface ICLVariable extends ICLValue {
    String getName();

    void setName(String value);
}
