/*
 * Stores staged keys in a prefix tree whose children sit in a DynamicArray slot chosen by the
 * integer id of each key part, so every key part must be an IntegerIdentifiedElement. addEntry
 * walks or builds the path for a key, gives each new node an IndexEntry holding the key prefix
 * that leads to it, and raises treeSize on the root and on each node it passes. getEntries hands
 * the root to a lazy iterator that walks the tree level by level as the query pairs direct.
 * estimateCardinality walks the same path to give a count without iterating, and removal is not
 * supported.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.IntegerIdentifiedElement;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.StagedArrayIndex;
import de.galvirix.mlsdm.mlindices.util.DynamicArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An optimized implementation for the {@link StagedIndex}. The entries are stored in a tree structure.
 */
public class StagedArrayIndexImpl extends MinimalEObjectImpl.Container implements StagedArrayIndex {

    /**
     * Node in the index tree.
     */
    private static class StagedArrayIndexNode {
        /**
         * IndexEntry whose key is the prefix leading to this node; it is set when the node is
         * created, so only the root keeps null.
         */
        private IndexEntry entry = null;
        /**
         * Children keyed by the int id of the next key part; addEntry and the lookups treat a slot
         * read as null as having no child.
         */
        private DynamicArray<StagedArrayIndexNode> children = new DynamicArray<StagedArrayIndexNode>();
        /**
         * Number of addEntry calls whose key passed through this node, counting repeats of the
         * same key; the root counts every call, even one with an empty key.
         */
        public int treeSize = 0;
    }

    /**
     * Depth-first iterator over the entries at the depth set by the query, keeping one iterator
     * per tree level so the walk can resume where it stopped between calls.
     */
    private static class StagedArrayIndexIterator implements Iterator<IndexEntry> {

        private StagedArrayIndexNode currentNode;
        private List<Object> query;
        private IndexEntry next;
        private int currentLevel;
        /**
         * Stack of child iterators: index 0 yields only the root, index n yields candidate nodes
         * at depth n, and its size stays currentLevel + 1 because descend and ascend push and pop
         * together.
         */
        private List<Iterator<StagedArrayIndexNode>> iterators;

        private StagedArrayIndexIterator(final StagedArrayIndexNode index, final List<Object> query) {
            this.currentNode = index;
            this.query = query;
            this.next = null;
            this.currentLevel = 0;

            this.iterators = new ArrayList<Iterator<StagedArrayIndexNode>>();
            this.iterators.add(Collections.singletonList(index).iterator());

            // The query is a list of pairs, one pair per tree level, and both items of a pair must
            // be the same object; [a, a, b, b] passes while [a, b] is rejected here.
            if (!this.checkQuery()) {
                throw new UnsupportedOperationException("invalid index query over index " + this.toString());
            }
        }

        private boolean checkQuery() {
            if (this.query.size() % 2 != 0) {
                return false;
            }
            for (int i = 0; i < this.query.size(); i += 2) {
                // Reference comparison, so two equal but distinct objects fail the check.
                if (this.query.get(i) != this.query.get(i + 1)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean hasNext() {
            // The lookahead entry is cached so repeated hasNext calls do not advance the walk; a
            // null entry from computeNext ends the iteration.
            if (this.next == null) {
                this.next = this.computeNext();
            }
            return this.next != null;
        }

        private IndexEntry computeNext() {
            StagedArrayIndexNode node = null;
            while (node == null) {
                // Until the walk sits at the query's depth with a node left at that level, take
                // the next node and push its children, or pop an exhausted level, giving up once
                // the root level is used up. With an empty query the depth is 0, so the root
                // itself is drawn and its null entry ends the iteration at once.
                while (this.currentLevel < this.query.size() / 2 || !this.iterators.get(this.currentLevel).hasNext()) {
                    Iterator<StagedArrayIndexNode> iterator = this.iterators.get(this.currentLevel);
                    if (iterator.hasNext()) {
                        this.currentNode = iterator.next();
                        this.descend();
                    } else {
                        if (this.currentLevel == 0) {
                            return null;
                        } else {
                            this.ascend();
                        }
                    }
                }
                // A null drawn here sends the outer loop back to search again.
                node = this.iterators.get(this.currentLevel).next();
            }
            this.currentNode = node;
            return this.currentNode.entry;
        }

        private void ascend() {
            this.currentLevel -= 1;
            this.iterators.remove(this.iterators.size() - 1);
        }

        private void descend() {
            Iterator<StagedArrayIndexNode> iterator;
            // Each level reads the first item of its pair; UNDEFINED_PARAMETER, compared by
            // reference, opens every child, and any other key opens at most the one child in its
            // id slot.
            Object key = this.query.get(this.currentLevel * 2);

            if (key == Index.UNDEFINED_PARAMETER) {
                iterator = this.currentNode.children.iterator();
            } else {
                if (this.currentNode.children.get(((IntegerIdentifiedElement) key).getIntId()) != null) {
                    iterator = Collections.singletonList(
                            this.currentNode.children.get(((IntegerIdentifiedElement) key).getIntId())).iterator();
                } else {
                    // An empty iterator makes the next loop pass see this level as exhausted and
                    // ascend.
                    iterator = new ArrayList<StagedArrayIndexNode>().iterator();
                }
            }

            this.iterators.add(iterator);
            this.currentLevel += 1;
        }

        @Override
        public IndexEntry next() {
            // Returns null instead of throwing once the walk is done.
            if (this.hasNext()) {
                IndexEntry entry = this.next;
                this.next = null;
                return entry;
            } else {
                return null;
            }
        }
    }

    private StagedArrayIndexNode index;

    protected StagedArrayIndexImpl() {
        super();
        this.index = new StagedArrayIndexNode();
    }

    @Override
    protected EClass eStaticClass() {
        return MlindicesPackage.Literals.STAGED_ARRAY_INDEX;
    }

    @Override
    public IndexAccessType getAccessType() {
        return IndexAccessType.STAGED_KEY;
    }

    @Override
    public long size() {
        if (this.index == null) {
            return 0;
        } else {
            return this.index.treeSize;
        }
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        case MlindicesPackage.INDEX___GET_ACCESS_TYPE:
            return this.getAccessType();
        case MlindicesPackage.INDEX___SIZE:
            return this.size();
        }
        return super.eInvoke(operationID, arguments);
    }

    @Override
    public Iterator<IndexEntry> getEntries(List<Object> query) {
        // Each call builds a fresh iterator, which checks the query shape at once and throws
        // UnsupportedOperationException on a malformed query.
        return new StagedArrayIndexIterator(this.index, query);
    }

    @Override
    public int estimateCardinality(List<Object> query) {
        // Follows defined keys from the root and stops at the first wildcard: a wildcard in the
        // last pair returns the size of that node's children array, an earlier one the node's
        // treeSize, a missing child 0, and a query of only defined keys 1. The query shape is not
        // checked here, and only even positions are read.
        StagedArrayIndexNode currentNode = this.index;
        for (int i = 0; i < query.size(); i += 2) {
            if (query.get(i) == Index.UNDEFINED_PARAMETER) {
                if (i == query.size() - 2) {
                    return currentNode.children.size();
                } else {
                    return currentNode.treeSize;
                }
            } else {
                if (currentNode.children.get(((IntegerIdentifiedElement) query.get(i)).getIntId()) == null) {
                    return 0;
                } else {
                    currentNode = currentNode.children.get(((IntegerIdentifiedElement) query.get(i)).getIntId());
                }
            }
        }
        return 1;
    }

    @Override
    /*
     * TODO Exception for duplicate Entry
     */
    public IndexEntry addEntry(List<Object> key) {
        StagedArrayIndexNode currentNode = this.index;
        List<Object> partialKey = new ArrayList<Object>();
        // With an empty key the loop does not run and the root's null entry is returned.
        currentNode.treeSize += 1;
        for (Object keyPart : key) {
            // create copy of partialKey for added indexEntry
            partialKey = new ArrayList<Object>(partialKey);
            partialKey.add(keyPart);

            // An empty slot means no key with this prefix was added yet; adding [a, b] to an empty
            // index creates a node whose entry key is [a] and a child whose entry key is [a, b].
            if (currentNode.children.get(((IntegerIdentifiedElement) keyPart).getIntId()) == null) {
                StagedArrayIndexNode newChild = new StagedArrayIndexNode();

                currentNode.children.set(((IntegerIdentifiedElement) keyPart).getIntId(), newChild);

                IndexEntry entry = MlindicesFactory.eINSTANCE.createIndexEntry();
                entry.eSet(MlindicesPackage.Literals.INDEX_ENTRY__KEY, partialKey);
                newChild.entry = entry;
            }
            currentNode = currentNode.children.get(((IntegerIdentifiedElement) keyPart).getIntId());
            currentNode.treeSize += 1;
        }
        // The last node's entry is returned whether or not it was just created, so adding a key
        // again returns the same IndexEntry.
        return currentNode.entry;
    }

    @Override
    public void remove(List<Object> key) {
        throw new UnsupportedOperationException();
    }

}
