// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.core.service): a service provider.
package org.eclipse.gmf.runtime.common.core.service;

public interface IProvider {

    boolean provides(IOperation operation);
}
