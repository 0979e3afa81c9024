// Stand-in for GEF (org.eclipse.gef): request types.
package org.eclipse.gef;

public interface RequestConstants {

    String REQ_CREATE = "create child"; //$NON-NLS-1$

    String REQ_MOVE_CHILDREN = "move children"; //$NON-NLS-1$

    String REQ_ADD = "add children"; //$NON-NLS-1$

    String REQ_DELETE = "delete"; //$NON-NLS-1$

    String REQ_OPEN = "open"; //$NON-NLS-1$

    String REQ_CONNECTION_START = "connection start"; //$NON-NLS-1$

    String REQ_CONNECTION_END = "connection end"; //$NON-NLS-1$
}
