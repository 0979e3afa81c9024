package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.CustomAccessIndex;
import de.galvirix.mlsdm.mlindices.IndexAccessType;

import junit.framework.TestCase;

/**
 * <!-- begin-user-doc --> A test case for the model object '<em><b>Custom Access Index</b></em>'. <!-- end-user-doc -->
 * 
 */
public abstract class CustomAccessIndexTest extends TestCase {

	/**
	 * The fixture for this Custom Access Index test case. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected CustomAccessIndex fixture = null;

	/**
	 * Constructs a new Custom Access Index test case with the given name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public CustomAccessIndexTest(String name) {
		// The name selects which test method JUnit 3 runs.
		super(name);
	}

	/**
	 * Sets the fixture for this Custom Access Index test case. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void setFixture(CustomAccessIndex fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Custom Access Index test case. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected CustomAccessIndex getFixture() {
		return fixture;
	}

	/**
	 * An index with its own access templates is planned as CUSTOM.
	 */
	public void testGetAccessType() {
		assertEquals(IndexAccessType.CUSTOM, getFixture().getAccessType());
	}

	public void testSize() {
		IndexTest.checkSizeAfterAddsAndRemoves(getFixture());
	}

} // CustomAccessIndexTest
