package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.AVLTreeIndex;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.impl.AVLTreeIndexImpl;
import de.galvirix.mlsdm.mlindices.impl.AVLTreeIndexImpl.AVLTreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc --> A test case for the model object '<em><b>AVL Tree
 * Index</b></em>'. <!-- end-user-doc -->
 * 
 */
public class AVLTreeIndexTest extends TestCase {

	/**
	 * The fixture for this AVL Tree Index test case. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 */
	protected AVLTreeIndex fixture = null;

	/**
	 * <!-- begin-user-doc --> run the tests <!-- end-user-doc -->
	 * 
	 */
	public static void main(String[] args) {
		TestRunner.run(AVLTreeIndexTest.class);
	}

	/**
	 * Constructs a new AVL Tree Index test case with the given name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public AVLTreeIndexTest(String name) {
		super(name);
	}

	/**
	 * Sets the fixture for this AVL Tree Index test case. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void setFixture(AVLTreeIndex fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this AVL Tree Index test case. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected AVLTreeIndex getFixture() {
		return fixture;
	}

	@Override
	protected void setUp() throws Exception {
		setFixture(MlindicesFactory.eINSTANCE.createAVLTreeIndex());
	}

	@Override
	protected void tearDown() throws Exception {
		setFixture(null);
	}

	public void testGetAccessType() {
		assertEquals(IndexAccessType.STAGED_KEY, getFixture().getAccessType());
	}

	/**
	 * Every node counts, a repeated key included; a removal takes one node, and an unknown key
	 * none.
	 */
	public void testSize() {
		getFixture().addEntry(Arrays.<Object> asList(5));
		getFixture().addEntry(Arrays.<Object> asList(3));
		getFixture().addEntry(Arrays.<Object> asList(5));
		assertEquals(3, getFixture().size());
		getFixture().remove(Arrays.<Object> asList(5));
		getFixture().remove(Arrays.<Object> asList(7));
		assertEquals(2, getFixture().size());
	}

	/**
	 * Every key below the bound is drawn, including those left of the node equal to the bound,
	 * and none at or above it.
	 */
	public void testGetRandomNode() {
		AVLTreeIndexImpl<Integer> tree = new AVLTreeIndexImpl<Integer>();
		Set<Integer> expected = new TreeSet<Integer>();
		for (int key = 0; key < 200; key += 10) {
			tree.addKey(key);
			if (key < 150)
				expected.add(key);
		}
		Random r = new Random(7);
		Set<Integer> drawn = new TreeSet<Integer>();
		for (int i = 0; i < 1000; ++i) {
			drawn.add(tree.getRandomNode(150, r).key);
		}
		assertEquals(expected, drawn);

		// Keys equal to the bound above the supremum: those left of them are drawn too.
		tree = new AVLTreeIndexImpl<Integer>();
		for (int key : new int[] { 5, 1, 5, 0, 3, 2, 4 })
			tree.addKey(key);
		drawn.clear();
		for (int i = 0; i < 1000; ++i) {
			drawn.add(tree.getRandomNode(5, r).key);
		}
		assertEquals(new TreeSet<Integer>(Arrays.asList(0, 1, 2, 3, 4)), drawn);
	}

	/**
	 * Uses the implementation class directly rather than the fixture, because the node-level
	 * accessors (getRoot, findSupremum, getRandomNode) are only on AVLTreeIndexImpl.
	 */
	public void testImpl() {
		AVLTreeIndexImpl<Integer> tree = new AVLTreeIndexImpl<Integer>();

		// A fixed seed makes every run insert and remove the same key sequence, so a failure can
		// be reproduced.
		Random r = new Random(123);

		List<Integer> insertedElements = new ArrayList<Integer>();

		for (int i = 0; i < 10000; ++i) {
			int key = r.nextInt(100000);

			// The tree is fed only distinct keys; the list is the reference copy that the final
			// content check compares against.
			if (!insertedElements.contains(key)) {
				tree.addKey(key);
				insertedElements.add(key);
			}
		}

		// Interleaves inserts and removals so rebalancing after deletion is exercised, not just
		// after insertion.
		for (int i = 0; i < 10000; ++i) {
			boolean insert = r.nextBoolean();

			if (insert) {
				int key = r.nextInt(100000);

				if (!insertedElements.contains(key)) {
					tree.addKey(key);
					insertedElements.add(key);
				}
			} else {
				// Select a random key to remove
				int index = r.nextInt(insertedElements.size());

				int key = insertedElements.remove(index);

				tree.removeKey(key);
			}
		}

		// Check the tree
		checkTree(tree, insertedElements);

		// Add 0 as an entry; we will use this as the lowest entry for seeking
		// supremum
		if (!insertedElements.contains(0)) {
			tree.addKey(0);
		}

		// Test seeking supremum and getting a random node
		for (int i = 0; i < 10000; ++i) {
			// Select a random max number
			int max = r.nextInt(100000) + 1;

			AVLTreeNode<Integer> supremum = tree.findSupremum(max);
			checkSupremum(tree, supremum, max);

			// Get a random node below max
			AVLTreeNode<Integer> node = tree.getRandomNode(max, r);

			assertNotNull(node);

			// Strict inequality: getRandomNode is expected to return a key below max, unlike the
			// supremum, which may equal max.
			assertTrue(node.key < max);
		}

	}

	/**
	 * Compares findSupremum against a brute-force scan of every node; assumes findSupremum never
	 * returns null here.
	 */
	private void checkSupremum(AVLTreeIndexImpl<Integer> tree, AVLTreeNode<Integer> supremum, int max) {
		// -1 works as "none found" only because all keys are non-negative.
		Integer actual = supremum(tree.getRoot(), max, -1);

		assertEquals(supremum.key, actual);
	}

	/**
	 * Returns the largest key that is at most max and greater than min, visiting every node with
	 * no ordering assumption, so it stays correct even if the tree is not a valid search tree.
	 */
	private Integer supremum(AVLTreeNode<Integer> tree, int max, int min) {
		if (tree.key > min && tree.key <= max) {
			min = tree.key;
		}
		if (tree.left != null) {
			min = Math.max(min, supremum(tree.left, max, min));
		}

		if (tree.right != null) {
			min = Math.max(min, supremum(tree.right, max, min));
		}

		return min;
	}

	private void checkTree(AVLTreeIndexImpl<Integer> tree, List<Integer> contents) {
		// Check size
		assertEquals(tree.size(), size(tree));

		// Check height
		assertTrue(height(tree) < maxHeight(tree));

		// Check that this is a binary tree
		assertTrue(binaryTree(tree));

		// Check that all elements in the tree are in the contents list and vice
		// versa
		assertTrue(hasContents(tree, new ArrayList<Integer>(contents)));
	}

	private int size(AVLTreeIndexImpl<Integer> tree) {
		return size(tree.getRoot());
	}

	private int size(AVLTreeNode<Integer> root) {
		return root != null ? 1 + size(root.left) + size(root.right) : 0;
	}

	/**
	 * Returns double only so it compares directly with maxHeight; the value is always a whole node
	 * count.
	 */
	private double height(AVLTreeIndexImpl<Integer> tree) {
		return height(tree.getRoot());
	}

	private int height(AVLTreeNode<Integer> root) {
		return root != null ? 1 + Math.max(height(root.left), height(root.right)) : 0;
	}

	/**
	 * Upper bound for the height of an AVL tree with the tree's number of
	 * nodes.
	 */
	private double maxHeight(AVLTreeIndexImpl<Integer> tree) {
		// Golden-ratio bound on AVL height. Example: 10000 nodes gives log(10002)/log(1.618) -
		// 0.32, about 18.8, so height must be at most 18.
		return Math.log(tree.size() + 2L) / Math.log(1.618) - 0.32;
	}

	private boolean binaryTree(AVLTreeIndexImpl<Integer> tree) {
		return binaryTree(tree.getRoot());
	}

	/**
	 * Ensure that the left subtree only contains lower values than the root and
	 * that the right subtree only contains larger values.
	 */
	private boolean binaryTree(AVLTreeNode<Integer> root) {
		if (root == null) {
			return true;
		}

		// Compares with the subtree maximum, not the child key, so a violation deeper down is
		// caught as well.
		if (root.left != null && root.key < max(root.left)) {
			return false;
		}

		if (root.right != null && root.key > min(root.right)) {
			return false;
		}

		if (binaryTree(root.left) && binaryTree(root.right)) {
			return true;
		}

		return false;
	}

	private Integer min(AVLTreeNode<Integer> root) {
		Integer min = root.key;

		min = (root.left != null) ? Math.min(min, min(root.left)) : min;
		min = (root.right != null) ? Math.min(min, min(root.right)) : min;

		return min;
	}

	private Integer max(AVLTreeNode<Integer> root) {
		Integer max = root.key;

		max = (root.left != null) ? Math.max(max, max(root.left)) : max;
		max = (root.right != null) ? Math.max(max, max(root.right)) : max;

		return max;
	}

	/**
	 * Sorts both lists so the comparison ignores order but still catches duplicates; the caller
	 * passes a copy because this sorts it in place.
	 */
	private boolean hasContents(AVLTreeIndexImpl<Integer> tree, List<Integer> expectedContents) {
		List<Integer> contents = contents(tree);

		Collections.sort(contents);
		Collections.sort(expectedContents);

		return contents.equals(expectedContents);
	}

	private List<Integer> contents(AVLTreeIndexImpl<Integer> tree) {
		List<Integer> contents = new ArrayList<Integer>();

		collectContents(tree.getRoot(), contents);

		return contents;
	}

	/**
	 * Pre-order collection; the order is irrelevant because hasContents sorts the result.
	 */
	private void collectContents(AVLTreeNode<Integer> root, List<Integer> contents) {
		if (root != null) {
			contents.add(root.key);
			collectContents(root.left, contents);
			collectContents(root.right, contents);
		}
	}

} // AVLTreeIndexTest
