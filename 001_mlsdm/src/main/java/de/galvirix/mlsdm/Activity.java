/*
 * A named, annotated activity with a UUID that owns its parameters and, as an
 * ActivityNodeContainer, its nodes, edges, semaphores and synchronization edges. Its four boolean
 * methods take a diagnostic chain and context, the form EMF validators use for constraints.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;

public interface Activity extends MLElementWithUUID, MLAnnotatedElement, MLNamedElement, ActivityNodeContainer {
    EList<ActivityParameter> getParameters();

    boolean ParameterDistinctNames(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean AtLeastOneFinalNode(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean ActivityName(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean OneInitialNode(DiagnosticChain diagnostics, Map<Object, Object> context);
}
