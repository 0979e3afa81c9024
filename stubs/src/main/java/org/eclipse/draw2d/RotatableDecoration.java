// Stand-in for draw2d (org.eclipse.draw2d): a decoration at a connection end (e.g. an arrow head).
package org.eclipse.draw2d;

public interface RotatableDecoration extends IFigure {
}
