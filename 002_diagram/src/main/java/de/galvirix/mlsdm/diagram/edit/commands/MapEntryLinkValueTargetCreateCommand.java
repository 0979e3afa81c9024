package de.galvirix.mlsdm.diagram.edit.commands;

import de.galvirix.mlsdm.diagram.edit.policies.MlsdmBaseItemSemanticEditPolicy;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MapEntryLink;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Sets the value target of a map entry link (the reference link 4007, which has no element of its own)
 * to an object that the link constraints allow. A map entry link has one value target: one that has it
 * already cannot start another. Without a target (the link is only started) it tells whether the link
 * can start at the source.
 */
public class MapEntryLinkValueTargetCreateCommand extends EditElementCommand {

	private final EObject source;

	private final EObject target;

	public MapEntryLinkValueTargetCreateCommand(CreateRelationshipRequest request, EObject source, EObject target) {
		super(request.getLabel(), null, request);
		this.source = source;
		this.target = target;
	}

	@Override
	public boolean canExecute() {
		// A map entry link that already has a value target is refused, even when the link is only
		// being started.
		if (!(source instanceof MapEntryLink) || ((MapEntryLink) source).getValueTarget() != null) {
			return false;
		}
		// The link constraints are only asked once a target is known, so start-only requests pass
		// here.
		return target == null || target instanceof AbstractStoryPatternObject && MlsdmBaseItemSemanticEditPolicy
				.getLinkConstraints().canExistMapEntryLinkValueTarget_4007((MapEntryLink) source,
						(AbstractStoryPatternObject) target);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (!canExecute() || target == null) {
			throw new ExecutionException("Invalid arguments in create link command"); //$NON-NLS-1$
		}
		((MapEntryLink) source).setValueTarget((AbstractStoryPatternObject) target);
		// The result is the map entry link itself.
		return CommandResult.newOKCommandResult(source);
	}
}
