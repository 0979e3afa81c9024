// Stand-in for draw2d (org.eclipse.draw2d): the layout that places children at the border regions
// given as constraints.
package org.eclipse.draw2d;

public class BorderLayout extends AbstractLayout {

    public static final Integer TOP = Integer.valueOf(1);

    public static final Integer CENTER = Integer.valueOf(2);
}
