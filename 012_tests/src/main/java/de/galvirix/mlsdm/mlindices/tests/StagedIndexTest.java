package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.StagedIndex;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;

import junit.framework.TestCase;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Staged Index</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following operations are tested:
 * <ul>
 *   <li>{@link de.galvirix.mlsdm.mlindices.StagedIndex#getSize(int) <em>Get Size</em>}</li>
 *   <li>{@link de.galvirix.mlsdm.mlindices.StagedIndex#getMaxChildren(int) <em>Get Max Children</em>}</li>
 *   <li>{@link de.galvirix.mlsdm.mlindices.StagedIndex#getMinChildren(int) <em>Get Min Children</em>}</li>
 *   <li>{@link de.galvirix.mlsdm.mlindices.StagedIndex#getDepth() <em>Get Depth</em>}</li>
 * </ul>
 * </p>
 */
public abstract class StagedIndexTest extends TestCase {

	/**
	 * The fixture for this Staged Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected StagedIndex fixture = null;

	/**
	 * Constructs a new Staged Index test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public StagedIndexTest(String name) {
		// The name selects which test method JUnit 3 runs. The class is abstract and no registered
		// test extends it here.
		super(name);
	}

	/**
	 * Sets the fixture for this Staged Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(StagedIndex fixture) {
		// Subclasses call this from setUp with a concrete staged index.
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Staged Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected StagedIndex getFixture() {
		return fixture;
	}

	/**
	 * The int parameter in the name mirrors getSize(int).
	 */
	public void testGetSize__int() {
		checkGetSize(getFixture());
	}

	public void testGetMaxChildren__int() {
		checkGetMaxChildren(getFixture());
	}

	public void testGetMinChildren__int() {
		checkGetMinChildren(getFixture());
	}

	public void testGetDepth() {
		checkGetDepth(getFixture());
	}

	/**
	 * Repeats the base Index operations because this class extends TestCase directly rather than
	 * IndexTest. The cost models read the level statistics of STAGED_KEY indices only.
	 */
	public void testGetAccessType() {
		assertEquals(IndexAccessType.STAGED_KEY, getFixture().getAccessType());
	}

	public void testSize() {
		IndexTest.checkSizeAfterAddsAndRemoves(getFixture());
	}

	/**
	 * Adds [a,b], [a,c] and [d,e] and returns a to e. Level 0 holds the root with 3 keys, level 1
	 * holds a with 2 and d with 1, level 2 the three leaves with 1 each.
	 */
	static EObject[] addThreeKeys(StagedIndex index) {
		EObject[] parts = { IndexTest.element(), IndexTest.element(), IndexTest.element(), IndexTest.element(),
				IndexTest.element() };
		index.addEntry(Arrays.<Object> asList(parts[0], parts[1]));
		index.addEntry(Arrays.<Object> asList(parts[0], parts[2]));
		index.addEntry(Arrays.<Object> asList(parts[3], parts[4]));
		return parts;
	}

	/**
	 * Nodes per level; they follow a removal, which here prunes d with its only key.
	 */
	static void checkGetSize(StagedIndex index) {
		EObject[] parts = addThreeKeys(index);
		assertEquals(1, index.getSize(0));
		assertEquals(2, index.getSize(1));
		assertEquals(3, index.getSize(2));
		assertEquals(0, index.getSize(3));
		index.remove(Arrays.<Object> asList(parts[3], parts[4]));
		assertEquals(1, index.getSize(1));
		assertEquals(2, index.getSize(2));
	}

	/**
	 * The largest number of keys below a node of the level.
	 */
	static void checkGetMaxChildren(StagedIndex index) {
		addThreeKeys(index);
		assertEquals(3, index.getMaxChildren(0));
		assertEquals(2, index.getMaxChildren(1));
		assertEquals(1, index.getMaxChildren(2));
		assertEquals(0, index.getMaxChildren(3));
	}

	/**
	 * The smallest number of keys below a node of the level.
	 */
	static void checkGetMinChildren(StagedIndex index) {
		addThreeKeys(index);
		assertEquals(3, index.getMinChildren(0));
		assertEquals(1, index.getMinChildren(1));
		assertEquals(1, index.getMinChildren(2));
		assertEquals(0, index.getMinChildren(3));
	}

	/**
	 * The depth is not offered (no cost model reads it); asking for it must say so rather than
	 * give a wrong number.
	 */
	static void checkGetDepth(StagedIndex index) {
		addThreeKeys(index);
		try {
			index.getDepth();
			fail("getDepth is not supported");
		} catch (UnsupportedOperationException e) {
			// expected
		}
	}

} //StagedIndexTest
