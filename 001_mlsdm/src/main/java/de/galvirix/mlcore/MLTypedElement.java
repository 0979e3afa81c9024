/*
 * Elements typed by an EClassifier, which can be read and set.
 */
package de.galvirix.mlcore;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;

public interface MLTypedElement extends EObject {
    EClassifier getType();

    void setType(EClassifier value);
}
