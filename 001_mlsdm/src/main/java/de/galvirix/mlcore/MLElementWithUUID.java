/*
 * Elements with a string uuid and an invariant check that it is not empty.
 */
package de.galvirix.mlcore;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;

public interface MLElementWithUUID extends EObject {
    String getUuid();

    void setUuid(String value);

    boolean UUIDNotEmpty(DiagnosticChain diagnostics, Map<Object, Object> context);
}
