/*
 * A range whose optional bounds are value nodes owned by it.
 */
package de.galvirix.sdm.icl.iCL;

/**
 * `[min..max]`, both ends inclusive.
 */
public interface ICLRange extends ICLParameter {
    ICLValue getMin();

    void setMin(ICLValue value);

    ICLValue getMax();

    void setMax(ICLValue value);
}
