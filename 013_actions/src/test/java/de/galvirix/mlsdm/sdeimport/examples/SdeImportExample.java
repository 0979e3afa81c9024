package de.galvirix.mlsdm.sdeimport.examples;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.sdeimport.popup.actions.SDEImportAction;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Does the host's part of the SDE import outside Eclipse: selects the two .sde files of example/ and runs the
 * action on them. args[0] is the module folder; the workspace is its target/example-workspace, where the
 * files are copied into the project "example" and imported as .mlsdm files.
 */
public class SdeImportExample {
    public static void main(String[] args) throws IOException {
        File module = new File(args[0]);
        File workspace = new File(module, "target/example-workspace");
        // Must come first: copying, selecting and loading all go through the platform URIs mapped
        // here.
        hostPlatform(module, workspace);
        // The folder name has to match the "/example/" prefix given to file below.
        Path project = Files.createDirectories(workspace.toPath().resolve("example"));
        List<IFile> files = new ArrayList<IFile>();
        for (String name : new String[] { "copyName.sde", "findClass.sde" }) {
            // REPLACE_EXISTING lets the example run again over the copies of an earlier run.
            Files.copy(module.toPath().resolve("example").resolve(name), project.resolve(name), StandardCopyOption.REPLACE_EXISTING);
            files.add(file("/example/" + name));
        }

        SDEImportAction importAction = new SDEImportAction();
        // A plain Action takes the enabled state that selectionChanged sets, which is printed
        // below.
        IAction action = new Action("Import to MLSDM") {};
        // The active part is set before the selection and the run; its site has no shell.
        importAction.setActivePart(action, part());
        importAction.selectionChanged(action, new StructuredSelection(files));
        System.out.println("action enabled: " + action.isEnabled());
        importAction.run(action);

        ResourceSet resourceSet = new ResourceSetImpl();
        // "*" maps every extension to XMI, so the written .mlsdm files load without a registered
        // extension.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        for (IFile file : files) {
            // The output sits beside its input: /example/copyName.sde becomes
            // platform:/resource/example/copyName.mlsdm.
            URI written = URI.createPlatformResourceURI(file.getFullPath().toString(), true).trimFileExtension().appendFileExtension("mlsdm");
            // The first root object is cast to Activity; any other root fails here.
            Activity activity = (Activity) resourceSet.getResource(written, true).getContents().get(0);
            // normalize applies URI_MAP, turning the platform URI into the file path on disk.
            System.out.println("wrote " + resourceSet.getURIConverter().normalize(written).toFileString() + ": activity "
                    + activity.getName() + " with " + activity.getNodes().size() + " nodes, " + activity.getEdges().size() + " edges");
        }
    }

    /**
     * What Eclipse does for the action: the metamodels registered, the plug-in's and the workspace's platform
     * URIs resolved to the folders.
     */
    public static void hostPlatform(File module, File workspace) {
        // Touching the package registers mlsdm and the metamodels it uses.
        MlsdmPackage.eINSTANCE.eClass();
        // Both keys end in "/", so URI_MAP maps them as prefixes and keeps the rest of each path.
        URIConverter.URI_MAP.put(URI.createURI("platform:/plugin/de.galvirix.mlsdm.sdeImport/"), URI.createFileURI(module.getAbsolutePath() + "/"));
        URIConverter.URI_MAP.put(URI.createURI("platform:/resource/"), URI.createFileURI(workspace.getAbsolutePath() + "/"));
    }

    /** A workspace file as the workbench selects it: only its full path is read. */
    public static IFile file(String fullPath) {
        // Only getFullPath is answered; any other call on this file throws.
        return proxy(IFile.class, "getFullPath", IPath.fromPortableString(fullPath));
    }

    /** The active part; its site has no shell, since the import shows nothing. */
    public static IWorkbenchPart part() {
        return proxy(IWorkbenchPart.class, "getSite", proxy(IWorkbenchPartSite.class, "getShell", null));
    }

    private static <T> T proxy(Class<T> type, String getter, Object value) {
        // A call to any other method throws with the method's name, so an unexpected call shows up
        // instead of returning null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            if (!method.getName().equals(getter)) {
                throw new UnsupportedOperationException(method.getName());
            }
            return value;
        }));
    }
}
