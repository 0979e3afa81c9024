/*
 * Implements CoverageReport with nothing beyond MLElementWithUUIDImpl; eStaticClass ties instances
 * to COVERAGE_REPORT, the class that eClass() and the coverage switch see.
 */
package de.galvirix.mlsdm.interpreter.coverage.impl;

import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlsdm.interpreter.coverage.CoveragePackage;
import de.galvirix.mlsdm.interpreter.coverage.CoverageReport;

import org.eclipse.emf.ecore.EClass;

public class CoverageReportImpl extends MLElementWithUUIDImpl implements CoverageReport {
    protected CoverageReportImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return CoveragePackage.Literals.COVERAGE_REPORT;
    }
}
