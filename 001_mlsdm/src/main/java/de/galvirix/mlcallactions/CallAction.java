/*
 * Model type for a call action: an element with a UUID, annotations and a type.
 */
package de.galvirix.mlcallactions;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLTypedElement;

public interface CallAction extends MLElementWithUUID, MLAnnotatedElement, MLTypedElement {
}
