/*
 * Implements CoverageEntry with nothing beyond MLElementWithUUIDImpl; eStaticClass ties instances
 * to the COVERAGE_ENTRY class, which is what eClass() and the coverage switch see.
 */
package de.galvirix.mlsdm.interpreter.coverage.impl;

import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlsdm.interpreter.coverage.CoverageEntry;
import de.galvirix.mlsdm.interpreter.coverage.CoveragePackage;

import org.eclipse.emf.ecore.EClass;

public class CoverageEntryImpl extends MLElementWithUUIDImpl implements CoverageEntry {
    protected CoverageEntryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return CoveragePackage.Literals.COVERAGE_ENTRY;
    }
}
