package de.galvirix.mlsdm.diagram.custom.dialogs.examples;

import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.diagram.custom.providers.OutParameterDialogEditPolicyProvider;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.MlsdmEditPartFactory;
import de.galvirix.mlsdm.diagram.providers.MlsdmViewProvider;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens the out parameter dialog on the first final node of the first activity with an out
 * parameter in the .mlsdm file args[0] as the diagram editor does (a diagram view and edit part are
 * made for it; the edit policy provider of plugin.xml installs its policies on the edit part; an open
 * request, a double click, goes to it) and prints the node's output parameter values before and
 * after. A row button opens the expression dialog for that value. With args[1] the open dialogs are
 * closed after that many seconds.
 */
public class ChooseOutParameterExample {

	public static void main(String[] args) {
		MlsdmPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource resource = resourceSet.getResource(URI.createFileURI(new File(args[0]).getAbsolutePath()), true);
		TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);

		Activity activity = null;
		for (EObject root : resource.getContents()) {
			for (ActivityParameter parameter : ((Activity) root).getParameters()) {
				if (activity == null && parameter.getDirection() != ActivityParameterDirectionEnum.IN) {
					activity = (Activity) root;
				}
			}
		}
		ActivityFinalNode node = (ActivityFinalNode) EcoreUtil.getObjectByType(activity.getNodes(),
				MlsdmPackage.Literals.ACTIVITY_FINAL_NODE);
		System.out.println("Final node of " + activity.getName() + " before:");
		print(node);

		Diagram diagram = MlsdmViewProvider.createDiagram(activity);
		resourceSet.createResource(resource.getURI().trimFileExtension().appendFileExtension("mlsdm_diagram"))
				.getContents().add(diagram);
		View view = MlsdmViewProvider.createNode(diagram, node, ActivityFinalNodeEditPart.VISUAL_ID);
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.setEditPartFactory(new MlsdmEditPartFactory());
		viewer.setContents(diagram);

		// The host's part: GMF asks the provider for each edit part it makes.
		EditPart editPart = (EditPart) viewer.getEditPartRegistry().get(view);
		OutParameterDialogEditPolicyProvider provider = new OutParameterDialogEditPolicyProvider();
		CreateEditPoliciesOperation operation = new CreateEditPoliciesOperation(editPart);
		if (provider.provides(operation)) {
			operation.execute(provider);
		}

		Display display = Display.getDefault();
		if (args.length > 1) {
			display.timerExec(Integer.parseInt(args[1]) * 1000, () -> {
				// The newest dialog first, so an open expression dialog returns to the out parameter dialog.
				Shell[] shells = display.getShells();
				for (int i = shells.length - 1; i >= 0; i--) {
					if (!shells[i].isDisposed()) {
						shells[i].close();
					}
				}
			});
		}
		editPart.getCommand(new Request(RequestConstants.REQ_OPEN)).execute();
		System.out.println("After:");
		print(node);
		display.dispose();
	}

	private static void print(ActivityFinalNode node) {
		for (OutputParameterValue value : node.getOutputParameterValues()) {
			MLStringExpression expression = (MLStringExpression) value.getExpression();
			System.out.println("  " + (value.getParameter() == null ? "(no parameter)" : value.getParameter().getName())
					+ " = " + (expression == null ? "(no expression)"
							: expression.getExpressionString() + " (" + expression.getExpressionLanguageID() + ")"));
		}
	}
}
