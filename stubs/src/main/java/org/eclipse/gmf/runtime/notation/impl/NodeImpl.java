// Stand-in for the GMF notation model (org.eclipse.gmf.runtime.notation): see Node.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class NodeImpl extends ViewImpl implements Node {

    protected NodeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return NotationPackage.Literals.NODE;
    }
}
