// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.requests): carries an edit request on
// model elements to an edit part, whose semantic edit policy answers it.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class EditCommandRequestWrapper extends Request {

    private final IEditCommandRequest editCommandRequest;

    public EditCommandRequestWrapper(IEditCommandRequest editCommandRequest) {
        super("semantic_wrapper"); //$NON-NLS-1$
        this.editCommandRequest = editCommandRequest;
    }

    public IEditCommandRequest getEditCommandRequest() {
        return editCommandRequest;
    }
}
