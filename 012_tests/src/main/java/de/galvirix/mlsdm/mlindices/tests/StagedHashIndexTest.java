package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.StagedHashIndex;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;

import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Staged Hash Index</b></em>'.
 * <!-- end-user-doc -->
 */
public class StagedHashIndexTest extends NotifyingIndexTest {

	public static void main(String[] args) {
		TestRunner.run(StagedHashIndexTest.class);
	}

	/**
	 * Three distinct key parts, fresh for each test.
	 */
	private EObject a, b, c;

	public StagedHashIndexTest(String name) {
		super(name);
	}

	/**
	 * Narrows the return type with a cast; it holds only because setUp stores a StagedHashIndex in
	 * the inherited fixture.
	 */
	@Override
	protected StagedHashIndex getFixture() {
		return (StagedHashIndex) fixture;
	}

	@Override
	protected void setUp() throws Exception {
		// A fresh index per test keeps state from one test out of the next.
		setFixture(MlindicesFactory.eINSTANCE.createStagedHashIndex());
		a = IndexTest.element();
		b = IndexTest.element();
		c = IndexTest.element();
	}

	@Override
	protected void tearDown() throws Exception {
		setFixture(null);
	}

	/**
	 * The double underscore plus parameter types tell the overloads of one operation apart in the
	 * test names. A single part is found as the prefix of a longer key, and only in first place.
	 */
	public void testHasValue__EObject() {
		getFixture().addEntry(Arrays.<Object> asList(a, b));
		assertTrue(getFixture().hasValue(a));
		assertFalse(getFixture().hasValue(b));
	}

	public void testHasValue__EObject_EObject() {
		getFixture().addEntry(Arrays.<Object> asList(a, b, c));
		assertTrue(getFixture().hasValue(a, b));
		assertFalse(getFixture().hasValue(b, a));
		assertFalse(getFixture().hasValue(a, c));
	}

	public void testHasValue__EObject_EObject_EObject() {
		getFixture().addEntry(Arrays.<Object> asList(a, b, c));
		assertTrue(getFixture().hasValue(a, b, c));
		assertFalse(getFixture().hasValue(a, c, b));
		assertFalse(getFixture().hasValue(a, b, a));
	}

	/**
	 * A repeated value is stored once.
	 */
	public void testAddValue__EObject() {
		getFixture().addValue(a);
		getFixture().addValue(a);
		assertTrue(getFixture().hasValue(a));
		assertEquals(1, getFixture().size());
	}

	public void testAddValue__EObject_EObject() {
		getFixture().addValue(a, b);
		getFixture().addValue(a, c);
		assertTrue(getFixture().hasValue(a, c));
		assertFalse(getFixture().hasValue(b, a));
		assertEquals(2, getFixture().size());
	}

	public void testAddValue__EObject_EObject_EObject() {
		getFixture().addValue(a, b, c);
		assertTrue(getFixture().hasValue(a, b, c));
		assertFalse(getFixture().hasValue(a, c, b));
		assertEquals(1, getFixture().size());
	}

	/**
	 * A key that is a prefix of an added one counts as a key of its own and stays when the longer
	 * key is removed.
	 */
	public void testRemoveKeepsAPrefixKey() {
		getFixture().addEntry(Arrays.<Object> asList(a, b));
		getFixture().addEntry(Arrays.<Object> asList(a));
		assertEquals(2, getFixture().size());
		getFixture().remove(Arrays.<Object> asList(a, b));
		assertTrue(getFixture().hasValue(a));
		assertEquals(1, getFixture().size());
	}

	public void testGetSize__int() {
		StagedIndexTest.checkGetSize(getFixture());
	}

	public void testGetMaxChildren__int() {
		StagedIndexTest.checkGetMaxChildren(getFixture());
	}

	public void testGetMinChildren__int() {
		StagedIndexTest.checkGetMinChildren(getFixture());
	}

	public void testGetDepth() {
		StagedIndexTest.checkGetDepth(getFixture());
	}

} //StagedHashIndexTest
