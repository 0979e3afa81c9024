// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.requests): a request to create a model
// element of an element type together with its view.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateViewAndElementRequest extends CreateRequest {

    private final ViewAndElementDescriptor viewAndElementDescriptor;

    public CreateViewAndElementRequest(IElementType elementType) {
        viewAndElementDescriptor = new ViewAndElementDescriptor(new CreateElementRequestAdapter(elementType));
    }

    public ViewAndElementDescriptor getViewAndElementDescriptor() {
        return viewAndElementDescriptor;
    }

    /**
     * This stub's descriptor holds only the element adapter; GMF's is also a view descriptor
     * giving the created view.
     */
    public static class ViewAndElementDescriptor {

        private final CreateElementRequestAdapter createElementRequestAdapter;

        public ViewAndElementDescriptor(CreateElementRequestAdapter createElementRequestAdapter) {
            this.createElementRequestAdapter = createElementRequestAdapter;
        }

        public CreateElementRequestAdapter getCreateElementRequestAdapter() {
            return createElementRequestAdapter;
        }
    }
}
