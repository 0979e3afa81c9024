package de.galvirix.mlsdm.mlindices;

/**
 * A representation of the model object '<em><b>AVL Tree Index</b></em>'.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getAVLTreeIndex()
 */
public interface AVLTreeIndex extends Index {
} // AVLTreeIndex
