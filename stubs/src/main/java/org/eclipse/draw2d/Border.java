// Stand-in for draw2d (org.eclipse.draw2d): the border of a figure.
package org.eclipse.draw2d;

public interface Border {
}
