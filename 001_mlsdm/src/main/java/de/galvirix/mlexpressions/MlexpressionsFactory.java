/*
 * Creates mlexpressions model objects; eINSTANCE comes from MlexpressionsFactoryImpl.init(), which
 * prefers a factory already registered for the package.
 */
package de.galvirix.mlexpressions;

import de.galvirix.mlexpressions.impl.MlexpressionsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MlexpressionsFactory extends EFactory {
    MlexpressionsFactory eINSTANCE = MlexpressionsFactoryImpl.init();

    MLStringExpression createMLStringExpression();

    MlexpressionsPackage getMlexpressionsPackage();
}
