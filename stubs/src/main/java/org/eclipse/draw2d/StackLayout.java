// Stand-in for draw2d (org.eclipse.draw2d): the layout that places every child on the whole client area.
package org.eclipse.draw2d;

public class StackLayout extends AbstractLayout {
}
