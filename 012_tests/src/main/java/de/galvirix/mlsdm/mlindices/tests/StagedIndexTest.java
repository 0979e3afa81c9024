package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.StagedIndex;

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
	 * The int parameter in the name mirrors getSize(int); the test is a placeholder that always
	 * fails.
	 */
	public void testGetSize__int() {
		fail(); // TODO
	}

	/**
	 * Placeholder that always fails until a real check is written.
	 */
	public void testGetMaxChildren__int() {
		fail(); // TODO
	}

	/**
	 * Placeholder that always fails until a real check is written.
	 */
	public void testGetMinChildren__int() {
		fail(); // TODO
	}

	/**
	 * Placeholder that always fails until a real check is written.
	 */
	public void testGetDepth() {
		fail(); // TODO
	}

	/**
	 * Repeats the base Index operations because this class extends TestCase directly rather than
	 * IndexTest.
	 */
	public void testGetAccessType() {
		fail(); // TODO
	}

	public void testSize() {
		fail(); // TODO
	}

} //StagedIndexTest
