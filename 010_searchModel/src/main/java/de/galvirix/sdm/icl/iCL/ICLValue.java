/*
 * Abstract parameter kind: variables, attribute accesses and string expressions.
 */
package de.galvirix.sdm.icl.iCL;

public interface ICLValue extends ICLParameter {
}
