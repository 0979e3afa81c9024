package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.HashTableIndex;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

/**
 * Hash index that splits each key into a table key (first keySize values) and a table value (the
 * rest); entries sharing a table key live in one list, so size counts stored tuples, not distinct
 * table keys.
 */
public class HashTableIndexImpl extends NotifyingIndexImpl implements HashTableIndex {

    /**
     * The number of entries in the index
     */
    private long                                                                       size   = 0;

    /*
     * The concrete index implemented as a HashMap<List<Object>, Collection<Tuple<List<Object>, IndexEntry>>>.
     */
    private Map<List<Object>, Collection<Tuple<List<Object>, IndexEntry>>>             index  = new HashMap<List<Object>, Collection<Tuple<List<Object>, IndexEntry>>>();

    /*
     * In order to avoid that hash keys grow very long, we allow multiple index parameters in the hashMap key and the
     * collection element key. Therefore, the HashMap key is composed of the first keySize values of the parameters and
     * the remaining index parameters are put in the collection element key.
     *
     * The default is 1.
     */
    private int                                                                        keySize;

    /**
     * An iterator which computes the entries to be returned on the fly.
     */
    private class HashTableIndexIterator
    implements Iterator<IndexEntry> {

        private IndexEntry                                                               next;
        /*
         * query parameters of access
         */
        private final List<Object>                                                       tableKey   = new ArrayList<Object>();
        private final List<Object>                                                       tableValue;
        /*
         * Iterator over the index entries matching the key
         */
        private Iterator<? extends Map.Entry<List<Object>, Collection<Tuple<List<Object>, IndexEntry>>>> keyIterator;
        /*
         * Iterator over the values of the current index entry
         */
        private Iterator<Tuple<List<Object>, IndexEntry>>                                valueIterator;

        private Map.Entry<List<Object>, Collection<Tuple<List<Object>, IndexEntry>>>     currentKeyEntry;

        public HashTableIndexIterator(List<Object> query) {

            for (int i = 0; i < keySize; ++i) {
                // Query layout is lower,upper per key position, so position i sits at index 2*i; a
                // query shorter than 2*keySize throws IndexOutOfBoundsException here.
                tableKey.add(query.get(i * 2)); // queries are composed of one pair of values per key position
            }

            tableValue = new ArrayList<Object>();
            // Integer division drops a trailing unpaired value, so a query of odd length ignores
            // its last element.
            for (int i = keySize; i < query.size() / 2; ++i) {
                tableValue.add(query.get(i * 2)); // only the first value of each pair is used
            }

            keyIterator = getKeyIterator();
            valueIterator = null;
            next = null; // set up for hasNext() to call computeNext()
            currentKeyEntry = null;

        }

        /**
         * Any undefined table key part forces a full scan of all buckets; matchesQuery then
         * filters on the defined parts.
         */
        private Iterator<? extends Map.Entry<List<Object>, Collection<Tuple<List<Object>, IndexEntry>>>> getKeyIterator() {

            // check which key has been given
            if (tableKey.contains(Index.UNDEFINED_PARAMETER)) {
                // than start iterating over all elements of index
                return index.entrySet().iterator();
            } else if (index.containsKey(tableKey)) {
                // current key points only to one entry in the index
                return Collections.singleton(new HashTableIndexEntry(tableKey, index.get(tableKey))).iterator();
            }
            // index does not contain any element for the key
            return Collections.<HashTableIndexEntry> emptyIterator();
        }

        @Override
        public boolean hasNext() {
            if (next == null) {
                // compute the internal state for next()
                next = computeNext();
            }

            if (next != null) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * iterate over keyIterator and valueIterator until the combined key matches the requirements
         */
        private IndexEntry computeNext() {
            // Loops until a value matches or both iterators are exhausted; a bucket whose key
            // fails matchesQuery leaves valueIterator unchanged, so the inner loop keeps advancing
            // keys.
            while ((valueIterator != null && valueIterator.hasNext()) || keyIterator.hasNext()) {
                // check if keyIterator has valid element
                while ((valueIterator == null || !valueIterator.hasNext()) && keyIterator.hasNext()) {
                    currentKeyEntry = keyIterator.next();

                    // matches key?
                    if (matchesQuery(currentKeyEntry.getKey(), tableKey)) {
                        valueIterator = currentKeyEntry.getValue().iterator();// update value iterator
                    }
                }

                // look for next element in valueIterator
                while ((valueIterator != null && valueIterator.hasNext())) {
                    Tuple<List<Object>, IndexEntry> value = valueIterator.next();
                    // Table value parts are compared position by position; undefined parts match
                    // anything.
                    if (matchesQuery(value.e1, tableValue)) {
                        return value.e2;
                    }
                }
            }

            return null;
        }

        /**
         * Checks if key matches the query.
         *
         * @param key
         *            The key of the current HashMap entry.
         * @param query
         *            The query, either the table key or the table value.
         * @return true, if they match, false if not.
         */
        private boolean matchesQuery(List<Object> key, List<Object> query) {
            for (int i = 0; i < query.size(); ++i) {
                Object queryPart = query.get(i);
                // UNDEFINED_PARAMETER is compared by identity, so only the shared constant acts as
                // a wildcard, not an equal copy.
                if ((queryPart != Index.UNDEFINED_PARAMETER) && (!queryPart.equals(key.get(i)))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns null instead of throwing NoSuchElementException once exhausted.
         */
        @Override
        public IndexEntry next() {
            IndexEntry returnValue = null;
            if (hasNext()) {
                returnValue = next;
                next = null;
            }
            return returnValue;
        }

    }

    protected HashTableIndexImpl() {
        super();
        keySize = 1;
    }

    @Override
    public int getKeySize() {
        return keySize;
    }

    @Override
    public void setKeySize(int newValue) {
        this.keySize = newValue;
    }

    @Override
    protected EClass eStaticClass() {
        return MlindicesPackage.Literals.HASH_TABLE_INDEX;
    }

    /**
     *
     * @param query
     *            the query, composed of one pair of values per key position.
     */
    @Override
    public Iterator<IndexEntry> getEntries(List<Object> query) {
        return new HashTableIndexIterator(query);
    }

    /**
     * Estimate the number of entries returned for this query
     */
    @Override
    public int estimateCardinality(List<Object> query) {

        List<Object> key = new ArrayList<Object>(keySize);

        int i = 0;
        for (; i < keySize; ++i) {
            Object parameter1 = query.get(i * 2);
            Object parameter2 = query.get(i * 2 + 1);

            // Bounds are compared by identity, so a pair of equal but distinct objects is rejected
            // as a range query.
            if (parameter1 != parameter2) {
                throw new UnsupportedOperationException(this.eClass().getName() + " does not support range queries");
            }

            // An undefined table key part means the whole index may match, so the total tuple
            // count is the estimate.
            if (parameter1 == Index.UNDEFINED_PARAMETER) {
                return (int) size;
            } else {
                key.add(parameter1);
            }
        }
        for (; i < query.size() / 2; ++i) {
            Object parameter1 = query.get(i * 2);
            Object parameter2 = query.get(i * 2 + 1);

            if (parameter1 != parameter2) {
                throw new UnsupportedOperationException(this.eClass().getName() + " does not support range queries");
            }

            if (parameter1 == Index.UNDEFINED_PARAMETER) {
                // Table key fully given but a value part undefined: the bucket size bounds the
                // result, e.g. a bucket of 5 tuples estimates 5.
                Collection<Tuple<List<Object>, IndexEntry>> c = index.get(key);
                return c == null ? 0 : c.size();
            }
        }
        // Every parameter defined, so at most one match is assumed, though duplicate keys may be
        // stored.
        return 1;
    }

    @Override
    public IndexEntry addEntry(List<Object> key) {

        // convert key to table key and table value representation of index
        List<Object> tableKey = key.subList(0, keySize);
        // subList views share the caller's list; the table key is stored as a HashMap key, so
        // changing the caller's list afterwards breaks lookups.
        List<Object> tableValue = key.subList(keySize, key.size());

        // add match to table index vector if necessary
        if (!index.containsKey(tableKey)) {
            index.put(tableKey, new ArrayList<Tuple<List<Object>, IndexEntry>>());

            // A new bucket is announced as its own entry holding only the table key, before the
            // full entry's notification.
            notifyEntryAdded(createIndexEntry(tableKey));
        }

        // get the collection of elements matching the table key
        Collection<Tuple<List<Object>, IndexEntry>> c = index.get(tableKey);
        IndexEntry entry = MlindicesFactory.eINSTANCE.createIndexEntry();
        entry.eSet(MlindicesPackage.Literals.INDEX_ENTRY__KEY, key);
        // ArrayList.add always returns true, so adding the same key twice stores two tuples and
        // raises size by 2.
        if (c.add(new Tuple<List<Object>, IndexEntry>(tableValue, entry))) {
            size++;

            notifyEntryAdded(entry);
        }

        return entry;
    }

    @Override
    public void remove(List<Object> key) {
        // convert key to table key and table value representation of index
        List<Object> tableKey = key.subList(0, keySize);
        List<Object> tableValue = key.subList(keySize, key.size());

        if (!index.containsKey(tableKey)) {
            return;
        }

        // remove value matching tableValue
        Collection<Tuple<List<Object>, IndexEntry>> c = index.get(tableKey);
        Iterator<Tuple<List<Object>, IndexEntry>> it = c.iterator();
        while (it.hasNext()) {
            Tuple<List<Object>, IndexEntry> tuple = it.next();
            // Removes every tuple with an equal table value, so all duplicates from repeated
            // addEntry calls go at once.
            if (tuple.e1.equals(tableValue)) {
                it.remove();
                size--;

                notifyEntryDeleted(tuple.e2);
            }
        }

        // remove key from index if necessary
        if (index.get(tableKey).isEmpty()) {
            index.remove(tableKey);

            notifyEntryDeleted(createIndexEntry(tableKey));
        }
    }

    /**
     * Builds a fresh entry per call, so the deletion notice for a bucket is a different object
     * from the one sent on its creation.
     */
    protected IndexEntry createIndexEntry(List<Object> key) {
        IndexEntry entry = MlindicesFactory.eINSTANCE.createIndexEntry();
        entry.getKey().addAll(key);
        return entry;
    }

    @Override
    public List<List<Object>> getAccessTemplates() {
        return null;
    }

    @Override
    public IndexAccessType getAccessType() {
        return IndexAccessType.CUSTOM;
    }

    @Override
    public long size() {
        return this.size;
    }

    /**
     * Read-only Map.Entry view of one bucket used by the key iterator for exact lookups.
     */
    protected class HashTableIndexEntry
    implements Map.Entry<List<Object>, Collection<Tuple<List<Object>, IndexEntry>>> {

        protected List<Object> tableKey;

        protected Collection<Tuple<List<Object>, IndexEntry>> tableValue;

        protected HashTableIndexEntry(List<Object> key, Collection<Tuple<List<Object>, IndexEntry>> value) {
            tableKey = key;
            tableValue = value;
        }

        @Override
        public List<Object> getKey() {
            return tableKey;
        }

        @Override
        public Collection<Tuple<List<Object>, IndexEntry>> getValue() {
            return tableValue;
        }

        @Override
        public Collection<Tuple<List<Object>, IndexEntry>> setValue(Collection<Tuple<List<Object>, IndexEntry>> value) {
            throw new UnsupportedOperationException();
        }

    }

    protected class Tuple<E1, E2> {

        E1 e1;

        E2 e2;

        protected Tuple(E1 e1, E2 e2) {
            this.e1 = e1;
            this.e2 = e2;
        }
    }
}
