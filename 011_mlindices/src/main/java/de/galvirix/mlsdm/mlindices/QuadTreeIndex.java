package de.galvirix.mlsdm.mlindices;

/**
 * A representation of the model object '<em><b>Quad Tree Index</b></em>'.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getQuadTreeIndex()
 */
public interface QuadTreeIndex extends Index {
} // QuadTreeIndex
