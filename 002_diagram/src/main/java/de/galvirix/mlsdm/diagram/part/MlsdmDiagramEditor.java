/*
 * Opens a diagram file by loading it into a new transactional editing domain and showing the first
 * diagram found in it through MlsdmEditPartFactory. init must run before saving or dirty checks,
 * since both use the domain it makes. Saving writes the diagram's resource and the resource of the
 * element the diagram shows, then marks the command stack saved so the dirty state clears.
 */
package de.galvirix.mlsdm.diagram.part;

import de.galvirix.mlsdm.diagram.edit.parts.MlsdmEditPartFactory;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;

/**
 * The editor of a .mlsdm_diagram file: it shows the file's diagram, whose views refer to the activity
 * in its .mlsdm file. Both are loaded into the resource set of the editor's editing domain, and saving
 * saves both files.
 */
public class MlsdmDiagramEditor extends DiagramEditor {

	public static final String ID = "de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorID"; //$NON-NLS-1$

	private TransactionalEditingDomain editingDomain;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		// Each editor gets its own domain and resource set, so models opened here are not shared
		// with other editors.
		editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(new ResourceSetImpl());
		Diagram diagram;
		try {
			Resource resource = editingDomain.getResourceSet().getResource(getURI(input), true);
			diagram = (Diagram) EcoreUtil.getObjectByType(resource.getContents(), NotationPackage.Literals.DIAGRAM);
		} catch (RuntimeException e) {
			// A failed load surfaces as a runtime exception from getResource; turning it into
			// PartInitException lets the workbench report that the editor cannot open.
			throw new PartInitException("Cannot load " + input.getName(), e); //$NON-NLS-1$
		}
		// getObjectByType gives null when the file's top-level contents hold no diagram.
		if (diagram == null) {
			throw new PartInitException(input.getName() + " holds no diagram"); //$NON-NLS-1$
		}
		getDiagramGraphicalViewer().setEditPartFactory(new MlsdmEditPartFactory());
		setDiagram(diagram);
	}

	private static URI getURI(IEditorInput input) throws PartInitException {
		if (input instanceof URIEditorInput) {
			return ((URIEditorInput) input).getURI();
		}
		if (input instanceof IFileEditorInput) {
			// Workspace files become platform resource URIs built from their encoded full path;
			// other inputs are refused.
			return URI.createPlatformResourceURI(((IFileEditorInput) input).getFile().getFullPath().toString(), true);
		}
		throw new PartInitException("Unsupported editor input " + input); //$NON-NLS-1$
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			getDiagram().eResource().save(null);
			// A diagram with no element has no model file to save.
			if (getDiagram().getElement() != null) {
				getDiagram().getElement().eResource().save(null);
			}
		} catch (IOException e) {
			MlsdmDiagramEditorPlugin.getInstance().logError("Unable to save " + getEditorInput().getName(), e); //$NON-NLS-1$
			// Returning here skips saveIsDone, so the editor stays dirty after a failed save.
			return;
		}
		((BasicCommandStack) editingDomain.getCommandStack()).saveIsDone();
		firePropertyChange(PROP_DIRTY);
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public boolean isDirty() {
		// False until init has made the domain.
		return editingDomain != null && ((BasicCommandStack) editingDomain.getCommandStack()).isSaveNeeded();
	}
}
