/*
 * Keeps entries with two-component keys in an ArrayList sorted by the first component and answers
 * range queries on it, optionally filtered by an exact second component. findMinIndex is a binary
 * search for the first position whose key is not below a given one. addEntry, getEntries,
 * estimateCardinality and remove all start from that position. An iterator then scans forward
 * until it passes the upper bound.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.SortedListIndex;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class SortedListIndexImpl extends MinimalEObjectImpl.Container implements SortedListIndex {
	/**
	 * Sorted ascending by the first key component; because insertion uses findMinIndex, a new
	 * entry goes before any existing entries with an equal first component.
	 */
	protected ArrayList<IndexEntry> index;

	private class SortedListIterator implements Iterator<IndexEntry> {
		private ArrayList<IndexEntry> index;
		private Object maxKey;
		private int currentIndex;
		private IndexEntry next;
		private List<Object> query;

		@SuppressWarnings("unchecked")
		private SortedListIterator(ArrayList<IndexEntry> index, int beginIndex, Object maxKey, List<Object> query) {
			this.index = index;
			this.maxKey = maxKey;
			this.currentIndex = beginIndex;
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

		@SuppressWarnings("unchecked")
		private IndexEntry computeNext() {
			// Because the list is sorted, the first key above maxKey ends the scan; entries past
			// it are never examined.
			while ((currentIndex < index.size())
					&& ((maxKey == Index.UNDEFINED_PARAMETER) || ((Comparable<Object>) maxKey).compareTo(index
							.get(currentIndex).getKey().get(0)) >= 0)) {

				IndexEntry entry = index.get(currentIndex);
				currentIndex++;

				// if a value for the second key component is given, only entries matching it are returned
				if ((query.size() < 4) || (query.get(2) == Index.UNDEFINED_PARAMETER)
						|| query.get(2).equals(entry.getKey().get(1))) {
					return entry;
				}
			}
			return null;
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

	protected SortedListIndexImpl() {
		index = new ArrayList<IndexEntry>();
	}

	@Override
	protected EClass eStaticClass() {
		return MlindicesPackage.Literals.SORTED_LIST_INDEX;
	}

	public IndexAccessType getAccessType() {
		return IndexAccessType.STAGED_KEY;
	}

	public long size() {
		return index.size();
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
		// A query has 2 to 4 elements: the lower and upper bound of the first component, and
		// optionally a second-component value given twice as the same object, because only an
		// exact match on it is supported.
		if ((query.size() < 2) || (query.size() > 4) || ((query.size() > 2) && (query.get(2) != query.get(3)))) {
			throw new UnsupportedOperationException();
		}

		int beginIndex = 0;

		if (query.get(0) != Index.UNDEFINED_PARAMETER) {
			beginIndex = findMinIndex((Comparable<Object>) query.get(0));
		}

		return new SortedListIterator(index, beginIndex, query.get(1), query);
	}

	public int estimateCardinality(List<Object> query) {
		int minIndex = 0;
		int maxIndex = index.size();

		if (query.get(0) != Index.UNDEFINED_PARAMETER) {
			minIndex = findMinIndex((Comparable<Object>) query.get(0));
		}
		if (query.get(1) != Index.UNDEFINED_PARAMETER) {
			// Adding 1 includes the entry at the upper bound's own position: for keys [1,3,5] and
			// bounds 2..4, minIndex is 1 and maxIndex is 2 + 1 = 3, giving 2.
			maxIndex = findMinIndex((Comparable<Object>) query.get(1)) + 1;
		}

		return maxIndex - minIndex;
	}

	@SuppressWarnings("unchecked")
	public IndexEntry addEntry(List<Object> entry) {
		if (entry.size() != 2) {
			throw new UnsupportedOperationException();
		}

		Comparable<Object> key = (Comparable<Object>) entry.get(0);

		// Inserting at the lower-bound position keeps the list sorted without a separate sort.
		int insertIndex = findMinIndex(key);

		IndexEntry indexEntry = MlindicesFactory.eINSTANCE.createIndexEntry();
		indexEntry.eSet(MlindicesPackage.Literals.INDEX_ENTRY__KEY, entry);

		index.add(insertIndex, indexEntry);

		return indexEntry;
	}

	@SuppressWarnings("unchecked")
	private int findMinIndex(Comparable<Object> key) {
		if (index.size() == 0) {
			return 0;
		}

		int oldMax = index.size();
		int oldMin = 0;
		int newPivotIndex = index.size() / 2;
		int pivotIndex;
		Comparable<Object> pivotKey;

		do {
			pivotIndex = newPivotIndex;
			pivotKey = (Comparable<Object>) index.get(pivotIndex).getKey().get(0);

			if (key.compareTo(pivotKey) <= 0) {
				newPivotIndex = (pivotIndex + oldMin) / 2;
				oldMax = pivotIndex;
			} else {
				newPivotIndex = (pivotIndex + oldMax) / 2;
				oldMin = pivotIndex;
			}
		} while (newPivotIndex != pivotIndex);

		// The loop ends on the last pivot compared, so one step past it is needed when the key is
		// above that pivot's key.
		return key.compareTo(pivotKey) <= 0 ? newPivotIndex : newPivotIndex + 1;
	}

	@SuppressWarnings("unchecked")
	public void remove(List<Object> entry) {
		if (entry.size() != 2) {
			throw new UnsupportedOperationException();
		}

		Comparable<Object> key = (Comparable<Object>) entry.get(0);

		int candidateIndex = findMinIndex(key);

		// Scans the run of entries whose first component equals the key and removes every one
		// whose second component also matches, so duplicates all go.
		while (candidateIndex < index.size()) {
			IndexEntry candidateEntry = index.get(candidateIndex);
			Comparable<Object> candidateKey = (Comparable<Object>) candidateEntry.getKey().get(0);
			if (candidateKey.compareTo(entry.get(0)) == 0) {
				if (candidateEntry.getKey().get(1).equals(entry.get(1))) {
					index.remove(candidateIndex);
					// No increment after removing, because ArrayList.remove shifts the next entry
					// into the same slot.
					continue;
				}
			} else {
				break;
			}
			candidateIndex++;
		}
	}
}
