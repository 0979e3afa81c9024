package de.galvirix.mlcore.ui.diagrams;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * Base of the generated edit helpers: an item semantic edit policy hands its own command over in the
 * request parameter EDIT_POLICY_COMMAND, and that command is the helper's answer; without one, the
 * helper answers as usual.
 */
public class GeneratedEditHelperBase extends AbstractEditHelper {

	/**
	 * The edit policy has to put its command under exactly this key.
	 */
	public static final String EDIT_POLICY_COMMAND = "edit policy command"; //$NON-NLS-1$

	@Override
	protected ICommand getInsteadCommand(IEditCommandRequest request) {
		// A parameter of any other type fails the cast here.
		ICommand command = (ICommand) request.getParameter(EDIT_POLICY_COMMAND);
		// The parameter is used once, so the request can be answered anew.
		request.setParameter(EDIT_POLICY_COMMAND, null);
		// Without a parameter, also the case after the reset above, the usual instead-command
		// applies.
		return command != null ? command : super.getInsteadCommand(request);
	}
}
