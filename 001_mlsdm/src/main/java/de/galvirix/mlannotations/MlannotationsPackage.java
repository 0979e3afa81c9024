/*
 * Metadata access for the annotations model: the MLAnnotation class and its key, value and
 * annotatedElement features. eINSTANCE comes from MlannotationsPackageImpl.init(), which builds
 * this package together with mlcore. The nested Literals constants read eINSTANCE, so the first
 * use of either one triggers that build.
 */
package de.galvirix.mlannotations;

import de.galvirix.mlannotations.impl.MlannotationsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MlannotationsPackage extends EPackage {
    MlannotationsPackage eINSTANCE = MlannotationsPackageImpl.init();

    EClass getMLAnnotation();

    EAttribute getMLAnnotation_Key();

    EAttribute getMLAnnotation_Value();

    EReference getMLAnnotation_AnnotatedElement();

    MlannotationsFactory getMlannotationsFactory();

    /**
     * The meta objects of the package as constants (EMF convention).
     */
    interface Literals {
        EClass ML_ANNOTATION = eINSTANCE.getMLAnnotation();
        EAttribute ML_ANNOTATION__KEY = eINSTANCE.getMLAnnotation_Key();
        EAttribute ML_ANNOTATION__VALUE = eINSTANCE.getMLAnnotation_Value();
        EReference ML_ANNOTATION__ANNOTATED_ELEMENT = eINSTANCE.getMLAnnotation_AnnotatedElement();
    }
}
