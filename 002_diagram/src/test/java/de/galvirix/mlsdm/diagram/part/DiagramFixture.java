package de.galvirix.mlsdm.diagram.part;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.diagram.examples.DiagramExample;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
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
		URI uri = URI.createFileURI(getClass().getResource("/fixture.mlsdm").getPath());
		activity = (Activity) resourceSet.getResource(uri, true).getContents().get(0);
		diagram = DiagramExample.createDiagram(activity);
	}

	public EObject element(String uuid) {
		return activity.eResource().getEObject(uuid);
	}

	/** The first view of the element with the visual ID. */
	public View view(String uuid, int visualID) {
		EObject element = element(uuid);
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
		for (Object child : view.getChildren()) {
			if (MlsdmVisualIDRegistry.getVisualID((View) child) == visualID) {
				return (View) child;
			}
		}
		throw new AssertionError("no child " + visualID);
	}
}
