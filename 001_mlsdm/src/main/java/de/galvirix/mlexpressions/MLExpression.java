/*
 * Interface for every model expression: it has a UUID, annotations and a language name.
 */
package de.galvirix.mlexpressions;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;

public interface MLExpression extends MLElementWithUUID, MLAnnotatedElement {
    String getExpressionLanguage();
}
