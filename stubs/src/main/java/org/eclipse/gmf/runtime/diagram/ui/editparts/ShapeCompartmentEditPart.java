// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): a compartment whose children
// are shapes at free positions; they are created in it (CreationEditPolicy).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ShapeCompartmentEditPart extends GraphicalEditPart {

    public ShapeCompartmentEditPart(View view) {
        super(view);
    }

    @Override
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
    }

    @Override
    protected IFigure createFigure() {
        Figure figure = new Figure();
        figure.setLayoutManager(new FreeformLayout());
        return figure;
    }
}
