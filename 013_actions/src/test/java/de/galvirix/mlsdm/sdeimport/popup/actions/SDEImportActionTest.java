/*
 * Tests the SDE import popup action from selection to written files. setUp gives
 * SdeImportExample.hostPlatform the module folder and the temporary root, copies two example .sde
 * files into project folder p, and gives the action its active part. Each test then passes a
 * selection through selectionChanged and calls run. It checks the enabled flag of the IAction and
 * the .mlsdm files that appear next to the inputs. Results are read back as XMI through platform
 * resource URIs such as /p/copyName.mlsdm.
 */
package de.galvirix.mlsdm.sdeimport.popup.actions;

import static de.galvirix.mlsdm.sdeimport.examples.SdeImportExample.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.sdeimport.examples.SdeImportExample;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SDEImportActionTest {
    /**
     * TemporaryFolder makes a fresh root before each test and deletes it afterwards, so files
     * written by one test are gone before the next.
     */
    @Rule
    public TemporaryFolder workspace = new TemporaryFolder();

    /**
     * JUnit makes a new test instance per test method, so no selection carries over from one test
     * to the next.
     */
    private final SDEImportAction importAction = new SDEImportAction();

    /**
     * An anonymous Action is enabled when made, so the false asserted after an empty selection
     * must come from the import action.
     */
    private final IAction action = new Action() {};

    @Before
    public void setUp() throws IOException {
        // The tests run in the module folder, which holds model/import.workflow and example/.
        SdeImportExample.hostPlatform(new File(""), workspace.getRoot());
        // The tests address these copies as /p/<name>, in the folder p under the workspace root.
        File project = workspace.newFolder("p");
        for (String name : new String[] { "copyName.sde", "findClass.sde" }) {
            Files.copy(Paths.get("example", name), project.toPath().resolve(name));
        }
        // The active part is set before any selection or run.
        importAction.setActivePart(action, SdeImportExample.part());
    }

    @Test
    public void importsEachSelectedFile() {
        // Both files are selected at once, so run has to import each of them.
        importAction.selectionChanged(action, new StructuredSelection(Arrays.asList(file("/p/copyName.sde"), file("/p/findClass.sde"))));
        assertTrue(action.isEnabled());
        importAction.run(action);

        ResourceSet resourceSet = new ResourceSetImpl();
        // The "*" key maps every extension to XMI, so the .mlsdm output loads without a registered
        // factory.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Activity copyName = (Activity) resourceSet.getResource(URI.createPlatformResourceURI("/p/copyName.mlsdm", true), true).getContents().get(0);
        Activity findClass = (Activity) resourceSet.getResource(URI.createPlatformResourceURI("/p/findClass.mlsdm", true), true).getContents().get(0);
        assertEquals("copyName", copyName.getName());
        assertEquals("findClass", findClass.getName());
        // The four nodes and the first edge pointing at the second node show that references
        // inside the imported activity survive.
        assertEquals(4, findClass.getNodes().size());
        assertEquals(findClass.getNodes().get(1), findClass.getEdges().get(0).getTarget());
    }

    @Test
    public void emptySelectionLeavesActionDisabledAndDropsTheFormerFiles() {
        importAction.selectionChanged(action, new StructuredSelection(file("/p/copyName.sde")));
        // The empty selection has to replace the former one, not merge with it; otherwise run
        // would still write copyName.mlsdm.
        importAction.selectionChanged(action, StructuredSelection.EMPTY);
        assertFalse(action.isEnabled());
        importAction.run(action);
        // The file is checked on disk at the place /p/copyName.mlsdm maps to under the workspace
        // root.
        assertFalse(new File(workspace.getRoot(), "p/copyName.mlsdm").exists());
    }

    @Test
    public void failingWorkflowStopsTheRunWithItsError() {
        // missing.sde comes first, so its failure has to stop the run before copyName.sde is
        // reached.
        importAction.selectionChanged(action, new StructuredSelection(Arrays.asList(file("/p/missing.sde"), file("/p/copyName.sde"))));
        try {
            importAction.run(action);
            fail();
        } catch (RuntimeException e) {
            // The error arrives as a RuntimeException wrapping an ExecutionException whose message
            // names the platform URI of the missing input.
            assertTrue(e.getCause() instanceof ExecutionException);
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("platform:/resource/p/missing.sde"));
        }
        assertFalse(new File(workspace.getRoot(), "p/copyName.mlsdm").exists());
    }
}
