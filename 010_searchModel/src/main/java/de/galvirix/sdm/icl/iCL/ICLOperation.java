/*
 * An operation node of a constraint, holding only its name string.
 */
package de.galvirix.sdm.icl.iCL;

import org.eclipse.emf.ecore.EObject;

public interface ICLOperation extends EObject {
    String getName();

    void setName(String value);
}
