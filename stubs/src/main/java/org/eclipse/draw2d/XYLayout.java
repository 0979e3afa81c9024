// Stand-in for draw2d (org.eclipse.draw2d): the layout that places each child at its Rectangle constraint.
package org.eclipse.draw2d;

public class XYLayout extends AbstractLayout {
}
