// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editparts): a diagram edit part, whose
// model is a notation View; it adapts to itself.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.GraphicalEditPart;

public interface IGraphicalEditPart extends GraphicalEditPart, IAdaptable {

    /** The editing domain of the view's resource set (TransactionUtil), or null. */
    TransactionalEditingDomain getEditingDomain();

    /** The element of the part's view, or of the nearest view above it that has one; null if none has. */
    EObject resolveSemanticElement();

    /** The child part whose view has this type, or null. */
    IGraphicalEditPart getChildBySemanticHint(String semanticHint);
}
