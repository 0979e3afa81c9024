// Stand-in for GEF (org.eclipse.gef.requests): a request to create a child.
package org.eclipse.gef.requests;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class CreateRequest extends Request {

    public CreateRequest() {
        super(RequestConstants.REQ_CREATE);
    }

    public CreateRequest(Object type) {
        super(type);
    }
}
