package de.galvirix.mlsdm.mlindices.util;

import de.galvirix.mlsdm.mlindices.AVLTreeIndex;
import de.galvirix.mlsdm.mlindices.CustomAccessIndex;
import de.galvirix.mlsdm.mlindices.HashTableIndex;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexChangeNotification;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.IndexNotificationReceiver;
import de.galvirix.mlsdm.mlindices.IntegerIdentifiedElement;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;
import de.galvirix.mlsdm.mlindices.QuadTreeIndex;
import de.galvirix.mlsdm.mlindices.SortedListIndex;
import de.galvirix.mlsdm.mlindices.SortedListsHashIndex;
import de.galvirix.mlsdm.mlindices.StagedArrayIndex;
import de.galvirix.mlsdm.mlindices.StagedHashIndex;
import de.galvirix.mlsdm.mlindices.StagedIndex;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage
 * @generated
 */
public class MlindicesAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static MlindicesPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public MlindicesAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = MlindicesPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected MlindicesSwitch<Adapter> modelSwitch = new MlindicesSwitch<Adapter>() {
		@Override
		public Adapter caseIndex(Index object) {
			return createIndexAdapter();
		}

		@Override
		public Adapter caseIndexEntry(IndexEntry object) {
			return createIndexEntryAdapter();
		}

		@Override
		public Adapter caseCustomAccessIndex(CustomAccessIndex object) {
			return createCustomAccessIndexAdapter();
		}

		@Override
		public Adapter caseNotifyingIndex(NotifyingIndex object) {
			return createNotifyingIndexAdapter();
		}

		@Override
		public Adapter caseStagedIndex(StagedIndex object) {
			return createStagedIndexAdapter();
		}

		@Override
		public Adapter caseStagedHashIndex(StagedHashIndex object) {
			return createStagedHashIndexAdapter();
		}

		@Override
		public Adapter caseStagedArrayIndex(StagedArrayIndex object) {
			return createStagedArrayIndexAdapter();
		}

		@Override
		public Adapter caseAVLTreeIndex(AVLTreeIndex object) {
			return createAVLTreeIndexAdapter();
		}

		@Override
		public Adapter caseQuadTreeIndex(QuadTreeIndex object) {
			return createQuadTreeIndexAdapter();
		}

		@Override
		public Adapter caseSortedListIndex(SortedListIndex object) {
			return createSortedListIndexAdapter();
		}

		@Override
		public Adapter caseSortedListsHashIndex(SortedListsHashIndex object) {
			return createSortedListsHashIndexAdapter();
		}

		@Override
		public Adapter caseIntegerIdentifiedElement(
				IntegerIdentifiedElement object) {
			return createIntegerIdentifiedElementAdapter();
		}

		@Override
		public Adapter caseHashTableIndex(HashTableIndex object) {
			return createHashTableIndexAdapter();
		}

		@Override
		public Adapter caseIndexChangeNotification(
				IndexChangeNotification object) {
			return createIndexChangeNotificationAdapter();
		}

		@Override
		public Adapter caseIndexNotificationReceiver(
				IndexNotificationReceiver object) {
			return createIndexNotificationReceiverAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * This implementation delegates to the model switch. <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.Index
	 * <em>Index</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.Index
	 * @generated
	 */
	public Adapter createIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.IndexEntry
	 * <em>Index Entry</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.IndexEntry
	 * @generated
	 */
	public Adapter createIndexEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.CustomAccessIndex
	 * <em>Custom Access Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.CustomAccessIndex
	 * @generated
	 */
	public Adapter createCustomAccessIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.NotifyingIndex
	 * <em>Notifying Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.NotifyingIndex
	 * @generated
	 */
	public Adapter createNotifyingIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.IndexChangeNotification
	 * <em>Index Change Notification</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.IndexChangeNotification
	 * @generated
	 */
	public Adapter createIndexChangeNotificationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.StagedHashIndex
	 * <em>Staged Hash Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.StagedHashIndex
	 * @generated
	 */
	public Adapter createStagedHashIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.QuadTreeIndex
	 * <em>Quad Tree Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.QuadTreeIndex
	 * @generated
	 */
	public Adapter createQuadTreeIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.AVLTreeIndex
	 * <em>AVL Tree Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.AVLTreeIndex
	 * @generated
	 */
	public Adapter createAVLTreeIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.SortedListIndex
	 * <em>Sorted List Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.SortedListIndex
	 * @generated
	 */
	public Adapter createSortedListIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.SortedListsHashIndex
	 * <em>Sorted Lists Hash Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.SortedListsHashIndex
	 * @generated
	 */
	public Adapter createSortedListsHashIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.StagedArrayIndex
	 * <em>Staged Array Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.StagedArrayIndex
	 * @generated
	 */
	public Adapter createStagedArrayIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.IntegerIdentifiedElement
	 * <em>Integer Identified Element</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.IntegerIdentifiedElement
	 * @generated
	 */
	public Adapter createIntegerIdentifiedElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.IndexNotificationReceiver
	 * <em>Index Notification Receiver</em>}'. <!-- begin-user-doc --> This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.IndexNotificationReceiver
	 * @generated
	 */
	public Adapter createIndexNotificationReceiverAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.StagedIndex
	 * <em>Staged Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.StagedIndex
	 * @generated
	 */
	public Adapter createStagedIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link de.galvirix.mlsdm.mlindices.HashTableIndex
	 * <em>Hash Table Index</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see de.galvirix.mlsdm.mlindices.HashTableIndex
	 * @generated
	 */
	public Adapter createHashTableIndexAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} // MlindicesAdapterFactory
