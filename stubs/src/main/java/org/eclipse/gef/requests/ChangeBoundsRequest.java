// Stand-in for GEF (org.eclipse.gef.requests): a request about edit parts that are moved, e.g. added
// to a new parent (RequestConstants.REQ_ADD).
package org.eclipse.gef.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

public class ChangeBoundsRequest extends Request {

    private List<? extends EditPart> editParts = Collections.emptyList();

    public ChangeBoundsRequest(Object type) {
        super(type);
    }

    public List<? extends EditPart> getEditParts() {
        return editParts;
    }

    public void setEditParts(List<? extends EditPart> editParts) {
        this.editParts = editParts;
    }
}
