// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): the factory.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * Creates only Node, Edge and Diagram, and any other classifier ID throws
 * IllegalArgumentException, whereas the GMF factory also creates its shapes, bounds, styles and
 * other notation classes.
 */
public class NotationFactoryImpl extends EFactoryImpl implements NotationFactory {

    public static NotationFactory init() {
        NotationFactory theNotationFactory = (NotationFactory) EPackage.Registry.INSTANCE
                .getEFactory(NotationPackage.eNS_URI);
        return theNotationFactory != null ? theNotationFactory : new NotationFactoryImpl();
    }

    public NotationFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case NotationPackage.NODE:
            return createNode();
        case NotationPackage.EDGE:
            return createEdge();
        case NotationPackage.DIAGRAM:
            return createDiagram();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
    public Node createNode() {
        return new NodeImpl();
    }

    @Override
    public Edge createEdge() {
        return new EdgeImpl();
    }

    @Override
    public Diagram createDiagram() {
        return new DiagramImpl();
    }
}
