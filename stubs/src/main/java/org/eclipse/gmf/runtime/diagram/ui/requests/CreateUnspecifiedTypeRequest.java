// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.requests): the request of a palette
// tool that creates a node of one of several element types, whichever the target container takes;
// it holds a CreateViewAndElementRequest per type.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateUnspecifiedTypeRequest extends CreateRequest {

    private final Map<IElementType, CreateViewAndElementRequest> requests = new LinkedHashMap<IElementType, CreateViewAndElementRequest>();

    public CreateUnspecifiedTypeRequest(List<IElementType> elementTypes) {
        for (IElementType elementType : elementTypes) {
            requests.put(elementType, new CreateViewAndElementRequest(elementType));
        }
    }

    public List<IElementType> getElementTypes() {
        return List.copyOf(requests.keySet());
    }

    public CreateViewAndElementRequest getRequestForType(IElementType elementType) {
        return requests.get(elementType);
    }
}
