// Stand-in for draw2d (org.eclipse.draw2d): the constraint of a child in a GridLayout.
package org.eclipse.draw2d;

public class GridData {

    public static final int CENTER = 2;

    public int verticalAlignment = CENTER;

    /**
     * This starts at 0 here, where draw2d starts it at BEGINNING.
     */
    public int horizontalAlignment;

    public int horizontalIndent;

    public int horizontalSpan = 1;

    public int verticalSpan = 1;

    public boolean grabExcessHorizontalSpace;

    public boolean grabExcessVerticalSpace;
}
