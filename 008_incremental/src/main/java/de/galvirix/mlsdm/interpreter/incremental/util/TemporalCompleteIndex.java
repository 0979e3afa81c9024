/*
 * Keeps a temporal index where each field-value key holds several entries, one per original entry,
 * each with its own validity ranges. addEntry and remove take keys laid out as [fields...,
 * original entry, validity], while getEntries and estimateCardinality take pair-format queries
 * reduced by toFields. Lookups of an unknown key produce a fresh entry instead of nothing.
 */
package de.galvirix.mlsdm.interpreter.incremental.util;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.impl.NotifyingIndexImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TemporalCompleteIndex extends NotifyingIndexImpl {

    /**
     * Counts stored (field list, original entry) pairs; adding a repeat pair leaves it unchanged.
     */
    private int size = 0;
    /**
     * Outer map goes from field list to its entries; the inner map is keyed by original entry and
     * pairs that entry's validity with the IndexEntry handed to callers.
     */
    private Map<List<Object>, Map<IndexEntry, Tuple<RangeSet<Long>, IndexEntry>>> index;

    public TemporalCompleteIndex() {
        size = 0;
        index = new HashMap<>();
    }

    @Override
    public IndexAccessType getAccessType() {
        return IndexAccessType.FULL_KEY;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public Iterator<IndexEntry> getEntries(List<Object> query) {
        List<Object> fields = toFields(query);
        if (index.containsKey(fields)) {
            return new EntryIterator(fields);
        } else {
            // unknown keys yield a single entry without original entry, valid at all times
            IndexEntry indexEntry = MlindicesFactory.eINSTANCE.createIndexEntry();
            List<Object> key = indexEntry.getKey();
            key.addAll(fields);
            key.add(null);
            key.add(getCompleteValidity());
            return Collections.singleton(indexEntry).iterator();
        }
    }

    private static RangeSet<Long> COMPLETE_VALIDITY;

    /**
     * Built on first use and then shared, so every fallback entry carries this same RangeSet
     * covering [0, Long.MAX_VALUE).
     */
    private static RangeSet<Long> getCompleteValidity() {
        if (COMPLETE_VALIDITY == null) {
            COMPLETE_VALIDITY = TreeRangeSet.create();
            COMPLETE_VALIDITY.add(Range.closedOpen(0L, Long.MAX_VALUE));
        }
        return COMPLETE_VALIDITY;
    }

    /**
     * Answers 1 for a known key however many original entries it holds, else 0.
     */
    @Override
    public int estimateCardinality(List<Object> query) {
        return index.containsKey(toFields(query)) ? 1 : 0;
    }

    /**
     * Queries come in the pair format of every Index, [f1, f1, f2, f2, ...]; the lookup key is
     * the even positions, e.g. [a, a, c, c] gives [a, c]. (The lookups once took the raw query
     * while the fallback read the even positions, so a pair query always missed.)
     */
    private static List<Object> toFields(List<Object> query) {
        List<Object> fields = new ArrayList<>(query.size() / 2);
        for (int i = 0; i < query.size(); i += 2) {
            fields.add(query.get(i));
        }
        return fields;
    }

    @Override
    public IndexEntry addEntry(List<Object> key) {
        // Example: key [a, c, e1, v] splits into field list [a, c], original entry e1 and validity
        // v; the new IndexEntry copies all four values.
        List<Object> entry = key.subList(0, key.size() - 2);
        @SuppressWarnings("unchecked")
        IndexEntry originalEntry = (IndexEntry) key.get(key.size() - 2);
        @SuppressWarnings("unchecked")
        RangeSet<Long> validity = (RangeSet<Long>) key.get(key.size() - 1);
        if (!index.containsKey(entry)) {
            index.put(entry, new HashMap<IndexEntry, Tuple<RangeSet<Long>, IndexEntry>>());
        }
        Map<IndexEntry, Tuple<RangeSet<Long>, IndexEntry>> entries = index.get(entry);
        // A repeat of the same field list and original entry returns the entry made first, keeping
        // its stored validity.
        if (!entries.containsKey(originalEntry)) {
            IndexEntry indexEntry = MlindicesFactory.eINSTANCE.createIndexEntry();
            indexEntry.getKey().addAll(key);
            entries.put(originalEntry, new Tuple<>(validity, indexEntry));
            size++;
            return indexEntry;
        } else {
            return entries.get(originalEntry).e2;
        }
    }

    @Override
    public void remove(List<Object> key) {
        // Same layout as addEntry, but only the field list and original entry are read; the
        // validity slot is ignored.
        List<Object> entry = key.subList(0, key.size() - 2);
        @SuppressWarnings("unchecked")
        IndexEntry originalEntry = (IndexEntry) key.get(key.size() - 2);
        if (index.containsKey(entry)) {
            Map<IndexEntry, Tuple<RangeSet<Long>, IndexEntry>> entries = index.get(entry);
            if (entries.containsKey(originalEntry)) {
                entries.remove(originalEntry);
                size--;
            }
        }
    }

    /**
     * Walks the inner map of one key and yields the stored IndexEntry objects in hash-map order;
     * the key must already exist, as getEntries checks before building it.
     */
    private class EntryIterator implements Iterator<IndexEntry> {
        private Iterator<Map.Entry<IndexEntry, Tuple<RangeSet<Long>, IndexEntry>>> it;

        private EntryIterator(List<Object> query) {
            it = index.get(query).entrySet().iterator();
        }

        @Override
        public boolean hasNext() {
            return it.hasNext();
        }

        @Override
        public IndexEntry next() {
            return it.next().getValue().e2;
        }
    }
}
