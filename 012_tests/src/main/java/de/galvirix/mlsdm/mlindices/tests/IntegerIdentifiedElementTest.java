package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.IntegerIdentifiedElement;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Integer Identified Element</b></em>'.
 * <!-- end-user-doc -->
 */
public class IntegerIdentifiedElementTest extends TestCase {

	/**
	 * The fixture for this Integer Identified Element test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IntegerIdentifiedElement fixture = null;

	/**
	 * Entry point for running this test class alone with the text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(IntegerIdentifiedElementTest.class);
	}

	/**
	 * Constructs a new Integer Identified Element test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public IntegerIdentifiedElementTest(String name) {
		// The name selects which test method JUnit 3 runs.
		super(name);
	}

	/**
	 * Sets the fixture for this Integer Identified Element test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(IntegerIdentifiedElement fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Integer Identified Element test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IntegerIdentifiedElement getFixture() {
		return fixture;
	}

	@Override
	protected void setUp() throws Exception {
		// A fresh element per test keeps state from one test out of the next; no test methods are
		// declared yet, so only setup is exercised.
		setFixture(MlindicesFactory.eINSTANCE.createIntegerIdentifiedElement());
	}

	@Override
	protected void tearDown() throws Exception {
		// Drops the reference so the fixture does not live on between tests.
		setFixture(null);
	}

} //IntegerIdentifiedElementTest
