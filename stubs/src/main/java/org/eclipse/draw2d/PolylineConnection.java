// Stand-in for draw2d (org.eclipse.draw2d): a connection drawn as a polyline; its target decoration
// is one of its children.
package org.eclipse.draw2d;

public class PolylineConnection extends Shape implements Connection {

    private RotatableDecoration targetDecoration;

    public void setTargetDecoration(RotatableDecoration decoration) {
        if (targetDecoration != null) {
            remove(targetDecoration);
        }
        targetDecoration = decoration;
        if (decoration != null) {
            // This is added without the ArrowLocator constraint that draw2d gives the decoration.
            add(decoration);
        }
    }
}
