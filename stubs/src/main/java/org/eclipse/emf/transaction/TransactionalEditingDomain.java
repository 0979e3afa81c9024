// Stand-in for EMF transaction (org.eclipse.emf.transaction): an editing domain over a resource set
// with a working command stack (EMF's BasicCommandStack). There are no transactions: commands run
// directly on the stack. Factory.INSTANCE makes a domain and registers it on the resource set, where
// TransactionUtil finds it.
package org.eclipse.emf.transaction;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

public interface TransactionalEditingDomain extends EditingDomain {

    interface Factory {

        Factory INSTANCE = TransactionalEditingDomainImpl::new;

        TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet);
    }
}
