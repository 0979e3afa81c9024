/*
 * Elements that hold a list of MLAnnotation objects, read through getAnnotations.
 */
package de.galvirix.mlcore;

import de.galvirix.mlannotations.MLAnnotation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MLAnnotatedElement extends EObject {
    EList<MLAnnotation> getAnnotations();
}
