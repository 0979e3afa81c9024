// Stand-in for draw2d (org.eclipse.draw2d): a layout manager keeps the constraints of its figure's
// children; nothing is laid out.
package org.eclipse.draw2d;

public interface LayoutManager {

    Object getConstraint(IFigure child);

    void setConstraint(IFigure child, Object constraint);

    void remove(IFigure child);
}
