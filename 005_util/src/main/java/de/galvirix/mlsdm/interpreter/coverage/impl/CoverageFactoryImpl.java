/*
 * Builds coverage objects from their EClass. init hands out the factory already registered under
 * the package namespace URI, else a new one. create maps a classifier ID to one of the typed
 * create methods, each of which returns a new instance. getCoveragePackage returns the package the
 * factory is attached to.
 */
package de.galvirix.mlsdm.interpreter.coverage.impl;

import de.galvirix.mlsdm.interpreter.coverage.ActivityCoverageReport;
import de.galvirix.mlsdm.interpreter.coverage.CoverageEntry;
import de.galvirix.mlsdm.interpreter.coverage.CoverageFactory;
import de.galvirix.mlsdm.interpreter.coverage.CoveragePackage;
import de.galvirix.mlsdm.interpreter.coverage.CoverageReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class CoverageFactoryImpl extends EFactoryImpl implements CoverageFactory {
    /**
     * Returns the factory registered with the package, or a new one while the package is not
     * registered yet.
     */
    public static CoverageFactory init() {
        try {
            CoverageFactory theCoverageFactory = (CoverageFactory) EPackage.Registry.INSTANCE.getEFactory(CoveragePackage.eNS_URI);
            if (theCoverageFactory != null)
                return theCoverageFactory;
        } catch (Exception exception) {
            // A failed lookup or cast is logged and falls through to a new factory instead of
            // failing init.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new CoverageFactoryImpl();
    }

    public CoverageFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // Only the classifier ID is read, so callers must pass classes of this package; for
        // example ID 1 yields a new CoverageEntryImpl.
        switch (eClass.getClassifierID()) {
        case CoveragePackage.COVERAGE_REPORT:
            return createCoverageReport();
        case CoveragePackage.COVERAGE_ENTRY:
            return createCoverageEntry();
        case CoveragePackage.ACTIVITY_COVERAGE_REPORT:
            return createActivityCoverageReport();
        default:
            // IDs outside 0 to 2 have no coverage class.
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public CoverageReport createCoverageReport() {
        return new CoverageReportImpl();
    }

    @Override
    public CoverageEntry createCoverageEntry() {
        return new CoverageEntryImpl();
    }

    @Override
    public ActivityCoverageReport createActivityCoverageReport() {
        return new ActivityCoverageReportImpl();
    }

    @Override
    public CoveragePackage getCoveragePackage() {
        return (CoveragePackage) getEPackage();
    }
}
