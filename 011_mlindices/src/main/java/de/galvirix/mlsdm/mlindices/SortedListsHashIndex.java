package de.galvirix.mlsdm.mlindices;

/**
 * A representation of the model object '<em><b>Sorted Lists Hash Index</b></em>'.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getSortedListsHashIndex()
 */
public interface SortedListsHashIndex extends Index {
} // SortedListsHashIndex
