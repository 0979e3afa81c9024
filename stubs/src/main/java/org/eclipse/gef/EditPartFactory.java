// Stand-in for GEF (org.eclipse.gef): makes the edit part of a model object.
package org.eclipse.gef;

public interface EditPartFactory {

    EditPart createEditPart(EditPart context, Object model);
}
