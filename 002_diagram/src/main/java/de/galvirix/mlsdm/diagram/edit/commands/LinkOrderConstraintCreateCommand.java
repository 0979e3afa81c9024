package de.galvirix.mlsdm.diagram.edit.commands;

import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Creates a link order constraint (4005) from a story pattern link (the predecessor) to a story pattern
 * link (the successor), in the story pattern of the source. Without a target (the link is only started)
 * it tells whether the constraint can start at the source.
 */
public class LinkOrderConstraintCreateCommand extends EditElementCommand {

	private final EObject source;

	private final EObject target;

	private final StoryPattern container;

	public LinkOrderConstraintCreateCommand(CreateRelationshipRequest request, EObject source, EObject target) {
		super(request.getLabel(), null, request);
		this.source = source;
		this.target = target;
		// Only the direct container counts. A source link not held directly by a story pattern
		// gives null, and canExecute then fails.
		container = source != null && source.eContainer() instanceof StoryPattern ? (StoryPattern) source.eContainer()
				: null;
	}

	@Override
	public boolean canExecute() {
		// A null target is accepted so that starting a constraint at a link can be checked.
		return source instanceof StoryPatternLink && (target == null || target instanceof StoryPatternLink)
				&& container != null;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Start-only requests pass canExecute but have no successor to set.
		if (!canExecute() || target == null) {
			throw new ExecutionException("Invalid arguments in create link command"); //$NON-NLS-1$
		}
		LinkOrderConstraint newElement = MlstorypatternsFactory.eINSTANCE.createLinkOrderConstraint();
		// The constraint always goes to the predecessor's pattern, wherever the successor sits.
		container.getLinkOrderConstraints().add(newElement);
		newElement.setPredecessorLink((StoryPatternLink) source);
		newElement.setSuccessorLink((StoryPatternLink) target);
		((CreateRelationshipRequest) getRequest()).setNewElement(newElement);
		return CommandResult.newOKCommandResult(newElement);
	}
}
