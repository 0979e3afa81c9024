package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.SortedListIndex;

import java.util.Arrays;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Sorted List Index</b></em>'.
 * <!-- end-user-doc -->
 */
public class SortedListIndexTest extends TestCase {

	/**
	 * The fixture for this Sorted List Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected SortedListIndex fixture = null;

	/**
	 * Entry point for running this test class alone with the text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(SortedListIndexTest.class);
	}

	/**
	 * Constructs a new Sorted List Index test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public SortedListIndexTest(String name) {
		// The name selects which test method JUnit 3 runs.
		super(name);
	}

	/**
	 * Sets the fixture for this Sorted List Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(SortedListIndex fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Sorted List Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected SortedListIndex getFixture() {
		return fixture;
	}

	@Override
	protected void setUp() throws Exception {
		// A fresh index per test keeps state from one test out of the next.
		setFixture(MlindicesFactory.eINSTANCE.createSortedListIndex());
	}

	@Override
	protected void tearDown() throws Exception {
		setFixture(null);
	}

	public void testGetAccessType() {
		assertEquals(IndexAccessType.STAGED_KEY, getFixture().getAccessType());
	}

	/**
	 * Removal drops every equal pair and nothing else; an unknown pair changes nothing.
	 */
	public void testSize() {
		getFixture().addEntry(Arrays.<Object> asList(2, "x"));
		getFixture().addEntry(Arrays.<Object> asList(1, "x"));
		getFixture().addEntry(Arrays.<Object> asList(2, "y"));
		getFixture().addEntry(Arrays.<Object> asList(2, "x"));
		assertEquals(4, getFixture().size());
		getFixture().remove(Arrays.<Object> asList(2, "x"));
		assertEquals(2, getFixture().size());
		getFixture().remove(Arrays.<Object> asList(5, "x"));
		assertEquals(2, getFixture().size());
	}

} //SortedListIndexTest
