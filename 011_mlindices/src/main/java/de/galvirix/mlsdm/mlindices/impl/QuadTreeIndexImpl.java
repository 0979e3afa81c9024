/*
 * Stores entries in a point quadtree keyed on the first two key components and answers rectangular
 * range queries over them. addEntry creates the root on first use and then sends each new entry
 * down the tree by comparing both components with each node's entry. getEntries returns a lazy
 * iterator that walks the tree depth first and skips subtrees the query bounds rule out. A query
 * is a list of four bounds: the lower and upper bound of the first component, then the lower and
 * upper bound of the second. Each bound may be Index.UNDEFINED_PARAMETER. Removal is not
 * supported.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.QuadTreeIndex;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class QuadTreeIndexImpl extends MinimalEObjectImpl.Container implements QuadTreeIndex {
	/**
	 * Root node; it stays null until the first addEntry, so size, getEntries and
	 * estimateCardinality check for null before using it.
	 */
	private QuadTreeNode index;

	/**
	 * Walks one node's subtree: first the node's own entry, then each qualifying child through a
	 * nested iterator of the same kind; next() returns null once everything is consumed rather
	 * than throwing.
	 */
	private class QuadTreeIterator implements Iterator<IndexEntry> {
		private QuadTreeNode node;
		private List<Object> query;
		private IndexEntry next;
		private Iterator<IndexEntry> currentIterator;
		/**
		 * Which of the five sources (own entry, nw, sw, ne, se) getNextIterator tries next; values
		 * above 4 mean this subtree is exhausted.
		 */
		private int currentIteratorNumber;

		private QuadTreeIterator(QuadTreeNode node, List<Object> query) {
			this.node = node;
			this.query = query;
			this.next = null;
			this.currentIteratorNumber = 0;
			this.currentIterator = getNextIterator();
		}

		public boolean hasNext() {
			if (next == null) {
				computeNext();
			}
			if (next != null) {
				return true;
			} else {
				return false;
			}
		}

		private void computeNext() {
			// Moves past child iterators that yield nothing, so a pruned or empty branch never
			// ends the walk early; a null from getNextIterator means no source is left.
			while ((currentIterator != null) && !currentIterator.hasNext()) {
				currentIterator = getNextIterator();
			}
			if (currentIterator != null) {
				next = currentIterator.next();
			}
		}

		@SuppressWarnings("unchecked")
		private int compareBound(int i, Object key) {
			Object bound = query.get(i);
			if (bound == Index.UNDEFINED_PARAMETER) {
				return 0;
			}
			return ((Comparable<Object>) bound).compareTo(key);
		}

		private Iterator<IndexEntry> getNextIterator() {
			// The cases deliberately fall through: each one advances the counter and, if its
			// condition fails, drops into the next candidate, so one call yields the next non-null
			// source or null after case 4.
			switch (currentIteratorNumber) {
			// the node's own entry, if it lies within the query range
			case 0:
				currentIteratorNumber++;
				if (compareBound(0, node.entry.getKey().get(0)) <= 0
						&& compareBound(1, node.entry.getKey().get(0)) >= 0
						&& compareBound(2, node.entry.getKey().get(1)) <= 0
						&& compareBound(3, node.entry.getKey().get(1)) >= 0) {
					return Collections.singletonList(node.entry).iterator();
				}
			case 1:
				currentIteratorNumber++;
				// The nw subtree only holds keys with both components below this node's, so it is
				// visited only when neither lower bound is above this node's key; the other three
				// cases apply the same test with the matching bounds.
				if ((node.nwNode != null)
						&& compareBound(0, node.entry.getKey().get(0)) <= 0
						&& compareBound(2, node.entry.getKey().get(1)) <= 0) {
					return new QuadTreeIterator(node.nwNode, query);
				}
			case 2:
				currentIteratorNumber++;
				if ((node.swNode != null)
						&& compareBound(0, node.entry.getKey().get(0)) <= 0
						&& compareBound(3, node.entry.getKey().get(1)) >= 0) {
					return new QuadTreeIterator(node.swNode, query);
				}
			case 3:
				currentIteratorNumber++;
				if ((node.neNode != null)
						&& compareBound(1, node.entry.getKey().get(0)) >= 0
						&& compareBound(2, node.entry.getKey().get(1)) <= 0) {
					return new QuadTreeIterator(node.neNode, query);
				}
			case 4:
				currentIteratorNumber++;
				if ((node.seNode != null)
						&& compareBound(1, node.entry.getKey().get(0)) >= 0
						&& compareBound(3, node.entry.getKey().get(1)) >= 0) {
					return new QuadTreeIterator(node.seNode, query);
				}
			default:
				break;
			}
			return null;
		}

		public IndexEntry next() {
			if (next == null) {
				computeNext();
			}
			IndexEntry entry = next;
			next = null;
			return entry;
		}
	}

	private class QuadTreeNode {
		/**
		 * Number of entries in this subtree, this node included; the root's value is the index
		 * size.
		 */
		private int treeSize;
		private IndexEntry entry;
		private QuadTreeNode nwNode;
		private QuadTreeNode neNode;
		private QuadTreeNode swNode;
		private QuadTreeNode seNode;

		@SuppressWarnings("unchecked")
		private QuadTreeNode(IndexEntry entry) {
			treeSize = 1;
			this.entry = entry;
			this.nwNode = null;
			this.neNode = null;
			this.swNode = null;
			this.seNode = null;
		}

		@SuppressWarnings("unchecked")
		public void add(IndexEntry newEntry) {
			// Incremented before descending, so every node on the insertion path counts the new
			// entry.
			treeSize++;
			// A tie on a component counts as "not smaller": for a node at (5,5), a new key (5,3)
			// goes to neNode and (5,5) to seNode.
			if (((Comparable<Object>) newEntry.getKey().get(0)).compareTo(entry.getKey().get(0)) < 0) {
				if (((Comparable<Object>) newEntry.getKey().get(1)).compareTo(entry.getKey().get(1)) < 0) {
					if (nwNode == null) {
						nwNode = new QuadTreeNode(newEntry);
					} else {
						nwNode.add(newEntry);
					}
				} else {
					if (swNode == null) {
						swNode = new QuadTreeNode(newEntry);
					} else {
						swNode.add(newEntry);
					}
				}
			} else {
				if (((Comparable<Object>) newEntry.getKey().get(1)).compareTo(entry.getKey().get(1)) < 0) {
					if (neNode == null) {
						neNode = new QuadTreeNode(newEntry);
					} else {
						neNode.add(newEntry);
					}
				} else {
					if (seNode == null) {
						seNode = new QuadTreeNode(newEntry);
					} else {
						seNode.add(newEntry);
					}
				}
			}
		}
	}

	protected QuadTreeIndexImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return MlindicesPackage.Literals.QUAD_TREE_INDEX;
	}

	public IndexAccessType getAccessType() {
		return IndexAccessType.FULL_KEY;
	}

	public long size() {
		if (index == null) {
			return 0;
		}

		return index.treeSize;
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
		if (index == null) {
			return Collections.emptyIterator();
		}
		return new QuadTreeIterator(index, query);
	}

	public int estimateCardinality(List<Object> query) {
		if (index == null) {
			return 0;
		}

		// Rough estimate from which dimensions are bounded: with 10 entries, no bounds gives 10,
		// bounds on one component only give 10/2 = 5, and bounds on both give 1.
		if ((query.get(0) == Index.UNDEFINED_PARAMETER) && (query.get(1) == Index.UNDEFINED_PARAMETER)) {
			if ((query.get(2) == Index.UNDEFINED_PARAMETER) && (query.get(3) == Index.UNDEFINED_PARAMETER)) {
				return index.treeSize;
			} else {
				return index.treeSize / 2;
			}
		} else {
			if ((query.get(2) == Index.UNDEFINED_PARAMETER) && (query.get(3) == Index.UNDEFINED_PARAMETER)) {
				return index.treeSize / 2;
			} else {
				return 1;
			}
		}
	}

	public IndexEntry addEntry(List<Object> key) {
		// Only components 0 and 1 are used for placement; any further components are stored but
		// ignored by the tree.
		assert key.size() >= 2;

		IndexEntry entry = MlindicesFactory.eINSTANCE.createIndexEntry();
		entry.eSet(MlindicesPackage.Literals.INDEX_ENTRY__KEY, key);

		if (index == null) {
			index = new QuadTreeNode(entry);
		} else {
			index.add(entry);
		}
		return entry;
	}

	public void remove(List<Object> key) {
		throw new UnsupportedOperationException();
	}
}
