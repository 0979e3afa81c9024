// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.parts): a viewer without a control.
// setContents makes the contents' edit part (and, through addNotify, all below it) with the factory
// and registers each part under its model; the selection is a list of parts.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.AbstractEditPart;

public class DiagramGraphicalViewer implements IDiagramGraphicalViewer {

    private final Map<Object, EditPart> editPartRegistry = new HashMap<Object, EditPart>();

    private final List<EditPart> selection = new ArrayList<EditPart>();

    private EditPartFactory editPartFactory;

    private Object contentsModel;

    // The root part's only child is the contents part; the root has no model and no visuals.
    private final AbstractEditPart root = new AbstractEditPart() {

        @Override
        public EditPartViewer getViewer() {
            return DiagramGraphicalViewer.this;
        }

        @Override
        protected List<?> getModelChildren() {
            return contentsModel == null ? Collections.emptyList() : Collections.singletonList(contentsModel);
        }

        @Override
        protected void addChildVisual(EditPart child, int index) {
        }

        @Override
        protected void removeChildVisual(EditPart child) {
        }
    };

    @Override
    public Map<Object, EditPart> getEditPartRegistry() {
        return editPartRegistry;
    }

    @Override
    public void reveal(EditPart part) {
        // Nothing is drawn, so there is nothing to scroll.
    }

    @Override
    public List<EditPart> getSelectedEditParts() {
        return Collections.unmodifiableList(selection);
    }

    @Override
    public void appendSelection(EditPart part) {
        // No part's selected state is ever set here, unlike GEF's viewer, which makes the appended
        // part primary.
        selection.remove(part);
        selection.add(part);
    }

    @Override
    public void deselectAll() {
        selection.clear();
    }

    @Override
    public EditPartFactory getEditPartFactory() {
        return editPartFactory;
    }

    @Override
    public void setEditPartFactory(EditPartFactory factory) {
        editPartFactory = factory;
    }

    @Override
    public EditPart getContents() {
        return root.getChildren().isEmpty() ? null : root.getChildren().get(0);
    }

    @Override
    public void setContents(Object model) {
        contentsModel = model;
        root.addNotify();
    }
}
