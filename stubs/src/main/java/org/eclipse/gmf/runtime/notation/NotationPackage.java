// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): the views of a diagram as
// real EMF objects. A View has a type, an optional (unsettable) model element, child nodes and the
// edges that start or end at it, and EAnnotations (it is an EModelElement). A Diagram also holds
// the edges. Namespace of its own, so files of the Eclipse notation model do not load with it.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.notation.impl.NotationPackageImpl;

public interface NotationPackage extends EPackage {

    String eNAME = "notation"; //$NON-NLS-1$

    String eNS_URI = "http://www.galvirix.de/stubs/gmf/notation"; //$NON-NLS-1$

    String eNS_PREFIX = "notation"; //$NON-NLS-1$

    NotationPackage eINSTANCE = NotationPackageImpl.init();

    /**
     * These IDs number this stub's own features; real GMF notation numbers them differently, so
     * they are not interchangeable.
     */
    int VIEW = 0;

    // Feature 0 is eAnnotations, inherited from EModelElement.
    int VIEW__TYPE = 1;

    int VIEW__ELEMENT = 2;

    int VIEW__CHILDREN = 3;

    int VIEW__SOURCE_EDGES = 4;

    int VIEW__TARGET_EDGES = 5;

    int NODE = 1;

    int EDGE = 2;

    int EDGE__SOURCE = 6;

    int EDGE__TARGET = 7;

    int DIAGRAM = 3;

    int DIAGRAM__NAME = 6;

    int DIAGRAM__EDGES = 7;

    EClass getView();

    EAttribute getView_Type();

    EReference getView_Element();

    EReference getView_Children();

    EReference getView_SourceEdges();

    EReference getView_TargetEdges();

    EClass getNode();

    EClass getEdge();

    EReference getEdge_Source();

    EReference getEdge_Target();

    EClass getDiagram();

    EAttribute getDiagram_Name();

    EReference getDiagram_Edges();

    interface Literals {

        EClass VIEW = eINSTANCE.getView();

        EAttribute VIEW__TYPE = eINSTANCE.getView_Type();

        EReference VIEW__ELEMENT = eINSTANCE.getView_Element();

        EReference VIEW__CHILDREN = eINSTANCE.getView_Children();

        EReference VIEW__SOURCE_EDGES = eINSTANCE.getView_SourceEdges();

        EReference VIEW__TARGET_EDGES = eINSTANCE.getView_TargetEdges();

        EClass NODE = eINSTANCE.getNode();

        EClass EDGE = eINSTANCE.getEdge();

        EReference EDGE__SOURCE = eINSTANCE.getEdge_Source();

        EReference EDGE__TARGET = eINSTANCE.getEdge_Target();

        EClass DIAGRAM = eINSTANCE.getDiagram();

        EAttribute DIAGRAM__NAME = eINSTANCE.getDiagram_Name();

        EReference DIAGRAM__EDGES = eINSTANCE.getDiagram_Edges();
    }
}
