/*
 * Creates instances of the concrete ICL classes; eINSTANCE holds whatever ICLFactoryImpl.init
 * returns, which is the factory registered for the package's namespace URI or a new one.
 */
package de.galvirix.sdm.icl.iCL;

import de.galvirix.sdm.icl.iCL.impl.ICLFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ICLFactory extends EFactory {
    ICLFactory eINSTANCE = ICLFactoryImpl.init();

    ICLConstraint createICLConstraint();

    ICLOperation createICLOperation();

    ICLParameterList createICLParameterList();

    ICLRange createICLRange();

    ICLVariable createICLVariable();

    ICLVariableAttribute createICLVariableAttribute();

    ICLStringExpression createICLStringExpression();

    ICLPackage getICLPackage();
}
