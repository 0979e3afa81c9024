package de.galvirix.mlcore.util;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MlcorePackage;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;

/**
 * The validator of the mlcore invariant, which the validators of the packages whose classes
 * extend MLElementWithUUID call for each of their elements.
 */
public class MlcoreValidator extends EObjectValidator {
    /**
     * Single shared instance; the package validators that extend MLElementWithUUID call it for
     * their elements.
     */
    public static final MlcoreValidator INSTANCE = new MlcoreValidator();

    public static final String DIAGNOSTIC_SOURCE = "de.galvirix.mlcore";

    /**
     * Diagnostic code of the UUIDNotEmpty invariant, under DIAGNOSTIC_SOURCE.
     */
    public static final int ML_ELEMENT_WITH_UUID__UUID_NOT_EMPTY = 1;

    @Override
    protected EPackage getEPackage() {
        // Tells EObjectValidator which package this validator handles.
        return MlcorePackage.eINSTANCE;
    }

    public boolean validateMLElementWithUUID_UUIDNotEmpty(MLElementWithUUID element, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        // The check lives on the model class; this only forwards to it and returns its result.
        return element.UUIDNotEmpty(diagnostics, context);
    }
}
