// Stand-in for GEF (org.eclipse.gef): a viewer holds a tree of edit parts, made by its factory from
// the contents model, a registry from model to edit part and the selected parts.
package org.eclipse.gef;

import java.util.List;
import java.util.Map;

public interface EditPartViewer {

    Map<Object, EditPart> getEditPartRegistry();

    /** Makes the part visible; nothing is drawn, so there is nothing to scroll. */
    void reveal(EditPart part);

    /** The selected parts, in the order they were selected. */
    List<EditPart> getSelectedEditParts();

    void appendSelection(EditPart part);

    void deselectAll();

    EditPartFactory getEditPartFactory();

    void setEditPartFactory(EditPartFactory factory);

    /** The edit part of the contents model, or null. */
    EditPart getContents();

    /** Replaces the contents: the factory makes the edit part of the model and its descendants. */
    void setContents(Object model);
}
