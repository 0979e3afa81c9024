package de.galvirix.sdm.icl.iCL;

import org.eclipse.emf.ecore.EObject;

/**
 * The root of a parsed ICL text.
 */
public interface ICLExpression extends EObject {
}
