package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Index Entry</b></em>'.
 * <!-- end-user-doc -->
 */
public class IndexEntryTest extends TestCase {

	/**
	 * The fixture for this Index Entry test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IndexEntry fixture = null;

	/**
	 * Entry point for running this test class alone with the text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(IndexEntryTest.class);
	}

	/**
	 * Constructs a new Index Entry test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public IndexEntryTest(String name) {
		// The name selects which test method JUnit 3 runs.
		super(name);
	}

	/**
	 * Sets the fixture for this Index Entry test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(IndexEntry fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Index Entry test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IndexEntry getFixture() {
		return fixture;
	}

	@Override
	protected void setUp() throws Exception {
		// A fresh entry per test keeps state from one test out of the next.
		setFixture(MlindicesFactory.eINSTANCE.createIndexEntry());
	}

	@Override
	protected void tearDown() throws Exception {
		// Drops the reference so the fixture does not live on between tests.
		setFixture(null);
	}

} //IndexEntryTest
