/*
 * Declares the metadata accessors of the ICL model: one EClass per model class and one EAttribute
 * or EReference per feature. Reading eINSTANCE runs ICLPackageImpl.init, which builds, freezes and
 * registers the package. The nested Literals constants take each accessor's result once, when
 * Literals is first initialised, so they are shortcuts to the same objects.
 */
package de.galvirix.sdm.icl.iCL;

import de.galvirix.sdm.icl.iCL.impl.ICLPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The ICL (index constraint language) model: the parsed form of an ICL text.
 */
public interface ICLPackage extends EPackage {
    /**
     * Any first access to ICLPackage.eINSTANCE or Literals triggers init, so the package is built
     * no later than the first use of its metadata.
     */
    ICLPackage eINSTANCE = ICLPackageImpl.init();

    EClass getICLExpression();

    EClass getICLConstraint();

    EAttribute getICLConstraint_IndexID();

    EReference getICLConstraint_Operation();

    EReference getICLConstraint_Parameters();

    EClass getICLOperation();

    EAttribute getICLOperation_Name();

    EClass getICLParameterList();

    EReference getICLParameterList_List();

    EClass getICLParameter();

    EClass getICLRange();

    EReference getICLRange_Min();

    EReference getICLRange_Max();

    EClass getICLValue();

    EClass getICLVariable();

    EAttribute getICLVariable_Name();

    EClass getICLVariableAttribute();

    EReference getICLVariableAttribute_Variable();

    EAttribute getICLVariableAttribute_Attribute();

    EClass getICLStringExpression();

    EReference getICLStringExpression_Expression();

    ICLFactory getICLFactory();

    /**
     * The meta objects of the package as constants (EMF convention).
     */
    interface Literals {
        /**
         * These constants are the very objects the getters return, so they can be compared to
         * features and classes with ==.
         */
        EClass ICL_EXPRESSION = eINSTANCE.getICLExpression();
        EClass ICL_CONSTRAINT = eINSTANCE.getICLConstraint();
        EAttribute ICL_CONSTRAINT__INDEX_ID = eINSTANCE.getICLConstraint_IndexID();
        EReference ICL_CONSTRAINT__OPERATION = eINSTANCE.getICLConstraint_Operation();
        EReference ICL_CONSTRAINT__PARAMETERS = eINSTANCE.getICLConstraint_Parameters();
        EClass ICL_OPERATION = eINSTANCE.getICLOperation();
        EAttribute ICL_OPERATION__NAME = eINSTANCE.getICLOperation_Name();
        EClass ICL_PARAMETER_LIST = eINSTANCE.getICLParameterList();
        /**
         * This is the only many-valued feature of the model; initializePackageContents gives it
         * upper bound -1, and every other feature has upper bound 1.
         */
        EReference ICL_PARAMETER_LIST__LIST = eINSTANCE.getICLParameterList_List();
        EClass ICL_PARAMETER = eINSTANCE.getICLParameter();
        EClass ICL_RANGE = eINSTANCE.getICLRange();
        EReference ICL_RANGE__MIN = eINSTANCE.getICLRange_Min();
        EReference ICL_RANGE__MAX = eINSTANCE.getICLRange_Max();
        EClass ICL_VALUE = eINSTANCE.getICLValue();
        EClass ICL_VARIABLE = eINSTANCE.getICLVariable();
        EAttribute ICL_VARIABLE__NAME = eINSTANCE.getICLVariable_Name();
        EClass ICL_VARIABLE_ATTRIBUTE = eINSTANCE.getICLVariableAttribute();
        /**
         * The variable reference is a containment, so an attribute access owns its own ICLVariable
         * node rather than pointing to one held elsewhere.
         */
        EReference ICL_VARIABLE_ATTRIBUTE__VARIABLE = eINSTANCE.getICLVariableAttribute_Variable();
        EAttribute ICL_VARIABLE_ATTRIBUTE__ATTRIBUTE = eINSTANCE.getICLVariableAttribute_Attribute();
        EClass ICL_STRING_EXPRESSION = eINSTANCE.getICLStringExpression();
        EReference ICL_STRING_EXPRESSION__EXPRESSION = eINSTANCE.getICLStringExpression_Expression();
    }
}
