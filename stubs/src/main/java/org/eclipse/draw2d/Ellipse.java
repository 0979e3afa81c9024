// Stand-in for draw2d (org.eclipse.draw2d): an ellipse shape.
package org.eclipse.draw2d;

public class Ellipse extends Shape {
}
