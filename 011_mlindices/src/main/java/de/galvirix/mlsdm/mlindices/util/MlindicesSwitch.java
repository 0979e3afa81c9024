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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage
 * @generated
 */
public class MlindicesSwitch<T> extends Switch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static MlindicesPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public MlindicesSwitch() {
		if (modelPackage == null) {
			modelPackage = MlindicesPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param ePackage
	 *            the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// case labels are the classifier IDs of the model package
		switch (classifierID) {
		case 0: {
			Index index = (Index) theEObject;
			T result = caseIndex(index);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			IndexEntry indexEntry = (IndexEntry) theEObject;
			T result = caseIndexEntry(indexEntry);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			CustomAccessIndex customAccessIndex = (CustomAccessIndex) theEObject;
			T result = caseCustomAccessIndex(customAccessIndex);
			if (result == null)
				result = caseIndex(customAccessIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			NotifyingIndex notifyingIndex = (NotifyingIndex) theEObject;
			T result = caseNotifyingIndex(notifyingIndex);
			if (result == null)
				result = caseIndex(notifyingIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			StagedIndex stagedIndex = (StagedIndex) theEObject;
			T result = caseStagedIndex(stagedIndex);
			if (result == null)
				result = caseIndex(stagedIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			StagedHashIndex stagedHashIndex = (StagedHashIndex) theEObject;
			T result = caseStagedHashIndex(stagedHashIndex);
			if (result == null)
				result = caseNotifyingIndex(stagedHashIndex);
			if (result == null)
				result = caseStagedIndex(stagedHashIndex);
			if (result == null)
				result = caseIndex(stagedHashIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			StagedArrayIndex stagedArrayIndex = (StagedArrayIndex) theEObject;
			T result = caseStagedArrayIndex(stagedArrayIndex);
			if (result == null)
				result = caseIndex(stagedArrayIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			AVLTreeIndex avlTreeIndex = (AVLTreeIndex) theEObject;
			T result = caseAVLTreeIndex(avlTreeIndex);
			if (result == null)
				result = caseIndex(avlTreeIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			QuadTreeIndex quadTreeIndex = (QuadTreeIndex) theEObject;
			T result = caseQuadTreeIndex(quadTreeIndex);
			if (result == null)
				result = caseIndex(quadTreeIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			SortedListIndex sortedListIndex = (SortedListIndex) theEObject;
			T result = caseSortedListIndex(sortedListIndex);
			if (result == null)
				result = caseIndex(sortedListIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			SortedListsHashIndex sortedListsHashIndex = (SortedListsHashIndex) theEObject;
			T result = caseSortedListsHashIndex(sortedListsHashIndex);
			if (result == null)
				result = caseIndex(sortedListsHashIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			IntegerIdentifiedElement integerIdentifiedElement = (IntegerIdentifiedElement) theEObject;
			T result = caseIntegerIdentifiedElement(integerIdentifiedElement);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			HashTableIndex hashTableIndex = (HashTableIndex) theEObject;
			T result = caseHashTableIndex(hashTableIndex);
			if (result == null)
				result = caseNotifyingIndex(hashTableIndex);
			if (result == null)
				result = caseCustomAccessIndex(hashTableIndex);
			if (result == null)
				result = caseIndex(hashTableIndex);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 13: {
			IndexChangeNotification indexChangeNotification = (IndexChangeNotification) theEObject;
			T result = caseIndexChangeNotification(indexChangeNotification);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 14: {
			IndexNotificationReceiver indexNotificationReceiver = (IndexNotificationReceiver) theEObject;
			T result = caseIndexNotificationReceiver(indexNotificationReceiver);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Index</em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseIndex(Index object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Index Entry</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Index Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseIndexEntry(IndexEntry object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Custom Access Index</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Custom Access Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseCustomAccessIndex(CustomAccessIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Notifying Index</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Notifying Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseNotifyingIndex(NotifyingIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Index Change Notification</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Index Change Notification</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseIndexChangeNotification(IndexChangeNotification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Staged Hash Index</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Staged Hash Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseStagedHashIndex(StagedHashIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Quad Tree Index</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Quad Tree Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseQuadTreeIndex(QuadTreeIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>AVL Tree Index</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>AVL Tree Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseAVLTreeIndex(AVLTreeIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Sorted List Index</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Sorted List Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseSortedListIndex(SortedListIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Sorted Lists Hash Index</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Sorted Lists Hash Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseSortedListsHashIndex(SortedListsHashIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Staged Array Index</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Staged Array Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseStagedArrayIndex(StagedArrayIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Integer Identified Element</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Integer Identified Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseIntegerIdentifiedElement(IntegerIdentifiedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Index Notification Receiver</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Index Notification Receiver</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseIndexNotificationReceiver(IndexNotificationReceiver object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Staged Index</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Staged Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseStagedIndex(StagedIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Hash Table Index</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Hash Table Index</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T caseHashTableIndex(HashTableIndex object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch, but this is
	 * the last case anyway. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

} // MlindicesSwitch
