/*
 * Builds the coverage metamodel in code and registers it under its namespace URI. init builds it
 * once: it reuses a registered instance or makes a new one, and makes sure mlcore is built. It
 * then runs createPackageContents to make the three EClasses, and initializePackageContents to
 * name them and give each the MLElementWithUUID supertype. Finally it freezes and registers the
 * package. The getters return the EClasses those steps set, so they are null before
 * createPackageContents has run.
 */
package de.galvirix.mlsdm.interpreter.coverage.impl;

import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlsdm.interpreter.coverage.ActivityCoverageReport;
import de.galvirix.mlsdm.interpreter.coverage.CoverageEntry;
import de.galvirix.mlsdm.interpreter.coverage.CoverageFactory;
import de.galvirix.mlsdm.interpreter.coverage.CoveragePackage;
import de.galvirix.mlsdm.interpreter.coverage.CoverageReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF metadata of the coverage model, built in code (createPackageContents, then
 * initializePackageContents) and registered by init().
 */
public class CoveragePackageImpl extends EPackageImpl implements CoveragePackage {
    private EClass coverageReportEClass = null;

    private EClass coverageEntryEClass = null;

    private EClass activityCoverageReportEClass = null;

    private CoveragePackageImpl() {
        super(eNS_URI, CoverageFactory.eINSTANCE);
    }

    /**
     * Set before the contents are built, so any later call to init returns the registered package
     * instead of building again.
     */
    private static boolean isInited = false;

    /**
     * Returns the package, building and registering it on the first call.
     */
    public static CoveragePackage init() {
        if (isInited)
            return (CoveragePackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

        // An instance already in the registry is filled in rather than replaced.
        CoveragePackageImpl theCoveragePackage = (CoveragePackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof CoveragePackageImpl
                ? EPackage.Registry.INSTANCE.get(eNS_URI)
                : new CoveragePackageImpl());

        isInited = true;

        // mlcore holds the supertype, so it is built first.
        MlcorePackage.eINSTANCE.eClass();

        // Phase two adds supertypes to and initialises the EClasses that phase one creates, so the
        // two calls cannot be swapped.
        theCoveragePackage.createPackageContents();
        theCoveragePackage.initializePackageContents();

        // Freezing marks the metadata as complete before it is published in the registry.
        theCoveragePackage.freeze();
        EPackage.Registry.INSTANCE.put(eNS_URI, theCoveragePackage);
        return theCoveragePackage;
    }

    @Override
    public EClass getCoverageReport() {
        return coverageReportEClass;
    }

    @Override
    public EClass getCoverageEntry() {
        return coverageEntryEClass;
    }

    @Override
    public EClass getActivityCoverageReport() {
        return activityCoverageReportEClass;
    }

    @Override
    public CoverageFactory getCoverageFactory() {
        return (CoverageFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Phase one: the classifiers, numbered by the IDs CoverageSwitch dispatches on.
     */
    public void createPackageContents() {
        // The flag makes a second call a no-op, so the EClasses are never created twice.
        if (isCreated)
            return;
        isCreated = true;

        // The IDs given here are what getClassifierID reports, so they must match the constants
        // CoverageFactoryImpl.create switches on.
        coverageReportEClass = createEClass(COVERAGE_REPORT);
        coverageEntryEClass = createEClass(COVERAGE_ENTRY);
        activityCoverageReportEClass = createEClass(ACTIVITY_COVERAGE_REPORT);
    }

    private boolean isInitialized = false;

    /**
     * Phase two: names, the supertype MLElementWithUUID (which brings the uuid), and the classes.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        MlcorePackage theMlcorePackage = MlcorePackage.eINSTANCE;

        // Each class gets MLElementWithUUID as supertype, which is where getUuid on the coverage
        // objects comes from.
        coverageReportEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        coverageEntryEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());
        activityCoverageReportEClass.getESuperTypes().add(theMlcorePackage.getMLElementWithUUID());

        // Binds each EClass to its Java interface and name; all three are concrete, so the factory
        // can instantiate them.
        initEClass(coverageReportEClass, CoverageReport.class, "CoverageReport", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(coverageEntryEClass, CoverageEntry.class, "CoverageEntry", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(activityCoverageReportEClass, ActivityCoverageReport.class, "ActivityCoverageReport", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        // Puts the package into a resource under its namespace URI, so its classes have URIs that
        // models can refer to.
        createResource(eNS_URI);
    }
}
