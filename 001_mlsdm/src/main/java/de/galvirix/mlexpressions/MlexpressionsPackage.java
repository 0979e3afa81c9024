/*
 * Exposes the EMF metadata of the expression model: the abstract MLExpression class with its
 * getExpressionLanguage operation, and MLStringExpression with its two string attributes.
 * eINSTANCE is filled by MlexpressionsPackageImpl.init(), and the factory getter links back to
 * MlexpressionsFactory.
 */
package de.galvirix.mlexpressions;

import de.galvirix.mlexpressions.impl.MlexpressionsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;

public interface MlexpressionsPackage extends EPackage {
    MlexpressionsPackage eINSTANCE = MlexpressionsPackageImpl.init();

    EClass getMLExpression();

    EOperation getMLExpression__GetExpressionLanguage();

    EClass getMLStringExpression();

    EAttribute getMLStringExpression_ExpressionString();

    EAttribute getMLStringExpression_ExpressionLanguageID();

    MlexpressionsFactory getMlexpressionsFactory();

    /**
     * The meta objects of the package as constants (EMF convention).
     */
    interface Literals {
        /**
         * These constants are read from eINSTANCE when Literals is first used, so touching any of
         * them builds and registers the package first; the impl classes return them from
         * eStaticClass().
         */
        EClass ML_EXPRESSION = eINSTANCE.getMLExpression();
        EOperation ML_EXPRESSION___GET_EXPRESSION_LANGUAGE = eINSTANCE.getMLExpression__GetExpressionLanguage();
        EClass ML_STRING_EXPRESSION = eINSTANCE.getMLStringExpression();
        EAttribute ML_STRING_EXPRESSION__EXPRESSION_STRING = eINSTANCE.getMLStringExpression_ExpressionString();
        EAttribute ML_STRING_EXPRESSION__EXPRESSION_LANGUAGE_ID = eINSTANCE.getMLStringExpression_ExpressionLanguageID();
    }
}
