package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.IndexChangeNotification;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Index Change Notification</b></em>'.
 * <!-- end-user-doc -->
 */
public class IndexChangeNotificationTest extends TestCase {

	/**
	 * The fixture for this Index Change Notification test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IndexChangeNotification fixture = null;

	/**
	 * Entry point for running this test class alone with the text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(IndexChangeNotificationTest.class);
	}

	/**
	 * Constructs a new Index Change Notification test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public IndexChangeNotificationTest(String name) {
		// The name selects which test method JUnit 3 runs.
		super(name);
	}

	/**
	 * Sets the fixture for this Index Change Notification test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(IndexChangeNotification fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Index Change Notification test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IndexChangeNotification getFixture() {
		return fixture;
	}

	@Override
	protected void setUp() throws Exception {
		// A fresh notification per test keeps state from one test out of the next.
		setFixture(MlindicesFactory.eINSTANCE.createIndexChangeNotification());
	}

	@Override
	protected void tearDown() throws Exception {
		// Drops the reference so the fixture does not live on between tests.
		setFixture(null);
	}

} //IndexChangeNotificationTest
