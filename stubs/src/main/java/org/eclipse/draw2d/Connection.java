// Stand-in for draw2d (org.eclipse.draw2d): the figure of a connection between two nodes.
package org.eclipse.draw2d;

public interface Connection extends IFigure {
}
