// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.core.service): base of providers.
package org.eclipse.gmf.runtime.common.core.service;

public abstract class AbstractProvider implements IProvider {
}
