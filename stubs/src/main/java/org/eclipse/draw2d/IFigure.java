// Stand-in for draw2d (org.eclipse.draw2d): a figure keeps its children, layout manager (which holds
// the children's constraints), bounds, sizes, colours, font and border; nothing is painted.
package org.eclipse.draw2d;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public interface IFigure {

    void add(IFigure figure);

    void add(IFigure figure, Object constraint);

    /** Adds the figure at the index (-1 appends); a non-null constraint goes to the layout manager. */
    void add(IFigure figure, Object constraint, int index);

    void remove(IFigure figure);

    List<IFigure> getChildren();

    IFigure getParent();

    void setParent(IFigure parent);

    LayoutManager getLayoutManager();

    void setLayoutManager(LayoutManager manager);

    Rectangle getBounds();

    void setBounds(Rectangle bounds);

    Dimension getPreferredSize();

    void setPreferredSize(Dimension size);

    Dimension getMinimumSize();

    void setMinimumSize(Dimension size);

    Dimension getMaximumSize();

    void setMaximumSize(Dimension size);

    Color getForegroundColor();

    void setForegroundColor(Color color);

    Color getBackgroundColor();

    void setBackgroundColor(Color color);

    Font getFont();

    void setFont(Font font);

    Border getBorder();

    void setBorder(Border border);
}
