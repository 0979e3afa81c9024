package de.galvirix.mlsdm.mlindices;

/**
 * A representation of the model object '<em><b>Hash Table Index</b></em>'. The first keySize
 * parts of a key are its hash key.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getHashTableIndex()
 */
public interface HashTableIndex extends NotifyingIndex, CustomAccessIndex {
    /**
     * With keySize 2, the key [a, b, c] hashes on [a, b].
     */
    int getKeySize();

    void setKeySize(int value);

} // HashTableIndex
