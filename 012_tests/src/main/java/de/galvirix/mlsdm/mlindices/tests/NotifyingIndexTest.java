package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.NotifyingIndex;

import junit.framework.TestCase;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Notifying Index</b></em>'.
 * <!-- end-user-doc -->
 */
public abstract class NotifyingIndexTest extends TestCase {

	/**
	 * The fixture for this Notifying Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected NotifyingIndex fixture = null;

	/**
	 * Constructs a new Notifying Index test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public NotifyingIndexTest(String name) {
		// The name selects which test method JUnit 3 runs. The class is abstract; subclasses
		// create the concrete index.
		super(name);
	}

	/**
	 * Sets the fixture for this Notifying Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(NotifyingIndex fixture) {
		// Subclasses call this from setUp; getFixture overrides cast it back, so the stored object
		// must match the subclass type.
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Notifying Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected NotifyingIndex getFixture() {
		return fixture;
	}

	public void testGetAccessType() {
		// Placeholder that always fails, inherited by the hash table and staged hash test classes.
		fail(); // TODO
	}

	public void testSize() {
		// Placeholder that always fails, inherited by the hash table and staged hash test classes.
		fail(); // TODO
	}

} //NotifyingIndexTest
