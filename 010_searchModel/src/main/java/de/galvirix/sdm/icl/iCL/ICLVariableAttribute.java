package de.galvirix.sdm.icl.iCL;

/**
 * `variable.attribute`: the value of the named feature of the variable's object.
 */
public interface ICLVariableAttribute extends ICLValue {
    ICLVariable getVariable();

    void setVariable(ICLVariable value);

    /**
     * A plain name string; nothing here checks it against the object's features.
     */
    String getAttribute();

    void setAttribute(String value);
}
