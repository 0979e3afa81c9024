package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.IndexChangeNotification;
import de.galvirix.mlsdm.mlindices.IndexNotificationReceiver;
import de.galvirix.mlsdm.mlindices.IndexNotificationType;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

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
		assertEquals(IndexTest.accessTypeOf(getFixture()), getFixture().getAccessType());
	}

	public void testSize() {
		IndexTest.checkSizeAfterAddsAndRemoves(getFixture());
	}

	/**
	 * A receiver hears of each new key prefix (the hash table's new bucket, the staged hash
	 * index's new node), of each added entry and of each deleted one, in that order.
	 */
	public void testRegisterNotificationReceiver() {
		final List<IndexChangeNotification> received = new ArrayList<IndexChangeNotification>();
		getFixture().registerNotificationReceiver(new Receiver(received));
		EObject a = IndexTest.element(), b = IndexTest.element(), c = IndexTest.element();
		getFixture().addEntry(Arrays.<Object> asList(a, b));
		getFixture().addEntry(Arrays.<Object> asList(a, c));
		getFixture().remove(Arrays.<Object> asList(a, b));

		assertEquals(4, received.size());
		List<?>[] keys = { Arrays.asList(a), Arrays.asList(a, b), Arrays.asList(a, c), Arrays.asList(a, b) };
		for (int i = 0; i < keys.length; i++) {
			assertSame(getFixture(), received.get(i).getIndex());
			assertEquals(keys[i], received.get(i).getEntry().getKey());
			assertEquals(i < 3 ? IndexNotificationType.ADD : IndexNotificationType.DELETE, received.get(i).getType());
		}
	}

	/**
	 * Records every notification it gets.
	 */
	private static class Receiver extends MinimalEObjectImpl.Container implements IndexNotificationReceiver {
		private final List<IndexChangeNotification> received;

		Receiver(List<IndexChangeNotification> received) {
			this.received = received;
		}

		@Override
		public void notifyIndexChanged(IndexChangeNotification notification) {
			received.add(notification);
		}
	}

} //NotifyingIndexTest
