// Stand-in for draw2d (org.eclipse.draw2d): the plain figure; see IFigure.
package org.eclipse.draw2d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class Figure implements IFigure {

    private final List<IFigure> children = new ArrayList<IFigure>();

    private IFigure parent;

    private LayoutManager layoutManager;

    private Rectangle bounds = new Rectangle(0, 0, 0, 0);

    private Dimension preferredSize;

    private Dimension minimumSize;

    private Dimension maximumSize;

    private Color foregroundColor;

    private Color backgroundColor;

    private Font font;

    private Border border;

    @Override
    public void add(IFigure figure) {
        add(figure, null, -1);
    }

    @Override
    public void add(IFigure figure, Object constraint) {
        add(figure, constraint, -1);
    }

    /**
     * Unlike draw2d, which throws IllegalArgumentException when the added figure is this figure or
     * one of its ancestors, this stub makes no cycle check.
     */
    @Override
    public void add(IFigure figure, Object constraint, int index) {
        // A figure has one parent: adding it here takes it away from the old one.
        if (figure.getParent() != null) {
            figure.getParent().remove(figure);
        }
        children.add(index < 0 ? children.size() : index, figure);
        figure.setParent(this);
        if (constraint != null && layoutManager != null) {
            layoutManager.setConstraint(figure, constraint);
        }
    }

    @Override
    public void remove(IFigure figure) {
        if (!children.remove(figure)) {
            throw new IllegalArgumentException("Figure is not a child of this figure"); //$NON-NLS-1$
        }
        figure.setParent(null);
        if (layoutManager != null) {
            layoutManager.remove(figure);
        }
    }

    @Override
    public List<IFigure> getChildren() {
        return Collections.unmodifiableList(children);
    }

    @Override
    public IFigure getParent() {
        return parent;
    }

    @Override
    public void setParent(IFigure parent) {
        this.parent = parent;
    }

    @Override
    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public void setBounds(Rectangle bounds) {
        // Keeps the given object itself, whereas draw2d copies its values into its own bounds and
        // fires move and resize events.
        this.bounds = bounds;
    }

    @Override
    public Dimension getPreferredSize() {
        // Gives null while none is set; draw2d instead asks the layout manager and falls back to
        // the figure's current size.
        return preferredSize;
    }

    @Override
    public void setPreferredSize(Dimension size) {
        preferredSize = size;
    }

    @Override
    public Dimension getMinimumSize() {
        return minimumSize;
    }

    @Override
    public void setMinimumSize(Dimension size) {
        minimumSize = size;
    }

    @Override
    public Dimension getMaximumSize() {
        return maximumSize;
    }

    @Override
    public void setMaximumSize(Dimension size) {
        maximumSize = size;
    }

    @Override
    public Color getForegroundColor() {
        // Unset colours and fonts give null here; draw2d falls back to the parent figure's value.
        return foregroundColor;
    }

    @Override
    public void setForegroundColor(Color color) {
        foregroundColor = color;
    }

    @Override
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    @Override
    public Font getFont() {
        return font;
    }

    @Override
    public void setFont(Font font) {
        this.font = font;
    }

    @Override
    public Border getBorder() {
        return border;
    }

    @Override
    public void setBorder(Border border) {
        this.border = border;
    }

    /** Whether the children's bounds are relative to this figure; plain figures answer false. */
    protected boolean useLocalCoordinates() {
        return false;
    }
}
