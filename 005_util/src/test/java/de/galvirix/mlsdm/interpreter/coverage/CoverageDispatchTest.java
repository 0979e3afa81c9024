/*
 * Checks that CoverageSwitch and CoverageAdapterFactory dispatch on all three coverage classes.
 * Three objects are made per test instance through CoverageFactory.eINSTANCE. The test runs them
 * through a switch with a case for each class, through one with only the MLElementWithUUID case,
 * and through the plain switch. It then runs them through an adapter factory that lacks an entry
 * adapter, and last checks which objects that factory claims.
 */
package de.galvirix.mlsdm.interpreter.coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlsdm.interpreter.coverage.util.CoverageAdapterFactory;
import de.galvirix.mlsdm.interpreter.coverage.util.CoverageSwitch;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;

public class CoverageDispatchTest {
    private final CoverageReport report = CoverageFactory.eINSTANCE.createCoverageReport();
    private final ActivityCoverageReport activityReport = CoverageFactory.eINSTANCE.createActivityCoverageReport();
    private final CoverageEntry entry = CoverageFactory.eINSTANCE.createCoverageEntry();

    /** Switch and adapter factory over all three classes: their own cases, then the MLElementWithUUID fallback. */
    @Test
    public void dispatchesEachClassAndFallsBackToMLElementWithUUID() {
        // Overrides every case, the supertype one included, so the results show that a class's own
        // case wins over the supertype case.
        CoverageSwitch<String> own = new CoverageSwitch<String>() {
            @Override
            public String caseCoverageReport(CoverageReport object) {
                return "report";
            }

            @Override
            public String caseActivityCoverageReport(ActivityCoverageReport object) {
                return "activity";
            }

            @Override
            public String caseCoverageEntry(CoverageEntry object) {
                return "entry";
            }

            @Override
            public String caseMLElementWithUUID(MLElementWithUUID object) {
                return "uuid";
            }
        };
        // Each class's own case answers before the MLElementWithUUID case gets a chance.
        assertEquals("report", own.doSwitch(report));
        assertEquals("activity", own.doSwitch(activityReport));
        assertEquals("entry", own.doSwitch(entry));

        CoverageSwitch<String> fallback = new CoverageSwitch<String>() {
            @Override
            public String caseMLElementWithUUID(MLElementWithUUID object) {
                return object.getUuid();
            }
        };
        // With no cases of their own, all three objects reach the supertype case, which here
        // returns each object's own uuid.
        assertEquals(report.getUuid(), fallback.doSwitch(report));
        assertEquals(activityReport.getUuid(), fallback.doSwitch(activityReport));
        assertEquals(entry.getUuid(), fallback.doSwitch(entry));
        // No case answers: the plain switch ends in defaultCase, which answers null.
        assertNull(new CoverageSwitch<String>().doSwitch(entry));

        // The adapter factory goes through the switch: no entry adapter, so the entry gets the MLElementWithUUID one.
        Adapter reportAdapter = new AdapterImpl(), activityAdapter = new AdapterImpl(), uuidAdapter = new AdapterImpl();
        // Each create method returns one fixed adapter, so assertSame can tell which method the
        // factory chose.
        CoverageAdapterFactory factory = new CoverageAdapterFactory() {
            @Override
            public Adapter createCoverageReportAdapter() {
                return reportAdapter;
            }

            @Override
            public Adapter createActivityCoverageReportAdapter() {
                return activityAdapter;
            }

            @Override
            public Adapter createMLElementWithUUIDAdapter() {
                return uuidAdapter;
            }
        };
        assertSame(reportAdapter, factory.createAdapter(report));
        assertSame(activityAdapter, factory.createAdapter(activityReport));
        assertSame(uuidAdapter, factory.createAdapter(entry));

        // isFactoryForType accepts the package itself and an object whose class belongs to it, but
        // not a plain Ecore EObject.
        assertTrue(factory.isFactoryForType(CoveragePackage.eINSTANCE));
        assertTrue(factory.isFactoryForType(entry));
        assertFalse(factory.isFactoryForType(EcoreFactory.eINSTANCE.createEObject()));
    }
}
