package de.galvirix.mlsdm.mlindices;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Index Entry</b></em>'.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexEntry()
 */
public interface IndexEntry extends EObject {
    /**
     * Returns the value of the '<em><b>Key</b></em>' attribute list, the parts of the entry's key.
     *
     * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getIndexEntry_Key()
     */
    EList<Object> getKey();

} // IndexEntry
