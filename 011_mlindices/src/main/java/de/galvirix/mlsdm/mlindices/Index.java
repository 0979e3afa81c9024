package de.galvirix.mlsdm.mlindices;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Index</b></em>': entries with a multi-part key.
 * A query holds two slots per key position, [min0, max0, min1, max1, ...]. An exact value is the
 * same reference in both slots, and UNDEFINED_PARAMETER in both slots leaves the position open.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndex()
 */
public interface Index extends EObject {
    /**
     * The wildcard of a query slot. It is compared by identity only.
     */
    Object UNDEFINED_PARAMETER = new Object() {
        // For readable output only; a slot holding the string "UNDEFINED_PARAMETER" is not a
        // wildcard.
        @Override
        public String toString() {
            return "UNDEFINED_PARAMETER";
        }
    };

    /**
     * Tells the query planner which lookups the index supports.
     */
    IndexAccessType getAccessType();

    /**
     * A long, so counts beyond the int range are possible.
     */
    long size();

    /**
     * Returns the entries matching the query, computed lazily.
     */
    Iterator<IndexEntry> getEntries(List<Object> query);

    /**
     * Estimates how many entries getEntries would return, for ranking lookups.
     */
    int estimateCardinality(List<Object> query);

    /**
     * Returns the entry stored for the key.
     */
    IndexEntry addEntry(List<Object> key);

    /**
     * Removes the entry with this exact key.
     */
    void remove(List<Object> key);

} // Index
