/*
 * An activity node ending an activity, tied to its Activity and holding output parameter values;
 * its four constraint checks concern its incoming and outgoing edges and how many output parameter
 * values it has.
 */
package de.galvirix.mlsdm;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;

public interface ActivityFinalNode extends ActivityNode {
    EList<OutputParameterValue> getOutputParameterValues();

    Activity getActivity();

    boolean IncomingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean NoOutputParameterValue(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean OutgoingEdge(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean OneOutputParameterValue(DiagnosticChain diagnostics, Map<Object, Object> context);
}
