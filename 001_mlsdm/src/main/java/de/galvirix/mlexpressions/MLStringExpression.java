/*
 * Expression held as plain text, with its language given by a separate identifier attribute.
 */
package de.galvirix.mlexpressions;

public interface MLStringExpression extends MLExpression {
    String getExpressionString();

    void setExpressionString(String value);

    String getExpressionLanguageID();

    void setExpressionLanguageID(String value);
}
