package de.galvirix.mlsdm.examples;

import de.galvirix.mlsdm.MlsdmPackage;

import java.io.File;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Validates the story diagram in the .mlsdm file args[0] and prints one line per problem.
 */
public class ValidateMlsdm {
    public static void main(String[] args) {
        // Touching the package registers the metamodels and the mlsdm validator.
        MlsdmPackage.eINSTANCE.eClass();
        ResourceSet resourceSet = new ResourceSetImpl();
        // The "*" entry makes every file extension load as XMI, .mlsdm included.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        // Absolute, so that the references to the metamodel (relative to the file) resolve.
        Resource resource = resourceSet.getResource(URI.createFileURI(new File(args[0]).getAbsolutePath()), true);
        int problems = 0;
        for (EObject root : resource.getContents()) {
            // Only the direct children of each root's diagnostic are counted; a root without
            // problems adds nothing.
            for (Diagnostic diagnostic : Diagnostician.INSTANCE.validate(root).getChildren()) {
                // Every severity other than ERROR, INFO included, prints as "WARNING: ".
                System.out.println((diagnostic.getSeverity() == Diagnostic.ERROR ? "ERROR: " : "WARNING: ") + diagnostic.getMessage());
                problems++;
            }
        }
        // Echoes args[0] as given, not the absolute path; the test compares this text.
        System.out.println(problems + " problem(s) in " + args[0]);
    }
}
