// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core): a kind of model element the
// diagram can create, bound to its EClass.
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public interface IElementType extends IAdaptable {

    String getId();

    /** The EClass of the elements, or null for a reference link. */
    EClass getEClass();

    /** The command of the type's edit helper for the request, or null (also without a helper). */
    ICommand getEditCommand(IEditCommandRequest request);
}
