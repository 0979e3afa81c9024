package de.galvirix.mlsdm.diagram.examples;

import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.diagram.edit.parts.MlsdmEditPartFactory;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramUpdater;
import de.galvirix.mlsdm.diagram.part.MlsdmLinkDescriptor;
import de.galvirix.mlsdm.diagram.part.MlsdmPaletteFactory;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;
import de.galvirix.mlsdm.diagram.providers.MlsdmElementTypes;
import de.galvirix.mlsdm.diagram.providers.MlsdmViewProvider;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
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
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Does the host's part of the diagram editor outside Eclipse: loads the story diagram of the .mlsdm
 * file args[0], builds a notation diagram of its first activity as a canonical refresh would (a view
 * for each semantic child the updater finds, nested as the registry's visual IDs say, and a link view
 * for each link between shown elements), makes the edit parts and their figures through the factory,
 * and builds the palette. Prints the view, edit part, figure and palette trees. Then uses the palette's
 * story node tool on the diagram and its activity edge tool from the activity's first node to the new
 * story node, as the host sends their requests to the edit parts, runs the commands and prints the
 * view and edit part trees again.
 */
public class DiagramExample {

	/**
	 * args[0] is the path of the .mlsdm file.
	 */
	public static void main(String[] args) {
		// Touching eINSTANCE registers the package, so loading can resolve the file's namespace.
		MlsdmPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// The editing domain is bound to the resource set. The edit parts' commands find it there.
		TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);
		Resource model = resourceSet.getResource(URI.createFileURI(new File(args[0]).getAbsolutePath()), true);
		// The first Activity among the resource's roots.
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

		// The request goes to the diagram's part, so the new story node is made at the top level.
		Command createNode = createNode((UnspecifiedTypeCreationTool) findTool(palette, MlsdmElementTypes.StoryNode_2008),
				viewer.getContents());
		createNode.execute();
		View storyNode = (View) ((ICommandProxy) createNode).getICommand().getCommandResult().getReturnValue();
		// The first view of the activity's first node. The new edge starts at its edit part.
		EditPart first = viewer.getEditPartRegistry().get(views(diagram, activity.getNodes().get(0)).get(0));
		Command createEdge = createConnection(
				(UnspecifiedTypeConnectionTool) findTool(palette, MlsdmElementTypes.ActivityEdge_4001), first,
				viewer.getEditPartRegistry().get(storyNode));
		createEdge.execute();
		System.out.println("Created " + storyNode.getElement().eClass().getName() + " (view " + storyNode.getType()
				+ ") and ActivityEdge (view "
				+ ((View) ((ICommandProxy) createEdge).getICommand().getCommandResult().getReturnValue()).getType()
				+ ") from " + activity.getNodes().get(0).eClass().getName() + "; views:");
		printView(diagram, "  ");
		System.out.println("Edit parts:");
		printEditPart(viewer.getContents(), "  ");
	}

	/** The palette's tool whose element types include the type, or null. */
	public static Tool findTool(PaletteContainer container, IElementType type) {
		// The search is depth-first, and the first matching tool in palette order wins. Each tool
		// entry creates a new tool just to read its types.
		for (PaletteEntry entry : container.getChildren()) {
			Tool tool = null;
			if (entry instanceof ToolEntry) {
				tool = ((ToolEntry) entry).createTool();
				List<IElementType> types = tool instanceof UnspecifiedTypeCreationTool
						? ((UnspecifiedTypeCreationTool) tool).getElementTypes()
						: ((UnspecifiedTypeConnectionTool) tool).getElementTypes();
				// A tool of another type is dropped, and the search goes on.
				tool = types.contains(type) ? tool : null;
			} else if (entry instanceof PaletteContainer) {
				tool = findTool((PaletteContainer) entry, type);
			}
			if (tool != null) {
				return tool;
			}
		}
		return null;
	}

	/**
	 * What the host does with a node tool on a part: the part names the target of the tool's request,
	 * whose command (null if none) creates the node.
	 */
	public static Command createNode(UnspecifiedTypeCreationTool tool, EditPart part) {
		Request request = tool.createTargetRequest();
		// The part may hand the request to another part. Null means no part takes it.
		EditPart target = part.getTargetEditPart(request);
		return target == null ? null : target.getCommand(request);
	}

	/**
	 * What the host does with a connection tool from a source part to a target part: the source's target
	 * answers the start request, its command is kept as the start command, and the target's target gives
	 * the command (null if none) of the end request.
	 */
	public static Command createConnection(UnspecifiedTypeConnectionTool tool, EditPart source, EditPart target) {
		CreateConnectionRequest request = (CreateConnectionRequest) tool.createTargetRequest();
		EditPart start = source.getTargetEditPart(request);
		if (start == null) {
			return null;
		}
		// Before the first click, both source and target are the start part, as in GEF's
		// connection tool.
		request.setSourceEditPart(start);
		request.setTargetEditPart(start);
		// The end part's command is built on this start command, which the request carries.
		request.setStartCommand(start.getCommand(request));
		// The same request object now asks the end part.
		request.setType(RequestConstants.REQ_CONNECTION_END);
		EditPart end = target.getTargetEditPart(request);
		if (end == null) {
			return null;
		}
		request.setTargetEditPart(end);
		return end.getCommand(request);
	}

	/** The views of the element in the diagram. */
	public static List<View> views(Diagram diagram, EObject element) {
		// eAllContents reaches nested nodes and edges alike. The list is in document order and is
		// empty when the element has no view.
		List<View> views = new ArrayList<View>();
		for (Iterator<EObject> it = diagram.eAllContents(); it.hasNext();) {
			EObject next = it.next();
			if (next instanceof View && ((View) next).getElement() == element) {
				views.add((View) next);
			}
		}
		return views;
	}

	/**
	 * The diagram of the activity, in a .mlsdm_diagram resource beside the activity's (not saved), with
	 * the views of all its elements and links.
	 */
	public static Diagram createDiagram(Activity activity) {
		Diagram diagram = MlsdmViewProvider.createDiagram(activity);
		Resource model = activity.eResource();
		// fixture.mlsdm gives fixture.mlsdm_diagram. Being in the same resource set, the diagram
		// refers to model elements across resources.
		model.getResourceSet().createResource(model.getURI().trimFileExtension().appendFileExtension("mlsdm_diagram"))
				.getContents().add(diagram);
		// For an element with several views, the last one found is kept.
		Map<EObject, View> views = new LinkedHashMap<EObject, View>();
		addNodes(diagram, views);
		addLinks(diagram, views);
		return diagram;
	}

	/** The node views of the diagram, all the way down, by element. */
	private static void addNodes(Diagram diagram, Map<EObject, View> views) {
		MlsdmViewProvider.createChildNodes(diagram);
		for (Iterator<EObject> it = diagram.eAllContents(); it.hasNext();) {
			EObject next = it.next();
			// Views whose element is only taken from their container (isSetElement false) are not
			// keyed, so labels and compartments never replace their node.
			if (next instanceof View && ((View) next).isSetElement()) {
				views.put(((View) next).getElement(), (View) next);
			}
		}
	}

	/**
	 * Link views for the links each view contains or starts; link views are link ends too (an order
	 * constraint joins two links, a map entry link has a value link).
	 */
	private static void addLinks(Diagram diagram, Map<EObject, View> views) {
		Set<Object> shown = new HashSet<Object>();
		// The diagram comes first, then every node view. Each new edge is queued, so links that
		// start at or are held by a link are looked up too.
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
				// shown is only filled once both ends have views. A link is never drawn twice,
				// even when it is both contained by one view and outgoing from another.
				if (source != null && target != null && shown.add(key)) {
					Edge edge = MlsdmViewProvider.createEdge(source, target, link.getModelElement(), link.getVisualID());
					if (link.getModelElement() != null) {
						// Only links with an element can be found as the end of another link.
						views.put(link.getModelElement(), edge);
					}
					pending.add(edge);
				}
			}
		}
	}

	private static void printView(View view, String indent) {
		// The inherited element of labels and compartments is left out.
		EObject element = view.isSetElement() ? view.getElement() : null;
		String name = element instanceof MLNamedElement && ((MLNamedElement) element).getName() != null
				? " " + ((MLNamedElement) element).getName() : "";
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
		// An unlabelled entry that is not a tool, such as a separator, prints as "----". The root
		// prints nothing for itself.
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
