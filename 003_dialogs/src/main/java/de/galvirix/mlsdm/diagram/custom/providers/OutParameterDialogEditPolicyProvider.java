/*
 * GMF asks provides about each edit policy operation; only a CreateEditPoliciesOperation for one
 * of the two final node parts is accepted. For those parts createEditPolicies puts the open policy
 * under OPEN_ROLE, which replaces whatever policy was installed under that role.
 */
package de.galvirix.mlsdm.diagram.custom.providers;

import de.galvirix.mlsdm.diagram.custom.edit.policies.OpenOutParameterDialogEditPolicy;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNodeEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.IEditPolicyProvider;

/**
 * Installs the policy that opens the out parameter dialog on the final node edit parts (plugin.xml
 * registers it with GMF's edit policy providers).
 */
public class OutParameterDialogEditPolicyProvider extends AbstractProvider implements IEditPolicyProvider
{
	@Override
	public boolean provides(IOperation operation)
	{
		// Other kinds of operation, and parts such as the structured node's, get false, so the
		// provider never creates policies for them.
		if (!(operation instanceof CreateEditPoliciesOperation))
			return false;
		EditPart editPart = ((CreateEditPoliciesOperation) operation).getEditPart();
		return editPart instanceof ActivityFinalNodeEditPart || editPart instanceof ActivityFinalNode2EditPart;
	}

	@Override
	public void createEditPolicies(EditPart editPart)
	{
		editPart.installEditPolicy(EditPolicyRoles.OPEN_ROLE, new OpenOutParameterDialogEditPolicy());
	}
}
