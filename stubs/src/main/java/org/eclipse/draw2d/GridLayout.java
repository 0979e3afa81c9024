// Stand-in for draw2d (org.eclipse.draw2d): the layout that places children in a grid; each child's
// constraint is a GridData.
package org.eclipse.draw2d;

public class GridLayout extends AbstractLayout {

    public int numColumns = 1;

    public boolean makeColumnsEqualWidth;
}
