package de.galvirix.sdm.icl.iCL;

/**
 * `indexID operation (parameters)`: the index is the value of the variable named indexID.
 */
public interface ICLConstraint extends ICLExpression {
    String getIndexID();

    void setIndexID(String value);

    /**
     * Both children are contained; setting one removes it from any previous container.
     */
    ICLOperation getOperation();

    void setOperation(ICLOperation value);

    ICLParameterList getParameters();

    void setParameters(ICLParameterList value);
}
