/*
 * Declares the identity and meta objects of the index metamodel: its name, namespace URI and
 * prefix, integer IDs for each classifier, structural feature and operation, and an accessor for
 * each matching EClass, EAttribute, EReference, EOperation and EEnum. The singleton eINSTANCE
 * comes from MlindicesPackageImpl.init() when the interface is first initialized. The nested
 * Literals reads its constants from eINSTANCE, so touching any literal first builds the package.
 * Feature IDs count within one class, while operation IDs run on through inherited operations.
 */
package de.galvirix.mlsdm.mlindices;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent each
 * class, each feature of each class, each operation of each class, each enum, and each data type.
 * The ID constants equal the literal IDs that MlindicesPackageImpl, the factory, the switch and
 * the impls use.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesFactory
 */
public interface MlindicesPackage extends EPackage {
    String eNAME = "mlindices";

    /**
     * EMF registers the package under this namespace URI, and serialized models name it to find
     * the package, so models saved under an earlier URI would no longer resolve to this package.
     */
    String eNS_URI = "http://www.galvirix.de/mlindices/1.0";

    String eNS_PREFIX = "de.galvirix.mlsdm.mlindices";

    /**
     * The singleton instance of the package.
     */
    MlindicesPackage eINSTANCE = de.galvirix.mlsdm.mlindices.impl.MlindicesPackageImpl.init();

    // Classifier IDs, in the order MlindicesPackageImpl.createPackageContents creates them.
    int INDEX = 0;

    int INDEX_ENTRY = 1;

    int CUSTOM_ACCESS_INDEX = 2;

    int NOTIFYING_INDEX = 3;

    int STAGED_INDEX = 4;

    int STAGED_HASH_INDEX = 5;

    int STAGED_ARRAY_INDEX = 6;

    int AVL_TREE_INDEX = 7;

    int QUAD_TREE_INDEX = 8;

    int SORTED_LIST_INDEX = 9;

    int SORTED_LISTS_HASH_INDEX = 10;

    int INTEGER_IDENTIFIED_ELEMENT = 11;

    int HASH_TABLE_INDEX = 12;

    int INDEX_CHANGE_NOTIFICATION = 13;

    int INDEX_NOTIFICATION_RECEIVER = 14;

    /**
     * The classes take IDs 0 to 14, so the two enums follow as 15 and 16.
     */
    int INDEX_NOTIFICATION_TYPE = 15;

    int INDEX_ACCESS_TYPE = 16;

    // Feature IDs.
    int INDEX_ENTRY__KEY = 0;

    /**
     * Feature IDs are positions within a single class, so this is 0 just like INDEX_ENTRY__KEY; an
     * ID identifies a feature only together with its class.
     */
    int INTEGER_IDENTIFIED_ELEMENT__INT_ID = 0;

    /**
     * The three features of an index change notification are numbered 0 to 2 in the order index,
     * entry, type.
     */
    int INDEX_CHANGE_NOTIFICATION__INDEX = 0;

    int INDEX_CHANGE_NOTIFICATION__ENTRY = 1;

    int INDEX_CHANGE_NOTIFICATION__TYPE = 2;

    // Operation IDs count the inherited operations first, so they continue down the hierarchy.
    int INDEX___GET_ACCESS_TYPE = 0;

    int INDEX___SIZE = 1;

    /**
     * Index's getAccessType and size keep 0 and 1 in every subclass, so StagedIndex's four
     * operations run from 2 to 5.
     */
    int STAGED_INDEX___GET_SIZE__INT = 2;

    int STAGED_INDEX___GET_MAX_CHILDREN__INT = 3;

    int STAGED_INDEX___GET_MIN_CHILDREN__INT = 4;

    int STAGED_INDEX___GET_DEPTH = 5;

    /**
     * StagedHashIndex inherits 0 and 1 from Index and 2 to 5 from StagedIndex, so its own six
     * operations run from 6 to 11: the three hasValue overloads, then the three addValue
     * overloads, each suffix naming the parameter types.
     */
    int STAGED_HASH_INDEX___HAS_VALUE__EOBJECT = 6;

    int STAGED_HASH_INDEX___HAS_VALUE__EOBJECT_EOBJECT = 7;

    int STAGED_HASH_INDEX___HAS_VALUE__EOBJECT_EOBJECT_EOBJECT = 8;

    int STAGED_HASH_INDEX___ADD_VALUE__EOBJECT = 9;

    int STAGED_HASH_INDEX___ADD_VALUE__EOBJECT_EOBJECT = 10;

    int STAGED_HASH_INDEX___ADD_VALUE__EOBJECT_EOBJECT_EOBJECT = 11;

    EClass getIndex();

    /**
     * The operation accessors pair with the operation IDs; this one describes getAccessType, whose
     * ID is INDEX___GET_ACCESS_TYPE.
     */
    EOperation getIndex__GetAccessType();

    EOperation getIndex__Size();

    EClass getIndexEntry();

    EAttribute getIndexEntry_Key();

    EClass getCustomAccessIndex();

    EClass getNotifyingIndex();

    EClass getIndexChangeNotification();

    EReference getIndexChangeNotification_Index();

    EReference getIndexChangeNotification_Entry();

    EAttribute getIndexChangeNotification_Type();

    EClass getStagedHashIndex();

    EOperation getStagedHashIndex__HasValue__EObject();

    EOperation getStagedHashIndex__HasValue__EObject_EObject();

    EOperation getStagedHashIndex__HasValue__EObject_EObject_EObject();

    EOperation getStagedHashIndex__AddValue__EObject();

    EOperation getStagedHashIndex__AddValue__EObject_EObject();

    EOperation getStagedHashIndex__AddValue__EObject_EObject_EObject();

    EClass getQuadTreeIndex();

    EClass getAVLTreeIndex();

    EClass getSortedListIndex();

    EClass getSortedListsHashIndex();

    EClass getStagedArrayIndex();

    EClass getIntegerIdentifiedElement();

    EAttribute getIntegerIdentifiedElement_IntId();

    EClass getIndexNotificationReceiver();

    EClass getStagedIndex();

    EOperation getStagedIndex__GetSize__int();

    EOperation getStagedIndex__GetMaxChildren__int();

    EOperation getStagedIndex__GetMinChildren__int();

    EOperation getStagedIndex__GetDepth();

    EClass getHashTableIndex();

    EEnum getIndexAccessType();

    EEnum getIndexNotificationType();

    /**
     * Returns the factory whose create methods build instances of the package's concrete classes.
     */
    MlindicesFactory getMlindicesFactory();

    /**
     * The meta objects of each class, each feature of each class, and each enum.
     */
    interface Literals {
        /**
         * Each constant here is fetched from eINSTANCE when Literals is first loaded, so it is the
         * same object that the matching package accessor returns.
         */
        EClass INDEX = eINSTANCE.getIndex();

        EClass INDEX_ENTRY = eINSTANCE.getIndexEntry();

        EAttribute INDEX_ENTRY__KEY = eINSTANCE.getIndexEntry_Key();

        EClass CUSTOM_ACCESS_INDEX = eINSTANCE.getCustomAccessIndex();

        EClass NOTIFYING_INDEX = eINSTANCE.getNotifyingIndex();

        EClass STAGED_INDEX = eINSTANCE.getStagedIndex();

        EClass STAGED_HASH_INDEX = eINSTANCE.getStagedHashIndex();

        EClass STAGED_ARRAY_INDEX = eINSTANCE.getStagedArrayIndex();

        EClass AVL_TREE_INDEX = eINSTANCE.getAVLTreeIndex();

        EClass QUAD_TREE_INDEX = eINSTANCE.getQuadTreeIndex();

        EClass SORTED_LIST_INDEX = eINSTANCE.getSortedListIndex();

        EClass SORTED_LISTS_HASH_INDEX = eINSTANCE.getSortedListsHashIndex();

        EClass INTEGER_IDENTIFIED_ELEMENT = eINSTANCE.getIntegerIdentifiedElement();

        EAttribute INTEGER_IDENTIFIED_ELEMENT__INT_ID = eINSTANCE.getIntegerIdentifiedElement_IntId();

        EClass HASH_TABLE_INDEX = eINSTANCE.getHashTableIndex();

        EClass INDEX_CHANGE_NOTIFICATION = eINSTANCE.getIndexChangeNotification();

        EReference INDEX_CHANGE_NOTIFICATION__INDEX = eINSTANCE.getIndexChangeNotification_Index();

        EReference INDEX_CHANGE_NOTIFICATION__ENTRY = eINSTANCE.getIndexChangeNotification_Entry();

        EAttribute INDEX_CHANGE_NOTIFICATION__TYPE = eINSTANCE.getIndexChangeNotification_Type();

        EClass INDEX_NOTIFICATION_RECEIVER = eINSTANCE.getIndexNotificationReceiver();

        EEnum INDEX_NOTIFICATION_TYPE = eINSTANCE.getIndexNotificationType();

        EEnum INDEX_ACCESS_TYPE = eINSTANCE.getIndexAccessType();
    }

} // MlindicesPackage
