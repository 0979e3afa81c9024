package de.galvirix.mlsdm.diagram.part;

import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlcore.ui.diagrams.DiagramStructure;
import de.galvirix.mlexpressions.MlexpressionsPackage;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented
 * by a domain model object.
 *
 * @generated
 */
public class MlsdmVisualIDRegistry {

    /**
     * @generated
     */
    private static final String DEBUG_KEY = "de.galvirix.mlsdm.diagram/debug/visualID"; //$NON-NLS-1$

    /**
     * @generated
     */
    public static int getVisualID(View view) {
        if (view instanceof Diagram) {
            if ("Mlsdm".equals(view.getType())) { //$NON-NLS-1$
                return 1000;
            } else {
                return -1;
            }
        }
        return de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                .getVisualID(view.getType());
    }

    /**
     * @generated
     */
    public static String getModelID(View view) {
        View diagram = view.getDiagram();
        while (view != diagram) {
            EAnnotation annotation = view
                    .getEAnnotation("Shortcut"); //$NON-NLS-1$
            if (annotation != null) {
                return (String) annotation.getDetails().get("modelID"); //$NON-NLS-1$
            }
            view = (View) view.eContainer();
        }
        return diagram != null ? diagram.getType() : null;
    }

    /**
     * @generated
     */
    public static int getVisualID(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            if (Boolean.TRUE.toString().equalsIgnoreCase(
                    Platform.getDebugOption(DEBUG_KEY))) {
                de.galvirix.mlsdm.diagram.part.MlsdmDiagramEditorPlugin
                        .getInstance().logError(
                                "Unable to parse view type as a visualID number: " //$NON-NLS-1$
                                        + type);
            }
        }
        return -1;
    }

    /**
     * @generated
     */
    public static String getType(int visualID) {
        return Integer.toString(visualID);
    }

    /**
     * @generated
     */
    public static int getDiagramVisualID(EObject domainElement) {
        if (domainElement == null) {
            return -1;
        }
        if (MlsdmPackage.eINSTANCE.getActivity().isSuperTypeOf(
                domainElement.eClass())
                && isDiagram((Activity) domainElement)) {
            return 1000;
        }
        return -1;
    }

    /**
     * @generated
     */
    public static int getNodeVisualID(View containerView, EObject domainElement) {
        if (domainElement == null) {
            return -1;
        }
        String containerModelID = de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                .getModelID(containerView);
        if (!"Mlsdm".equals(containerModelID)) { //$NON-NLS-1$
            return -1;
        }
        int containerVisualID;
        if ("Mlsdm".equals(containerModelID)) { //$NON-NLS-1$
            containerVisualID = de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                    .getVisualID(containerView);
        } else {
            if (containerView instanceof Diagram) {
                containerVisualID = 1000;
            } else {
                return -1;
            }
        }
        switch (containerVisualID) {
            case 1000:
                if (MlsdmPackage.eINSTANCE
                        .getActivityFinalNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 2002;
                }
                if (MlsdmPackage.eINSTANCE
                        .getDecisionMergeNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 2006;
                }
                if (MlsdmPackage.eINSTANCE
                        .getExpressionActivityNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 2001;
                }
                if (MlsdmPackage.eINSTANCE
                        .getFlowFinalNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 2007;
                }
                if (MlsdmPackage.eINSTANCE
                        .getForkJoinNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 2003;
                }
                if (MlsdmPackage.eINSTANCE
                        .getInitialNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 2004;
                }
                if (MlsdmPackage.eINSTANCE
                        .getStoryNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 2008;
                }
                if (MlsdmPackage.eINSTANCE
                        .getStructuredNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 2009;
                }
                break;
            case 2009:
                if (MlsdmPackage.eINSTANCE
                        .getDecisionMergeNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3006;
                }
                if (MlsdmPackage.eINSTANCE
                        .getExpressionActivityNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3007;
                }
                if (MlsdmPackage.eINSTANCE
                        .getFlowFinalNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3008;
                }
                if (MlsdmPackage.eINSTANCE
                        .getForkJoinNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3009;
                }
                if (MlsdmPackage.eINSTANCE
                        .getInitialNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3010;
                }
                if (MlsdmPackage.eINSTANCE
                        .getStoryNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3011;
                }
                if (MlsdmPackage.eINSTANCE
                        .getStructuredNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3018;
                }
                if (MlsdmPackage.eINSTANCE
                        .getActivityFinalNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3019;
                }
                break;
            case 3018:
                if (MlsdmPackage.eINSTANCE
                        .getDecisionMergeNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3006;
                }
                if (MlsdmPackage.eINSTANCE
                        .getExpressionActivityNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3007;
                }
                if (MlsdmPackage.eINSTANCE
                        .getFlowFinalNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3008;
                }
                if (MlsdmPackage.eINSTANCE
                        .getForkJoinNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3009;
                }
                if (MlsdmPackage.eINSTANCE
                        .getInitialNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3010;
                }
                if (MlsdmPackage.eINSTANCE
                        .getStoryNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3011;
                }
                if (MlsdmPackage.eINSTANCE
                        .getStructuredNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3018;
                }
                if (MlsdmPackage.eINSTANCE
                        .getActivityFinalNode().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3019;
                }
                break;
            case 7001:
                if (MlexpressionsPackage.eINSTANCE
                        .getMLStringExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3001;
                }
                if (MlcallactionsPackage.eINSTANCE
                        .getCallActionExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3013;
                }
                break;
            case 7003:
                if (MlexpressionsPackage.eINSTANCE
                        .getMLStringExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3004;
                }
                if (MlcallactionsPackage.eINSTANCE
                        .getCallActionExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3012;
                }
                break;
            case 7004:
                if (MlstorypatternsPackage.eINSTANCE
                        .getAttributeAssignment().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3005;
                }
                break;
            case 7005:
                if (MlexpressionsPackage.eINSTANCE
                        .getMLStringExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3001;
                }
                if (MlcallactionsPackage.eINSTANCE
                        .getCallActionExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3013;
                }
                break;
            case 7009:
                if (MlstorypatternsPackage.eINSTANCE
                        .getStoryPattern().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3002;
                }
                break;
            case 7010:
                if (MlstorypatternsPackage.eINSTANCE
                        .getStoryPattern().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3002;
                }
                break;
            case 7011:
                if (MlstorypatternsPackage.eINSTANCE
                        .getStoryPatternObject().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3003;
                }
                if (MlstorypatternsPackage.eINSTANCE
                        .getStoryPattern().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3017;
                }
                break;
            case 7012:
                if (MlexpressionsPackage.eINSTANCE
                        .getMLStringExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3014;
                }
                if (MlcallactionsPackage.eINSTANCE
                        .getCallActionExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3015;
                }
                break;
            case 7015:
                if (MlstorypatternsPackage.eINSTANCE
                        .getStoryPatternObject().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3003;
                }
                if (MlstorypatternsPackage.eINSTANCE
                        .getStoryPattern().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3017;
                }
                break;
            case 7016:
                if (MlexpressionsPackage.eINSTANCE
                        .getMLStringExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3014;
                }
                if (MlcallactionsPackage.eINSTANCE
                        .getCallActionExpression().isSuperTypeOf(
                                domainElement.eClass())) {
                    return 3015;
                }
                break;
        }
        return -1;
    }

    /**
     * @generated
     */
    public static boolean canCreateNode(View containerView, int nodeVisualID) {
        String containerModelID = de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                .getModelID(containerView);
        if (!"Mlsdm".equals(containerModelID)) { //$NON-NLS-1$
            return false;
        }
        int containerVisualID;
        if ("Mlsdm".equals(containerModelID)) { //$NON-NLS-1$
            containerVisualID = de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                    .getVisualID(containerView);
        } else {
            if (containerView instanceof Diagram) {
                containerVisualID = 1000;
            } else {
                return false;
            }
        }
        switch (containerVisualID) {
            case 1000:
                if (2002 == nodeVisualID) {
                    return true;
                }
                if (2006 == nodeVisualID) {
                    return true;
                }
                if (2001 == nodeVisualID) {
                    return true;
                }
                if (2007 == nodeVisualID) {
                    return true;
                }
                if (2003 == nodeVisualID) {
                    return true;
                }
                if (2004 == nodeVisualID) {
                    return true;
                }
                if (2008 == nodeVisualID) {
                    return true;
                }
                if (2009 == nodeVisualID) {
                    return true;
                }
                break;
            case 2001:
                if (5002 == nodeVisualID) {
                    return true;
                }
                if (7001 == nodeVisualID) {
                    return true;
                }
                break;
            case 2002:
                if (5001 == nodeVisualID) {
                    return true;
                }
                break;
            case 2004:
                if (5003 == nodeVisualID) {
                    return true;
                }
                break;
            case 2008:
                if (5005 == nodeVisualID) {
                    return true;
                }
                if (7009 == nodeVisualID) {
                    return true;
                }
                break;
            case 2009:
                if (3006 == nodeVisualID) {
                    return true;
                }
                if (3007 == nodeVisualID) {
                    return true;
                }
                if (3008 == nodeVisualID) {
                    return true;
                }
                if (3009 == nodeVisualID) {
                    return true;
                }
                if (3010 == nodeVisualID) {
                    return true;
                }
                if (3011 == nodeVisualID) {
                    return true;
                }
                if (3018 == nodeVisualID) {
                    return true;
                }
                if (3019 == nodeVisualID) {
                    return true;
                }
                break;
            case 3002:
                if (7011 == nodeVisualID) {
                    return true;
                }
                if (7012 == nodeVisualID) {
                    return true;
                }
                break;
            case 3003:
                if (5006 == nodeVisualID) {
                    return true;
                }
                if (5007 == nodeVisualID) {
                    return true;
                }
                if (5008 == nodeVisualID) {
                    return true;
                }
                if (7003 == nodeVisualID) {
                    return true;
                }
                if (7004 == nodeVisualID) {
                    return true;
                }
                break;
            case 3007:
                if (5009 == nodeVisualID) {
                    return true;
                }
                if (7005 == nodeVisualID) {
                    return true;
                }
                break;
            case 3010:
                if (5010 == nodeVisualID) {
                    return true;
                }
                break;
            case 3011:
                if (5012 == nodeVisualID) {
                    return true;
                }
                if (7010 == nodeVisualID) {
                    return true;
                }
                break;
            case 3017:
                if (5013 == nodeVisualID) {
                    return true;
                }
                if (7015 == nodeVisualID) {
                    return true;
                }
                if (7016 == nodeVisualID) {
                    return true;
                }
                break;
            case 3018:
                if (3006 == nodeVisualID) {
                    return true;
                }
                if (3007 == nodeVisualID) {
                    return true;
                }
                if (3008 == nodeVisualID) {
                    return true;
                }
                if (3009 == nodeVisualID) {
                    return true;
                }
                if (3010 == nodeVisualID) {
                    return true;
                }
                if (3011 == nodeVisualID) {
                    return true;
                }
                if (3018 == nodeVisualID) {
                    return true;
                }
                if (3019 == nodeVisualID) {
                    return true;
                }
                break;
            case 3019:
                if (5014 == nodeVisualID) {
                    return true;
                }
                break;
            case 4001:
                if (6001 == nodeVisualID) {
                    return true;
                }
                break;
            case 4002:
                if (6002 == nodeVisualID) {
                    return true;
                }
                if (6003 == nodeVisualID) {
                    return true;
                }
                break;
            case 4004:
                if (6004 == nodeVisualID) {
                    return true;
                }
                break;
            case 4005:
                if (6008 == nodeVisualID) {
                    return true;
                }
                break;
            case 4006:
                if (6005 == nodeVisualID) {
                    return true;
                }
                if (6006 == nodeVisualID) {
                    return true;
                }
                break;
            case 4007:
                if (6007 == nodeVisualID) {
                    return true;
                }
                break;
            case 7001:
                if (3001 == nodeVisualID) {
                    return true;
                }
                if (3013 == nodeVisualID) {
                    return true;
                }
                break;
            case 7003:
                if (3004 == nodeVisualID) {
                    return true;
                }
                if (3012 == nodeVisualID) {
                    return true;
                }
                break;
            case 7004:
                if (3005 == nodeVisualID) {
                    return true;
                }
                break;
            case 7005:
                if (3001 == nodeVisualID) {
                    return true;
                }
                if (3013 == nodeVisualID) {
                    return true;
                }
                break;
            case 7009:
                if (3002 == nodeVisualID) {
                    return true;
                }
                break;
            case 7010:
                if (3002 == nodeVisualID) {
                    return true;
                }
                break;
            case 7011:
                if (3003 == nodeVisualID) {
                    return true;
                }
                if (3017 == nodeVisualID) {
                    return true;
                }
                break;
            case 7012:
                if (3014 == nodeVisualID) {
                    return true;
                }
                if (3015 == nodeVisualID) {
                    return true;
                }
                break;
            case 7015:
                if (3003 == nodeVisualID) {
                    return true;
                }
                if (3017 == nodeVisualID) {
                    return true;
                }
                break;
            case 7016:
                if (3014 == nodeVisualID) {
                    return true;
                }
                if (3015 == nodeVisualID) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * @generated
     */
    public static int getLinkWithClassVisualID(EObject domainElement) {
        if (domainElement == null) {
            return -1;
        }
        if (MlsdmPackage.eINSTANCE.getActivityEdge().isSuperTypeOf(
                domainElement.eClass())) {
            return 4001;
        }
        if (MlstorypatternsPackage.eINSTANCE
                .getStoryPatternLink().isSuperTypeOf(domainElement.eClass())) {
            return 4002;
        }
        if (MlstorypatternsPackage.eINSTANCE
                .getContainmentLink().isSuperTypeOf(domainElement.eClass())) {
            return 4003;
        }
        if (MlstorypatternsPackage.eINSTANCE
                .getExpressionLink().isSuperTypeOf(domainElement.eClass())) {
            return 4004;
        }
        if (MlstorypatternsPackage.eINSTANCE
                .getLinkOrderConstraint().isSuperTypeOf(domainElement.eClass())) {
            return 4005;
        }
        if (MlstorypatternsPackage.eINSTANCE
                .getMapEntryLink().isSuperTypeOf(domainElement.eClass())) {
            return 4006;
        }
        return -1;
    }

    /**
     * @generated
     */
    private static boolean isDiagram(Activity element) {
        return true;
    }

    /**
     * @generated
     */
    public static boolean checkNodeVisualID(View containerView,
            EObject domainElement, int candidate) {
        if (candidate == -1) {
            // unrecognized id is always bad
            return false;
        }
        int basic = getNodeVisualID(containerView, domainElement);
        return basic == candidate;
    }

    /**
     * @generated
     */
    public static boolean isCompartmentVisualID(int visualID) {
        switch (visualID) {
            case 7001:
            case 7003:
            case 7004:
            case 7005:
            case 7009:
            case 7010:
            case 7011:
            case 7012:
            case 7015:
            case 7016:
                return true;
        }
        return false;
    }

    /**
     * @generated
     */
    public static boolean isSemanticLeafVisualID(int visualID) {
        switch (visualID) {
            case 1000:
                return false;
            case 2002:
            case 2003:
            case 2004:
            case 2006:
            case 2007:
            case 3001:
            case 3004:
            case 3005:
            case 3006:
            case 3008:
            case 3009:
            case 3010:
            case 3012:
            case 3013:
            case 3014:
            case 3015:
            case 3019:
                return true;
        }
        return false;
    }

    /**
     * @generated
     */
    public static final DiagramStructure TYPED_INSTANCE = new DiagramStructure() {

        /**
         * @generated
         */
        public int getVisualID(View view) {
            return de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                    .getVisualID(view);
        }

        /**
         * @generated
         */
        public String getModelID(View view) {
            return de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                    .getModelID(view);
        }

        /**
         * @generated
         */
        public int getNodeVisualID(View containerView, EObject domainElement) {
            return de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                    .getNodeVisualID(containerView, domainElement);
        }

        /**
         * @generated
         */
        public boolean checkNodeVisualID(View containerView,
                EObject domainElement, int candidate) {
            return de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                    .checkNodeVisualID(containerView, domainElement, candidate);
        }

        /**
         * @generated
         */
        public boolean isCompartmentVisualID(int visualID) {
            return de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                    .isCompartmentVisualID(visualID);
        }

        /**
         * @generated
         */
        public boolean isSemanticLeafVisualID(int visualID) {
            return de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry
                    .isSemanticLeafVisualID(visualID);
        }
    };

}
