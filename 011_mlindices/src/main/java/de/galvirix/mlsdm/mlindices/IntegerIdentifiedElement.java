package de.galvirix.mlsdm.mlindices;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Integer Identified Element</b></em>'. Its int id
 * is the slot of the element in a StagedArrayIndex.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIntegerIdentifiedElement()
 */
public interface IntegerIdentifiedElement extends EObject {
    /**
     * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIntegerIdentifiedElement_IntId()
     */
    int getIntId();

    /**
     * As an array slot the id must be non-negative; DynamicArray.set fails on a negative index.
     */
    void setIntId(int value);

} // IntegerIdentifiedElement
