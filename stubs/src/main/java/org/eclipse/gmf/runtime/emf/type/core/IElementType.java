// Stand-in for GMF runtime (org.eclipse.gmf.runtime.emf.type.core): a kind of model element the
// diagram can create, bound to its EClass.
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;

public interface IElementType extends IAdaptable {

    String getId();

    String getDisplayName();

    EClass getEClass();
}
