// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.requests): the request of a palette
// connection tool (or of a connection handle) that creates a link of one of several element types,
// whichever its ends take.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.List;

import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateUnspecifiedTypeConnectionRequest extends CreateConnectionRequest {

    private final List<IElementType> elementTypes;

    public CreateUnspecifiedTypeConnectionRequest(List<IElementType> elementTypes) {
        this.elementTypes = List.copyOf(elementTypes);
    }

    public List<IElementType> getElementTypes() {
        return elementTypes;
    }
}
