// Stand-in for draw2d (org.eclipse.draw2d.geometry): a width and height.
package org.eclipse.draw2d.geometry;

public class Dimension {

    public int width;

    public int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
