package de.galvirix.mlsdm.ui.expressions.examples;

import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityCallAction;
import de.galvirix.mlsdm.ExpressionActivityNode;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.ui.expressions.MlsdmEditExpressionDialog;

import java.io.File;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the expression dialog on the first activity call action of an expression activity node in
 * the .mlsdm file args[0] and prints the call action before and after. With args[1] the dialog is
 * cancelled after that many seconds.
 */
public class EditCallActionExample {

	public static void main(String[] args) {
		// Touching the package registers it, so the XMI load can resolve the model's namespace.
		MlsdmPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource resource = resourceSet.getResource(URI.createFileURI(new File(args[0]).getAbsolutePath()), true);
		// Only made so that the dialog finds a domain from the expression; the result is not
		// needed here.
		TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);

		ExpressionActivityNode node = null;
		// Stops at the first node in content order whose first expression is a call action
		// expression.
		for (Iterator<EObject> it = resource.getAllContents(); node == null && it.hasNext();) {
			EObject object = it.next();
			if (object instanceof ExpressionActivityNode
					&& ((ExpressionActivityNode) object).getExpressions().get(0) instanceof CallActionExpression) {
				node = (ExpressionActivityNode) object;
			}
		}
		CallActionExpression expression = (CallActionExpression) node.getExpressions().get(0);
		ActivityCallAction callAction = (ActivityCallAction) expression.getCallActions().get(0);
		print("Before", callAction);

		Display display = Display.getDefault();
		MlsdmEditExpressionDialog dialog = new MlsdmEditExpressionDialog(null, new ReflectiveItemProviderAdapterFactory());
		dialog.setActivity((Activity) node.getActivityNodeContainer());
		// The tree lists the elements of the owner's container that lie in the expression, so the
		// expression as owner shows its whole hierarchy.
		dialog.setExpressionOwner(expression);
		dialog.setExpression(expression);
		if (args.length > 1) {
			// timerExec counts in milliseconds, so args[1] seconds become args[1] * 1000.
			display.timerExec(Integer.parseInt(args[1]) * 1000, () -> {
				// The user may already have closed the dialog before the timer fires.
				if (dialog.getShell() != null && !dialog.getShell().isDisposed()) {
					dialog.getShell().close();
				}
			});
		}
		// open blocks in the event loop until the dialog closes; a closed window counts as Cancel.
		System.out.println("Dialog: " + (dialog.open() == Window.OK ? "OK" : "Cancel"));
		print("After", callAction);
		display.dispose();
	}

	private static void print(String when, ActivityCallAction callAction) {
		System.out.println(when + ": calls " + callAction.getActivity().getName() + ", return value parameter "
				+ (callAction.getReturnValueParameter() == null ? "none" : callAction.getReturnValueParameter().getName())
				+ ", import output parameters " + callAction.isImportOutputParameters());
	}
}
