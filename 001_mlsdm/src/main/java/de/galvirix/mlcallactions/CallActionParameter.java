/*
 * Model type for one parameter of a call action: a named, typed, annotated element with a UUID,
 * whose value is given by a contained expression.
 */
package de.galvirix.mlcallactions;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.MLTypedElement;
import de.galvirix.mlexpressions.MLExpression;

public interface CallActionParameter extends MLElementWithUUID, MLAnnotatedElement, MLNamedElement, MLTypedElement {
    MLExpression getParameterValueExpression();

    void setParameterValueExpression(MLExpression value);
}
