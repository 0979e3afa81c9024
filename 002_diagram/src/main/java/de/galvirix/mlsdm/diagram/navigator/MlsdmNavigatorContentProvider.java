/*
 * Builds the project explorer tree under a diagram file by loading the file into a resource set
 * the provider keeps and wrapping its views as entries. A file yields one MlsdmNavigatorItem per
 * top-level diagram of visual ID 1000. Expanding an item lists node views reached through
 * compartments and, for a diagram with edges, a group holding one leaf entry per edge. Parents
 * come from the entries themselves, and dispose unloads every resource the set holds.
 */
package de.galvirix.mlsdm.diagram.navigator;

import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;

/**
 * The project explorer's entries below a .mlsdm_diagram file: its diagram, whose entries are the
 * top-level nodes and a group of all links; a node's entries are the nodes in its compartments.
 */
public class MlsdmNavigatorContentProvider implements ICommonContentProvider {

	/**
	 * Shared by all getChildren calls, so a file is parsed once and reused until it changes on
	 * disk.
	 */
	private final ResourceSet resourceSet = new ResourceSetImpl();

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		List<Object> result = new ArrayList<Object>();
		if (parentElement instanceof IFile) {
			IFile file = (IFile) parentElement;
			URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
			Resource cached = resourceSet.getResource(uri, false);
			// A cached resource older than the file is unloaded; the following getResource call
			// with loading on then reads the file afresh.
			if (cached != null && cached.getTimeStamp() < file.getLocalTimeStamp()) {
				cached.unload();
			}
			Resource resource = resourceSet.getResource(uri, true);
			for (EObject content : resource.getContents()) {
				if (content instanceof Diagram
						&& MlsdmVisualIDRegistry.getVisualID((View) content) == 1000) {
					result.add(new MlsdmNavigatorItem((View) content, file, false));
				}
			}
		} else if (parentElement instanceof MlsdmNavigatorGroup) {
			result.addAll(((MlsdmNavigatorGroup) parentElement).getChildren());
		} else if (parentElement instanceof MlsdmNavigatorItem) {
			MlsdmNavigatorItem item = (MlsdmNavigatorItem) parentElement;
			addNodeItems(result, item.getView(), item);
			// A diagram without edges gets no links group, so no empty entry appears; each edge
			// entry is a leaf whose parent is the group.
			if (item.getView() instanceof Diagram && !((Diagram) item.getView()).getEdges().isEmpty()) {
				MlsdmNavigatorGroup links = new MlsdmNavigatorGroup("links", //$NON-NLS-1$
						"icons/linksNavigatorGroup.gif", item); //$NON-NLS-1$
				for (Edge edge : ((Diagram) item.getView()).getEdges()) {
					links.addChild(new MlsdmNavigatorItem(edge, links, true));
				}
				result.add(links);
			}
		}
		return result.toArray();
	}

	/**
	 * Entries for the node views in the view and its compartments that MlsdmNavigatorLabelProvider
	 * names: those of visual IDs up to 3011 (not 3012 to 3019); labels have none.
	 */
	private static void addNodeItems(List<Object> result, View view, Object parent) {
		for (Object child : view.getChildren()) {
			View childView = (View) child;
			int visualID = MlsdmVisualIDRegistry.getVisualID(childView);
			// Compartments get no entry of their own: their nodes are listed under the item
			// itself, with that item as parent.
			if (MlsdmVisualIDRegistry.isCompartmentVisualID(visualID)) {
				addNodeItems(result, childView, parent);
			} else if (childView.isSetElement() && visualID <= 3011) {
				result.add(new MlsdmNavigatorItem(childView, parent,
						MlsdmVisualIDRegistry.isSemanticLeafVisualID(visualID)));
			}
		}
	}

	@Override
	public Object getParent(Object element) {
		return element instanceof MlsdmAbstractNavigatorItem ? ((MlsdmAbstractNavigatorItem) element).getParent()
				: null;
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof MlsdmNavigatorItem) {
			// Answers from the leaf flag set at construction, without computing the children.
			return !((MlsdmNavigatorItem) element).isLeaf();
		}
		return element instanceof IFile || element instanceof MlsdmNavigatorGroup;
	}

	@Override
	public void init(ICommonContentExtensionSite config) {
	}

	@Override
	public void restoreState(IMemento memento) {
	}

	@Override
	public void saveState(IMemento memento) {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public void dispose() {
		// Unloads each resource the provider has read into its set.
		for (Resource resource : resourceSet.getResources()) {
			resource.unload();
		}
	}
}
