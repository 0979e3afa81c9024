package de.galvirix.mlsdm.mlindices;

import java.util.List;

/**
 * A representation of the model object '<em><b>Custom Access Index</b></em>': an index with its
 * own access templates.
 *
 * @see de.galvirix.mlsdm.mlindices.MlindicesPackage#getCustomAccessIndex()
 */
public interface CustomAccessIndex extends Index {
    /**
     * Each inner list is one template of the index's own access.
     */
    List<List<Object>> getAccessTemplates();

} // CustomAccessIndex
