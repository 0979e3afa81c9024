/*
 * Factory interface for mlcore; its shared eINSTANCE comes from MlcoreFactoryImpl.init().
 */
package de.galvirix.mlcore;

import de.galvirix.mlcore.impl.MlcoreFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MlcoreFactory extends EFactory {
    MlcoreFactory eINSTANCE = MlcoreFactoryImpl.init();

    MlcorePackage getMlcorePackage();
}
