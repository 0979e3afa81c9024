// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.requests): a request for a command
// that edits model elements in an editing domain; it carries named parameters between the edit
// policy and the edit helper that answer it.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface IEditCommandRequest {

    String getLabel();

    TransactionalEditingDomain getEditingDomain();

    Object getParameter(String name);

    /** Sets the parameter; null removes it. */
    void setParameter(String name, Object value);
}
