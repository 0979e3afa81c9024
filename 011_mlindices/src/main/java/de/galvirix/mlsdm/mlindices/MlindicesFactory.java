package de.galvirix.mlsdm.mlindices;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage
 */
public interface MlindicesFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     */
    MlindicesFactory eINSTANCE = de.galvirix.mlsdm.mlindices.impl.MlindicesFactoryImpl.init();

    /**
     * Classifiers without a create method here, such as Index, NotifyingIndex, StagedIndex and
     * IndexNotificationReceiver, cannot be instantiated through this factory.
     */
    IndexEntry createIndexEntry();

    StagedHashIndex createStagedHashIndex();

    QuadTreeIndex createQuadTreeIndex();

    AVLTreeIndex createAVLTreeIndex();

    SortedListIndex createSortedListIndex();

    SortedListsHashIndex createSortedListsHashIndex();

    StagedArrayIndex createStagedArrayIndex();

    IntegerIdentifiedElement createIntegerIdentifiedElement();

    IndexChangeNotification createIndexChangeNotification();

    HashTableIndex createHashTableIndex();

} // MlindicesFactory
