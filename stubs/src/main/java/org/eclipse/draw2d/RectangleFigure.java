// Stand-in for draw2d (org.eclipse.draw2d): a rectangle shape.
package org.eclipse.draw2d;

public class RectangleFigure extends Shape {
}
