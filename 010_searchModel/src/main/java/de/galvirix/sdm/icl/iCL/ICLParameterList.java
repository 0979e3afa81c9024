/*
 * An ordered list of parameters, each one owned by it.
 */
package de.galvirix.sdm.icl.iCL;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ICLParameterList extends EObject {
    EList<ICLParameter> getList();
}
