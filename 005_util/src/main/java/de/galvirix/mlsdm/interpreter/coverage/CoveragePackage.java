package de.galvirix.mlsdm.interpreter.coverage;

import de.galvirix.mlsdm.interpreter.coverage.impl.CoveragePackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The coverage model: three classes, each directly an MLElementWithUUID, with no features of
 * their own. The ID constants equal the IDs CoveragePackageImpl creates.
 */
public interface CoveragePackage extends EPackage {
    String eNAME = "coverage";

    String eNS_URI = "http://www.galvirix.de/mlsdm/interpreter/coverage/1.0";

    String eNS_PREFIX = "de.galvirix.mlsdm.interpreter.coverage";

    CoveragePackage eINSTANCE = CoveragePackageImpl.init();

    // Classifier IDs, in the order CoveragePackageImpl.createPackageContents creates them.
    int COVERAGE_REPORT = 0;

    int COVERAGE_ENTRY = 1;

    int ACTIVITY_COVERAGE_REPORT = 2;

    EClass getCoverageReport();

    EClass getCoverageEntry();

    EClass getActivityCoverageReport();

    CoverageFactory getCoverageFactory();

    /**
     * The meta objects of the package as constants (EMF convention).
     */
    interface Literals {
        EClass COVERAGE_REPORT = eINSTANCE.getCoverageReport();
        EClass COVERAGE_ENTRY = eINSTANCE.getCoverageEntry();
        EClass ACTIVITY_COVERAGE_REPORT = eINSTANCE.getActivityCoverageReport();
    }
}
