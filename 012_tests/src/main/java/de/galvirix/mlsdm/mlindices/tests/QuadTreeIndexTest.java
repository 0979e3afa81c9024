package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.QuadTreeIndex;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Quad Tree Index</b></em>'.
 * <!-- end-user-doc -->
 */
public class QuadTreeIndexTest extends TestCase {

	/**
	 * The fixture for this Quad Tree Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected QuadTreeIndex fixture = null;

	/**
	 * Entry point for running this test class alone with the text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(QuadTreeIndexTest.class);
	}

	/**
	 * Constructs a new Quad Tree Index test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public QuadTreeIndexTest(String name) {
		// The name selects which test method JUnit 3 runs.
		super(name);
	}

	/**
	 * Sets the fixture for this Quad Tree Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(QuadTreeIndex fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Quad Tree Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected QuadTreeIndex getFixture() {
		return fixture;
	}

	@Override
	protected void setUp() throws Exception {
		// A fresh index per test keeps state from one test out of the next.
		setFixture(MlindicesFactory.eINSTANCE.createQuadTreeIndex());
	}

	@Override
	protected void tearDown() throws Exception {
		setFixture(null);
	}

	public void testGetAccessType() {
		// Placeholder that always fails until a real check is written.
		fail(); // TODO
	}

	public void testSize() {
		// Placeholder that always fails until a real check is written.
		fail(); // TODO
	}

} //QuadTreeIndexTest
