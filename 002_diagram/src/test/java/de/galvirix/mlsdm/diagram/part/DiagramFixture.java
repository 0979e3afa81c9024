package de.galvirix.mlsdm.diagram.part;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.diagram.examples.DiagramExample;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.function.BiFunction;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The activity of src/test/resources/fixture.mlsdm, in a resource set with an editing domain, and its
 * diagram as the example builds it.
 */
public class DiagramFixture {

	public final Activity activity;

	public final Diagram diagram;

	public DiagramFixture() {
		MlsdmPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);
		// getPath gives a file URI only while the test resources are plain files on the class
		// path.
		URI uri = URI.createFileURI(getClass().getResource("/fixture.mlsdm").getPath());
		// The first root of fixture.mlsdm is taken to be the activity.
		activity = (Activity) resourceSet.getResource(uri, true).getContents().get(0);
		// The diagram lives in a sibling resource and is not saved.
		diagram = DiagramExample.createDiagram(activity);
	}

	/**
	 * The diagram the example builds for the .mlsdm file (a path from the module folder), saved in the
	 * folder beside a copy of the files of the file's folder; the folder stands for the workspace project
	 * "p" (platform:/resource/p/). Files are read as XMI, as the plug-ins' parsers make Eclipse read them.
	 */
	public static Diagram saveInProject(String mlsdmPath, File folder) throws IOException {
		MlsdmPackage.eINSTANCE.eClass();
		// The global registry and the platform map are static, so they stay for every later test
		// in the same run.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// The trailing slash makes the folder a prefix that paths below platform:/resource/p/ are
		// appended to.
		EcorePlugin.getPlatformResourceMap().put("p", URI.createFileURI(folder.getAbsolutePath() + "/"));
		File file = new File(mlsdmPath);
		// Every sibling file is copied, so files the model refers to beside it load too.
		// Files.copy fails on an existing file, so each call needs an empty folder.
		for (File sibling : file.getAbsoluteFile().getParentFile().listFiles()) {
			Files.copy(sibling.toPath(), new File(folder, sibling.getName()).toPath());
		}
		Resource model = new ResourceSetImpl()
				.getResource(URI.createFileURI(new File(folder, file.getName()).getAbsolutePath()), true);
		Diagram diagram = DiagramExample.createDiagram(
				(Activity) EcoreUtil.getObjectByType(model.getContents(), MlsdmPackage.Literals.ACTIVITY));
		// Only the diagram is saved; the model is the copy made above.
		diagram.eResource().save(null);
		return diagram;
	}

	/** An instance of the interface that answers with the function, and as an object by identity. */
	@SuppressWarnings("unchecked")
	public static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> answer) {
		// Identity equals and hashCode let the proxy serve as a map key. Methods without arguments
		// get an empty array instead of null.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (object, method, args) -> {
			switch (method.getName()) {
			case "equals":
				return object == args[0];
			case "hashCode":
				return System.identityHashCode(object);
			case "toString":
				return type.getSimpleName();
			default:
				return answer.apply(method.getName(), args == null ? new Object[0] : args);
			}
		});
	}

	/**
	 * The ID is the element's URI fragment in the model resource. The result is null when no
	 * element has it.
	 */
	public EObject element(String uuid) {
		return activity.eResource().getEObject(uuid);
	}

	/** The first view of the element with the visual ID. */
	public View view(String uuid, int visualID) {
		EObject element = element(uuid);
		// Document order decides which view counts as first. With no match, the AssertionError
		// names the ID and the visual ID.
		for (Iterator<EObject> it = diagram.eAllContents(); it.hasNext();) {
			EObject next = it.next();
			if (next instanceof View && ((View) next).getElement() == element
					&& MlsdmVisualIDRegistry.getVisualID((View) next) == visualID) {
				return (View) next;
			}
		}
		throw new AssertionError("no view " + visualID + " of " + uuid);
	}

	/** The child (label or compartment) view with the visual ID. */
	public static View child(View view, int visualID) {
		// Only direct children are searched.
		for (Object child : view.getChildren()) {
			if (MlsdmVisualIDRegistry.getVisualID((View) child) == visualID) {
				return (View) child;
			}
		}
		throw new AssertionError("no child " + visualID);
	}
}
