package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.AVLTreeIndex;
import de.galvirix.mlsdm.mlindices.HashTableIndex;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexChangeNotification;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.IndexNotificationType;
import de.galvirix.mlsdm.mlindices.IntegerIdentifiedElement;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.QuadTreeIndex;
import de.galvirix.mlsdm.mlindices.SortedListIndex;
import de.galvirix.mlsdm.mlindices.SortedListsHashIndex;
import de.galvirix.mlsdm.mlindices.StagedArrayIndex;
import de.galvirix.mlsdm.mlindices.StagedHashIndex;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class MlindicesFactoryImpl extends EFactoryImpl implements MlindicesFactory
{
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MlindicesFactory init()
	{
		try
		{
			MlindicesFactory theMlindicesFactory = (MlindicesFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.galvirix.de/mlindices/1.0");
			if (theMlindicesFactory != null)
			{
				return theMlindicesFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MlindicesFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MlindicesFactoryImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
		case MlindicesPackage.INDEX_ENTRY:
			return createIndexEntry();
		case MlindicesPackage.STAGED_HASH_INDEX:
			return createStagedHashIndex();
		case MlindicesPackage.STAGED_ARRAY_INDEX:
			return createStagedArrayIndex();
		case MlindicesPackage.AVL_TREE_INDEX:
			return createAVLTreeIndex();
		case MlindicesPackage.QUAD_TREE_INDEX:
			return createQuadTreeIndex();
		case MlindicesPackage.SORTED_LIST_INDEX:
			return createSortedListIndex();
		case MlindicesPackage.SORTED_LISTS_HASH_INDEX:
			return createSortedListsHashIndex();
		case MlindicesPackage.INTEGER_IDENTIFIED_ELEMENT:
			return createIntegerIdentifiedElement();
		case MlindicesPackage.HASH_TABLE_INDEX:
			return createHashTableIndex();
		case MlindicesPackage.INDEX_CHANGE_NOTIFICATION:
			return createIndexChangeNotification();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		switch (eDataType.getClassifierID())
		{
		case MlindicesPackage.INDEX_ACCESS_TYPE:
			return createIndexAccessTypeFromString(eDataType, initialValue);
		case MlindicesPackage.INDEX_NOTIFICATION_TYPE:
			return createIndexNotificationTypeFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID())
		{
		case MlindicesPackage.INDEX_ACCESS_TYPE:
			return convertIndexAccessTypeToString(eDataType, instanceValue);
		case MlindicesPackage.INDEX_NOTIFICATION_TYPE:
			return convertIndexNotificationTypeToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IndexEntry createIndexEntry()
	{
		IndexEntryImpl indexEntry = new IndexEntryImpl();
		return indexEntry;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StagedHashIndex createStagedHashIndex()
	{
		StagedHashIndexImpl stagedHashIndex = new StagedHashIndexImpl();
		return stagedHashIndex;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QuadTreeIndex createQuadTreeIndex()
	{
		QuadTreeIndexImpl quadTreeIndex = new QuadTreeIndexImpl();
		return quadTreeIndex;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AVLTreeIndex createAVLTreeIndex()
	{
		AVLTreeIndexImpl avlTreeIndex = new AVLTreeIndexImpl();
		return avlTreeIndex;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SortedListIndex createSortedListIndex()
	{
		SortedListIndexImpl sortedListIndex = new SortedListIndexImpl();
		return sortedListIndex;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SortedListsHashIndex createSortedListsHashIndex()
	{
		SortedListsHashIndexImpl sortedListsHashIndex = new SortedListsHashIndexImpl();
		return sortedListsHashIndex;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StagedArrayIndex createStagedArrayIndex()
	{
		StagedArrayIndexImpl stagedArrayIndex = new StagedArrayIndexImpl();
		return stagedArrayIndex;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IntegerIdentifiedElement createIntegerIdentifiedElement()
	{
		IntegerIdentifiedElementImpl integerIdentifiedElement = new IntegerIdentifiedElementImpl();
		return integerIdentifiedElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IndexChangeNotification createIndexChangeNotification()
	{
		IndexChangeNotificationImpl indexChangeNotification = new IndexChangeNotificationImpl();
		return indexChangeNotification;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public HashTableIndex createHashTableIndex()
	{
		HashTableIndexImpl hashTableIndex = new HashTableIndexImpl();
		return hashTableIndex;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IndexAccessType createIndexAccessTypeFromString(EDataType eDataType, String initialValue)
	{
		IndexAccessType result = IndexAccessType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertIndexAccessTypeToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IndexNotificationType createIndexNotificationTypeFromString(EDataType eDataType, String initialValue)
	{
		IndexNotificationType result = IndexNotificationType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertIndexNotificationTypeToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MlindicesPackage getMlindicesPackage()
	{
		return (MlindicesPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static MlindicesPackage getPackage()
	{
		return MlindicesPackage.eINSTANCE;
	}

} //MlindicesFactoryImpl
