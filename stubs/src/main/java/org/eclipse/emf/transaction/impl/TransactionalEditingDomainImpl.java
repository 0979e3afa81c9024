// Stand-in for EMF transaction (org.eclipse.emf.transaction): see TransactionalEditingDomain.
package org.eclipse.emf.transaction.impl;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class TransactionalEditingDomainImpl extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {

    public TransactionalEditingDomainImpl(ResourceSet resourceSet) {
        super(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), new BasicCommandStack(),
                resourceSet);
        // AdapterFactoryEditingDomain.getEditingDomainFor finds the domain through this adapter.
        resourceSet.eAdapters().add(new AdapterFactoryEditingDomain.EditingDomainProvider(this));
    }
}
