package de.galvirix.mlsdm.mlindices.tests;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc --> A test suite for the '<em><b>mlindices</b></em>'
 * plug-in. <!-- end-user-doc -->
 * <p>
 * All Tests
 * </p>
 */
public class MlindicesTests extends TestSuite {

	/**
	 * Launch the test suite. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public static void main(String[] args) {
		// Runs every registered test class in one go through the text runner.
		TestRunner.run(suite());
	}

	/**
	 * Returns the test suite. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public static Test suite() {
		// The suite name only labels the report; the NON-NLS marker tells the tooling that the
		// string needs no translation.
		TestSuite suite = new MlindicesTests("mlindices Tests"); //$NON-NLS-1$
		
		// Only the classes listed here run in the suite; abstract bases and the notification,
		// entry and element tests are not registered.
		suite.addTestSuite(StagedHashIndexTest.class);
		suite.addTestSuite(StagedArrayIndexTest.class);
		suite.addTestSuite(AVLTreeIndexTest.class);
		suite.addTestSuite(QuadTreeIndexTest.class);
		suite.addTestSuite(SortedListIndexTest.class);
		suite.addTestSuite(SortedListsHashIndexTest.class);
		suite.addTestSuite(HashTableIndexTest.class);
		return suite;
	}

	/**
	 * Constructs a new Mlindices test suite with the given name. Class is
	 * empty, all the tests are in the associated test classes.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public MlindicesTests(String name) {
		// The name is the label shown for this suite in results.
		super(name);
	}

} //MlindicesTests
