package de.galvirix.mlsdm.diagram.examples;

import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.diagram.edit.parts.MlsdmEditPartFactory;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramUpdater;
import de.galvirix.mlsdm.diagram.part.MlsdmLinkDescriptor;
import de.galvirix.mlsdm.diagram.part.MlsdmNodeDescriptor;
import de.galvirix.mlsdm.diagram.part.MlsdmPaletteFactory;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmViewProvider;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Does the host's part of the diagram editor outside Eclipse: loads the story diagram of the .mlsdm
 * file args[0], builds a notation diagram of its first activity as a canonical refresh would (a view
 * for each semantic child the updater finds, nested as the registry's visual IDs say, and a link view
 * for each link between shown elements), makes the edit parts and their figures through the factory,
 * and builds the palette. Prints the view, edit part, figure and palette trees.
 */
public class DiagramExample {

	public static void main(String[] args) {
		MlsdmPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource model = resourceSet.getResource(URI.createFileURI(new File(args[0]).getAbsolutePath()), true);
		Activity activity = (Activity) EcoreUtil.getObjectByType(model.getContents(), MlsdmPackage.Literals.ACTIVITY);
		Diagram diagram = createDiagram(activity);
		System.out.println("Views of activity " + activity.getName() + ":");
		printView(diagram, "  ");

		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.setEditPartFactory(new MlsdmEditPartFactory());
		viewer.setContents(diagram);
		System.out.println("Edit parts:");
		printEditPart(viewer.getContents(), "  ");
		System.out.println("Figures:");
		printFigure(((GraphicalEditPart) viewer.getContents()).getFigure(), "  ");

		PaletteRoot palette = new PaletteRoot();
		new MlsdmPaletteFactory().fillPalette(palette);
		System.out.println("Palette:");
		printPaletteEntry(palette, "");
	}

	/**
	 * The diagram of the activity, in a .mlsdm_diagram resource beside the activity's (not saved), with
	 * the views of all its elements and links.
	 */
	public static Diagram createDiagram(Activity activity) {
		Diagram diagram = MlsdmViewProvider.createDiagram(activity);
		Resource model = activity.eResource();
		model.getResourceSet().createResource(model.getURI().trimFileExtension().appendFileExtension("mlsdm_diagram"))
				.getContents().add(diagram);
		Map<EObject, View> views = new LinkedHashMap<EObject, View>();
		addNodes(diagram, views);
		addLinks(diagram, views);
		return diagram;
	}

	/** Views for the semantic children of the view, and of their compartments, all the way down. */
	private static void addNodes(View view, Map<EObject, View> views) {
		for (MlsdmNodeDescriptor descriptor : MlsdmDiagramUpdater.getSemanticChildren(view)) {
			Node node = MlsdmViewProvider.createNode(view, descriptor.getModelElement(), descriptor.getVisualID());
			views.put(descriptor.getModelElement(), node);
			addNodes(node, views);
			for (Node child : node.getChildren()) {
				if (MlsdmVisualIDRegistry.isCompartmentVisualID(MlsdmVisualIDRegistry.getVisualID(child))) {
					addNodes(child, views);
				}
			}
		}
	}

	/**
	 * Link views for the links each view contains or starts; link views are link ends too (an order
	 * constraint joins two links, a map entry link has a value link).
	 */
	private static void addLinks(Diagram diagram, Map<EObject, View> views) {
		Set<Object> shown = new HashSet<Object>();
		Deque<View> pending = new ArrayDeque<View>(views.values());
		pending.addFirst(diagram);
		while (!pending.isEmpty()) {
			View view = pending.poll();
			List<MlsdmLinkDescriptor> links = new ArrayList<MlsdmLinkDescriptor>(MlsdmDiagramUpdater.getContainedLinks(view));
			links.addAll(MlsdmDiagramUpdater.getOutgoingLinks(view));
			for (MlsdmLinkDescriptor link : links) {
				View source = views.get(link.getSource());
				View target = views.get(link.getDestination());
				// A reference link has no element of its own: its ends tell it apart.
				Object key = link.getModelElement() != null ? link.getModelElement()
						: Arrays.asList(link.getSource(), link.getDestination(), link.getVisualID());
				if (source != null && target != null && shown.add(key)) {
					Edge edge = MlsdmViewProvider.createEdge(source, target, link.getModelElement(), link.getVisualID());
					if (link.getModelElement() != null) {
						views.put(link.getModelElement(), edge);
					}
					pending.add(edge);
				}
			}
		}
	}

	private static void printView(View view, String indent) {
		EObject element = view.isSetElement() ? view.getElement() : null;
		String name = element instanceof MLNamedElement ? " " + ((MLNamedElement) element).getName() : "";
		System.out.println(indent + view.getType() + (element == null ? "" : " " + element.eClass().getName() + name));
		for (Node child : view.getChildren()) {
			printView(child, indent + "  ");
		}
		if (view instanceof Diagram) {
			for (Edge edge : ((Diagram) view).getEdges()) {
				printView(edge, indent + "  ");
			}
		}
	}

	private static void printEditPart(EditPart part, String indent) {
		System.out.println(indent + part.getClass().getSimpleName());
		for (EditPart child : part.getChildren()) {
			printEditPart(child, indent + "  ");
		}
	}

	private static void printFigure(IFigure figure, String indent) {
		String text = figure instanceof WrappingLabel ? " \"" + ((WrappingLabel) figure).getText() + "\"" : "";
		System.out.println(indent + figure.getClass().getSimpleName() + text);
		for (IFigure child : figure.getChildren()) {
			printFigure(child, indent + "  ");
		}
	}

	private static void printPaletteEntry(PaletteEntry entry, String indent) {
		String types = "";
		if (entry instanceof ToolEntry) {
			Object tool = ((ToolEntry) entry).createTool();
			types = " " + (tool instanceof UnspecifiedTypeCreationTool ? ((UnspecifiedTypeCreationTool) tool).getElementTypes()
					: ((UnspecifiedTypeConnectionTool) tool).getElementTypes());
		}
		if (entry.getLabel() != null || entry instanceof ToolEntry) {
			System.out.println(indent + entry.getLabel() + types);
		} else if (!(entry instanceof PaletteRoot)) {
			System.out.println(indent + "----");
		}
		if (entry instanceof PaletteContainer) {
			for (PaletteEntry child : ((PaletteContainer) entry).getChildren()) {
				printPaletteEntry(child, indent + "  ");
			}
		}
	}
}
