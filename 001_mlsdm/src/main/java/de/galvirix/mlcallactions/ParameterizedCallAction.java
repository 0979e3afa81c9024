/*
 * A call action that carries an ordered list of parameters.
 */
package de.galvirix.mlcallactions;

import org.eclipse.emf.common.util.EList;

public interface ParameterizedCallAction extends CallAction {
    EList<CallActionParameter> getParameters();
}
