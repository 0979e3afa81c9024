package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.StagedHashIndex;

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
	}

	@Override
	protected void tearDown() throws Exception {
		setFixture(null);
	}

	/**
	 * The double underscore plus parameter types tell the overloads of one operation apart in the
	 * test names.
	 */
	public void testHasValue__EObject() {
		fail(); // TODO
	}

	public void testHasValue__EObject_EObject() {
		fail(); // TODO
	}

	public void testHasValue__EObject_EObject_EObject() {
		fail(); // TODO
	}

	public void testAddValue__EObject() {
		fail(); // TODO
	}

	public void testAddValue__EObject_EObject() {
		fail(); // TODO
	}

	public void testAddValue__EObject_EObject_EObject() {
		fail(); // TODO
	}

	/**
	 * Placeholder that always fails, like every test method in this class.
	 */
	public void testGetSize__int() {
		fail(); // TODO
	}

	public void testGetMaxChildren__int() {
		fail(); // TODO
	}

	public void testGetMinChildren__int() {
		fail(); // TODO
	}

	public void testGetDepth() {
		fail(); // TODO
	}

} //StagedHashIndexTest
