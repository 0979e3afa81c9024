package de.galvirix.mlsdm.interpreter.coverage;

import de.galvirix.mlsdm.interpreter.coverage.impl.CoverageFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates each of the three coverage classes; eINSTANCE is the factory registered for the package
 * namespace, or a new one before registration.
 */
public interface CoverageFactory extends EFactory {
    CoverageFactory eINSTANCE = CoverageFactoryImpl.init();

    CoverageReport createCoverageReport();

    CoverageEntry createCoverageEntry();

    ActivityCoverageReport createActivityCoverageReport();

    CoveragePackage getCoveragePackage();
}
