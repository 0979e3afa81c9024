/*
 * Stores staged keys in a prefix tree whose children are found by key part in a HashMap, and
 * reports changes through the notifying base class and per-level statistics. addEntry builds the
 * path for a key, gives each new node an IndexEntry for its prefix and notifies about it, and
 * counts a key in treeSize only the first time a full key ends at a node. remove cuts out the
 * subtree under a key and prunes ancestors left empty. Both set dirty, and the statistics getters
 * rebuild their per-level arrays with a depth-first walk only while it is set. getEntries,
 * estimateCardinality and the hasValue overloads read the tree through the same pair-encoded
 * queries.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.StagedHashIndex;
import de.galvirix.mlsdm.mlindices.StagedIndex;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * An optimized implementation for the {@link StagedHashIndex}. The entries are stored in a tree structure.
 */
public class StagedHashIndexImpl extends NotifyingIndexImpl implements StagedHashIndex {

    /**
     * Node in the index tree.
     */
    private static class StagedHashIndexNode {
        /**
         * Back link used by remove to climb to the root; null only on the root.
         */
        private StagedHashIndexNode parent = null;
        /**
         * IndexEntry for the prefix leading to this node, made when the node is created; the
         * iterator returns this even where no full key ends.
         */
        private IndexEntry key = null;
        /**
         * Same object as key once a full key ends here, else null; addEntry and the pruning in
         * remove test it to tell full keys from prefixes.
         */
        private IndexEntry entry = null;
        /**
         * Children keyed by key part, compared with equals and hashCode.
         */
        private Map<Object, StagedHashIndexNode> children = new HashMap<Object, StagedHashIndexNode>(2);
        /**
         * Raised by 1 for each addEntry call that added a new full key on a path through here, and
         * lowered by remove().
         */
        public int treeSize = 0;
    }

    /**
     * Same pair-encoded depth-first walk as in the array index, but it descends through map values
     * and returns each reached node's key rather than its entry, so a query like [a, a] matches
     * whenever some stored key starts with a.
     */
    private static class StagedHashIndexIterator implements Iterator<IndexEntry> {

        private StagedHashIndexNode currentNode;
        private List<Object> query;
        private IndexEntry next;
        private int currentLevel;
        /**
         * Holds currentLevel + 1 iterators; index 0 yields just the root.
         */
        private List<Iterator<StagedHashIndexNode>> iterators;

        private StagedHashIndexIterator(final StagedHashIndexNode index, final List<Object> query) {
            this.currentNode = index;
            this.query = query;
            this.next = null;
            this.currentLevel = 0;

            this.iterators = new ArrayList<Iterator<StagedHashIndexNode>>();
            this.iterators.add(Collections.singletonList(index).iterator());

            if (!this.checkQuery()) {
                throw new UnsupportedOperationException("invalid query");
            }
        }

        private boolean checkQuery() {
            if (this.query.size() % 2 != 0) {
                return false;
            }
            for (int i = 0; i < this.query.size(); i += 2) {
                // Pair items are compared by reference, so the query must repeat the very same
                // object.
                if (this.query.get(i) != this.query.get(i + 1)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean hasNext() {
            // The cached lookahead keeps repeated hasNext calls from advancing the walk.
            if (this.next == null) {
                this.next = this.computeNext();
            }
            return this.next != null;
        }

        private IndexEntry computeNext() {
            // Descend while above the query's depth and back off on exhausted levels until a node
            // at that depth is left to draw; null at level 0 means the root level is used up. An
            // empty query draws the root, whose key is null, so nothing is returned.
            while (this.currentLevel < this.query.size() / 2 || !this.iterators.get(this.currentLevel).hasNext()) {
                Iterator<StagedHashIndexNode> iterator = this.iterators.get(this.currentLevel);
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
            this.currentNode = this.iterators.get(this.currentLevel).next();
            return this.currentNode.key;
        }

        private void ascend() {
            this.currentLevel -= 1;
            this.iterators.remove(this.iterators.size() - 1);
        }

        private void descend() {
            Iterator<StagedHashIndexNode> iterator;
            Object key = this.query.get(this.currentLevel * 2);
            // UNDEFINED_PARAMETER is matched by reference and opens all children; any other key
            // opens only its own child, looked up with equals.
            if (key == Index.UNDEFINED_PARAMETER) {
                iterator = this.currentNode.children.values().iterator();
            } else {
                if (this.currentNode.children.containsKey(key)) {
                    iterator = Collections.singletonList(this.currentNode.children.get(key)).iterator();
                } else {
                    // An empty iterator makes the next pass treat this level as exhausted and
                    // ascend.
                    iterator = new ArrayList<StagedHashIndexNode>().iterator();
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

    private StagedHashIndexNode index;
    /**
     * Set by addEntry and remove and cleared by computeStatistics; it tells the statistics getters
     * their arrays are stale.
     */
    private boolean dirty;
    private int depth;
    /**
     * Indexed by tree level with the root at 0: the node count, and the largest and smallest
     * treeSize among that level's nodes; they start empty and are rebuilt whole by
     * computeStatistics.
     */
    private long[] levelSizes;
    private long[] levelMaxChildren;
    private long[] levelMinChildren;

    protected StagedHashIndexImpl() {
        super();
        this.index = new StagedHashIndexNode();
        this.dirty = false;
        this.levelSizes = new long[0];
        this.levelMaxChildren = new long[0];
        this.levelMinChildren = new long[0];
    }

    @Override
    protected EClass eStaticClass() {
        return MlindicesPackage.Literals.STAGED_HASH_INDEX;
    }

    @Override
    public IndexAccessType getAccessType() {
        return IndexAccessType.STAGED_KEY;
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        // Maps EMF operation ids to the Java methods, unboxing the Integer level and casting
        // EObject arguments; add operations return null and unknown ids go to the superclass.
        case MlindicesPackage.STAGED_INDEX___GET_SIZE__INT:
            return this.getSize((Integer) arguments.get(0));
        case MlindicesPackage.STAGED_INDEX___GET_MAX_CHILDREN__INT:
            return this.getMaxChildren((Integer) arguments.get(0));
        case MlindicesPackage.STAGED_INDEX___GET_MIN_CHILDREN__INT:
            return this.getMinChildren((Integer) arguments.get(0));
        case MlindicesPackage.STAGED_INDEX___GET_DEPTH:
            return this.getDepth();
        case MlindicesPackage.STAGED_HASH_INDEX___HAS_VALUE__EOBJECT:
            return this.hasValue((EObject) arguments.get(0));
        case MlindicesPackage.STAGED_HASH_INDEX___HAS_VALUE__EOBJECT_EOBJECT:
            return this.hasValue((EObject) arguments.get(0), (EObject) arguments.get(1));
        case MlindicesPackage.STAGED_HASH_INDEX___HAS_VALUE__EOBJECT_EOBJECT_EOBJECT:
            return this.hasValue((EObject) arguments.get(0), (EObject) arguments.get(1), (EObject) arguments.get(2));
        case MlindicesPackage.STAGED_HASH_INDEX___ADD_VALUE__EOBJECT:
            this.addValue((EObject) arguments.get(0));
            return null;
        case MlindicesPackage.STAGED_HASH_INDEX___ADD_VALUE__EOBJECT_EOBJECT:
            this.addValue((EObject) arguments.get(0), (EObject) arguments.get(1));
            return null;
        case MlindicesPackage.STAGED_HASH_INDEX___ADD_VALUE__EOBJECT_EOBJECT_EOBJECT:
            this.addValue((EObject) arguments.get(0), (EObject) arguments.get(1), (EObject) arguments.get(2));
            return null;
        }
        return super.eInvoke(operationID, arguments);
    }

    @Override
    public long size() {
        if (this.index == null) {
            return 0;
        } else {
            // The root's treeSize, which is the number of distinct full keys stored after adds and
            // removes.
            return this.index.treeSize;
        }
    }

    @Override
    public Iterator<IndexEntry> getEntries(List<Object> query) {
        return new StagedHashIndexIterator(this.index, query);
    }

    @Override
    public int estimateCardinality(List<Object> query) {
        // Follows defined keys from the root: a wildcard in the last pair returns the child count,
        // an earlier wildcard the node's treeSize, a missing key 0, and a fully defined query 1.
        // With [a, b] and [a, c] stored, [a, a, UNDEFINED, UNDEFINED] gives 2, and [UNDEFINED,
        // UNDEFINED, UNDEFINED, UNDEFINED] gives the root's treeSize, also 2.
        StagedHashIndexNode currentNode = this.index;
        for (int i = 0; i < query.size(); i += 2) {
            if (query.get(i) == Index.UNDEFINED_PARAMETER) {
                if (i == query.size() - 2) {
                    return currentNode.children.size();
                } else {
                    return currentNode.treeSize;
                }
            } else {
                if (!currentNode.children.containsKey(query.get(i))) {
                    return 0;
                } else {
                    currentNode = currentNode.children.get(query.get(i));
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
        // Marked dirty before any change, even when the key turns out to be present.
        this.dirty = true;
        StagedHashIndexNode currentNode = this.index;
        List<Object> partialKey = new ArrayList<Object>();
        // Holds the root and every node on the key's path so their counts are raised only after
        // the key is known to be new.
        LinkedList<StagedHashIndexNode> nodeStack = new LinkedList<StagedHashIndexNode>();
        nodeStack.push(currentNode);
        for (Object keyPart : key) {
            // create copy of partialKey for added indexEntry
            partialKey = new ArrayList<Object>(partialKey);
            partialKey.add(keyPart);

            if (!currentNode.children.containsKey(keyPart)) {
                StagedHashIndexNode newChild = new StagedHashIndexNode();

                currentNode.children.put(keyPart, newChild);
                newChild.parent = currentNode;

                IndexEntry nodeKey = MlindicesFactory.eINSTANCE.createIndexEntry();
                nodeKey.eSet(MlindicesPackage.Literals.INDEX_ENTRY__KEY, partialKey);
                newChild.key = nodeKey;
                // Notifies once per newly created node, so adding [a, b] to an empty index reports
                // both the [a] and the [a, b] entry.
                notifyEntryAdded(nodeKey);

            }
            currentNode = currentNode.children.get(keyPart);
            nodeStack.push(currentNode);
        }
        // A key is new when no full key ends at its node yet, also when it is a prefix of an
        // existing one; the empty key changes nothing. Adding [a,b] then [a,c] leaves root and a
        // at 2 and b and c at 1. Adding [a,b] again changes nothing.
        if (currentNode.entry == null && currentNode != this.index) {
            currentNode.entry = currentNode.key;
            // Update statistics
            for (StagedHashIndexNode node : nodeStack) {
                node.treeSize += 1;
            }
            return currentNode.key;
        } else {
            // An existing full key returns the IndexEntry it got when its node was made; the empty
            // key returns the root's null key.
            return currentNode.key;
        }
    }

    @Override
    public void remove(List<Object> key) {
        // Marked dirty even when the key is not found and nothing changes.
        this.dirty = true;
        StagedHashIndexNode currentNode = this.index;
        List<Object> partialKey = new ArrayList<Object>();
        for (Object keyPart : key) {
            partialKey = new ArrayList<Object>(partialKey);
            partialKey.add(keyPart);
            currentNode = currentNode.children.get(keyPart);
            // A key that is not in the tree is ignored, with no notification.
            if (currentNode == null) {
                return;
            }
        }
        int keyIndex = key.size() - 1;
        // The whole subtree under the key's node goes, so that node's treeSize is what each
        // ancestor loses; with [a, b] and [a, b, c] stored, removing [a, b] drops 2 and leaves the
        // root at 0. A prefix that is not itself a full key is removed the same way.
        int removedTreeSize = currentNode.treeSize;
        IndexEntry removed = currentNode.key;
        currentNode.parent.children.remove(partialKey.get(keyIndex));

        currentNode = currentNode.parent;
        // keyIndex tracks the key part under which currentNode sits in its parent, naming the map
        // entry to drop when pruning.
        keyIndex -= 1;
        // walk up to the root, pruning empty nodes and updating the subtree sizes
        while (currentNode != null) {
            // An ancestor is dropped only if it is not the root, has no children left and is not a
            // full key; in the example above node a is cut from the root, and its own treeSize is
            // still lowered afterwards.
            if (currentNode.parent != null && currentNode.children.isEmpty() && currentNode.entry == null) {
                currentNode.parent.children.remove(partialKey.get(keyIndex));
            }
            currentNode.treeSize -= removedTreeSize;
            currentNode = currentNode.parent;
            keyIndex -= 1;
        }
        // Only the entry of the node named by the key is reported; its descendants and pruned
        // ancestors are not.
        notifyEntryDeleted(removed);
    }

    @Override
    public long getSize(int level) {
        // Statistics are rebuilt lazily on the first getter call after a change; a level past the
        // deepest one gives 0.
        if (this.dirty) {
            this.computeStatistics();
        }

        if (level < this.levelSizes.length) {
            return this.levelSizes[level];
        } else {
            return 0;
        }
    }

    @Override
    public long getMaxChildren(int level) {
        if (this.dirty) {
            this.computeStatistics();
        }

        if (level < this.levelMaxChildren.length) {
            return this.levelMaxChildren[level];
        } else {
            return 0;
        }
    }

    @Override
    public long getMinChildren(int level) {
        if (this.dirty) {
            this.computeStatistics();
        }

        if (level < this.levelMinChildren.length) {
            return this.levelMinChildren[level];
        } else {
            return 0;
        }
    }

    @Override
    public int getDepth() {
        throw new UnsupportedOperationException();
    }

    /**
     * Depth-first walk over a stack of child iterators, where stack size minus one is the level of
     * the node drawn next; each node adds 1 to its level's count and feeds its treeSize to that
     * level's max and min. With [a, b] and [a, c] stored, levelSizes ends as [1, 1, 2] and both
     * max and min as [2, 2, 1].
     */
    private void computeStatistics() {
        this.levelSizes = new long[0];
        this.levelMaxChildren = new long[0];
        this.levelMinChildren = new long[0];
        this.depth = 0;
        this.dirty = false;

        ArrayList<Iterator<StagedHashIndexNode>> iterators = new ArrayList<Iterator<StagedHashIndexNode>>();
        iterators.add(Collections.singleton(this.index).iterator());

        while (!iterators.isEmpty()) {
            int level = iterators.size() - 1;

            // depth also counts the empty iterator pushed below the deepest nodes, so a tree
            // holding only the root ends at 2.
            this.depth = Math.max(this.depth, iterators.size());

            Iterator<StagedHashIndexNode> currentIterator = iterators.get(level);
            if (currentIterator.hasNext()) {
                StagedHashIndexNode node = currentIterator.next();

                this.incrementLevelSize(level);
                this.updateLevelMaxChildren(level, node.treeSize);
                this.updateLevelMinChildren(level, node.treeSize);

                // Pushed even when empty, so the next pass pops it and moves back up.
                iterators.add(node.children.values().iterator());
            } else {
                iterators.remove(level);
            }
        }
    }

    private void incrementLevelSize(int level) {
        // Grows the array to level + 1, keeping old counts and zeroing new slots; the walk reaches
        // a level only after its parent level, so it grows one slot at a time.
        if (this.levelSizes.length <= level) {
            long[] newLevelSizes = new long[level + 1];
            for (int i = 0; i <= level; ++i) {
                newLevelSizes[i] = (i < this.levelSizes.length ? this.levelSizes[i] : 0);
            }
            this.levelSizes = newLevelSizes;
        }
        this.levelSizes[level] += 1;
    }

    private void updateLevelMaxChildren(int level, int children) {
        if (this.levelMaxChildren.length <= level) {
            long[] newLevelMaxChildren = new long[level + 1];
            for (int i = 0; i <= level; ++i) {
                newLevelMaxChildren[i] = (i < this.levelMaxChildren.length ? this.levelMaxChildren[i] : 0);
            }
            this.levelMaxChildren = newLevelMaxChildren;
        }
        this.levelMaxChildren[level] = Math.max(this.levelMaxChildren[level], children);
    }

    private void updateLevelMinChildren(int level, int children) {
        if (this.levelMinChildren.length <= level) {
            long[] newLevelMinChildren = new long[level + 1];
            for (int i = 0; i <= level; ++i) {
                // New slots start at Long.MAX_VALUE so the first node of a level sets its minimum.
                newLevelMinChildren[i] = (i < this.levelMinChildren.length ? this.levelMinChildren[i] : Long.MAX_VALUE);
            }
            this.levelMinChildren = newLevelMinChildren;
        }
        this.levelMinChildren[level] = Math.min(this.levelMinChildren[level], children);
    }

    /**
     * Doubles each value to fit the pair format the iterator checks, then asks whether any node at
     * that depth matches; since the iterator returns prefix entries, this is true as soon as some
     * stored key starts with the value.
     */
    public boolean hasValue(Object value) {
        List<Object> query = new ArrayList<Object>();
        query.add(value);
        query.add(value);
        return this.getEntries(query).hasNext();
    }

    /**
     * Matches keys that begin with first then second; passing UNDEFINED_PARAMETER in either place
     * matches any key part there.
     */
    public boolean hasValue(Object first, Object second) {
        List<Object> query = new ArrayList<Object>();
        query.add(first);
        query.add(first);
        query.add(second);
        query.add(second);
        return this.getEntries(query).hasNext();
    }

    public boolean hasValue(Object first, Object second, Object third) {
        List<Object> query = new ArrayList<Object>();
        query.add(first);
        query.add(first);
        query.add(second);
        query.add(second);
        query.add(third);
        query.add(third);
        return this.getEntries(query).hasNext();
    }

    /**
     * Integer key parts share the HashMap with EObject ones and are compared by equals, so a later
     * hasValue with a different Integer of the same value still finds this key.
     */
    public void addValue(Integer value) {
        List<Object> entry = new ArrayList<Object>();
        entry.add(value);
        this.addEntry(entry);
    }

    public void addValue(Integer first, Integer second) {
        List<Object> entry = new ArrayList<Object>();
        entry.add(first);
        entry.add(second);
        this.addEntry(entry);
    }

    @Override
    public boolean hasValue(EObject value) {
        List<Object> query = new ArrayList<Object>();
        query.add(value);
        query.add(value);
        return this.getEntries(query).hasNext();
    }

    @Override
    public boolean hasValue(EObject first, EObject second) {
        List<Object> query = new ArrayList<Object>();
        query.add(first);
        query.add(first);
        query.add(second);
        query.add(second);
        return this.getEntries(query).hasNext();
    }

    @Override
    public boolean hasValue(EObject first, EObject second, EObject third) {
        List<Object> query = new ArrayList<Object>();
        query.add(first);
        query.add(first);
        query.add(second);
        query.add(second);
        query.add(third);
        query.add(third);
        return this.getEntries(query).hasNext();
    }

    /**
     * Wraps the value in a one-part key; the IndexEntry returned by addEntry is dropped.
     */
    @Override
    public void addValue(EObject value) {
        List<Object> entry = new ArrayList<Object>();
        entry.add(value);
        this.addEntry(entry);
    }

    @Override
    public void addValue(EObject first, EObject second) {
        List<Object> entry = new ArrayList<Object>();
        entry.add(first);
        entry.add(second);
        this.addEntry(entry);
    }

    @Override
    public void addValue(EObject first, EObject second, EObject third) {
        List<Object> entry = new ArrayList<Object>();
        entry.add(first);
        entry.add(second);
        entry.add(third);
        this.addEntry(entry);
    }

    @Override
    public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
        // Maps StagedIndex operation ids to this class's ids, which are the same numbers here;
        // other StagedIndex ids give -1, and ids from other base classes go to the superclass for
        // EMF's operation lookup.
        if (baseClass == StagedIndex.class) {
            switch (baseOperationID) {
            // StagedIndex
            case MlindicesPackage.STAGED_INDEX___GET_SIZE__INT:
                return MlindicesPackage.STAGED_INDEX___GET_SIZE__INT;
            case MlindicesPackage.STAGED_INDEX___GET_MAX_CHILDREN__INT:
                return MlindicesPackage.STAGED_INDEX___GET_MAX_CHILDREN__INT;
            case MlindicesPackage.STAGED_INDEX___GET_MIN_CHILDREN__INT:
                return MlindicesPackage.STAGED_INDEX___GET_MIN_CHILDREN__INT;
            case MlindicesPackage.STAGED_INDEX___GET_DEPTH:
                return MlindicesPackage.STAGED_INDEX___GET_DEPTH;
            default:
                return -1;
            }
        }
        return super.eDerivedOperationID(baseOperationID, baseClass);
    }
}
