/*
 * Keeps single keys in an AVL tree whose nodes hold parent links, a balance factor and the size of
 * their subtree, and offers it through the EMF index interface as one-element entries. Insertion
 * and removal search by the comparator and correct the subtree size of every ancestor. They then
 * walk back up, fixing balance factors and rotating, and each rotation recomputes the sizes of the
 * nodes it moves. The sizes let size() answer without a traversal and let getRandomNode draw a
 * uniform key below a bound. That draw uses each node's storage field as scratch space, which must
 * be zero between calls.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.AVLTreeIndex;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;

import java.lang.reflect.InvocationTargetException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Equal keys are kept as separate nodes, because addKey sends a key that compares equal to a
 * node's key into its right subtree.
 */
public class AVLTreeIndexImpl<E> extends MinimalEObjectImpl.Container implements AVLTreeIndex {
	
	/**
	 * Null while the tree is empty; otherwise its treeSize is the number of stored keys.
	 */
	protected AVLTreeNode<E> root;
	/**
	 * When null, keys are cast to Comparable and ordered by compareTo.
	 */
	protected Comparator<E> comparator;
	
	/**
	 * Tells balanceRemoval which side of the current node lost height.
	 */
	private static enum Direction {
		LEFT, RIGHT
	}
	
	public static class AVLTreeNode<E> {
		public E key;
		/**
		 * Height of the right subtree minus height of the left one, kept in -1..1 between
		 * operations; a left insertion into a balanced node makes it -1.
		 */
		public int balanceFactor;
		public AVLTreeNode<E> left;
		public AVLTreeNode<E> right;
		/**
		 * Null only for the root; rotations and removals rewire it together with the child links.
		 */
		public AVLTreeNode<E> parent;
		/**
		 * Number of nodes in this subtree, the node itself included, so a leaf has 1.
		 */
		public int treeSize;
		/**
		 * Scratch count written only inside getRandomNode; nodes off its current path must hold 0.
		 */
		public int storage;
		
		/**
		 * Only the enclosing class creates nodes, and each starts as a balanced leaf.
		 */
		private AVLTreeNode(final E key) {
			this.key = key;
			this.balanceFactor = 0;
			this.left = null;
			this.right = null;
			this.parent = null;
			this.treeSize = 1;
			this.storage = 0;
		}
		
		@Override
		public String toString() {
			return new StringBuilder("[").append(this.key.toString()).append("]").toString();
		}
	}
	
	public AVLTreeIndexImpl() {
		this(null);
	}

	public AVLTreeIndexImpl(final Comparator<E> comparator) {
		this.comparator = comparator;
	}
		
	@Override
	protected EClass eStaticClass() {
		return MlindicesPackage.Literals.AVL_TREE_INDEX;
	}
	
	@Override
	public IndexAccessType getAccessType() {
		return IndexAccessType.STAGED_KEY;
	}

	@Override
	public long size() {
		if (this.root == null)
			return 0;
		else
			return this.root.treeSize;
	}

	/**
	 * Routes the two modelled Index operations by their generated IDs to the Java methods and
	 * leaves every other ID to the EMF base class.
	 */
	@Override
	public Object eInvoke(final int operationID, final EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case MlindicesPackage.INDEX___GET_ACCESS_TYPE:
				return this.getAccessType();
			case MlindicesPackage.INDEX___SIZE:
				return this.size();
			default:
				return super.eInvoke(operationID, arguments);
		}
	}

	/**
	 * No iteration is offered; every query throws.
	 */
	@Override
	public Iterator<IndexEntry> getEntries(final List<Object> query) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The query needs a third slot whenever its first two are set. An empty tree gives 0; with the
	 * first two set, a set third gives 1 and an undefined third gives half the size rounded down,
	 * e.g. 7 keys give 3; otherwise the full size is returned.
	 */
	@Override
	public int estimateCardinality(final List<Object> query) {
		if (this.root == null)
			return 0;
		if (query.get(0) != Index.UNDEFINED_PARAMETER && query.get(1) != Index.UNDEFINED_PARAMETER) {
			if (query.get(2) != Index.UNDEFINED_PARAMETER)
				return 1;
			else
				return this.root.treeSize / 2;
		} else
			return this.root.treeSize;
	}

	/**
	 * Accepts only one-element lists, whose element is the key; any other size throws. The result
	 * is a new entry holding the key, not the node.
	 */
	@Override
	public IndexEntry addEntry(final List<Object> entry) {
		if (entry.size() != 1)
			throw new UnsupportedOperationException();
		else {
			@SuppressWarnings("unchecked")
			final E key = (E) entry.get(0);
			return this.entryOf(this.addKey(key));
		}
	}

	/**
	 * Removes one node equal to the key if there is one; an absent key is ignored.
	 */
	@Override
	public void remove(final List<Object> entry) {
		if (entry.size() != 1)
			throw new UnsupportedOperationException();
		else {
			@SuppressWarnings("unchecked")
			final E key = (E) entry.get(0);
			this.removeKey(key);
		}
	}
	
	/**
	 * Descends as a search, sending equal keys right, hangs a new leaf there, adds one to every
	 * ancestor's size and lets balanceAddition restore the AVL shape. The returned node's key may
	 * change later, because removeNode copies a successor's key into a node with two children.
	 */
	public AVLTreeNode<E> addKey(final E key) {
		if (this.root == null) {
			this.root = new AVLTreeNode<>(key);
			return this.root;
		}
		AVLTreeNode<E> currentNode = this.root;
		AVLTreeNode<E> childNode = null;
		boolean added = false;
		while (!added) {
			if (this.compare(key, currentNode.key) < 0)
				if (currentNode.left == null) {
					currentNode.left = new AVLTreeNode<>(key);
					childNode = currentNode.left;
					childNode.parent = currentNode;
					added = true;
				} else
					currentNode = currentNode.left;
			else
				if (currentNode.right == null) {
					currentNode.right = new AVLTreeNode<>(key);
					childNode = currentNode.right;
					childNode.parent = currentNode;
					added = true;
				} else
					currentNode = currentNode.right;
		}
		// Sizes are raised before balancing because the rotations recompute a moved node's size
		// from its children.
		AVLTreeNode<E> parentNode = currentNode;
		while (parentNode != null) {
			parentNode.treeSize++;
			parentNode = parentNode.parent;
		}
		this.balanceAddition(currentNode, childNode);
		return childNode;
	}
	
	public void removeKey(final E key) {
		final AVLTreeNode<E> node = this.findNode(key);
		if (node != null)
			this.removeNode(node);
	}
	
	public AVLTreeNode<E> getRoot() {
		return this.root;
	}
	
	/**
	 * Returns a node drawn uniformly from those whose key is strictly below maxKey, or null for an
	 * empty tree or when no such key exists. For keys 1..7 with 4 at the root, 2 and 6 under it,
	 * and maxKey 6: the supremum is 6, whose storage becomes 1 for its left child 5, and 4 gets
	 * 1+3+1=5, so each of 1..5 is drawn with chance 1/5.
	 */
	public AVLTreeNode<E> getRandomNode(final E maxKey, final Random random) {
		final AVLTreeNode<E> supremum = this.findSupremum(maxKey);
		if (supremum == null)
			return null;
		AVLTreeNode<E> currentNode = supremum;
		while (currentNode != null) {
			// The storage field holds, for each node on the path from the supremum to the root,
			// how many keys strictly below maxKey lie in its subtree. A candidate counts itself,
			// its whole left subtree and the candidates already counted in its right child. A
			// non-candidate counts its left child's candidates, except the supremum itself and any
			// node whose key equals maxKey, whose whole left subtree lies below maxKey. The pass runs bottom-up, so a
			// child's storage is always set before its parent reads it.
			final boolean isCandidate = this.compare(maxKey, currentNode.key) > 0;
			if (isCandidate) {
				currentNode.storage = 1;
				currentNode.storage += currentNode.left != null ? currentNode.left.treeSize : 0;
				currentNode.storage += isCandidate && currentNode.right != null ? currentNode.right.storage : 0;
			} else {
				currentNode.storage = 0;
				currentNode.storage += currentNode == supremum || this.compare(maxKey, currentNode.key) == 0 ? this.treeSize(currentNode.left) : (currentNode.left != null ? currentNode.left.storage : 0);
			}
			currentNode = currentNode.parent;
		}
		// Second pass: from the root, a non-candidate sends the draw to its left, while a
		// candidate splits its count into left subtree, itself and right side and draws r over
		// that range.
		currentNode = this.getRoot();
		AVLTreeNode<E> result = null;
		while (currentNode != null) {
			final boolean isCandidate = this.compare(maxKey, currentNode.key) > 0;
			if (!isCandidate)
				currentNode = currentNode.left;
			else {
				int totalCandidates = 1;
				// A non-zero storage marks a candidate on the prepared path, whose right side may
				// hold keys not below maxKey, so only the right child's stored count is used.
				if (currentNode.storage != 0) {
					totalCandidates += this.treeSize(currentNode.left);
					totalCandidates += currentNode.right != null ? currentNode.right.storage : 0;
					final int r = random.nextInt(totalCandidates);
					if (r < this.treeSize(currentNode.left))
						currentNode = currentNode.left;
					else
						if (r == this.treeSize(currentNode.left)) {
							result = currentNode;
							break;
						} else
							currentNode = currentNode.right;
				} else {
					// Storage 0 marks a node off the prepared path, and its subtrees are counted
					// by plain size.
					totalCandidates += this.treeSize(currentNode.left);
					totalCandidates += this.treeSize(currentNode.right);
					final int r = random.nextInt(totalCandidates);
					if (r < this.treeSize(currentNode.left))
						currentNode = currentNode.left;
					else
						if (r == this.treeSize(currentNode.left)) {
							result = currentNode;
							break;
						} else
							currentNode = currentNode.right;
				}
			}
		}
		// Clears the path so the next call starts from all-zero storage; no other node was
		// written.
		currentNode = supremum;
		while (currentNode != null) {
			currentNode.storage = 0;
			currentNode = currentNode.parent;
		}
		return result;
	}
	
	/**
	 * Finds the node with the greatest key not above maxKey: it descends as a search, going right
	 * on equal keys, until it cannot move, then climbs while the key exceeds maxKey. If every key
	 * exceeds maxKey the climb stops at the root, which is returned; null comes only from an empty
	 * tree.
	 */
	public AVLTreeNode<E> findSupremum(final E maxKey) {
		AVLTreeNode<E> currentNode = this.getRoot();
		if (currentNode == null)
			return null;
		while (currentNode.left != null && this.compare(maxKey, currentNode.key) < 0 ||
				(currentNode.right != null && this.compare(maxKey, currentNode.key) >= 0)) {
			final int compare = this.compare(maxKey, currentNode.key);
			if (currentNode.right == null || compare < 0) {
				currentNode = currentNode.left;
			} else {
				currentNode = currentNode.right;
			}
		}
		// On the search path, right turns were taken at keys not above maxKey and left turns at
		// keys above it, so the climb stops at the last right turn.
		while (currentNode.parent != null && this.compare(maxKey, currentNode.key) < 0) {
			currentNode = currentNode.parent;
		}
		return currentNode;
	}
	
	/**
	 * A node with two children takes the key of its in-order successor, which has no left child,
	 * and that successor is removed instead; otherwise the node's only child, or nothing, takes
	 * its place under the parent.
	 */
	private void removeNode(final AVLTreeNode<E> childNode) {
		if (childNode.left != null && childNode.right != null) {
			final AVLTreeNode<E> successor = this.findSuccessor(childNode);
			childNode.key = successor.key;
			this.removeNode(successor);
		} else {
			AVLTreeNode<E> currentNode = childNode.parent;
			// Stays null when the root itself is unlinked; the parent is then null too, so
			// balanceRemoval does nothing.
			Direction removedDirection = null;
			if (childNode.left == null && childNode.right == null) {
				if (currentNode == null)
					this.root = null;
				else
					if (childNode == currentNode.left) {
						currentNode.left = null;
						removedDirection = Direction.LEFT;
					} else {
						currentNode.right = null;
						removedDirection = Direction.RIGHT;
					}
			} else
				if (childNode.left != null && childNode.right == null) {
					if (currentNode == null)
						this.root = childNode.left;
					else
						if (childNode == currentNode.left) {
							currentNode.left = childNode.left;
							removedDirection = Direction.LEFT;
						} else {
							currentNode.right = childNode.left;
							removedDirection = Direction.RIGHT;
						}
					childNode.left.parent = currentNode;
				} else
					if (childNode.left == null && childNode.right != null) {
						if (currentNode == null)
							this.root = childNode.right;
						else
							if (childNode == currentNode.left) {
								currentNode.left = childNode.right;
								removedDirection = Direction.LEFT;
							} else {
								currentNode.right = childNode.right;
								removedDirection = Direction.RIGHT;
							}
						childNode.right.parent = currentNode;
					}
			// Every ancestor loses one node; this runs before rebalancing so rotations recompute
			// sizes from correct children.
			AVLTreeNode<E> parentNode = currentNode;
			while (parentNode != null) {
				parentNode.treeSize--;
				parentNode = parentNode.parent;
			}
			this.balanceRemoval(currentNode, childNode, removedDirection);
		}
	}
	
	/**
	 * Walks up from the parent of the unlinked node. A balanced node now leans to the other side
	 * and keeps its height, so the walk stops. A node leaning toward the shrunk side becomes
	 * balanced but one shorter, so the walk goes on. A node leaning away is rotated, single or
	 * double by its other child's lean.
	 */
	private void balanceRemoval(AVLTreeNode<E> currentNode, final AVLTreeNode<E> removedNode, Direction removedDirection) {
		while (currentNode != null) {
			final AVLTreeNode<E> parentNode = currentNode.parent;
			AVLTreeNode<E> childNode = null;
			int previousBalance = 0;
			if (removedDirection == Direction.LEFT) {
				if (currentNode.balanceFactor > 0) {
					final AVLTreeNode<E> previousChildNode = currentNode.right;
					previousBalance = previousChildNode.balanceFactor;
					if (previousBalance < 0)
						childNode = this.rotateRightLeft(currentNode, previousChildNode);
					else
						childNode = this.rotateLeft(currentNode, previousChildNode);
				} else
					if (currentNode.balanceFactor == 0) {
						currentNode.balanceFactor = 1;
						return;
					} else {
						currentNode.balanceFactor = 0;
						childNode = currentNode;
						currentNode = parentNode;
						if (currentNode != null)
							removedDirection = currentNode.left == childNode ? Direction.LEFT : Direction.RIGHT;
						continue;
					}
			} else {
				if (currentNode.balanceFactor < 0) {
					final AVLTreeNode<E> previousChildNode = currentNode.left;
					previousBalance = previousChildNode.balanceFactor;
					if (previousBalance > 0)
						childNode = this.rotateLeftRight(currentNode, previousChildNode);
					else
						childNode = this.rotateRight(currentNode, previousChildNode);
				} else
					if (currentNode.balanceFactor == 0) {
						currentNode.balanceFactor = -1;
						return;
					} else {
						currentNode.balanceFactor = 0;
						childNode = currentNode;
						currentNode = parentNode;
						if (currentNode != null)
							removedDirection = currentNode.left == childNode ? Direction.LEFT : Direction.RIGHT;
						continue;
					}
			}
			// Rotations leave the parent's link alone, so the new subtree root is hooked in here
			// or becomes the tree root.
			childNode.parent = parentNode;
			if (parentNode != null)
				if (currentNode == parentNode.left)
					parentNode.left = childNode;
				else
					parentNode.right = childNode;
			else
				this.root = childNode;
			// A single rotation around a balanced sibling keeps the subtree height, so nothing
			// above changes; otherwise it is one shorter and the walk continues.
			if (previousBalance == 0)
				break;
			currentNode = parentNode;
			if (currentNode != null) {
				removedDirection = currentNode.left == childNode ? Direction.LEFT : Direction.RIGHT;
			}
		}
	}
	
	/**
	 * Called only for nodes with a right child; returns the leftmost node of that subtree.
	 */
	private AVLTreeNode<E> findSuccessor(final AVLTreeNode<E> node) {
		AVLTreeNode<E> current = node.right;
		while (current.left != null) {
			current = current.left;
		}
		return current;
	}

	/**
	 * Follows the search path until a node compares equal, so with duplicates the first equal node
	 * met is returned; null on an empty tree or when the path runs out.
	 */
	private AVLTreeNode<E> findNode(final E key) {
		AVLTreeNode<E> currentNode = this.root;
		if (currentNode == null)
			return null;
		while (this.compare(currentNode.key, key) != 0) {
			if (this.compare(key, currentNode.key) < 0)
				if (currentNode.left == null)
					return null;
				else
					currentNode = currentNode.left;
			else
				if (currentNode.right == null)
					return null;
				else
					currentNode = currentNode.right;
		}
		return currentNode;
	}
	
	/**
	 * Walks up from the new leaf's parent. A node leaning away from the grown side becomes
	 * balanced and ends the walk; a balanced node now leans and the walk continues; a node already
	 * leaning toward it is rotated, single when the child leans the same way, double otherwise.
	 * One rotation restores the old height, so the loop ends after it.
	 */
	private void balanceAddition(AVLTreeNode<E> currentNode, final AVLTreeNode<E> addedNode) {
		AVLTreeNode<E> childNode = addedNode;
		while (currentNode != null) {
			AVLTreeNode<E> parentNode = null;
			AVLTreeNode<E> newChildNode = null;
			if (childNode == currentNode.left)
				if (currentNode.balanceFactor < 0) {
					parentNode = currentNode.parent;
					if (childNode.balanceFactor > 0)
						newChildNode = this.rotateLeftRight(currentNode, childNode);
					else
						newChildNode = this.rotateRight(currentNode, childNode);
				} else
					if (currentNode.balanceFactor > 0) {
						currentNode.balanceFactor = 0;
						return;
					} else {
						currentNode.balanceFactor = -1;
						childNode = currentNode;
						currentNode = currentNode.parent;
						continue;
					}
			else
				if (currentNode.balanceFactor > 0) {
					parentNode = currentNode.parent;
					if (childNode.balanceFactor < 0)
						newChildNode = this.rotateRightLeft(currentNode, childNode);
					else
						newChildNode = this.rotateLeft(currentNode, childNode);
				} else
					if (currentNode.balanceFactor < 0) {
						currentNode.balanceFactor = 0;
						return;
					} else {
						currentNode.balanceFactor = 1;
						childNode = currentNode;
						currentNode = currentNode.parent;
						continue;
					}
			// As in balanceRemoval, the rotated subtree is hooked back under the saved parent.
			newChildNode.parent = parentNode;
			if (parentNode != null)
				if (currentNode == parentNode.left)
					parentNode.left = newChildNode;
				else
					parentNode.right = newChildNode;
			else
				this.root = newChildNode;
			break;
		}
	}
	
	/**
	 * Builds a new IndexEntry whose key list holds only the node's key.
	 */
	private IndexEntry entryOf(final AVLTreeNode<E> node) {
		final IndexEntry entry = MlindicesFactory.eINSTANCE.createIndexEntry();
		entry.getKey().add(node.key);
		return entry;
	}
	
	/**
	 * Lifts the right child above currentNode, moving the child's left subtree to currentNode's
	 * right. Callers set childNode.parent and the old parent's link. A balanced child occurs only
	 * in removal and leaves both nodes leaning; otherwise both end balanced. Sizes are recomputed
	 * lower node first.
	 */
	private AVLTreeNode<E> rotateLeft(final AVLTreeNode<E> currentNode, final AVLTreeNode<E> childNode) {
		final AVLTreeNode<E> childLeftNode = childNode.left;
		currentNode.right = childLeftNode;
		if (childLeftNode != null)
			childLeftNode.parent = currentNode;
		childNode.left = currentNode;
		currentNode.parent = childNode;
		if (childNode.balanceFactor==0) {
			currentNode.balanceFactor = 1;
			childNode.balanceFactor = -1;
		} else {
			currentNode.balanceFactor = 0;
			childNode.balanceFactor = 0;
		}
		currentNode.treeSize = 1 + this.treeSize(currentNode.left) + this.treeSize(currentNode.right);
		childNode.treeSize = 1 + this.treeSize(childNode.left) + this.treeSize(childNode.right);
		return childNode;
	}
	
	/**
	 * Mirror of rotateLeft: lifts the left child and moves its right subtree under currentNode;
	 * callers reattach the result.
	 */
	private AVLTreeNode<E> rotateRight(final AVLTreeNode<E> currentNode, final AVLTreeNode<E> childNode) {
		final AVLTreeNode<E> childRightNode = childNode.right;
		currentNode.left = childRightNode;
		if (childRightNode != null)
			childRightNode.parent = currentNode;
		childNode.right = currentNode;
		currentNode.parent = childNode;
		if (childNode.balanceFactor==0) {
			currentNode.balanceFactor = -1;
			childNode.balanceFactor = 1;
		} else {
			currentNode.balanceFactor = 0;
			childNode.balanceFactor = 0;
		}
		currentNode.treeSize = 1 + this.treeSize(currentNode.left) + this.treeSize(currentNode.right);
		childNode.treeSize = 1 + this.treeSize(childNode.left) + this.treeSize(childNode.right);
		return childNode;
	}
	
	/**
	 * Double rotation for a left child leaning right: that child's right child becomes the subtree
	 * root, with childNode on its left and currentNode on its right taking its two subtrees. Its
	 * old lean decides which node ends one shorter, e.g. -1 leaves currentNode at +1.
	 */
	private AVLTreeNode<E> rotateLeftRight(final AVLTreeNode<E> currentNode, final AVLTreeNode<E> childNode) {
		final AVLTreeNode<E> childRightNode = childNode.right;
		final AVLTreeNode<E> childRightLeftNode = childRightNode.left;
		childNode.right = childRightLeftNode;
		if (childRightLeftNode != null)
			childRightLeftNode.parent = childNode;
		childRightNode.left = childNode;
		childNode.parent = childRightNode;
		final AVLTreeNode<E> childRightRightNode = childRightNode.right;
		currentNode.left = childRightRightNode;
		if (childRightRightNode != null)
			childRightRightNode.parent = currentNode;
		childRightNode.right = currentNode;
		currentNode.parent = childRightNode;
		if (childRightNode.balanceFactor < 0) {
			currentNode.balanceFactor = 1;
			childNode.balanceFactor = 0;
		} else
			if (childRightNode.balanceFactor == 0) {
				currentNode.balanceFactor = 0;
				childNode.balanceFactor = 0;
			} else {
				currentNode.balanceFactor = 0;
				childNode.balanceFactor = -1;
			}
		// The new root always ends balanced; the two lower nodes get their sizes before it.
		childRightNode.balanceFactor = 0;
		currentNode.treeSize = 1 + this.treeSize(currentNode.left) + this.treeSize(currentNode.right);
		childNode.treeSize = 1 + this.treeSize(childNode.left) + this.treeSize(childNode.right);
		childRightNode.treeSize = 1 + this.treeSize(childRightNode.left) + this.treeSize(childRightNode.right);
		return childRightNode;
	}
	
	/**
	 * Mirror of rotateLeftRight for a right child leaning left; its left child becomes the subtree
	 * root, and a lean of +1 there leaves currentNode at -1.
	 */
	private AVLTreeNode<E> rotateRightLeft(final AVLTreeNode<E> currentNode, final AVLTreeNode<E> childNode) {
		final AVLTreeNode<E> childLeftNode = childNode.left;
		final AVLTreeNode<E> childLeftRightNode = childLeftNode.right;
		childNode.left = childLeftRightNode;
		if (childLeftRightNode != null)
			childLeftRightNode.parent = childNode;
		childLeftNode.right = childNode;
		childNode.parent = childLeftNode;
		final AVLTreeNode<E> childLeftLeftNode = childLeftNode.left;
		currentNode.right = childLeftLeftNode;
		if (childLeftLeftNode != null)
			childLeftLeftNode.parent = currentNode;
		childLeftNode.left = currentNode;
		currentNode.parent = childLeftNode;
		if (childLeftNode.balanceFactor > 0) {
			currentNode.balanceFactor = -1;
			childNode.balanceFactor = 0;
		} else
			if (childLeftNode.balanceFactor == 0) {
				currentNode.balanceFactor = 0;
				childNode.balanceFactor = 0;
			} else {
				currentNode.balanceFactor = 0;
				childNode.balanceFactor = 1;
			}
		childLeftNode.balanceFactor = 0;
		currentNode.treeSize = 1 + this.treeSize(currentNode.left) + this.treeSize(currentNode.right);
		childNode.treeSize = 1 + this.treeSize(childNode.left) + this.treeSize(childNode.right);
		childLeftNode.treeSize = 1 + this.treeSize(childLeftNode.left) + this.treeSize(childLeftNode.right);
		return childLeftNode;
	}
	
	/**
	 * Treats a missing subtree as size 0, so rotations and the random draw need no null checks.
	 */
	private int treeSize(final AVLTreeNode<E> node) {
		return node != null ? node.treeSize : 0;
	}
	
	/**
	 * Without a comparator, a key that is not Comparable fails with ClassCastException at the
	 * cast.
	 */
	private int compare(final E key, final E key2) {
		if (this.comparator != null)
			return this.comparator.compare(key, key2);
		else
			return ((Comparable<E>)key).compareTo(key2);
	}
}
