package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.Index;

import junit.framework.TestCase;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Index</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following operations are tested:
 * <ul>
 *   <li>{@link de.galvirix.mlsdm.mlindices.Index#getAccessType() <em>Get Access Type</em>}</li>
 *   <li>{@link de.galvirix.mlsdm.mlindices.Index#size() <em>Size</em>}</li>
 * </ul>
 * </p>
 */
public abstract class IndexTest extends TestCase {

	/**
	 * The fixture for this Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Index fixture = null;

	/**
	 * Constructs a new Index test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public IndexTest(String name) {
		// The name selects which test method JUnit 3 runs. The class is abstract, so a subclass
		// must supply the fixture.
		super(name);
	}

	/**
	 * Sets the fixture for this Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(Index fixture) {
		// Subclasses call this from setUp with a concrete index.
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Index getFixture() {
		return fixture;
	}

	public void testGetAccessType() {
		// Placeholder that always fails; it is inherited by subclasses that do not override it.
		fail(); // TODO
	}

	public void testSize() {
		// Placeholder that always fails; it is inherited by subclasses that do not override it.
		fail(); // TODO
	}

} //IndexTest
