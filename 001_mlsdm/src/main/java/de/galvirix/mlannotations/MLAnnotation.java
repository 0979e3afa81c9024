/*
 * Model interface for a key/value annotation that has a UUID and points back to the annotated
 * element that contains it.
 */
package de.galvirix.mlannotations;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;

public interface MLAnnotation extends MLElementWithUUID {
    String getKey();

    void setKey(String value);

    String getValue();

    void setValue(String value);

    MLAnnotatedElement getAnnotatedElement();

    void setAnnotatedElement(MLAnnotatedElement value);
}
