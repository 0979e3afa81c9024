package de.galvirix.sdm.icl.iCL;

import org.eclipse.emf.ecore.EObject;

/**
 * One position of the index key: a value or a range.
 */
public interface ICLParameter extends EObject {
}
