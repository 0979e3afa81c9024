// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.services.editpolicy): the operation by
// which an edit part's policies are asked of an edit policy provider.
package org.eclipse.gmf.runtime.diagram.ui.services.editpolicy;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

public class CreateEditPoliciesOperation implements IOperation {

    private final EditPart editPart;

    public CreateEditPoliciesOperation(EditPart editPart) {
        this.editPart = editPart;
    }

    public EditPart getEditPart() {
        return editPart;
    }

    /** Lets the provider install its policies on the edit part; returns null. */
    @Override
    public Object execute(IProvider provider) {
        ((IEditPolicyProvider) provider).createEditPolicies(editPart);
        return null;
    }
}
