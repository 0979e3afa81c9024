// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.core.edithelpers): tells the element type
// a creation request is for and, once a CreateElementRequest has been run, the element it created.
package org.eclipse.gmf.runtime.diagram.core.edithelpers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class CreateElementRequestAdapter implements IAdaptable {

    private final IElementType elementType;

    private final CreateElementRequest request;

    public CreateElementRequestAdapter(IElementType elementType) {
        this.elementType = elementType;
        this.request = null;
    }

    public CreateElementRequestAdapter(CreateElementRequest request) {
        this.elementType = request.getElementType();
        this.request = request;
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        for (Object candidate : new Object[] { elementType, request == null ? null : request.getNewElement() }) {
            if (adapter.isInstance(candidate)) {
                return adapter.cast(candidate);
            }
        }
        return null;
    }
}
