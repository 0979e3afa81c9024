// Stand-in for draw2d (org.eclipse.draw2d): a figure with an outline width and style.
package org.eclipse.draw2d;

public abstract class Shape extends Figure {

    private int lineWidth = 1;

    /**
     * This starts at 0 here, where draw2d starts it at Graphics.LINE_SOLID.
     */
    private int lineStyle;

    public void setLineWidth(int width) {
        lineWidth = width;
    }

    public void setLineStyle(int style) {
        lineStyle = style;
    }
}
