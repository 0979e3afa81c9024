/*
 * Factory interface for annotation objects; eINSTANCE is set once from the implementation's
 * init(), which prefers an already registered factory.
 */
package de.galvirix.mlannotations;

import de.galvirix.mlannotations.impl.MlannotationsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MlannotationsFactory extends EFactory {
    MlannotationsFactory eINSTANCE = MlannotationsFactoryImpl.init();

    MLAnnotation createMLAnnotation();

    MlannotationsPackage getMlannotationsPackage();
}
