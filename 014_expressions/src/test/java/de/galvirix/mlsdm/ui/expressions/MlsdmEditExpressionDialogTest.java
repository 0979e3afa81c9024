/*
 * Drives MlsdmEditExpressionDialog through its SWT widgets on the elevator example, reloaded
 * before each test with a transactional editing domain on its resource set. load picks the first
 * expression activity node, its call action expression, that expression's activity call action and
 * the call's first two parameters. Tests open the dialog without blocking, find widgets by their
 * text or by a combo item, and send Selection events directly. They then check the model and the
 * command stack. closeShells disposes every shell left open, so no dialog reaches the next test.
 */
package de.galvirix.mlsdm.ui.expressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlcallactions.MlcallactionsFactory;
import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityCallAction;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ExpressionActivityNode;
import de.galvirix.mlsdm.MlsdmFactory;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.OutputParameterValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the dialog's widgets on the elevator example's call of moveElevator (run under Xvfb). */
public class MlsdmEditExpressionDialogTest {

	/**
	 * The tests undo on this stack, or check canUndo, to see that the dialog ran every change as a
	 * command here.
	 */
	private CommandStack stack;

	private Activity operate;

	private CallActionExpression expression;

	private ActivityCallAction call;

	private CallActionParameter elevator;

	private CallActionParameter to;

	@Before
	public void load() {
		// Touching eINSTANCE registers the package, so XMI loading can resolve the model's
		// namespace.
		MlsdmPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// The relative path reaches the sibling elevator module from the module folder.
		Resource resource = resourceSet.getResource(URI.createFileURI("../004_elevator/example/elevator.mlsdm"), true);
		// TransactionUtil finds this domain from objects in the resource set, and the dialog looks
		// its domain up that way when none is set.
		this.stack = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet).getCommandStack();
		this.operate = (Activity) resource.getContents().get(0);
		// getObjectByType returns the first node of that type in the activity's node list.
		ExpressionActivityNode node = (ExpressionActivityNode) EcoreUtil.getObjectByType(this.operate.getNodes(),
				MlsdmPackage.Literals.EXPRESSION_ACTIVITY_NODE);
		this.expression = (CallActionExpression) node.getExpressions().get(0);
		this.call = (ActivityCallAction) this.expression.getCallActions().get(0);
		// Parameters are taken by position: index 0 is named elevator here and index 1 to.
		this.elevator = this.call.getParameters().get(0);
		this.to = this.call.getParameters().get(1);
	}

	@After
	public void closeShells() {
		// Dialogs opened with setBlockOnOpen(false) stay open after the test, so each shell of the
		// default display is disposed.
		for (Shell shell : Display.getDefault().getShells())
			shell.dispose();
	}

	@Test
	public void editingCallActionAndExpressionsChangesModelThroughStack() {
		// An unnamed parameter before all others keeps an empty entry, so the entries stay in line.
		this.operate.getParameters().add(0, MlsdmFactory.eINSTANCE.createActivityParameter());
		// The expression as its own owner: the tree then shows its whole hierarchy.
		MlsdmEditExpressionDialog dialog = open(this.expression, null, this.expression);
		Shell shell = dialog.getShell();

		// The return value parameter combo is found by its current item "distance"; choosing "to"
		// sets the call's return value parameter.
		select(combo(shell, "distance"), "to");
		Button importBox = button(shell, "import output parameters");
		importBox.setSelection(false);
		// setSelection fires no event, so the Selection event the dialog listens to is sent by
		// hand.
		importBox.notifyListeners(SWT.Selection, new Event());
		assertEquals("to", this.call.getReturnValueParameter().getName());
		assertFalse(this.call.isImportOutputParameters());

		// Selecting a value expression shows its text; selecting the next item writes the edit.
		Tree tree = find(shell, Tree.class).get(0);
		select(tree, this.elevator.getParameterValueExpression());
		// After the selection the string expression's field is the only Text, so index 0 finds it.
		Text text = find(shell, Text.class).get(0);
		assertEquals("e", text.getText());
		text.setText("self");
		select(tree, this.to.getParameterValueExpression());
		assertEquals("self", ((MLStringExpression) this.elevator.getParameterValueExpression()).getExpressionString());
		// The text of the last one is written by OK.
		find(shell, Text.class).get(0).setText("to.number");
		// The language combo is found by its item "ICL"; setText fires no event, so only OK writes
		// the language.
		combo(shell, "ICL").setText("ICL");
		// The Selection event on the OK button runs okPressed, which writes the current text and
		// language before closing.
		press(shell, "OK");
		assertEquals(Window.OK, dialog.getReturnCode());
		MLStringExpression toValue = (MLStringExpression) this.to.getParameterValueExpression();
		assertEquals("to.number", toValue.getExpressionString());
		assertEquals("ICL", toValue.getExpressionLanguageID());

		// Each change is one command on the stack.
		while (this.stack.canUndo())
			this.stack.undo();
		// Undoing to the start brings back "distance", true, "e", "to" and "OCL", which shows each
		// edit went through this stack.
		assertEquals("distance", this.call.getReturnValueParameter().getName());
		assertTrue(this.call.isImportOutputParameters());
		assertEquals("e", ((MLStringExpression) this.elevator.getParameterValueExpression()).getExpressionString());
		assertEquals("to", toValue.getExpressionString());
		assertEquals("OCL", toValue.getExpressionLanguageID());
	}

	@Test
	public void cancelChangesNothing() {
		// An empty call action expression gets a call action of the type chosen in the combo.
		CallActionExpression empty = MlcallactionsFactory.eINSTANCE.createCallActionExpression();
		// This set is made outside the stack, so Cancel cannot undo it and empty stays the value
		// of to.
		this.to.setParameterValueExpression(empty);
		Shell shell = open(empty, null, empty).getShell();
		// Choosing a type while an empty call action expression is selected adds a new call action
		// of that type to it.
		select(combo(shell, "ActivityCallAction"), "ActivityCallAction");
		ActivityCallAction created = (ActivityCallAction) empty.getCallActions().get(0);
		select(combo(shell, "distance"), "elevator");
		assertEquals("elevator", created.getReturnValueParameter().getName());
		// Cancel undoes back to the command that was last on the stack when the dialog opened,
		// which takes back both the add and the return value change.
		press(shell, "Cancel");
		assertTrue(empty.getCallActions().isEmpty());

		// A missing expression is created where the feature holds one; Cancel removes it again.
		this.elevator.setParameterValueExpression(null);
		// A feature with no expression makes the dialog create an empty OCL string expression
		// through a SetCommand.
		shell = open(this.elevator, MlcallactionsPackage.Literals.CALL_ACTION_PARAMETER__PARAMETER_VALUE_EXPRESSION, null)
				.getShell();
		assertEquals("OCL", ((MLStringExpression) this.elevator.getParameterValueExpression()).getExpressionLanguageID());
		find(shell, Text.class).get(0).setText("e");
		// Closing the shell sets the return code to CANCEL, so the typed "e" is never written and
		// the created expression is undone.
		shell.close();
		assertNull(this.elevator.getParameterValueExpression());
		// canUndo is false, so both dialogs undid everything they ran on a stack that held nothing
		// before.
		assertFalse(this.stack.canUndo());
	}

	@Test
	public void outParameterValueDialogShowsItsButtons() {
		// The tree is empty for an out parameter value: the value is not inside its expression.
		ActivityFinalNode node = (ActivityFinalNode) EcoreUtil.getObjectByType(
				((Activity) this.operate.eResource().getContents().get(1)).getNodes(), MlsdmPackage.Literals.ACTIVITY_FINAL_NODE);
		OutputParameterValue value = node.getOutputParameterValues().get(0);
		Shell shell = open(value, MlsdmPackage.Literals.OUTPUT_PARAMETER_VALUE__EXPRESSION, value.getExpression()).getShell();
		assertEquals(0, find(shell, Tree.class).get(0).getItemCount());
		for (String text : new String[] { "OK", "Cancel" })
			for (Control control = button(shell, text); control != null; control = control.getParent())
				assertTrue(text + ": " + control + " " + control.getSize(), control.getSize().x > 0 && control.getSize().y > 0);
	}

	/**
	 * With blocking off, open returns at once and the test drives the widgets; the activity is
	 * always operate.
	 */
	private MlsdmEditExpressionDialog open(EObject owner, EStructuralFeature feature, MLExpression edited) {
		MlsdmEditExpressionDialog dialog = new MlsdmEditExpressionDialog(null, new ReflectiveItemProviderAdapterFactory());
		dialog.setActivity(this.operate);
		dialog.setExpressionOwner(owner);
		dialog.setStructuralFeature(feature);
		dialog.setExpression(edited);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	/**
	 * Collects depth first in child order, adding each parent before its children, so index 0 is
	 * the first match in that order.
	 */
	private static <T extends Control> List<T> find(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Composite)
				found.addAll(find((Composite) child, type));
		}
		return found;
	}

	private static Combo combo(Shell shell, String item) {
		for (Combo combo : find(shell, Combo.class))
			if (Arrays.asList(combo.getItems()).contains(item))
				return combo;
		// The AssertionError fails the test when no combo offers the item.
		throw new AssertionError("no combo with " + item);
	}

	private static Button button(Shell shell, String text) {
		for (Button button : find(shell, Button.class))
			if (text.equals(button.getText()))
				return button;
		throw new AssertionError("no button " + text);
	}

	private static void select(Combo combo, String item) {
		// select fires no event, so listeners learn of the choice only from the Selection event
		// sent next.
		combo.select(combo.indexOf(item));
		combo.notifyListeners(SWT.Selection, new Event());
	}

	private static void select(Tree tree, Object data) {
		// The list grows while it is scanned, so the search goes breadth first through every level
		// of nested items.
		List<TreeItem> items = new ArrayList<TreeItem>(Arrays.asList(tree.getItems()));
		for (int i = 0; i < items.size(); i++) {
			// Data is compared by identity, so only the tree item for that exact model object
			// matches.
			if (items.get(i).getData() == data) {
				Event event = new Event();
				// The event carries the item, as a real tree selection event would.
				event.item = items.get(i);
				tree.setSelection(items.get(i));
				tree.notifyListeners(SWT.Selection, event);
				return;
			}
			items.addAll(Arrays.asList(items.get(i).getItems()));
		}
		throw new AssertionError("no tree item for " + data);
	}

	private static void press(Shell shell, String text) {
		button(shell, text).notifyListeners(SWT.Selection, new Event());
	}
}
