package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.QuadTreeIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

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

	/**
	 * Only a rectangle with both axes bounded is looked up, so the planner only checks matches.
	 */
	public void testGetAccessType() {
		assertEquals(IndexAccessType.FULL_KEY, getFixture().getAccessType());
	}

	/**
	 * Every entry counts, a repeated point included; removal is not offered.
	 */
	public void testSize() {
		assertEquals(0, getFixture().size());
		getFixture().addEntry(Arrays.<Object> asList(1, 2));
		getFixture().addEntry(Arrays.<Object> asList(3, 4));
		getFixture().addEntry(Arrays.<Object> asList(1, 2));
		getFixture().addEntry(Arrays.<Object> asList(0, 9));
		assertEquals(4, getFixture().size());
	}

	/**
	 * A query bound left undefined leaves its side of the rectangle open.
	 */
	public void testGetEntries() {
		getFixture().addEntry(Arrays.<Object> asList(1, 2));
		getFixture().addEntry(Arrays.<Object> asList(3, 4));
		getFixture().addEntry(Arrays.<Object> asList(0, 9));
		Object u = Index.UNDEFINED_PARAMETER;
		List<List<Object>> keys = new ArrayList<List<Object>>();
		for (Iterator<IndexEntry> entries = getFixture().getEntries(Arrays.asList(1, u, u, 5)); entries.hasNext();)
			keys.add(entries.next().getKey());
		assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4)), keys);
	}

} //QuadTreeIndexTest
