// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): the edit part of a Diagram
// view; its figure is a free-form layer. Its children are the parts of the diagram's nodes and then
// of its edges (all links of the diagram), so the factory makes the link parts too. Nodes are
// created in it (CreationEditPolicy).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

public class DiagramEditPart extends GraphicalEditPart {

    public DiagramEditPart(View diagramView) {
        super(diagramView);
    }

    @Override
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
    }

    @Override
    protected IFigure createFigure() {
        Figure layer = new Figure();
        layer.setLayoutManager(new FreeformLayout());
        return layer;
    }

    @Override
    protected List<?> getModelChildren() {
        List<View> views = new ArrayList<View>(((View) getModel()).getChildren());
        if (getModel() instanceof Diagram) {
            // GMF keeps edge parts as connections, not children; here they are children of the
            // diagram part.
            views.addAll(((Diagram) getModel()).getEdges());
        }
        return views;
    }

    /** The first part (depth first from epBegin, itself included) whose view shows the element, or null. */
    public IGraphicalEditPart findEditPart(EditPart epBegin, EObject element) {
        if (epBegin instanceof IGraphicalEditPart && epBegin.getModel() instanceof View
                && ((View) epBegin.getModel()).getElement() == element) {
            return (IGraphicalEditPart) epBegin;
        }
        for (EditPart child : epBegin.getChildren()) {
            IGraphicalEditPart found = findEditPart(child, element);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
