package de.galvirix.mlsdm.diagram.part;

import de.galvirix.mlsdm.diagram.providers.ElementInitializers;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The diagram editor's plug-in. In Eclipse the framework makes and starts it; in a plain Java run
 * getInstance makes one, which keeps its preferences in memory and logs to standard error.
 */
public class MlsdmDiagramEditorPlugin extends AbstractUIPlugin {

	public static final String ID = "de.galvirix.mlsdm.diagram"; //$NON-NLS-1$

	/**
	 * Set by start and cleared by stop; outside Eclipse getInstance makes it.
	 */
	private static MlsdmDiagramEditorPlugin instance;

	private ElementInitializers initializers;

	private IPreferenceStore standalonePreferenceStore;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Replaces any instance that getInstance made earlier.
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// getElementInitializers returns null after stop until they are set again.
		initializers = null;
		instance = null;
		super.stop(context);
	}

	/**
	 * Synchronized, so that two threads cannot each make an instance when there is none.
	 */
	public static synchronized MlsdmDiagramEditorPlugin getInstance() {
		if (instance == null) {
			instance = new MlsdmDiagramEditorPlugin();
		}
		return instance;
	}

	@Override
	public IPreferenceStore getPreferenceStore() {
		// Without a bundle, preferences live only in memory and are lost when the run ends.
		if (getBundle() != null) {
			return super.getPreferenceStore();
		}
		if (standalonePreferenceStore == null) {
			standalonePreferenceStore = new PreferenceStore();
		}
		return standalonePreferenceStore;
	}

	/** The registry is made on first use, on the display of the UI thread (made if there is none). */
	@Override
	protected ImageRegistry createImageRegistry() {
		return new ImageRegistry(Display.getDefault());
	}

	/** The image of a file in the plug-in (e.g. "icons/x.gif"), or the missing image. */
	public Image getBundledImage(String path) {
		// An image is registered on its first request; a file that is not found registers the
		// missing image, so the lookup is not repeated.
		Image image = getImageRegistry().get(path);
		if (image == null) {
			// The class loader finds the plug-in's files in Eclipse and on the class path outside it.
			URL url = MlsdmDiagramEditorPlugin.class.getResource("/" + path); //$NON-NLS-1$
			getImageRegistry().put(path,
					url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url));
			image = getImageRegistry().get(path);
		}
		return image;
	}

	public ElementInitializers getElementInitializers() {
		return initializers;
	}

	public void setElementInitializers(ElementInitializers i) {
		initializers = i;
	}

	public void logError(String error) {
		logError(error, null);
	}

	public void logError(String error, Throwable throwable) {
		if (getBundle() != null) {
			getLog().log(new Status(IStatus.ERROR, ID, IStatus.OK, error, throwable));
			return;
		}
		// Outside Eclipse only the throwable's text is printed, with no stack trace.
		System.err.println(error + (throwable == null ? "" : ": " + throwable)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
