/*
 * Factory interface for call action objects; it offers only parameters and expressions, so
 * CallAction and ParameterizedCallAction have no create methods here.
 */
package de.galvirix.mlcallactions;

import de.galvirix.mlcallactions.impl.MlcallactionsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MlcallactionsFactory extends EFactory {
    MlcallactionsFactory eINSTANCE = MlcallactionsFactoryImpl.init();

    CallActionParameter createCallActionParameter();

    CallActionExpression createCallActionExpression();

    MlcallactionsPackage getMlcallactionsPackage();
}
