// Stand-in for draw2d (org.eclipse.draw2d): a rectangle shape with rounded corners.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Dimension;

public class RoundedRectangle extends Shape {

    private Dimension cornerDimensions = new Dimension(8, 8);

    public void setCornerDimensions(Dimension dimensions) {
        cornerDimensions = dimensions;
    }
}
