package de.galvirix.mlsdm.interpreter.coverage.examples;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlsdm.interpreter.coverage.ActivityCoverageReport;
import de.galvirix.mlsdm.interpreter.coverage.CoverageFactory;
import de.galvirix.mlsdm.interpreter.coverage.CoverageReport;
import de.galvirix.mlsdm.interpreter.coverage.util.CoverageSwitch;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * Builds a coverage report with an activity report and two entries in one resource and prints
 * what a CoverageSwitch answers for each. The switch has no entry case, so entries fall back to
 * the MLElementWithUUID case.
 */
public class CoverageSwitchExample {
    public static void main(String[] args) {
        CoverageFactory factory = CoverageFactory.eINSTANCE;
        // The model has no features, so the resource is what holds the report together.
        Resource report = new ResourceImpl(URI.createURI("coverage.xmi"));
        report.getContents().add(factory.createCoverageReport());
        report.getContents().add(factory.createActivityCoverageReport());
        report.getContents().add(factory.createCoverageEntry());
        report.getContents().add(factory.createCoverageEntry());

        CoverageSwitch<String> describe = new CoverageSwitch<String>() {
            @Override
            public String caseCoverageReport(CoverageReport object) {
                return "coverage report";
            }

            @Override
            public String caseActivityCoverageReport(ActivityCoverageReport object) {
                return "activity coverage report";
            }

            @Override
            public String caseMLElementWithUUID(MLElementWithUUID object) {
                return "element with uuid (no case of its own answered)";
            }
        };
        for (EObject element : report.getContents())
            System.out.println(element.eClass().getName() + " " + ((MLElementWithUUID) element).getUuid() + ": " + describe.doSwitch(element));
    }
}
