// Stand-in for draw2d (org.eclipse.draw2d): an open arrow head.
package org.eclipse.draw2d;

public class PolylineDecoration extends Shape implements RotatableDecoration {
}
