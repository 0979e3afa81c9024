/*
 * Declares an element with a UUID and annotations that pairs an EMF structural feature with the
 * MLExpression to be assigned to it.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlexpressions.MLExpression;

import org.eclipse.emf.ecore.EStructuralFeature;

public interface AttributeAssignment extends MLElementWithUUID, MLAnnotatedElement {
    EStructuralFeature getFeature();

    void setFeature(EStructuralFeature value);

    MLExpression getAssignmentExpression();

    void setAssignmentExpression(MLExpression value);
}
