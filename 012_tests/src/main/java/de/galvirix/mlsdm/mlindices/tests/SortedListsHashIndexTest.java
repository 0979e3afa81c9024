package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.SortedListsHashIndex;

import java.util.Arrays;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Sorted Lists Hash Index</b></em>'.
 * <!-- end-user-doc -->
 */
public class SortedListsHashIndexTest extends TestCase {

	/**
	 * The fixture for this Sorted Lists Hash Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected SortedListsHashIndex fixture = null;

	/**
	 * Entry point for running this test class alone with the text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(SortedListsHashIndexTest.class);
	}

	/**
	 * Constructs a new Sorted Lists Hash Index test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public SortedListsHashIndexTest(String name) {
		// The name selects which test method JUnit 3 runs.
		super(name);
	}

	/**
	 * Sets the fixture for this Sorted Lists Hash Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(SortedListsHashIndex fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Sorted Lists Hash Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected SortedListsHashIndex getFixture() {
		return fixture;
	}

	@Override
	protected void setUp() throws Exception {
		// A fresh index per test keeps state from one test out of the next.
		setFixture(MlindicesFactory.eINSTANCE.createSortedListsHashIndex());
	}

	@Override
	protected void tearDown() throws Exception {
		setFixture(null);
	}

	public void testGetAccessType() {
		assertEquals(IndexAccessType.STAGED_KEY, getFixture().getAccessType());
	}

	/**
	 * The size sums all buckets; a removal counts what its bucket dropped, and a key of an
	 * unknown bucket changes nothing.
	 */
	public void testSize() {
		getFixture().addEntry(Arrays.<Object> asList("k", 1, "x"));
		getFixture().addEntry(Arrays.<Object> asList("k", 2, "y"));
		getFixture().addEntry(Arrays.<Object> asList("k", 1, "x"));
		getFixture().addEntry(Arrays.<Object> asList("m", 1, "x"));
		assertEquals(4, getFixture().size());
		getFixture().remove(Arrays.<Object> asList("k", 1, "x"));
		assertEquals(2, getFixture().size());
		getFixture().remove(Arrays.<Object> asList("q", 1, "x"));
		getFixture().remove(Arrays.<Object> asList("m", 1, "x"));
		assertEquals(1, getFixture().size());
	}

} //SortedListsHashIndexTest
