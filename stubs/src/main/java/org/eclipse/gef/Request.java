// Stand-in for GEF (org.eclipse.gef): a request to an edit part, of a type.
package org.eclipse.gef;

public class Request {

    private final Object type;

    public Request(Object type) {
        this.type = type;
    }

    public Object getType() {
        return type;
    }
}
