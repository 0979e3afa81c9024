/*
 * A named, typed, annotated parameter with a UUID that belongs to an Activity and has an IN, OUT
 * or INOUT direction; its two constraint checks are named for a specified direction and type.
 */
package de.galvirix.mlsdm;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.MLTypedElement;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface ActivityParameter extends MLElementWithUUID, MLAnnotatedElement, MLNamedElement, MLTypedElement {
    ActivityParameterDirectionEnum getDirection();

    void setDirection(ActivityParameterDirectionEnum value);

    Activity getActivity();

    void setActivity(Activity value);

    boolean DirectionSpecified(DiagnosticChain diagnostics, Map<Object, Object> context);

    boolean TypeSpecified(DiagnosticChain diagnostics, Map<Object, Object> context);
}
