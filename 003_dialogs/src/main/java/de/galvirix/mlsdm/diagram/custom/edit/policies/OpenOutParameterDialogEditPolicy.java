/*
 * The open command only opens a dialog, and the model changes come from the dialog rather than
 * from this command. The host type is checked when the command runs, and any host other than an
 * ActivityFinalNode2EditPart is cast to ActivityFinalNodeEditPart, so the policy depends on its
 * provider installing it only on these two parts.
 */
package de.galvirix.mlsdm.diagram.custom.edit.policies;

import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.diagram.custom.dialogs.ChooseActivityOutParameterDialog;
import de.galvirix.mlsdm.diagram.custom.dialogs.ChooseActivityOutParameterDialog2;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNodeEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;

/**
 * Opening a final node (a double click) opens its out parameter dialog: ChooseActivityOutParameterDialog
 * for a top-level final node, ChooseActivityOutParameterDialog2 for one inside a structured node. The
 * dialogs run their changes on the node's editing domain themselves.
 */
public class OpenOutParameterDialogEditPolicy extends OpenEditPolicy
{
	@Override
	protected Command getOpenCommand(Request request)
	{
		return new Command("Edit Out Parameters")
		{
			@Override
			public void execute()
			{
				openDialog();
			}
		};
	}

	private void openDialog()
	{
		// Both branches set the same things before open: the resolved final node, the activity it
		// belongs to, the host part, and the host's editing domain as the change command receiver.
		if (getHost() instanceof ActivityFinalNode2EditPart)
		{
			ActivityFinalNode2EditPart host = (ActivityFinalNode2EditPart) getHost();
			ActivityFinalNode node = (ActivityFinalNode) host.resolveSemanticElement();
			ChooseActivityOutParameterDialog2 dialog = new ChooseActivityOutParameterDialog2(null);
			dialog.setNode(node);
			dialog.setActivity(node.getActivity());
			dialog.setEditPart(host);
			dialog.setChangeCommandReceiver(host.getEditingDomain());
			dialog.open();
		}
		else
		{
			ActivityFinalNodeEditPart host = (ActivityFinalNodeEditPart) getHost();
			ActivityFinalNode node = (ActivityFinalNode) host.resolveSemanticElement();
			ChooseActivityOutParameterDialog dialog = new ChooseActivityOutParameterDialog(null);
			dialog.setNode(node);
			dialog.setActivity(node.getActivity());
			dialog.setEditPart(host);
			dialog.setChangeCommandReceiver(host.getEditingDomain());
			dialog.open();
		}
	}
}
