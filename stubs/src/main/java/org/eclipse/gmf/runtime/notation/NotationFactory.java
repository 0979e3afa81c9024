// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): creates views.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.gmf.runtime.notation.impl.NotationFactoryImpl;

public interface NotationFactory extends EFactory {

    NotationFactory eINSTANCE = NotationFactoryImpl.init();

    Node createNode();

    Edge createEdge();

    Diagram createDiagram();
}
