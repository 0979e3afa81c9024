/*
 * A link subtype that adds a readable and settable MLExpression.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlexpressions.MLExpression;

public interface ExpressionLink extends AbstractStoryPatternLink {
    MLExpression getExpression();

    void setExpression(MLExpression value);
}
