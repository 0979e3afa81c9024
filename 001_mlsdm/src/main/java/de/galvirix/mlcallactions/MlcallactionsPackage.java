/*
 * Metadata access for the call actions model: four classes (CallAction, ParameterizedCallAction,
 * CallActionParameter, CallActionExpression) and the references parameters,
 * parameterValueExpression and callActions. eINSTANCE comes from MlcallactionsPackageImpl.init().
 * The Literals constants read eINSTANCE when the nested interface is first loaded, and the impl
 * classes' eStaticClass() methods return those constants.
 */
package de.galvirix.mlcallactions;

import de.galvirix.mlcallactions.impl.MlcallactionsPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MlcallactionsPackage extends EPackage {
    MlcallactionsPackage eINSTANCE = MlcallactionsPackageImpl.init();

    EClass getCallAction();

    EClass getParameterizedCallAction();

    EReference getParameterizedCallAction_Parameters();

    EClass getCallActionParameter();

    EReference getCallActionParameter_ParameterValueExpression();

    EClass getCallActionExpression();

    EReference getCallActionExpression_CallActions();

    MlcallactionsFactory getMlcallactionsFactory();

    /**
     * The meta objects of the package as constants (EMF convention).
     */
    interface Literals {
        EClass CALL_ACTION = eINSTANCE.getCallAction();
        EClass PARAMETERIZED_CALL_ACTION = eINSTANCE.getParameterizedCallAction();
        EReference PARAMETERIZED_CALL_ACTION__PARAMETERS = eINSTANCE.getParameterizedCallAction_Parameters();
        EClass CALL_ACTION_PARAMETER = eINSTANCE.getCallActionParameter();
        EReference CALL_ACTION_PARAMETER__PARAMETER_VALUE_EXPRESSION = eINSTANCE.getCallActionParameter_ParameterValueExpression();
        EClass CALL_ACTION_EXPRESSION = eINSTANCE.getCallActionExpression();
        EReference CALL_ACTION_EXPRESSION__CALL_ACTIONS = eINSTANCE.getCallActionExpression_CallActions();
    }
}
