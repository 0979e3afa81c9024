/*
 * Declares the accessors for the mlcore package's metadata and the matching constants. Touching
 * eINSTANCE first runs MlcorePackageImpl.init(), which builds this package together with
 * mlannotations. Each getter then returns an EClass, EAttribute or EReference, or the single
 * EOperation, created there.
 */
package de.galvirix.mlcore;

import de.galvirix.mlcore.impl.MlcorePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MlcorePackage extends EPackage {
    /**
     * Initialized when the interface is first used; every Literals constant reads through it, so
     * the package is initialized before any constant gets its value.
     */
    MlcorePackage eINSTANCE = MlcorePackageImpl.init();

    EClass getMLElementWithUUID();

    EAttribute getMLElementWithUUID_Uuid();

    EOperation getMLElementWithUUID__UUIDNotEmpty__DiagnosticChain_Map();

    EClass getMLAnnotatedElement();

    EReference getMLAnnotatedElement_Annotations();

    EClass getMLNamedElement();

    EAttribute getMLNamedElement_Name();

    EAttribute getMLNamedElement_Description();

    EAttribute getMLNamedElement_DisplayName();

    EClass getMLTypedElement();

    EReference getMLTypedElement_Type();

    MlcoreFactory getMlcoreFactory();

    /**
     * The meta objects of the package as constants (EMF convention).
     */
    interface Literals {
        /**
         * The constants are fixed when Literals is first loaded and keep the objects the getters
         * returned at that moment.
         */
        EClass ML_ELEMENT_WITH_UUID = eINSTANCE.getMLElementWithUUID();
        EAttribute ML_ELEMENT_WITH_UUID__UUID = eINSTANCE.getMLElementWithUUID_Uuid();
        EOperation ML_ELEMENT_WITH_UUID___UUID_NOT_EMPTY__DIAGNOSTICCHAIN_MAP = eINSTANCE.getMLElementWithUUID__UUIDNotEmpty__DiagnosticChain_Map();
        EClass ML_ANNOTATED_ELEMENT = eINSTANCE.getMLAnnotatedElement();
        EReference ML_ANNOTATED_ELEMENT__ANNOTATIONS = eINSTANCE.getMLAnnotatedElement_Annotations();
        EClass ML_NAMED_ELEMENT = eINSTANCE.getMLNamedElement();
        EAttribute ML_NAMED_ELEMENT__NAME = eINSTANCE.getMLNamedElement_Name();
        EAttribute ML_NAMED_ELEMENT__DESCRIPTION = eINSTANCE.getMLNamedElement_Description();
        EAttribute ML_NAMED_ELEMENT__DISPLAY_NAME = eINSTANCE.getMLNamedElement_DisplayName();
        EClass ML_TYPED_ELEMENT = eINSTANCE.getMLTypedElement();
        EReference ML_TYPED_ELEMENT__TYPE = eINSTANCE.getMLTypedElement_Type();
    }
}
