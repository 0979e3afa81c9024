package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.HashTableIndex;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.QuadTreeIndex;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;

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
		assertEquals(accessTypeOf(getFixture()), getFixture().getAccessType());
	}

	public void testSize() {
		// Key shapes differ between the index kinds, so only the empty index is common to all.
		assertEquals(0, getFixture().size());
	}

	/**
	 * The access type the query planner reads for each kind of index: the hash table is CUSTOM
	 * (planned like FULL_KEY, a check only), the quad tree FULL_KEY, all others STAGED_KEY (bound
	 * prefix lookups).
	 */
	static IndexAccessType accessTypeOf(Index index) {
		if (index instanceof HashTableIndex)
			return IndexAccessType.CUSTOM;
		return index instanceof QuadTreeIndex ? IndexAccessType.FULL_KEY : IndexAccessType.STAGED_KEY;
	}

	/**
	 * For the indices that take keys of any length and remove by key (hash table, staged hash):
	 * two keys sharing their first part count twice, and removing one leaves the other.
	 */
	static void checkSizeAfterAddsAndRemoves(Index index) {
		EObject a = element(), b = element(), c = element();
		assertEquals(0, index.size());
		index.addEntry(Arrays.<Object> asList(a, b));
		index.addEntry(Arrays.<Object> asList(a, c));
		assertEquals(2, index.size());
		index.remove(Arrays.<Object> asList(a, b));
		assertEquals(1, index.size());
		index.remove(Arrays.<Object> asList(b, a));
		assertEquals(1, index.size());
	}

	/**
	 * A fresh key part; integer-identified, so that the staged array index takes it too.
	 */
	static EObject element() {
		return MlindicesFactory.eINSTANCE.createIntegerIdentifiedElement();
	}

} //IndexTest
