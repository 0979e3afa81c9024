package de.galvirix.mlsdm.interpreter.searchModel.examples;

import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.interpreter.debug.MLSDMInterpreterLauncher;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.StagedHashIndex;
import de.galvirix.sdm.interpreter.core.variables.Variable;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Runs example/icl/answerCalls.mlsdm on building.xmi with an index bound beside "this": "calls"
 * holds a key [floor, elevator] per call, here elevator B called to floor 2. The story node finds
 * B through the index and moves it there. Run from the project root, or pass the example folder.
 */
public class IclIndexExample
{
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception
	{
		File folder = new File(args.length > 0 ? args[0] : "010_searchModel/example/icl");
		ResourceSet resourceSet = new ResourceSetImpl();
		// The "*" key maps every file extension to XMI, so the .mlsdm activity loads with the same
		// factory as building.xmi.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// registers the ML packages by their namespace URIs
		MlsdmPackage.eINSTANCE.eClass();
		Activity activity = (Activity) resourceSet.getResource(URI.createFileURI(new File(folder, "answerCalls.mlsdm").getAbsolutePath()), true)
				.getContents().get(0);
		EObject building = resourceSet.getResource(URI.createFileURI(new File(folder, "building.xmi").getAbsolutePath()), true).getContents().get(0);

		List<EObject> floors = (List<EObject>) building.eGet(building.eClass().getEStructuralFeature("floors"));
		// Index 1 is the second elevator, elevator B in the class comment.
		EObject elevatorB = ((List<EObject>) building.eGet(building.eClass().getEStructuralFeature("elevators"))).get(1);
		StagedHashIndex calls = MlindicesFactory.eINSTANCE.createStagedHashIndex();
		// The entry order is floor first, then elevator, matching the [floor, elevator] key the
		// class comment describes; floors.get(2) is the floor the comment calls floor 2.
		calls.addEntry(List.of(floors.get(2), elevatorB));

		// The name "calls" is how the activity finds the index; renaming either binding breaks the
		// lookup.
		List<Variable<EClassifier>> bindings = List.of(new Variable<EClassifier>("this", building.eClass(), building),
				new Variable<EClassifier>("calls", calls.eClass(), calls));
		new MLSDMInterpreterLauncher().launch(activity, bindings, null, null, false, false, false, null, Logger.getGlobal(), System.out);

		// "at" is read only after launch returns, so the value printed is the result of the story
		// node.
		EObject floor = (EObject) elevatorB.eGet(elevatorB.eClass().getEStructuralFeature("at"));
		System.out.println("elevator B is at floor " + floor.eGet(floor.eClass().getEStructuralFeature("number")));
	}
}
