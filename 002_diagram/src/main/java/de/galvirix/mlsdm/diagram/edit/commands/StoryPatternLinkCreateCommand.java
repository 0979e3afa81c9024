package de.galvirix.mlsdm.diagram.edit.commands;

import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Creates a link of a story pattern, of the class of the request's element type (StoryPatternLink_4002,
 * ContainmentLink_4003, ExpressionLink_4004 or MapEntryLink_4006), from an object to an object, in the
 * innermost story pattern of the two (e.g. a NAC's, for a link to its object). Without a target (the
 * link is only started) it tells whether the link can start at the source.
 */
public class StoryPatternLinkCreateCommand extends EditElementCommand {

	private final EObject source;

	private final EObject target;

	private final StoryPattern container;

	public StoryPatternLinkCreateCommand(CreateRelationshipRequest request, EObject source, EObject target) {
		super(request.getLabel(), null, request);
		this.source = source;
		this.target = target;
		// Null for a source that is no story pattern object, and canExecute then fails.
		StoryPattern sourcePattern = source instanceof AbstractStoryPatternObject
				? ((AbstractStoryPatternObject) source).getStoryPattern() : null;
		// The target's pattern is used only when it is the source's pattern or lies inside it.
		// Example: source in pattern P, target in a NAC of P, gives the NAC. Source in the NAC and
		// target in P gives the NAC as well. Unrelated patterns, a pattern-less target or a null
		// target give the source's pattern.
		container = sourcePattern != null && target instanceof AbstractStoryPatternObject
				&& EcoreUtil.isAncestor(sourcePattern, ((AbstractStoryPatternObject) target).getStoryPattern())
						? ((AbstractStoryPatternObject) target).getStoryPattern() : sourcePattern;
	}

	@Override
	public boolean canExecute() {
		return source instanceof AbstractStoryPatternObject
				&& (target == null || target instanceof AbstractStoryPatternObject) && container != null;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (!canExecute() || target == null) {
			throw new ExecutionException("Invalid arguments in create link command"); //$NON-NLS-1$
		}
		CreateRelationshipRequest request = (CreateRelationshipRequest) getRequest();
		// The link class comes from the request's element type. A type whose EClass is no story
		// pattern link fails the cast.
		AbstractStoryPatternLink newElement = (AbstractStoryPatternLink) EcoreUtil.create(request.getElementType()
				.getEClass());
		// Added to its pattern before the ends are set, so the new link is already contained when
		// they are set.
		container.getStoryPatternLinks().add(newElement);
		newElement.setSource((AbstractStoryPatternObject) source);
		newElement.setTarget((AbstractStoryPatternObject) target);
		request.setNewElement(newElement);
		return CommandResult.newOKCommandResult(newElement);
	}
}
