// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core.requests): a request for a command
// that edits model elements in an editing domain.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface IEditCommandRequest {

    String getLabel();

    TransactionalEditingDomain getEditingDomain();
}
