package de.galvirix.mlsdm.mlindices;

/**
 * A representation of the model object '<em><b>Sorted List Index</b></em>'.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getSortedListIndex()
 */
public interface SortedListIndex extends Index {
} // SortedListIndex
