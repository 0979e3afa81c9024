/*
 * Builds and registers the Ecore metamodel of the index package, which has fifteen classes and two
 * enums with their attributes, references and operations, and exposes them through typed getters.
 * Construction runs in a fixed order: init, then createPackageContents, then
 * initializePackageContents, then freeze, then the registry put. The first phase makes bare model
 * elements with numeric ids, and the second fills in names, types, multiplicities, supertypes and
 * enum literals. The getters find elements by their position in the lists the first phase fills,
 * not by name, so that phase's call order is part of the contract. A static flag makes init build
 * the package only once; later calls return whatever the global package registry holds for the
 * namespace URI.
 */
package de.galvirix.mlsdm.mlindices.impl;

import de.galvirix.mlsdm.mlindices.AVLTreeIndex;
import de.galvirix.mlsdm.mlindices.CustomAccessIndex;
import de.galvirix.mlsdm.mlindices.HashTableIndex;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.IndexChangeNotification;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.IndexNotificationReceiver;
import de.galvirix.mlsdm.mlindices.IndexNotificationType;
import de.galvirix.mlsdm.mlindices.IntegerIdentifiedElement;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;
import de.galvirix.mlsdm.mlindices.QuadTreeIndex;
import de.galvirix.mlsdm.mlindices.SortedListIndex;
import de.galvirix.mlsdm.mlindices.SortedListsHashIndex;
import de.galvirix.mlsdm.mlindices.StagedArrayIndex;
import de.galvirix.mlsdm.mlindices.StagedHashIndex;
import de.galvirix.mlsdm.mlindices.StagedIndex;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MlindicesPackageImpl extends EPackageImpl implements MlindicesPackage {
    /**
     * Each classifier field stays null until createPackageContents assigns it, so a getter called
     * before that returns null or fails when it dereferences the field.
     */
    private EClass indexEClass = null;

    private EClass indexEntryEClass = null;

    private EClass customAccessIndexEClass = null;

    private EClass notifyingIndexEClass = null;

    private EClass indexChangeNotificationEClass = null;

    private EClass stagedHashIndexEClass = null;

    private EClass quadTreeIndexEClass = null;

    private EClass avlTreeIndexEClass = null;

    private EClass sortedListIndexEClass = null;

    private EClass sortedListsHashIndexEClass = null;

    private EClass stagedArrayIndexEClass = null;

    private EClass integerIdentifiedElementEClass = null;

    private EClass indexNotificationReceiverEClass = null;

    private EClass stagedIndexEClass = null;

    private EClass hashTableIndexEClass = null;

    private EEnum indexAccessTypeEEnum = null;

    private EEnum indexNotificationTypeEEnum = null;

    /**
     * Private, so instances come only from init; it records the namespace URI and makes the
     * factory singleton this package's factory.
     */
    private MlindicesPackageImpl() {
        super("http://www.galvirix.de/mlindices/1.0", MlindicesFactory.eINSTANCE);
    }

    /**
     * Set before the build steps run, so a nested call to init during them takes the early-return
     * branch instead of building a second package.
     */
    private static boolean isInited = false;

    public static MlindicesPackage init() {
        if (isInited)
            return (MlindicesPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.galvirix.de/mlindices/1.0");

        // Reuses an instance already registered under the namespace URI if it is of this class,
        // otherwise builds a new one; any other registered value, such as a lazy descriptor, is
        // replaced by the put below.
        MlindicesPackageImpl theMlindicesPackage = (MlindicesPackageImpl) (EPackage.Registry.INSTANCE.get("http://www.galvirix.de/mlindices/1.0") instanceof MlindicesPackageImpl ? EPackage.Registry.INSTANCE
                .get("http://www.galvirix.de/mlindices/1.0")
                : new MlindicesPackageImpl());

        isInited = true;

        // Creation must come before initialization, because the second phase dereferences the
        // classifier fields this one sets.
        theMlindicesPackage.createPackageContents();

        theMlindicesPackage.initializePackageContents();

        // Marks the package and its contents frozen, which EMF uses to treat the finished
        // metamodel as unchanging.
        theMlindicesPackage.freeze();

        // Publishing happens only after the build, so registry lookups made after this point get a
        // complete package.
        EPackage.Registry.INSTANCE.put("http://www.galvirix.de/mlindices/1.0", theMlindicesPackage);
        return theMlindicesPackage;
    }

    @Override
    public EClass getIndex() {
        return indexEClass;
    }

    @Override
    public EOperation getIndex__GetAccessType() {
        // Position 0 in the class's own operation list, because createPackageContents adds
        // getAccessType before size; inherited operations are not part of this list.
        return indexEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getIndex__Size() {
        return indexEClass.getEOperations().get(1);
    }

    @Override
    public EClass getIndexEntry() {
        return indexEntryEClass;
    }

    @Override
    public EAttribute getIndexEntry_Key() {
        // The cast is needed because the structural-feature list mixes attributes and references;
        // position 0 is key, the only feature created for IndexEntry.
        return (EAttribute) indexEntryEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getCustomAccessIndex() {
        return customAccessIndexEClass;
    }

    @Override
    public EClass getNotifyingIndex() {
        return notifyingIndexEClass;
    }

    @Override
    public EClass getIndexChangeNotification() {
        return indexChangeNotificationEClass;
    }

    @Override
    public EReference getIndexChangeNotification_Index() {
        // IndexChangeNotification's features sit at index (0), entry (1) and type (2), matching
        // the order of its three create calls; swapping those calls would make these casts fail or
        // return the wrong feature.
        return (EReference) indexChangeNotificationEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getIndexChangeNotification_Entry() {
        return (EReference) indexChangeNotificationEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getIndexChangeNotification_Type() {
        return (EAttribute) indexChangeNotificationEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getStagedHashIndex() {
        return stagedHashIndexEClass;
    }

    @Override
    public EOperation getStagedHashIndex__HasValue__EObject() {
        // Positions 0 to 5 hold the three hasValue overloads by arity, followed by the three
        // addValue overloads, in creation order.
        return (EOperation) stagedHashIndexEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getStagedHashIndex__HasValue__EObject_EObject() {
        return (EOperation) stagedHashIndexEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getStagedHashIndex__HasValue__EObject_EObject_EObject() {
        return (EOperation) stagedHashIndexEClass.getEOperations().get(2);
    }

    @Override
    public EOperation getStagedHashIndex__AddValue__EObject() {
        return (EOperation) stagedHashIndexEClass.getEOperations().get(3);
    }

    @Override
    public EOperation getStagedHashIndex__AddValue__EObject_EObject() {
        return (EOperation) stagedHashIndexEClass.getEOperations().get(4);
    }

    @Override
    public EOperation getStagedHashIndex__AddValue__EObject_EObject_EObject() {
        return (EOperation) stagedHashIndexEClass.getEOperations().get(5);
    }

    @Override
    public EClass getQuadTreeIndex() {
        return quadTreeIndexEClass;
    }

    @Override
    public EClass getAVLTreeIndex() {
        return avlTreeIndexEClass;
    }

    @Override
    public EClass getSortedListIndex() {
        return sortedListIndexEClass;
    }

    @Override
    public EClass getSortedListsHashIndex() {
        return sortedListsHashIndexEClass;
    }

    @Override
    public EClass getStagedArrayIndex() {
        return stagedArrayIndexEClass;
    }

    @Override
    public EClass getIntegerIdentifiedElement() {
        return integerIdentifiedElementEClass;
    }

    @Override
    public EAttribute getIntegerIdentifiedElement_IntId() {
        return (EAttribute) integerIdentifiedElementEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getIndexNotificationReceiver() {
        return indexNotificationReceiverEClass;
    }

    @Override
    public EClass getStagedIndex() {
        return stagedIndexEClass;
    }

    @Override
    public EOperation getStagedIndex__GetSize__int() {
        // These are local positions 0 to 3, although the operation ids given at creation are 2 to
        // 5.
        return stagedIndexEClass.getEOperations().get(0);
    }

    @Override
    public EOperation getStagedIndex__GetMaxChildren__int() {
        return stagedIndexEClass.getEOperations().get(1);
    }

    @Override
    public EOperation getStagedIndex__GetMinChildren__int() {
        return stagedIndexEClass.getEOperations().get(2);
    }

    @Override
    public EOperation getStagedIndex__GetDepth() {
        return stagedIndexEClass.getEOperations().get(3);
    }

    @Override
    public EClass getHashTableIndex() {
        return hashTableIndexEClass;
    }

    @Override
    public EEnum getIndexAccessType() {
        return indexAccessTypeEEnum;
    }

    @Override
    public EEnum getIndexNotificationType() {
        return indexNotificationTypeEEnum;
    }

    @Override
    public MlindicesFactory getMlindicesFactory() {
        // Returns the factory instance held by the package, narrowed to this package's own factory
        // type.
        return (MlindicesFactory) getEFactoryInstance();
    }

    /**
     * Guards against a second creation pass, which would append duplicate classifiers and shift
     * every position the getters rely on.
     */
    private boolean isCreated = false;

    public void createPackageContents() {
        if (isCreated) {
            return;
        }
        isCreated = true;

        // The arguments are classifier ids 0 to 16, given in ascending order so that each
        // classifier's id equals its index in the package's classifier list; the second argument
        // of each createEOperation, createEAttribute and createEReference call is an operation or
        // feature id.
        indexEClass = createEClass(0);
        // Index's operations take ids 0 and 1; subclasses inherit them, so their own operation ids
        // start after the inherited ones.
        createEOperation(indexEClass, 0);
        createEOperation(indexEClass, 1);

        indexEntryEClass = createEClass(1);
        createEAttribute(indexEntryEClass, 0);

        customAccessIndexEClass = createEClass(2);

        notifyingIndexEClass = createEClass(3);

        stagedIndexEClass = createEClass(4);
        // Ids start at 2 because StagedIndex extends Index, whose two operations hold ids 0 and 1.
        createEOperation(stagedIndexEClass, 2);
        createEOperation(stagedIndexEClass, 3);
        createEOperation(stagedIndexEClass, 4);
        createEOperation(stagedIndexEClass, 5);

        stagedHashIndexEClass = createEClass(5);
        // Ids run from 6 to 11 because StagedHashIndex inherits Index's 2 operations and
        // StagedIndex's 4 (2 + 4 = 6), while NotifyingIndex adds none.
        createEOperation(stagedHashIndexEClass, 6);
        createEOperation(stagedHashIndexEClass, 7);
        createEOperation(stagedHashIndexEClass, 8);
        createEOperation(stagedHashIndexEClass, 9);
        createEOperation(stagedHashIndexEClass, 10);
        createEOperation(stagedHashIndexEClass, 11);

        stagedArrayIndexEClass = createEClass(6);

        avlTreeIndexEClass = createEClass(7);

        quadTreeIndexEClass = createEClass(8);

        sortedListIndexEClass = createEClass(9);

        sortedListsHashIndexEClass = createEClass(10);

        integerIdentifiedElementEClass = createEClass(11);
        // Feature id 0, because IntegerIdentifiedElement has no supertype, so its first own
        // feature starts the count.
        createEAttribute(integerIdentifiedElementEClass, 0);

        hashTableIndexEClass = createEClass(12);

        indexChangeNotificationEClass = createEClass(13);
        // Ids 0, 1 and 2 go to index, entry and type; IndexChangeNotification has no supertype, so
        // numbering starts at 0.
        createEReference(indexChangeNotificationEClass, 0);
        createEReference(indexChangeNotificationEClass, 1);
        createEAttribute(indexChangeNotificationEClass, 2);

        indexNotificationReceiverEClass = createEClass(14);

        // The enums share the classifier id sequence with the classes and follow them as 15 and
        // 16.
        indexNotificationTypeEEnum = createEEnum(15);

        indexAccessTypeEEnum = createEEnum(16);
    }

    private boolean isInitialized = false;

    /**
     * Completes the bare elements made by createPackageContents; it must run after that method,
     * since nearly every step here dereferences the fields it set.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        // Sets the package name, namespace prefix and URI that are used when the metamodel is
        // serialized or resolved.
        setName("mlindices");
        setNsPrefix("de.galvirix.mlsdm.mlindices");
        setNsURI("http://www.galvirix.de/mlindices/1.0");

        // StagedHashIndex and HashTableIndex each get two supertypes, combining NotifyingIndex
        // with StagedIndex or CustomAccessIndex respectively; every other index class extends
        // Index directly.
        customAccessIndexEClass.getESuperTypes().add(this.getIndex());
        notifyingIndexEClass.getESuperTypes().add(this.getIndex());
        stagedIndexEClass.getESuperTypes().add(this.getIndex());
        stagedHashIndexEClass.getESuperTypes().add(this.getNotifyingIndex());
        stagedHashIndexEClass.getESuperTypes().add(this.getStagedIndex());
        stagedArrayIndexEClass.getESuperTypes().add(this.getIndex());
        avlTreeIndexEClass.getESuperTypes().add(this.getIndex());
        quadTreeIndexEClass.getESuperTypes().add(this.getIndex());
        sortedListIndexEClass.getESuperTypes().add(this.getIndex());
        sortedListsHashIndexEClass.getESuperTypes().add(this.getIndex());
        hashTableIndexEClass.getESuperTypes().add(this.getNotifyingIndex());
        hashTableIndexEClass.getESuperTypes().add(this.getCustomAccessIndex());

        // Holds each operation as it is initialized, so its parameters can be attached right
        // after.
        EOperation op;

        // Index is abstract and an interface, so it cannot be created through the factory.
        initEClass(indexEClass, Index.class, "Index", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // getAccessType returns exactly one IndexAccessType value (bounds 1..1).
        initEOperation(
                getIndex__GetAccessType(),
                this.getIndexAccessType(),
                "getAccessType",
                1,
                1, IS_UNIQUE, IS_ORDERED);

        // size is typed as a long, not an int, and has exactly one result.
        initEOperation(getIndex__Size(), ecorePackage.getELong(), "size", 1, 1, IS_UNIQUE, IS_ORDERED);

        initEClass(indexEntryEClass, IndexEntry.class, "IndexEntry", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // A lower bound of 0 and an upper bound of -1 make key an unbounded, ordered list of
        // arbitrary Java objects; because it is not unique, the same value may appear more than
        // once, so a list such as [a, a] is allowed.
        initEAttribute(
                getIndexEntry_Key(),
                ecorePackage.getEJavaObject(),
                "key",
                null,
                0,
                -1, IndexEntry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(customAccessIndexEClass, CustomAccessIndex.class, "CustomAccessIndex", IS_ABSTRACT, IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        // NotifyingIndex is an abstract class rather than an interface, so subclasses can inherit
        // an implementation while the factory still cannot create it.
        initEClass(notifyingIndexEClass, NotifyingIndex.class, "NotifyingIndex", IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(stagedIndexEClass, StagedIndex.class, "StagedIndex", IS_ABSTRACT, IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        // The level parameter is required here (1..1), whereas getMaxChildren and getMinChildren
        // below take it as optional (0..1).
        op = initEOperation(getStagedIndex__GetSize__int(),
                ecorePackage.getELong(), "getSize", 1, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEInt(), "level", 1, 1, IS_UNIQUE, IS_ORDERED);

        op = initEOperation(getStagedIndex__GetMaxChildren__int(),
                ecorePackage.getELong(), "getMaxChildren", 1, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEInt(), "level", 0, 1, IS_UNIQUE, IS_ORDERED);

        op = initEOperation(getStagedIndex__GetMinChildren__int(),
                ecorePackage.getELong(), "getMinChildren", 1, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEInt(), "level", 0, 1, IS_UNIQUE, IS_ORDERED);

        // getDepth is typed int, unlike the long results of the other three StagedIndex
        // operations.
        initEOperation(getStagedIndex__GetDepth(), ecorePackage.getEInt(), "getDepth", 1, 1, IS_UNIQUE, IS_ORDERED);

        initEClass(stagedHashIndexEClass, StagedHashIndex.class, "StagedHashIndex", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // The boolean result and each EObject argument of hasValue have bounds 0..1, so the model
        // allows nulls; the overloads differ only in taking one, two or three arguments.
        op = initEOperation(getStagedHashIndex__HasValue__EObject(),
                ecorePackage.getEBoolean(), "hasValue", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o1", 0, 1, IS_UNIQUE, IS_ORDERED);

        op = initEOperation(getStagedHashIndex__HasValue__EObject_EObject(),
                ecorePackage.getEBoolean(), "hasValue", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o1", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o2", 0, 1, IS_UNIQUE, IS_ORDERED);

        op = initEOperation(getStagedHashIndex__HasValue__EObject_EObject_EObject(),
                ecorePackage.getEBoolean(), "hasValue", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o1", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o2", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o3", 0, 1, IS_UNIQUE, IS_ORDERED);

        // A null return type declares addValue as returning nothing.
        op = initEOperation(getStagedHashIndex__AddValue__EObject(), null,
                "addValue", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o1", 0, 1, IS_UNIQUE, IS_ORDERED);

        op = initEOperation(getStagedHashIndex__AddValue__EObject_EObject(), null,
                "addValue", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o1", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o2", 0, 1, IS_UNIQUE, IS_ORDERED);

        op = initEOperation(getStagedHashIndex__AddValue__EObject_EObject_EObject(), null,
                "addValue", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o1", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o2", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEObject(), "o3", 0, 1, IS_UNIQUE, IS_ORDERED);

        initEClass(stagedArrayIndexEClass, StagedArrayIndex.class, "StagedArrayIndex", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(avlTreeIndexEClass, AVLTreeIndex.class, "AVLTreeIndex", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(quadTreeIndexEClass, QuadTreeIndex.class, "QuadTreeIndex", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(sortedListIndexEClass, SortedListIndex.class, "SortedListIndex", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(sortedListsHashIndexEClass, SortedListsHashIndex.class, "SortedListsHashIndex", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(integerIdentifiedElementEClass, IntegerIdentifiedElement.class, "IntegerIdentifiedElement",
                !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // intId defaults to "0", must occur exactly once, and is flagged as the ID attribute,
        // which EMF can use as the object's identifier.
        initEAttribute(
                getIntegerIdentifiedElement_IntId(),
                ecorePackage.getEInt(),
                "intId",
                "0",
                1,
                1, IntegerIdentifiedElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(hashTableIndexEClass, HashTableIndex.class, "HashTableIndex", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(indexChangeNotificationEClass, IndexChangeNotification.class, "IndexChangeNotification",
                !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Both references are single, required and non-containing, so a notification points at its
        // index and entry without owning them, and proxies are resolved on access.
        initEReference(
                getIndexChangeNotification_Index(),
                this.getNotifyingIndex(),
                null,
                "index",
                null,
                1,
                1, IndexChangeNotification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
                IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEReference(
                getIndexChangeNotification_Entry(),
                this.getIndexEntry(),
                null,
                "entry",
                null,
                1,
                1, IndexChangeNotification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
                IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // type is a required, single IndexNotificationType value.
        initEAttribute(
                getIndexChangeNotification_Type(),
                this.getIndexNotificationType(),
                "type",
                null,
                1,
                1, IndexChangeNotification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(indexNotificationReceiverEClass, IndexNotificationReceiver.class, "IndexNotificationReceiver",
                IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Literals are added in order, so ADD comes first and DELETE second in the enum's literal
        // list.
        initEEnum(indexNotificationTypeEEnum, IndexNotificationType.class, "IndexNotificationType");
        addEEnumLiteral(indexNotificationTypeEEnum, IndexNotificationType.ADD);
        addEEnumLiteral(indexNotificationTypeEEnum, IndexNotificationType.DELETE);

        initEEnum(indexAccessTypeEEnum, IndexAccessType.class, "IndexAccessType");
        addEEnumLiteral(indexAccessTypeEEnum, IndexAccessType.FULL_KEY);
        addEEnumLiteral(indexAccessTypeEEnum, IndexAccessType.STAGED_KEY);
        addEEnumLiteral(indexAccessTypeEEnum, IndexAccessType.ARBITRARY_KEY);
        addEEnumLiteral(indexAccessTypeEEnum, IndexAccessType.CUSTOM);

        // Creates a resource with the namespace URI as its URI and puts the package in it, so
        // references to this metamodel can be resolved through that URI.
        createResource("http://www.galvirix.de/mlindices/1.0");
    }

}
