// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): the package metadata.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Builds and registers the metadata for a cut-down notation model: View, with type, element,
 * children and the sourceEdges and targetEdges opposites of Edge's source and target, plus Node,
 * Edge and Diagram, which all extend View, with Diagram adding only name and edges. The GMF
 * package defines many more classes, such as shapes, bounds, styles, anchors and bendpoints. It
 * also gives View further features such as visible, mutable and styles, and keeps children and
 * diagram edges as separate persisted and transient lists. So the feature indexes these getters
 * read differ from GMF's.
 */
public class NotationPackageImpl extends EPackageImpl implements NotationPackage {

    private EClass viewEClass = null;

    private EClass nodeEClass = null;

    private EClass edgeEClass = null;

    private EClass diagramEClass = null;

    private NotationPackageImpl() {
        super(eNS_URI, NotationFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /** Returns the single package instance, building and registering it on the first call. */
    public static NotationPackage init() {
        if (isInited)
            return (NotationPackage) EPackage.Registry.INSTANCE.getEPackage(NotationPackage.eNS_URI);

        NotationPackageImpl theNotationPackage = (NotationPackageImpl) (EPackage.Registry.INSTANCE
                .get(eNS_URI) instanceof NotationPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI)
                        : new NotationPackageImpl());

        isInited = true;

        // View extends Ecore's EModelElement.
        EcorePackage.eINSTANCE.eClass();

        theNotationPackage.createPackageContents();
        theNotationPackage.initializePackageContents();
        theNotationPackage.freeze();

        EPackage.Registry.INSTANCE.put(NotationPackage.eNS_URI, theNotationPackage);
        return theNotationPackage;
    }

    @Override
    public EClass getView() {
        return viewEClass;
    }

    @Override
    public EAttribute getView_Type() {
        // Own features only: eAnnotations is inherited, so type is at 0.
        return (EAttribute) viewEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getView_Element() {
        return (EReference) viewEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getView_Children() {
        return (EReference) viewEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getView_SourceEdges() {
        return (EReference) viewEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EReference getView_TargetEdges() {
        return (EReference) viewEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EClass getNode() {
        return nodeEClass;
    }

    @Override
    public EClass getEdge() {
        return edgeEClass;
    }

    @Override
    public EReference getEdge_Source() {
        return (EReference) edgeEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getEdge_Target() {
        return (EReference) edgeEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EClass getDiagram() {
        return diagramEClass;
    }

    @Override
    public EAttribute getDiagram_Name() {
        return (EAttribute) diagramEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getDiagram_Edges() {
        return (EReference) diagramEClass.getEStructuralFeatures().get(1);
    }

    private boolean isCreated = false;

    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        viewEClass = createEClass(VIEW);
        createEAttribute(viewEClass, VIEW__TYPE);
        createEReference(viewEClass, VIEW__ELEMENT);
        createEReference(viewEClass, VIEW__CHILDREN);
        createEReference(viewEClass, VIEW__SOURCE_EDGES);
        createEReference(viewEClass, VIEW__TARGET_EDGES);

        nodeEClass = createEClass(NODE);

        edgeEClass = createEClass(EDGE);
        createEReference(edgeEClass, EDGE__SOURCE);
        createEReference(edgeEClass, EDGE__TARGET);

        diagramEClass = createEClass(DIAGRAM);
        createEAttribute(diagramEClass, DIAGRAM__NAME);
        createEReference(diagramEClass, DIAGRAM__EDGES);
    }

    private boolean isInitialized = false;

    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        viewEClass.getESuperTypes().add(ecorePackage.getEModelElement());
        nodeEClass.getESuperTypes().add(this.getView());
        edgeEClass.getESuperTypes().add(this.getView());
        diagramEClass.getESuperTypes().add(this.getView());

        initEClass(viewEClass, View.class, "View", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getView_Type(), ecorePackage.getEString(), "type", null, 0, 1, View.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // element is unsettable: a view whose element was never set differs from one set to null.
        initEReference(getView_Element(), ecorePackage.getEObject(), null, "element", null, 0, 1, View.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, IS_UNSETTABLE,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getView_Children(), this.getNode(), null, "children", null, 0, -1, View.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The edge ends are saved on the edge only; these opposites are rebuilt on load.
        initEReference(getView_SourceEdges(), this.getEdge(), this.getEdge_Source(), "sourceEdges", null, 0, -1,
                View.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getView_TargetEdges(), this.getEdge(), this.getEdge_Target(), "targetEdges", null, 0, -1,
                View.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nodeEClass, Node.class, "Node", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(edgeEClass, Edge.class, "Edge", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getEdge_Source(), this.getView(), this.getView_SourceEdges(), "source", null, 0, 1,
                Edge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getEdge_Target(), this.getView(), this.getView_TargetEdges(), "target", null, 0, 1,
                Edge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(diagramEClass, Diagram.class, "Diagram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getDiagram_Name(), ecorePackage.getEString(), "name", null, 0, 1, Diagram.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEReference(getDiagram_Edges(), this.getEdge(), null, "edges", null, 0, -1, Diagram.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        createResource(eNS_URI);
    }
}
