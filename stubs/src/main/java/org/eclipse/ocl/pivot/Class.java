// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the type that an IdResolver gives for a ClassId; it wraps the EClass.
package org.eclipse.ocl.pivot;

import org.eclipse.emf.ecore.EClass;

/**
 * This is a class here; in OCL, Class is an interface.
 */
public class Class {

    private final EClass eClass;

    public Class(EClass eClass) {
        this.eClass = eClass;
    }

    public EClass getEClass() {
        return eClass;
    }

    @Override
    public String toString() {
        return eClass.getName();
    }
}
