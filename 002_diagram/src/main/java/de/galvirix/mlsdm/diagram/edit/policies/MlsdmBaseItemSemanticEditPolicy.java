package de.galvirix.mlsdm.diagram.edit.policies;

import de.galvirix.mlcore.ui.diagrams.GeneratedEditHelperBase;
import de.galvirix.mlsdm.ActivityNode;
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
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Base of the item semantic edit policies: the policy's command for a request goes to the host's
 * element type, whose edit helper answers with it (or with its own). Destroying an element also
 * destroys the edges of the activity nodes in it and of itself, and the views of all of them.
 */
public class MlsdmBaseItemSemanticEditPolicy extends SemanticEditPolicy {

	private static final LinkConstraints LINK_CONSTRAINTS = new LinkConstraints();

	private final IElementType myElementType;

	protected MlsdmBaseItemSemanticEditPolicy(IElementType elementType) {
		myElementType = elementType;
	}

	@Override
	protected Command getSemanticCommand(IEditCommandRequest request) {
		request.setParameter(GeneratedEditHelperBase.EDIT_POLICY_COMMAND, getSemanticCommandSwitch(request));
		ICommand command = myElementType.getEditCommand(request);
		return command == null ? null : new ICommandProxy(command);
	}

	protected ICommand getSemanticCommandSwitch(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) request);
		}
		return null;
	}

	protected ICommand getDestroyElementCommand(DestroyElementRequest request) {
		View hostView = (View) getHost().getModel();
		return new DestroyElementCommand(request) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				EObject destroyed = getElementToEdit();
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
				for (Iterator<EObject> it = hostView.getDiagram().eAllContents(); it.hasNext();) {
					EObject view = it.next();
					if (view instanceof View && EcoreUtil.isAncestor(doomed, ((View) view).getElement())) {
						views.add((View) view);
					}
				}
				for (View view : views) {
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
			if (source == null || target == null) {
				return false;
			}
			for (EObject pattern = source.eContainer(); pattern instanceof StoryPattern; pattern = pattern.eContainer()) {
				if (pattern == target.eContainer()) {
					return true;
				}
			}
			return false;
		}
	}
}
