// Stand-in for draw2d (org.eclipse.draw2d): sides of a figure.
package org.eclipse.draw2d;

public interface PositionConstants {

    int SOUTH = 4;
}
