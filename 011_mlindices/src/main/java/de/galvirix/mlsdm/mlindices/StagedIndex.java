package de.galvirix.mlsdm.mlindices;

/**
 * A representation of the model object '<em><b>Staged Index</b></em>': an index looked up by key
 * prefixes, with per-level statistics for cost models. Level 0 is the root.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getStagedIndex()
 */
public interface StagedIndex extends Index {
    /**
     * Returns the number of nodes on the level.
     */
    long getSize(int level);

    /**
     * Largest and smallest child counts of a node on the level.
     */
    long getMaxChildren(int level);

    long getMinChildren(int level);

    int getDepth();

} // StagedIndex
