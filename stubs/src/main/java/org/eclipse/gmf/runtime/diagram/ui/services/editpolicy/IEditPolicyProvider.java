// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.services.editpolicy): a provider that
// installs edit policies on the edit parts it provides for (named in plugin.xml under the
// editpolicyProviders extension point).
package org.eclipse.gmf.runtime.diagram.ui.services.editpolicy;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

public interface IEditPolicyProvider extends IProvider {

    void createEditPolicies(EditPart editPart);
}
