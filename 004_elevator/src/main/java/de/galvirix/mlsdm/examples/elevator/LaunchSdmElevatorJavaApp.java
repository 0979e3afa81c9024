/*
 * Loads a story diagram and a building model from two files named on the command line, runs the
 * diagram on the building, and writes the changed building to a sibling file. The constructor
 * resolves both names against the working directory. launchSdmElevator prepares a resource set
 * through initResourceSet, loads the first root of each file, binds the building as "this" and
 * hands both to the interpreter launcher. The building is changed in place, so the saved file
 * reflects whatever the interpreter did to it.
 */
package de.galvirix.mlsdm.examples.elevator;

import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlcore.MlcorePackage;
import de.galvirix.mlexpressions.MlexpressionsPackage;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.interpreter.debug.MLSDMInterpreterLauncher;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.variables.Variable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class LaunchSdmElevatorJavaApp {

	/**
	 * Absolute file URI of the working directory when the class loads, so relative names depend on
	 * where the JVM was started.
	 */
	private static final URI BASE_URI = URI.createFileURI(new File(".").getAbsolutePath());

	private final URI sdResUri;
	private final URI buildingModelResUri;

	private LaunchSdmElevatorJavaApp(final String sdFileName, final String buildingFileName) {
		// Prefixing "./" keeps the name relative so that resolve anchors it at BASE_URI; the
		// building file below is handled the same way.
		this.sdResUri = URI.createFileURI("./" + sdFileName).resolve(BASE_URI);
		this.buildingModelResUri = URI.createFileURI("./" + buildingFileName).resolve(BASE_URI);
	}

	public static void main(final String[] args) {
		// Needs the story diagram first and the building model second; indexing happens outside
		// the try, so a short array is not caught below.
		final LaunchSdmElevatorJavaApp application = new LaunchSdmElevatorJavaApp(args[0], args[1]);
		try {
			application.launchSdmElevator();
		} catch (final Throwable th) {
			th.printStackTrace();
		}
	}

	private void launchSdmElevator() throws SDMException, IOException {
		/*
		 * Initialize resource set and load resources
		 */
		ResourceSet resourceSet = new ResourceSetImpl();
		// Must run before loading, because parsing needs the factories and metamodel packages
		// registered there.
		this.initResourceSet(resourceSet);

		Resource sdRes = resourceSet.getResource(this.sdResUri, true);
		if (sdRes.getContents().isEmpty()) {
			throw new UnsupportedOperationException("Empty Story diagram!");
		}
		// Only the first root is used, and it must be an Activity or the cast fails.
		Activity activity = (Activity) sdRes.getContents().get(0);

		Resource buildingRes = resourceSet.getResource(this.buildingModelResUri, true);
		if (buildingRes.getContents().isEmpty()) {
			throw new UnsupportedOperationException("Empty model!");
		}
		EObject building = buildingRes.getContents().get(0);

		/*
		 * Start interpretation
		 */
		List<Variable<EClassifier>> variableBindings = new ArrayList<>();

		Variable<EClassifier> buildingVar = new Variable<EClassifier>("this", building.eClass(), building);
		variableBindings.add(buildingVar);

		MLSDMInterpreterLauncher interpreterLauncher = new MLSDMInterpreterLauncher();
		interpreterLauncher.launch(activity, variableBindings, null, null, false, false, false,
				null, Logger.getGlobal(), System.out);

		/*
		 * Save changed model to a file
		 */
		String fileName = buildingModelResUri.trimFileExtension().lastSegment();
		// For example, a building at dir/building.xmi is written to dir/building_out.xmi.
		URI outFileUri = buildingModelResUri.trimSegments(1).appendSegment(fileName + "_out")
				.appendFileExtension(buildingModelResUri.fileExtension());
		Resource outRes = resourceSet.createResource(outFileUri);
		// Adding the root to a new resource moves it out of buildingRes, and only the new file is
		// written.
		outRes.getContents().add(building);
		outRes.save(Collections.singletonMap("SCHEMA_LOCATION", Boolean.TRUE));
	}

	private void initResourceSet(final ResourceSet resourceSet) {
		/* Register extensions */
		Map<String, Object> extensionToFactoryMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
		// The "*" entry makes XMI the fallback for every extension, and the next line maps the
		// story diagram's extension explicitly.
		extensionToFactoryMap.put("*", new XMIResourceFactoryImpl());
		extensionToFactoryMap.put(this.sdResUri.fileExtension(), new XMIResourceFactoryImpl());

		/* Register meta model packages */
		EPackage.Registry packageRegistry = resourceSet.getPackageRegistry();
		// Maps namespace URIs to the packages so that types named in the loaded files resolve.
		packageRegistry.put("http://www.galvirix.de/mlcore/1.0", MlcorePackage.eINSTANCE);
		packageRegistry.put("http://www.galvirix.de/mlexpressions/1.0", MlexpressionsPackage.eINSTANCE);
		packageRegistry.put("http://www.galvirix.de/mlexpressions/mlcallactions/1.0", MlcallactionsPackage.eINSTANCE);
		packageRegistry.put("http://www.galvirix.de/mlstorypatterns/1.0", MlstorypatternsPackage.eINSTANCE);
		packageRegistry.put("http://www.galvirix.de/mlsdm/1.0", MlsdmPackage.eINSTANCE);
	}
}
