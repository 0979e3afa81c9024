package de.galvirix.mlsdm.diagram.edit.commands;

import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.MlsdmFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Creates an activity edge (4001) from an activity node to an activity node, in the innermost activity
 * node container that holds the source (the activity or a structured node). Without a target (the link is only
 * started) it tells whether an edge can start at the source.
 */
public class ActivityEdgeCreateCommand extends EditElementCommand {

	private final EObject source;

	private final EObject target;

	private final ActivityNodeContainer container;

	public ActivityEdgeCreateCommand(CreateRelationshipRequest request, EObject source, EObject target) {
		super(request.getLabel(), null, request);
		this.source = source;
		this.target = target;
		// Computed once, here; a null source gives a null container, and canExecute then fails.
		container = deduceContainer(source);
	}

	@Override
	public boolean canExecute() {
		// A null target is accepted so that starting a link at the source can be checked.
		return source instanceof ActivityNode && (target == null || target instanceof ActivityNode) && container != null;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// A start-only request passes canExecute but cannot run, since no edge can be made without
		// a target.
		if (!canExecute() || target == null) {
			throw new ExecutionException("Invalid arguments in create link command"); //$NON-NLS-1$
		}
		ActivityEdge newElement = MlsdmFactory.eINSTANCE.createActivityEdge();
		// The edge goes to the source's container even when the target lies in another one.
		container.getEdges().add(newElement);
		newElement.setSource((ActivityNode) source);
		newElement.setTarget((ActivityNode) target);
		((CreateRelationshipRequest) getRequest()).setNewElement(newElement);
		return CommandResult.newOKCommandResult(newElement);
	}

	/**
	 * The search starts at the source's container, not at the source. A structured node used as
	 * source therefore puts the edge into the container around it, not into itself.
	 */
	private static ActivityNodeContainer deduceContainer(EObject source) {
		for (EObject element = source == null ? null : source.eContainer(); element != null; element = element
				.eContainer()) {
			if (element instanceof ActivityNodeContainer) {
				return (ActivityNodeContainer) element;
			}
		}
		return null;
	}
}
