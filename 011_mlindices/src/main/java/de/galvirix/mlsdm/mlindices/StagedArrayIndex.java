package de.galvirix.mlsdm.mlindices;

/**
 * A representation of the model object '<em><b>Staged Array Index</b></em>'.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getStagedArrayIndex()
 */
public interface StagedArrayIndex extends Index {
} // StagedArrayIndex
