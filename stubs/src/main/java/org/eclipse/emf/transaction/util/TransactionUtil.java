// Stand-in for EMF transaction (org.eclipse.emf.transaction.util): finds the editing domain of an
// object through its resource set.
package org.eclipse.emf.transaction.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class TransactionUtil {

    private TransactionUtil() {
    }

    /** The transactional domain of the object's resource set, or null if it has none. */
    public static TransactionalEditingDomain getEditingDomain(EObject eObject) {
        EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(eObject);
        return domain instanceof TransactionalEditingDomain ? (TransactionalEditingDomain) domain : null;
    }
}
