/*
 * Eclipse popup action that runs one fixed import workflow for each file in the current selection.
 * selectionChanged fills the shared file list from the selection and sets whether the action is
 * enabled. setActivePart stores the shell of the active part. run then passes each file to the
 * workflow, so it always works on the files of the latest selection.
 */
package de.galvirix.mlsdm.sdeimport.popup.actions;

import de.galvirix.workflow.ui.ExecuteWorkflowHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class SDEImportAction implements IObjectActionDelegate {

	private static final String	INPUT_MODEL_URI				= "inputModelURI";

	private Shell				shell;

	/**
	 * List of selected input files
	 */
	private final List<IFile>	inputModelFiles;

	private final URI			workflowURI					= URI.createPlatformPluginURI("/de.galvirix.mlsdm.sdeImport/model/import.workflow", true);

	public SDEImportAction() {
		this.inputModelFiles = new LinkedList<IFile>();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(final IAction action, final IWorkbenchPart targetPart) {
		this.shell = targetPart.getSite().getShell();
	}

	public void run(final IAction action) {

		for (final IFile iFile : this.inputModelFiles) {
			final ExecuteWorkflowHandler executeWorkflowAction = new ExecuteWorkflowHandler();

			// The path becomes a platform resource URI with its last extension removed, e.g.
			// /proj/models/a.sde gives platform:/resource/proj/models/a.
			final String inputModelURI = URI.createPlatformResourceURI(iFile.getFullPath().toString(), true).trimFileExtension().toString();
			final Map<String, String> propertyValues = new HashMap<String, String>();
			propertyValues.put(INPUT_MODEL_URI, inputModelURI);

			try {
				executeWorkflowAction.run(Collections.singletonList(this.workflowURI), this.shell, propertyValues);
			} catch (final ExecutionException e) {
				e.printStackTrace();
				// Rethrowing stops the loop, so files after a failed one are not imported.
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(final IAction action, final ISelection selection) {
		// The action stays disabled unless the selection is structured and non-empty.
		action.setEnabled(false);

		// Clearing first keeps files from earlier selections out of the next run.
		this.inputModelFiles.clear();

		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			final Iterator<?> it = ((IStructuredSelection) selection).iterator();
			while (it.hasNext()) {
				final Object o = it.next();

				if (o instanceof IFile) {
					this.inputModelFiles.add((IFile) o);
				}
			}
			action.setEnabled(true);
		}
	}

}
