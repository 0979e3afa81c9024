package de.galvirix.mlsdm.mlindices;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Staged Hash Index</b></em>'. hasValue and
 * addValue look up and add keys of one to three parts.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getStagedHashIndex()
 */
public interface StagedHashIndex extends NotifyingIndex, StagedIndex {
    /**
     * The arguments are the key parts in order; o1 is the first part.
     */
    boolean hasValue(EObject o1);

    boolean hasValue(EObject o1, EObject o2);

    boolean hasValue(EObject o1, EObject o2, EObject o3);

    /**
     * addValue(o1, o2) adds the two-part key [o1, o2].
     */
    void addValue(EObject o1);

    void addValue(EObject o1, EObject o2);

    void addValue(EObject o1, EObject o2, EObject o3);

} // StagedHashIndex
