// Stand-in for draw2d (org.eclipse.draw2d): the layout that places children in rows (or columns).
package org.eclipse.draw2d;

/**
 * These settings are only stored and never read; draw2d's FlowLayout uses them to place the
 * children.
 */
public class FlowLayout extends AbstractLayout {

    public static final int ALIGN_LEFTTOP = 0;

    private boolean horizontal = true;

    private boolean stretchMinorAxis;

    private int majorAlignment = ALIGN_LEFTTOP;

    private int minorAlignment = ALIGN_LEFTTOP;

    private int majorSpacing;

    private int minorSpacing;

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setStretchMinorAxis(boolean stretch) {
        stretchMinorAxis = stretch;
    }

    public void setMajorAlignment(int align) {
        majorAlignment = align;
    }

    public void setMinorAlignment(int align) {
        minorAlignment = align;
    }

    public void setMajorSpacing(int spacing) {
        majorSpacing = spacing;
    }

    public void setMinorSpacing(int spacing) {
        minorSpacing = spacing;
    }
}
