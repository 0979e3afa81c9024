// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.core.service): an operation a service
// runs against a provider.
package org.eclipse.gmf.runtime.common.core.service;

public interface IOperation {

    Object execute(IProvider provider);
}
