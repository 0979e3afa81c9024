// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): base of the diagram edit
// parts. The model is a notation View; the child parts are those of the view's children, kept in step
// with them while the part is in a viewer (as the host's notation listeners do).
// createDefaultEditPolicies runs in the constructor, so the policies are there from the start; every
// part has a SemanticEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

public abstract class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart {

    // Nothing is drawn, so one logical unit is one pixel.
    private static final IMapMode MAP_MODE = deviceUnits -> deviceUnits;

    /**
     * GMF listens through its diagram event broker; here only children and edges refresh, never
     * visuals.
     */
    private final Adapter viewListener = new AdapterImpl() {

        @Override
        public void notifyChanged(Notification notification) {
            if (notification.getFeature() == NotationPackage.Literals.VIEW__CHILDREN
                    || notification.getFeature() == NotationPackage.Literals.DIAGRAM__EDGES) {
                refreshChildren();
            }
        }
    };

    public GraphicalEditPart(EObject view) {
        setModel(view);
        createDefaultEditPolicies();
    }

    protected void createDefaultEditPolicies() {
        installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
    }

    @Override
    public void addNotify() {
        ((EObject) getModel()).eAdapters().add(viewListener);
        super.addNotify();
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        ((EObject) getModel()).eAdapters().remove(viewListener);
    }

    @Override
    public TransactionalEditingDomain getEditingDomain() {
        return TransactionUtil.getEditingDomain((EObject) getModel());
    }

    @Override
    public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
        for (EditPart child : getChildren()) {
            if (child instanceof IGraphicalEditPart && child.getModel() instanceof View
                    && semanticHint.equals(((View) child.getModel()).getType())) {
                return (IGraphicalEditPart) child;
            }
        }
        return null;
    }

    @Override
    public EObject resolveSemanticElement() {
        // Labels and compartments have no element of their own: theirs is that of the nearest view with one.
        for (EObject view = (EObject) getModel(); view instanceof View; view = view.eContainer()) {
            if (((View) view).isSetElement()) {
                return ((View) view).getElement();
            }
        }
        return null;
    }

    /** The first child part, or null. */
    public EditPart getPrimaryChildEditPart() {
        return getChildren().isEmpty() ? null : getChildren().get(0);
    }

    protected IMapMode getMapMode() {
        return MAP_MODE;
    }

    @Override
    protected List<?> getModelChildren() {
        return ((View) getModel()).getChildren();
    }

    protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
        return getContentPane();
    }

    @Override
    protected void addChildVisual(EditPart child, int index) {
        IFigure pane = getContentPaneFor((IGraphicalEditPart) child);
        // The pane may hold figures of its own, so the index is capped at its size.
        pane.add(((IGraphicalEditPart) child).getFigure(), null, Math.min(index, pane.getChildren().size()));
    }

    @Override
    protected void removeChildVisual(EditPart child) {
        getContentPaneFor((IGraphicalEditPart) child).remove(((IGraphicalEditPart) child).getFigure());
    }

    protected void setForegroundColor(Color color) {
        getFigure().setForegroundColor(color);
    }

    protected void setBackgroundColor(Color color) {
        getFigure().setBackgroundColor(color);
    }
}
