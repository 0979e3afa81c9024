// Stand-in for draw2d (org.eclipse.draw2d): an XY layout on an unbounded area.
package org.eclipse.draw2d;

public class FreeformLayout extends XYLayout {
}
