// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the id of a modelled class; it resolves to the Class of its EClass.
package org.eclipse.ocl.pivot.ids;

import org.eclipse.emf.ecore.EClass;

public class ClassId extends TypeId {

    final org.eclipse.ocl.pivot.Class type;

    ClassId(EClass eClass) {
        super(eClass.getName());
        type = new org.eclipse.ocl.pivot.Class(eClass);
    }
}
