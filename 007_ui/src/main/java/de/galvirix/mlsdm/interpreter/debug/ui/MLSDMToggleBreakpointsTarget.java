/*
 * Toggles a story diagram breakpoint for the model element behind the first selected edit part of
 * an editor whose input is a workspace file; without both the file and the element nothing
 * happens. An existing breakpoint whose marker holds the element's UUID is removed together with
 * its marker. Otherwise a new marker on the editor's file gets the model ID, enabled flag, UUID,
 * label and file URI, and an SDDebugBreakpoint on that marker is added to the breakpoint manager.
 * Line toggling does the same thing, while method and watchpoint toggling are refused.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.ui.actions.IToggleBreakpointsTargetExtension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Toggles the story diagram breakpoint on the element selected in a diagram editor: removes the
 * element's breakpoint, or adds one whose marker is on the editor's file. Eclipse's Toggle
 * Breakpoint command gets it as the editor's adapter.
 */
public class MLSDMToggleBreakpointsTarget implements IToggleBreakpointsTargetExtension {

	/**
	 * The marker type given to every new marker; SDDebugBreakpoint describes the same type and its
	 * attributes.
	 */
	private static final String MARKER_TYPE = "de.galvirix.mlsdm.interpreter.debug.ui.breakpointMarker";

	public boolean canToggleBreakpoints(final IWorkbenchPart part, final ISelection selection) {
		// The toggle is offered only when the part yields a workspace file and the selection
		// yields an element with a UUID.
		return file(part) != null && element(selection) != null;
	}

	public void toggleBreakpoints(final IWorkbenchPart part, final ISelection selection) throws CoreException {
		final IFile file = file(part);
		final MLElementWithUUID element = element(selection);
		// Both are looked up again here, and if either is missing nothing is added or removed.
		if (file == null || element == null)
			return;
		final IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
		// Only breakpoints of the story diagram model are searched, not those of other debuggers.
		for (IBreakpoint breakpoint : breakpointManager.getBreakpoints(SDDebugBreakpoint.MODEL_IDENTIFIER)) {
			// The match uses the UUID alone; the marker's file is not compared. A marker without
			// elementUUID reads as "".
			if (element.getUuid().equals(breakpoint.getMarker().getAttribute("elementUUID", ""))) {
				// Passing true also deletes the marker, and the return ends the toggle after the
				// first match.
				breakpointManager.removeBreakpoint(breakpoint, true);
				return;
			}
		}
		final IMarker marker = file.createMarker(MARKER_TYPE);
		// The URI is the file's full workspace path after platform:/resource, so
		// /elevator/x.mlsdm_diagram becomes platform:/resource/elevator/x.mlsdm_diagram.
		marker.setAttributes(new String[] { IBreakpoint.ID, IBreakpoint.ENABLED, "elementUUID", "elementName", "elementURI" },
				new Object[] { SDDebugBreakpoint.MODEL_IDENTIFIER, Boolean.TRUE, element.getUuid(), MLSDMDebugTarget.label(element, null),
						"platform:/resource" + file.getFullPath() });
		// The breakpoint is built with the no-argument constructor and attached after the marker
		// attributes are set, so it reads complete values from the start.
		final SDDebugBreakpoint breakpoint = new SDDebugBreakpoint();
		breakpoint.setMarker(marker);
		// Registration makes the breakpoint visible to the manager's listeners and to later
		// searches like the loop above.
		breakpointManager.addBreakpoint(breakpoint);
	}

	private static IFile file(final IWorkbenchPart part) {
		// Parts that are not editors, and editor inputs that do not adapt to a workspace file,
		// give null.
		return part instanceof IEditorPart ? ((IEditorPart) part).getEditorInput().getAdapter(IFile.class) : null;
	}

	/**
	 * The element of the first selected edit part, if it has a UUID.
	 */
	private static MLElementWithUUID element(final ISelection selection) {
		final Object selected = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		// resolveSemanticElement returns the model object behind the selected diagram figure; any
		// other selected object, such as a tree item, gives null.
		final EObject element = selected instanceof IGraphicalEditPart ? ((IGraphicalEditPart) selected).resolveSemanticElement() : null;
		return element instanceof MLElementWithUUID ? (MLElementWithUUID) element : null;
	}

	public boolean canToggleLineBreakpoints(final IWorkbenchPart part, final ISelection selection) {
		// Diagrams have no lines, so a line breakpoint is the same element breakpoint.
		return canToggleBreakpoints(part, selection);
	}

	public void toggleLineBreakpoints(final IWorkbenchPart part, final ISelection selection) throws CoreException {
		toggleBreakpoints(part, selection);
	}

	public boolean canToggleMethodBreakpoints(final IWorkbenchPart part, final ISelection selection) {
		// Method breakpoints are refused.
		return false;
	}

	public void toggleMethodBreakpoints(final IWorkbenchPart part, final ISelection selection) {
		// story diagrams have no methods
	}

	public boolean canToggleWatchpoints(final IWorkbenchPart part, final ISelection selection) {
		return false;
	}

	public void toggleWatchpoints(final IWorkbenchPart part, final ISelection selection) {
		// nor fields
	}
}
