package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlcore.ui.diagrams.GeneratedEditHelperBase;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.diagram.edit.commands.ActivityEdgeCreateCommand;
import de.galvirix.mlsdm.diagram.edit.commands.LinkOrderConstraintCreateCommand;
import de.galvirix.mlsdm.diagram.edit.commands.MapEntryLinkValueTargetCreateCommand;
import de.galvirix.mlsdm.diagram.edit.commands.StoryPatternLinkCreateCommand;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.StoryPattern;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Base of the item semantic edit policies: the policy's command for a request goes to the host's
 * element type, whose edit helper answers with it (or with its own). Creating a link sets its ends.
 * Destroying an element also destroys the edges of the activity nodes in it and of itself, and the
 * views of all of them.
 */
public class MlsdmBaseItemSemanticEditPolicy extends SemanticEditPolicy {

	/**
	 * Shared by every policy; LinkConstraints has no fields, so one instance serves all callers.
	 */
	private static final LinkConstraints LINK_CONSTRAINTS = new LinkConstraints();

	/**
	 * Every request is handed to this type, whatever element the request is about.
	 */
	private final IElementType myElementType;

	public MlsdmBaseItemSemanticEditPolicy(IElementType elementType) {
		myElementType = elementType;
	}

	@Override
	protected Command getSemanticCommand(IEditCommandRequest request) {
		// Set before the type is asked, so that its edit helper can answer with this command.
		request.setParameter(GeneratedEditHelperBase.EDIT_POLICY_COMMAND, getSemanticCommandSwitch(request));
		ICommand command = myElementType.getEditCommand(request);
		// A null command leaves the request unexecutable in GEF.
		return command == null ? null : new ICommandProxy(command);
	}

	protected ICommand getSemanticCommandSwitch(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			return getCreateRelationshipCommand((CreateRelationshipRequest) request);
		}
		if (request instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) request);
		}
		// Other requests get no policy command; the element type's helper alone decides.
		return null;
	}

	/**
	 * The command that creates a link of the request's type from its source to its target; it cannot
	 * execute for ends of other kinds. Nodes need no command of their own: the element type's helper
	 * creates them in the container.
	 */
	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		IElementType type = req.getElementType();
		// Element types are compared by identity.
		if (MlsdmElementTypes.ActivityEdge_4001 == type) {
			return new ActivityEdgeCreateCommand(req, req.getSource(), req.getTarget());
		}
		// All four kinds of story pattern link share one create command.
		if (MlsdmElementTypes.StoryPatternLink_4002 == type || MlsdmElementTypes.ContainmentLink_4003 == type
				|| MlsdmElementTypes.ExpressionLink_4004 == type || MlsdmElementTypes.MapEntryLink_4006 == type) {
			return new StoryPatternLinkCreateCommand(req, req.getSource(), req.getTarget());
		}
		if (MlsdmElementTypes.LinkOrderConstraint_4005 == type) {
			return new LinkOrderConstraintCreateCommand(req, req.getSource(), req.getTarget());
		}
		if (MlsdmElementTypes.MapEntryLinkValueTarget_4007 == type) {
			return new MapEntryLinkValueTargetCreateCommand(req, req.getSource(), req.getTarget());
		}
		return null;
	}

	protected ICommand getDestroyElementCommand(DestroyElementRequest request) {
		// Taken when the command is built; when it runs, the command searches this view's whole
		// diagram.
		View hostView = (View) getHost().getModel();
		return new DestroyElementCommand(request) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				EObject destroyed = getElementToEdit();
				// Insertion-ordered and free of duplicates: an edge between two nodes in the
				// element is listed once, and the element itself comes first.
				Set<EObject> doomed = new LinkedHashSet<EObject>();
				doomed.add(destroyed);
				// The edges of the element and of every node inside it (e.g. in a structured node).
				for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(destroyed), false); it.hasNext();) {
					EObject next = it.next();
					if (next instanceof ActivityNode) {
						doomed.addAll(((ActivityNode) next).getIncomingEdges());
						doomed.addAll(((ActivityNode) next).getOutgoingEdges());
					}
				}
				// The views of those and of the elements inside them.
				List<View> views = new ArrayList<View>();
				// The whole diagram is searched, not only the host's children, because edge views
				// sit on the diagram, not inside the node views.
				for (Iterator<EObject> it = hostView.getDiagram().eAllContents(); it.hasNext();) {
					EObject view = it.next();
					// isAncestor also matches views of elements held inside a doomed element.
					if (view instanceof View && EcoreUtil.isAncestor(doomed, ((View) view).getElement())) {
						views.add((View) view);
					}
				}
				// Views are collected first and deleted afterwards, because deleting while
				// eAllContents iterates would disturb the iteration.
				for (View view : views) {
					// Recursive, so references to the view's contents are cleared as well.
					EcoreUtil.delete(view, true);
				}
				for (EObject element : doomed) {
					// Edges inside a deleted structured node have gone with it.
					if (element.eResource() != null) {
						EcoreUtil.delete(element, true);
					}
				}
				return CommandResult.newOKCommandResult(getElementToEdit());
			}
		};
	}

	public static LinkConstraints getLinkConstraints() {
		return LINK_CONSTRAINTS;
	}

	public static class LinkConstraints {

		/**
		 * The value of a map entry is an object of the link's story pattern or of a pattern that
		 * encloses it (a negative pattern's link may point outwards).
		 */
		public boolean canExistMapEntryLinkValueTarget_4007(MapEntryLink source, AbstractStoryPatternObject target) {
			// A null end never makes a link.
			if (source == null || target == null) {
				return false;
			}
			// Walks outwards from the link's pattern; the walk stops at the first container that
			// is not a StoryPattern.
			for (EObject pattern = source.eContainer(); pattern instanceof StoryPattern; pattern = pattern.eContainer()) {
				// Example: a link in negative pattern N inside pattern P accepts objects directly
				// in N or P, but not objects in a pattern beside N.
				if (pattern == target.eContainer()) {
					return true;
				}
			}
			return false;
		}
	}
}
