package de.galvirix.mlsdm.interpreter.debug.ui;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.interpreter.debug.MLSDMInterpreterLauncher;
import de.galvirix.mlsdm.interpreter.debug.client.MLSDMDebugClient;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.debug.server.SDDebugServer;
import de.galvirix.sdm.interpreter.core.variables.Variable;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Debugs an activity of a story diagram file on the root of a model file, bound as "this": runs
 * MLSDMInterpreterLauncher in debug mode on a thread of its own, suspended at the start, and adds
 * an MLSDMDebugTarget over an MLSDMDebugClient to the launch. The files are workspace paths. A
 * run that ends saves the model as {@code <model>_out} beside the model file.
 */
public class MLSDMLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {

	/**
	 * A workspace path. If the attribute is unset, "" fails to load and reports an error.
	 */
	public static final String STORY_DIAGRAM = "de.galvirix.mlsdm.interpreter.debug.ui.storyDiagram";

	public static final String MODEL = "de.galvirix.mlsdm.interpreter.debug.ui.model";

	/** The activity's name; needed if the story diagram holds more than one. */
	public static final String ACTIVITY = "de.galvirix.mlsdm.interpreter.debug.ui.activity";

	/** The debug server's port; {@link SDDebugServer#DEFAULT_PORT} if not set. */
	public static final String PORT = "de.galvirix.mlsdm.interpreter.debug.ui.port";

	public void launch(final ILaunchConfiguration configuration, final String mode, final ILaunch launch, final IProgressMonitor monitor)
			throws CoreException {
		// start() has the interpreter thread running before the target connects; the target
		// retries for up to 10 seconds.
		launch.addDebugTarget(new MLSDMDebugTarget(launch, start(configuration)));
	}

	/**
	 * Loads the files, starts the run and returns its client, which knows the story diagram and is
	 * not connected yet.
	 */
	MLSDMDebugClient start(final ILaunchConfiguration configuration) throws CoreException {
		final ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// registers the ML packages by their namespace URIs
		MlsdmPackage.eINSTANCE.eClass();
		final Activity activity = activity(load(resourceSet, configuration.getAttribute(STORY_DIAGRAM, "")),
				configuration.getAttribute(ACTIVITY, ""));
		final EObject model = load(resourceSet, configuration.getAttribute(MODEL, "")).getContents().get(0);
		// A port attribute takes priority over the server's default.
		final int port = configuration.getAttribute(PORT, SDDebugServer.DEFAULT_PORT);

		final List<Variable<EClassifier>> bindings = List.of(new Variable<EClassifier>("this", model.eClass(), model));
		new Thread(() -> {
			// Only SDMException and IOException are caught, and both are printed to stderr. A run
			// ended by terminate throws, so nothing is saved.
			try {
				new MLSDMInterpreterLauncher().launch(activity, bindings, null, null, true, true, false, port, Logger.getGlobal(), System.out);
				// saved as the elevator program saves it: <model>_out beside the model file
				final URI uri = model.eResource().getURI();
				// For example, platform:/resource/p/building.xmi is saved as
				// platform:/resource/p/building_out.xmi.
				final Resource out = resourceSet.createResource(
						uri.trimSegments(1).appendSegment(uri.trimFileExtension().lastSegment() + "_out").appendFileExtension(uri.fileExtension()));
				// This moves the model out of its own resource into the new one.
				out.getContents().add(model);
				out.save(Collections.singletonMap("SCHEMA_LOCATION", Boolean.TRUE));
			} catch (SDMException | IOException e) {
				System.err.println(e.getMessage());
			}
		}, "MLSDM interpreter").start();

		// The client gets the same port the interpreter listens on.
		final MLSDMDebugClient client = new MLSDMDebugClient(port, 0);
		client.addStoryDiagram(activity);
		return client;
	}

	private static Resource load(final ResourceSet resourceSet, final String path) throws CoreException {
		try {
			final Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(path, true), true);
			// Rejecting an empty file lets callers take getContents().get(0).
			if (resource.getContents().isEmpty())
				throw error(path + " is empty", null);
			return resource;
		} catch (RuntimeException e) {
			throw error("Cannot load '" + path + "'", e);
		}
	}

	private static Activity activity(final Resource storyDiagram, final String name) throws CoreException {
		// Only activities among the file's top-level contents count.
		final Collection<Activity> activities = EcoreUtil.getObjectsByType(storyDiagram.getContents(), MlsdmPackage.Literals.ACTIVITY);
		for (Activity activity : activities)
			if (name.equals(activity.getName()) || name.isEmpty() && activities.size() == 1)
				return activity;
		// With no name, a file holding 0 or 2 activities gives "... holds 0 activities: name the
		// one to run" or "... holds 2 activities: name the one to run".
		throw error(name.isEmpty() ? storyDiagram.getURI() + " holds " + activities.size() + " activities: name the one to run"
				: storyDiagram.getURI() + " holds no activity " + name, null);
	}

	private static CoreException error(final String message, final Throwable cause) {
		return new CoreException(new Status(IStatus.ERROR, "de.galvirix.mlsdm.interpreter.debug.ui", message, cause));
	}
}
