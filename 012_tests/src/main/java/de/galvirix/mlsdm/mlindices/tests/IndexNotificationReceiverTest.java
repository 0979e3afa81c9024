package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.IndexNotificationReceiver;

import junit.framework.TestCase;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Index Notification Receiver</b></em>'.
 * <!-- end-user-doc -->
 */
public abstract class IndexNotificationReceiverTest extends TestCase {

	/**
	 * The fixture for this Index Notification Receiver test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IndexNotificationReceiver fixture = null;

	/**
	 * Constructs a new Index Notification Receiver test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public IndexNotificationReceiverTest(String name) {
		// The name selects which test method JUnit 3 runs. The class is abstract and declares no
		// test methods, so subclasses must set the fixture.
		super(name);
	}

	/**
	 * Sets the fixture for this Index Notification Receiver test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(IndexNotificationReceiver fixture) {
		// Subclasses call this from setUp with their concrete receiver.
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Index Notification Receiver test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IndexNotificationReceiver getFixture() {
		// Subclasses may override this with a narrower return type.
		return fixture;
	}

} //IndexNotificationReceiverTest
