package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.StagedArrayIndex;

import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Staged Array Index</b></em>'.
 * <!-- end-user-doc -->
 */
public class StagedArrayIndexTest extends TestCase {

	/**
	 * The fixture for this Staged Array Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected StagedArrayIndex fixture = null;

	/**
	 * Entry point for running this test class alone with the text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(StagedArrayIndexTest.class);
	}

	/**
	 * Constructs a new Staged Array Index test case with the given name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public StagedArrayIndexTest(String name) {
		// The name selects which test method JUnit 3 runs.
		super(name);
	}

	/**
	 * Sets the fixture for this Staged Array Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setFixture(StagedArrayIndex fixture) {
		this.fixture = fixture;
	}

	/**
	 * Returns the fixture for this Staged Array Index test case.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected StagedArrayIndex getFixture() {
		return fixture;
	}

	@Override
	protected void setUp() throws Exception {
		// A fresh index per test keeps state from one test out of the next.
		setFixture(MlindicesFactory.eINSTANCE.createStagedArrayIndex());
	}

	@Override
	protected void tearDown() throws Exception {
		setFixture(null);
	}

	public void testGetAccessType() {
		assertEquals(IndexAccessType.STAGED_KEY, getFixture().getAccessType());
	}

	/**
	 * Every addEntry call counts, a repeated key included.
	 */
	public void testSize() {
		EObject a = IndexTest.element(), b = IndexTest.element();
		getFixture().addEntry(Arrays.<Object> asList(a, b));
		getFixture().addEntry(Arrays.<Object> asList(b));
		getFixture().addEntry(Arrays.<Object> asList(a, b));
		assertEquals(3, getFixture().size());
	}

	/**
	 * Children sit in slots numbered by int id. A wildcard visits the filled slots only, skipping
	 * the one of an element never added, and an id past every slot finds nothing.
	 */
	public void testGetEntries() {
		EObject a = IndexTest.element(), unused = IndexTest.element(), b = IndexTest.element(), c = IndexTest.element();
		getFixture().addEntry(Arrays.<Object> asList(a, c));
		getFixture().addEntry(Arrays.<Object> asList(b, c));
		Object u = Index.UNDEFINED_PARAMETER;

		Iterator<IndexEntry> entries = getFixture().getEntries(Arrays.asList(u, u, c, c));
		assertEquals(Arrays.asList(a, c), entries.next().getKey());
		assertEquals(Arrays.asList(b, c), entries.next().getKey());
		assertFalse(entries.hasNext());
		assertEquals(2, getFixture().estimateCardinality(Arrays.asList(u, u)));
		assertEquals(0, getFixture().estimateCardinality(Arrays.<Object> asList(unused, unused)));
		assertEquals(0, getFixture().estimateCardinality(Arrays.<Object> asList(IndexTest.element(), IndexTest.element())));
	}

} //StagedArrayIndexTest
