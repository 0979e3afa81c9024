// Stand-in for draw2d (org.eclipse.draw2d): the layout that stacks children with a spacing.
package org.eclipse.draw2d;

public class ToolbarLayout extends AbstractLayout {

    private int spacing;

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
