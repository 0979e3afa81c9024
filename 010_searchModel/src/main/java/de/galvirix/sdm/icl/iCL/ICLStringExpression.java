package de.galvirix.sdm.icl.iCL;

import de.galvirix.mlexpressions.MLExpression;

/**
 * An embedded expression of another language, evaluated to give the value.
 */
public interface ICLStringExpression extends ICLValue {
    /**
     * Contained: setting it moves the expression out of any previous container.
     */
    MLExpression getExpression();

    void setExpression(MLExpression value);
}
