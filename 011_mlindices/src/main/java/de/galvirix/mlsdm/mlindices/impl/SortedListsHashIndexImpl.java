/*
 * Splits each key into its first component, used as a hash-map bucket key, and the remaining
 * components, stored in a SortedListIndex per bucket. totalSize is kept in step with the buckets
 * by addEntry and remove. Queries either look up one bucket or walk all buckets, pass the query
 * tail from element 2 on to each bucket's iterator, and prefix each result with the bucket key to
 * rebuild a full key.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.SortedListIndex;
import de.galvirix.mlsdm.mlindices.SortedListsHashIndex;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class SortedListsHashIndexImpl extends MinimalEObjectImpl.Container implements SortedListsHashIndex {
	private Map<Object, SortedListIndex> index;
	/**
	 * Running count of stored entries, updated by addEntry and remove so size() needs no walk over
	 * the buckets.
	 */
	private int totalSize;

	private class SortedListsHashIndexIterator implements Iterator<IndexEntry> {
		private Map<Object, SortedListIndex> index;
		private List<Object> query;

		private IndexEntry next;

		// needed if we first iterate over all keys of the first component, then over the second key, etc.
		private Object firstComponent;
		private Iterator<Map.Entry<Object, SortedListIndex>> indexIterator;
		private Iterator<IndexEntry> listIterator;

		public SortedListsHashIndexIterator(Map<Object, SortedListIndex> index, List<Object> query) {
			this.index = index;
			this.query = query;
		}

		public boolean hasNext() {
			if (next == null) {
				next = computeNext();
			}
			if (next != null) {
				return true;
			} else {
				return false;
			}
		}

		private IndexEntry computeNext() {
			// Setup runs lazily on the first computeNext. A defined first query element selects a
			// single bucket, and indexIterator is set to an empty iterator so the bucket loop
			// below ends after that bucket; if no bucket exists, nothing is returned.
			if (indexIterator == null) {
				if (query.get(0) == Index.UNDEFINED_PARAMETER) {
					indexIterator = index.entrySet().iterator();
				} else {
					SortedListIndex list = index.get(query.get(0));
					if (list == null) {
						return null;
					} else {
						indexIterator = Collections.emptyIterator();
						firstComponent = query.get(0);
						if (query.size() > 2) {
							listIterator = list.getEntries(query.subList(2, query.size()));
						} else {
							// With no query tail, each bucket yields one placeholder entry with an
							// empty key, so the result carries only the first component: one
							// result per distinct first component.
							listIterator = Collections.singleton(MlindicesFactory.eINSTANCE.createIndexEntry())
									.iterator();
						}
					}
				}
			}
			// Moves on to the next bucket whenever the current bucket's iterator is missing or
			// drained; an empty bucket result therefore does not end the iteration.
			while ((listIterator == null) || !listIterator.hasNext()) {
				if (indexIterator.hasNext()) {
					Map.Entry<Object, SortedListIndex> entry = indexIterator.next();
					firstComponent = entry.getKey();
					if (query.size() > 2) {
						listIterator = entry.getValue().getEntries(query.subList(2, query.size()));
					} else {
						listIterator = Collections.singleton(MlindicesFactory.eINSTANCE.createIndexEntry()).iterator();
					}
				} else {
					return null;
				}
			}
			IndexEntry listEntry = listIterator.next();
			// Builds a new entry rather than changing the bucket's own, so stored keys stay
			// without the first component.
			IndexEntry fullEntry = MlindicesFactory.eINSTANCE.createIndexEntry();
			fullEntry.getKey().add(firstComponent);
			fullEntry.getKey().addAll(listEntry.getKey());
			return fullEntry;
		}

		public IndexEntry next() {
			if (next == null) {
				next = computeNext();
			}
			IndexEntry entry = next;
			next = null;
			return entry;
		}
	}

	protected SortedListsHashIndexImpl() {
		index = new HashMap<Object, SortedListIndex>();
		totalSize = 0;
	}

	@Override
	protected EClass eStaticClass() {
		return MlindicesPackage.Literals.SORTED_LISTS_HASH_INDEX;
	}

	public IndexAccessType getAccessType() {
		return IndexAccessType.STAGED_KEY;
	}

	public long size() {
		return totalSize;
	}

	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
		case MlindicesPackage.INDEX___GET_ACCESS_TYPE:
			return getAccessType();
		case MlindicesPackage.INDEX___SIZE:
			return size();
		}
		return super.eInvoke(operationID, arguments);
	}

	public Iterator<IndexEntry> getEntries(List<Object> query) {
		return new SortedListsHashIndexIterator(index, query);
	}

	public int estimateCardinality(List<Object> query) {
		// Only a point query on the first component, meaning identical lower and upper bound
		// objects, uses the bucket's own estimate; any other query falls back to the total size.
		if ((query.get(0) == query.get(1)) && (query.get(0) != Index.UNDEFINED_PARAMETER)) {
			if (index.containsKey(query.get(0))) {
				return index.get(query.get(0)).estimateCardinality(query.subList(2, query.size()));
			} else {
				return 0;
			}
		} else {
			return totalSize;
		}
	}

	public IndexEntry addEntry(List<Object> key) {
		if (!index.containsKey(key.get(0))) {
			// Buckets are created on first use; the bucket receives the key without its first
			// component.
			index.put(key.get(0), MlindicesFactory.eINSTANCE.createSortedListIndex());
		}
		SortedListIndex list = index.get(key.get(0));
		list.addEntry(key.subList(1, key.size()));
		totalSize++;
		// The returned entry is newly created with the full key; it is not the entry held inside
		// the bucket.
		IndexEntry indexEntry = MlindicesFactory.eINSTANCE.createIndexEntry();
		indexEntry.eSet(MlindicesPackage.Literals.INDEX_ENTRY__KEY, key);
		return indexEntry;
	}

	public void remove(List<Object> entry) {
		Object key = entry.get(0);
		SortedListIndex subIndex = index.get(key);
		if (subIndex != null) {
			long subIndexSizeOld = subIndex.size();
			subIndex.remove(entry.subList(1, entry.size()));
			long subIndexSizeNew = subIndex.size();

			// Empty buckets are dropped so the map only holds first components that still have
			// entries.
			if (subIndexSizeNew < 1) {
				index.remove(key);
			}

			// Uses the bucket's size difference because one call can remove several matching
			// entries: going from 3 to 1 lowers totalSize by 2.
			long removedEntries = subIndexSizeOld - subIndexSizeNew;
			totalSize = (int) (totalSize - removedEntries);
		}
	}
}
