// Stand-in for draw2d (org.eclipse.draw2d): the layout that places each child through its locator constraint.
package org.eclipse.draw2d;

public class DelegatingLayout extends AbstractLayout {
}
