/*
 * Runs the inherited notifying-index tests on a hash table index: setUp builds a new one from the
 * factory before each test, getFixture narrows it to HashTableIndex, and tearDown clears it.
 */
package de.galvirix.mlsdm.mlindices.tests;

import de.galvirix.mlsdm.mlindices.HashTableIndex;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;

import junit.textui.TestRunner;

/**
 * <!-- begin-user-doc -->
 * A test case for the model object '<em><b>Hash Table Index</b></em>'.
 * <!-- end-user-doc -->
 */
public class HashTableIndexTest extends NotifyingIndexTest {

	public static void main(String[] args) {
		TestRunner.run(HashTableIndexTest.class);
	}

	public HashTableIndexTest(String name) {
		super(name);
	}

	@Override
	protected HashTableIndex getFixture() {
		// The cast holds because setUp stores only hash table indices; after tearDown this returns
		// null.
		return (HashTableIndex) fixture;
	}

	@Override
	protected void setUp() throws Exception {
		setFixture(MlindicesFactory.eINSTANCE.createHashTableIndex());
	}

	@Override
	protected void tearDown() throws Exception {
		setFixture(null);
	}

} //HashTableIndexTest
