/*
 * Builds one GMF element type for each diagram visual ID while the class initializes. Each type
 * binds a name, an EClass and an edit helper, is registered with the global ElementTypeRegistry,
 * and is recorded in a local set so providers can ask whether a type belongs to this diagram.
 * Static fields initialize in the order they are written, so the set and the package shortcuts
 * must stay above the type constants that use them. Icons are built lazily: getImage caches in the
 * plug-in's image registry the descriptor that getImageDescriptor derives from the EMF edit item
 * provider of a sample instance of the type's EClass.
 */
package de.galvirix.mlsdm.diagram.providers;

import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlexpressions.MlexpressionsPackage;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.diagram.edit.helpers.ActivityEdgeEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.ActivityEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.ActivityFinalNodeEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.AttributeAssignmentEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.CallActionExpressionEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.ContainmentLinkEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.DecisionMergeNodeEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.ExpressionActivityNodeEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.ExpressionLinkEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.FlowFinalNodeEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.ForkJoinNodeEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.InitialNodeEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.LinkOrderConstraintEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.MLStringExpressionEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.MapEntryLinkEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.StoryNodeEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.StoryPatternEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.StoryPatternLinkEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.StoryPatternObjectEditHelper;
import de.galvirix.mlsdm.diagram.edit.helpers.StructuredNodeEditHelper;
import de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The element types of the diagram, one per visual ID of a node or link, each bound to its EClass and
 * edit helper (the value target link 4007 is a reference and has neither), with their icons.
 */
public class MlsdmElementTypes {

	/**
	 * Filled by getElementType as each constant below initializes. It must be declared above those
	 * constants, because a set declared later would still be null when they call getElementType,
	 * and class initialization would then fail.
	 */
	private static final Set<IElementType> KNOWN_ELEMENT_TYPES = new HashSet<IElementType>();

	// The icons come from the item providers the EMF edit registry knows for the model.
	private static final ComposedAdapterFactory ITEM_PROVIDERS = new ComposedAdapterFactory(
			ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

	/**
	 * A shortcut to the mlsdm package, used in the constant initializers below, so it must stay
	 * above them.
	 */
	private static final MlsdmPackage MLSDM = MlsdmPackage.eINSTANCE;

	/**
	 * A shortcut to the story pattern package, likewise read by the constants below and so
	 * declared above them.
	 */
	private static final MlstorypatternsPackage PATTERNS = MlstorypatternsPackage.eINSTANCE;

	/**
	 * The type of the diagram itself: visual ID 1000, with semantic hint "1000".
	 */
	public static final IElementType Activity_1000 = getElementType("Activity", 1000, MLSDM.getActivity(), //$NON-NLS-1$
			new ActivityEditHelper());
	public static final IElementType ExpressionActivityNode_2001 = getElementType("ExpressionActivityNode", 2001, //$NON-NLS-1$
			MLSDM.getExpressionActivityNode(), new ExpressionActivityNodeEditHelper());
	public static final IElementType ActivityFinalNode_2002 = getElementType("ActivityFinalNode", 2002, //$NON-NLS-1$
			MLSDM.getActivityFinalNode(), new ActivityFinalNodeEditHelper());
	public static final IElementType ForkJoinNode_2003 = getElementType("ForkJoinNode", 2003, //$NON-NLS-1$
			MLSDM.getForkJoinNode(), new ForkJoinNodeEditHelper());
	public static final IElementType InitialNode_2004 = getElementType("InitialNode", 2004, //$NON-NLS-1$
			MLSDM.getInitialNode(), new InitialNodeEditHelper());
	public static final IElementType DecisionMergeNode_2006 = getElementType("DecisionMergeNode", 2006, //$NON-NLS-1$
			MLSDM.getDecisionMergeNode(), new DecisionMergeNodeEditHelper());
	public static final IElementType FlowFinalNode_2007 = getElementType("FlowFinalNode", 2007, //$NON-NLS-1$
			MLSDM.getFlowFinalNode(), new FlowFinalNodeEditHelper());
	public static final IElementType StoryNode_2008 = getElementType("StoryNode", 2008, MLSDM.getStoryNode(), //$NON-NLS-1$
			new StoryNodeEditHelper());
	public static final IElementType StructuredNode_2009 = getElementType("StructuredNode", 2009, //$NON-NLS-1$
			MLSDM.getStructuredNode(), new StructuredNodeEditHelper());
	/**
	 * The same EClass appears under several visual IDs (here 3001, 3004 and 3014), one for each
	 * place a view can stand. The types share a display name but differ in id and hint, for
	 * example "...MLStringExpression_3004" with hint "3004".
	 */
	public static final IElementType MLStringExpression_3001 = getElementType("MLStringExpression", 3001, //$NON-NLS-1$
			MlexpressionsPackage.eINSTANCE.getMLStringExpression(), new MLStringExpressionEditHelper());
	public static final IElementType StoryPattern_3002 = getElementType("StoryPattern", 3002, //$NON-NLS-1$
			PATTERNS.getStoryPattern(), new StoryPatternEditHelper());
	public static final IElementType StoryPatternObject_3003 = getElementType("StoryPatternObject", 3003, //$NON-NLS-1$
			PATTERNS.getStoryPatternObject(), new StoryPatternObjectEditHelper());
	public static final IElementType MLStringExpression_3004 = getElementType("MLStringExpression", 3004, //$NON-NLS-1$
			MlexpressionsPackage.eINSTANCE.getMLStringExpression(), new MLStringExpressionEditHelper());
	public static final IElementType AttributeAssignment_3005 = getElementType("AttributeAssignment", 3005, //$NON-NLS-1$
			PATTERNS.getAttributeAssignment(), new AttributeAssignmentEditHelper());
	public static final IElementType DecisionMergeNode_3006 = getElementType("DecisionMergeNode", 3006, //$NON-NLS-1$
			MLSDM.getDecisionMergeNode(), new DecisionMergeNodeEditHelper());
	public static final IElementType ExpressionActivityNode_3007 = getElementType("ExpressionActivityNode", 3007, //$NON-NLS-1$
			MLSDM.getExpressionActivityNode(), new ExpressionActivityNodeEditHelper());
	public static final IElementType FlowFinalNode_3008 = getElementType("FlowFinalNode", 3008, //$NON-NLS-1$
			MLSDM.getFlowFinalNode(), new FlowFinalNodeEditHelper());
	public static final IElementType ForkJoinNode_3009 = getElementType("ForkJoinNode", 3009, //$NON-NLS-1$
			MLSDM.getForkJoinNode(), new ForkJoinNodeEditHelper());
	public static final IElementType InitialNode_3010 = getElementType("InitialNode", 3010, //$NON-NLS-1$
			MLSDM.getInitialNode(), new InitialNodeEditHelper());
	public static final IElementType StoryNode_3011 = getElementType("StoryNode", 3011, MLSDM.getStoryNode(), //$NON-NLS-1$
			new StoryNodeEditHelper());
	/**
	 * Each constant gets its own edit helper instance, even where the same helper class serves
	 * several visual IDs.
	 */
	public static final IElementType CallActionExpression_3012 = getElementType("CallActionExpression", 3012, //$NON-NLS-1$
			MlcallactionsPackage.eINSTANCE.getCallActionExpression(), new CallActionExpressionEditHelper());
	public static final IElementType CallActionExpression_3013 = getElementType("CallActionExpression", 3013, //$NON-NLS-1$
			MlcallactionsPackage.eINSTANCE.getCallActionExpression(), new CallActionExpressionEditHelper());
	public static final IElementType MLStringExpression_3014 = getElementType("MLStringExpression", 3014, //$NON-NLS-1$
			MlexpressionsPackage.eINSTANCE.getMLStringExpression(), new MLStringExpressionEditHelper());
	public static final IElementType CallActionExpression_3015 = getElementType("CallActionExpression", 3015, //$NON-NLS-1$
			MlcallactionsPackage.eINSTANCE.getCallActionExpression(), new CallActionExpressionEditHelper());
	public static final IElementType StoryPattern_3017 = getElementType("StoryPattern", 3017, //$NON-NLS-1$
			PATTERNS.getStoryPattern(), new StoryPatternEditHelper());
	public static final IElementType StructuredNode_3018 = getElementType("StructuredNode", 3018, //$NON-NLS-1$
			MLSDM.getStructuredNode(), new StructuredNodeEditHelper());
	public static final IElementType ActivityFinalNode_3019 = getElementType("ActivityFinalNode", 3019, //$NON-NLS-1$
			MLSDM.getActivityFinalNode(), new ActivityFinalNodeEditHelper());
	/**
	 * The link types start at visual ID 4001; the node types above use 1000 for the diagram, 2xxx
	 * for top-level nodes and 3xxx for nested nodes.
	 */
	public static final IElementType ActivityEdge_4001 = getElementType("ActivityEdge", 4001, //$NON-NLS-1$
			MLSDM.getActivityEdge(), new ActivityEdgeEditHelper());
	public static final IElementType StoryPatternLink_4002 = getElementType("StoryPatternLink", 4002, //$NON-NLS-1$
			PATTERNS.getStoryPatternLink(), new StoryPatternLinkEditHelper());
	public static final IElementType ContainmentLink_4003 = getElementType("ContainmentLink", 4003, //$NON-NLS-1$
			PATTERNS.getContainmentLink(), new ContainmentLinkEditHelper());
	public static final IElementType ExpressionLink_4004 = getElementType("ExpressionLink", 4004, //$NON-NLS-1$
			PATTERNS.getExpressionLink(), new ExpressionLinkEditHelper());
	public static final IElementType LinkOrderConstraint_4005 = getElementType("LinkOrderConstraint", 4005, //$NON-NLS-1$
			PATTERNS.getLinkOrderConstraint(), new LinkOrderConstraintEditHelper());
	public static final IElementType MapEntryLink_4006 = getElementType("MapEntryLink", 4006, //$NON-NLS-1$
			PATTERNS.getMapEntryLink(), new MapEntryLinkEditHelper());
	/**
	 * A reference link with no EClass and no edit helper. Because its EClass is null,
	 * getImageDescriptor gives it the missing image.
	 */
	public static final IElementType MapEntryLinkValueTarget_4007 = getElementType("MapEntryLinkValueTarget", 4007, //$NON-NLS-1$
			null, null);

	/**
	 * Only static members are used, so the class is never instantiated.
	 */
	private MlsdmElementTypes() {
	}

	/**
	 * Makes the type with the id "de.galvirix.mlsdm.diagram.<name>_<visualID>", whose views have the visual
	 * ID as their type, and registers it.
	 */
	private static IElementType getElementType(String name, int visualID, EClass eClass, IEditHelper editHelper) {
		// The id joins the plug-in id, the name and the visual ID. The last argument, the visual
		// ID as a string, is the semantic hint that MlsdmViewProvider.provides compares with the
		// operation's hint.
		IElementType type = new MetamodelType(MlsdmDiagramEditorPlugin.ID + '.' + name + '_' + visualID, name, eClass,
				editHelper, String.valueOf(visualID));
		// Registration makes the type findable through the GMF registry. Membership in this
		// diagram is decided only by the local set filled on the next line.
		ElementTypeRegistry.getInstance().register(type);
		KNOWN_ELEMENT_TYPES.add(type);
		return type;
	}

	/**
	 * True only for the constants made by getElementType in this class. MlsdmViewProvider.provides
	 * and getImage use this test to turn away types of other diagrams.
	 */
	public static boolean isKnownElementType(IElementType elementType) {
		return KNOWN_ELEMENT_TYPES.contains(elementType);
	}

	/** The icon of the element type the hint adapts to, kept in the plug-in's image registry; null for other hints. */
	public static Image getImage(IAdaptable hint) {
		// A hint that does not adapt to an element type yields null here, and so does an unknown
		// type on the next line.
		IElementType type = hint.getAdapter(IElementType.class);
		if (type == null || !isKnownElementType(type)) {
			return null;
		}
		// The image is cached under the type id, for example "...StoryNode_2008". The first call
		// for a type stores the descriptor, and later calls reuse the image the registry made from
		// it.
		ImageRegistry registry = MlsdmDiagramEditorPlugin.getInstance().getImageRegistry();
		// The descriptor is checked first because ImageRegistry.put rejects a key that is already
		// present.
		if (registry.getDescriptor(type.getId()) == null) {
			registry.put(type.getId(), getImageDescriptor(type));
		}
		return registry.get(type.getId());
	}

	/** The item provider's icon for elements of the type's EClass, or the missing image. */
	public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
		// The argument can be an element type itself, as in getImage, because IElementType is
		// adaptable.
		IElementType type = hint.getAdapter(IElementType.class);
		EClass eClass = type == null ? null : type.getEClass();
		if (eClass != null) {
			// A throwaway instance of the EClass is made through its package's factory, because
			// item providers are asked per object. The instance is never added to a model.
			EObject sample = eClass.getEPackage().getEFactoryInstance().create(eClass);
			// The adapter factory composes the factories registered for each package. If none
			// covers the EClass, adapt gives null and the missing image follows.
			IItemLabelProvider provider = (IItemLabelProvider) ITEM_PROVIDERS.adapt(sample, IItemLabelProvider.class);
			Object image = provider == null ? null : provider.getImage(sample);
			// Only an image given as a URL is used; any other image object falls through to the
			// missing image.
			if (image instanceof URL) {
				return ImageDescriptor.createFromURL((URL) image);
			}
		}
		// Reached for the value target link 4007, whose EClass is null, for an EClass with no item
		// provider, and for non-URL images.
		return ImageDescriptor.getMissingImageDescriptor();
	}
}
