// Stand-in for GEF (org.eclipse.gef): a request to an edit part, of a type (a tool may change the type
// of its request as it goes, e.g. from connection start to connection end).
package org.eclipse.gef;

public class Request {

    private Object type;

    public Request(Object type) {
        this.type = type;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
