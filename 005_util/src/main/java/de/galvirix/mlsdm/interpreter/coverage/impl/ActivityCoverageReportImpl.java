/*
 * Implements ActivityCoverageReport with all behaviour, the uuid included, taken from
 * MLElementWithUUIDImpl; the protected constructor leaves creation to CoverageFactoryImpl in the
 * same package.
 */
package de.galvirix.mlsdm.interpreter.coverage.impl;

import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlsdm.interpreter.coverage.ActivityCoverageReport;
import de.galvirix.mlsdm.interpreter.coverage.CoveragePackage;

import org.eclipse.emf.ecore.EClass;

public class ActivityCoverageReportImpl extends MLElementWithUUIDImpl implements ActivityCoverageReport {
    protected ActivityCoverageReportImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return CoveragePackage.Literals.ACTIVITY_COVERAGE_REPORT;
    }
}
