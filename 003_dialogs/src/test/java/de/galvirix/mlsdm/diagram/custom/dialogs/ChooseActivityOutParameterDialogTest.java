/*
 * Each test loads the elevator model fresh in load and wraps its resource set in a transactional
 * editing domain, whose command stack undoAll empties. It also builds a notation diagram for the
 * activity and a DiagramGraphicalViewer whose registry maps views to edit parts. Dialogs open
 * without blocking, and buttons are pressed by sending Selection events. A nested expression
 * dialog is answered by a Runnable queued with asyncExec before the press, so it runs once that
 * dialog's event loop reads events. closeShells disposes every shell after each test, so no dialog
 * outlives its test.
 */
package de.galvirix.mlsdm.diagram.custom.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.MlsdmFactory;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNodeEditPart;
import de.galvirix.mlsdm.diagram.edit.parts.MlsdmEditPartFactory;
import de.galvirix.mlsdm.diagram.providers.MlsdmViewProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.IEditPolicyProvider;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the out parameter dialogs and the expression dialogs they open on moveElevator of the
 * elevator example, with an added OUT parameter count (run under Xvfb).
 */
public class ChooseActivityOutParameterDialogTest {

	/**
	 * Editing domain over the loaded resource set; the top-level dialog gets it as change
	 * receiver, and undoAll works through its command stack.
	 */
	private TransactionalEditingDomain domain;

	private Activity activity;

	/**
	 * The activity's third parameter; its row button in the dialogs reads -> distance.
	 */
	private ActivityParameter distance;

	/**
	 * Never given a control here; it only turns the diagram into edit parts, so the dialogs get
	 * real parts from its registry.
	 */
	private DiagramGraphicalViewer viewer;

	private Diagram diagram;

	@Before
	public void load() {
		// Touching eClass registers the package before the XMI file is read, so the file's
		// namespace URI resolves.
		MlsdmPackage.eINSTANCE.eClass();
		ResourceSet resourceSet = new ResourceSetImpl();
		// The resource set maps every extension to XMI itself instead of relying on plug-in
		// registrations.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource resource = resourceSet.getResource(URI.createFileURI("../004_elevator/example/elevator.mlsdm"), true);
		this.domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);
		this.activity = (Activity) resource.getContents().get(1);
		this.distance = this.activity.getParameters().get(2);
		// An added OUT parameter of type EInt that has no value yet, so each dialog has to supply
		// one for it.
		ActivityParameter count = MlsdmFactory.eINSTANCE.createActivityParameter();
		count.setName("count");
		count.setDirection(ActivityParameterDirectionEnum.OUT);
		count.setType(EcorePackage.Literals.EINT);
		this.activity.getParameters().add(count);

		this.diagram = MlsdmViewProvider.createDiagram(this.activity);
		// Adding the diagram to a resource of the same set puts it under the editing domain too.
		resourceSet.createResource(URI.createURI("moveElevator.mlsdm_diagram")).getContents().add(this.diagram);
		this.viewer = new DiagramGraphicalViewer();
		this.viewer.setEditPartFactory(new MlsdmEditPartFactory());
	}

	/**
	 * Disposes every shell left on the display, such as a non-blocking dialog, so no test sees
	 * another test's windows.
	 */
	@After
	public void closeShells() {
		for (Shell shell : Display.getDefault().getShells())
			shell.dispose();
	}

	@Test
	public void topLevelFinalNode() {
		// The value bound to the IN parameter elevator goes, one for count comes; each row edits its
		// own value although a value without a parameter comes first.
		ActivityFinalNode node = (ActivityFinalNode) this.activity.getNodes().get(2);
		// The third node of the loaded activity is a final node whose first value is bound to
		// distance.
		OutputParameterValue distanceValue = node.getOutputParameterValues().get(0);
		OutputParameterValue looseValue = looseValue(node);
		OutputParameterValue inValue = MlsdmFactory.eINSTANCE.createOutputParameterValue();
		inValue.setParameter(this.activity.getParameters().get(0));
		node.getOutputParameterValues().add(inValue);
		View view = MlsdmViewProvider.createNode(this.diagram, node, ActivityFinalNodeEditPart.VISUAL_ID);
		this.viewer.setContents(this.diagram);

		ChooseActivityOutParameterDialog dialog = new ChooseActivityOutParameterDialog(null);
		dialog.setNode(node);
		dialog.setActivity(this.activity);
		dialog.setEditPart((ActivityFinalNodeEditPart) this.viewer.getEditPartRegistry().get(view));
		dialog.setChangeCommandReceiver(this.domain);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// On open the dialog drops the value bound to the IN parameter and appends one for count:
		// loose, distance, in becomes loose, distance, count.
		assertEquals(3, node.getOutputParameterValues().size());
		assertSame(distanceValue, node.getOutputParameterValues().get(1));
		OutputParameterValue countValue = node.getOutputParameterValues().get(2);
		assertEquals("count", countValue.getParameter().getName());
		assertNull(text(countValue));

		// Each edit presses a row button and answers the expression dialog it opens; OK writes the
		// text into that row's value.
		edit(dialog.getShell(), "-> count", "distance * 2", "OK");
		assertEquals("distance * 2", text(countValue));
		edit(dialog.getShell(), "-> distance", "1", "OK");
		assertEquals("1", text(distanceValue));
		// The loose value at index 0 is untouched, so rows are matched to values by parameter, not
		// by index.
		assertEquals("x", text(looseValue));
		// Cancel leaves the value as it was.
		edit(dialog.getShell(), "-> distance", "0", "Cancel");
		assertEquals("1", text(distanceValue));

		// Undoing every command restores the original list, order included, and the original
		// distance expression, so the dialog's changes on open are on the stack too.
		undoAll();
		assertEquals(List.of(looseValue, distanceValue, inValue), node.getOutputParameterValues());
		assertNull(text(countValue));
		assertEquals("to.number - from.number", text(distanceValue));
	}

	@Test
	public void nestedFinalNode() {
		// A value without an expression gets one, behind a value without a parameter.
		StructuredNode structuredNode = MlsdmFactory.eINSTANCE.createStructuredNode();
		ActivityFinalNode node = MlsdmFactory.eINSTANCE.createActivityFinalNode();
		OutputParameterValue distanceValue = MlsdmFactory.eINSTANCE.createOutputParameterValue();
		distanceValue.setParameter(this.distance);
		node.getOutputParameterValues().add(distanceValue);
		OutputParameterValue looseValue = looseValue(node);
		structuredNode.getNodes().add(node);
		this.activity.getNodes().add(structuredNode);
		// The structured node is a 2009 view at the top level, so the final node inside it gets
		// the nested final node part.
		View structuredView = MlsdmViewProvider.createNode(this.diagram, structuredNode, 2009);
		View view = MlsdmViewProvider.createNode(structuredView, node, ActivityFinalNode2EditPart.VISUAL_ID);
		this.viewer.setContents(this.diagram);

		ChooseActivityOutParameterDialog2 dialog = new ChooseActivityOutParameterDialog2(null);
		dialog.setNode(node);
		dialog.setActivity(this.activity);
		dialog.setEditPart((ActivityFinalNode2EditPart) this.viewer.getEditPartRegistry().get(view));
		// No change receiver is set here, unlike the top-level test, yet the undo checks below
		// still expect the edits on this domain's stack.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// Open appends a value for count, giving loose, distance, count, and leaves the distance
		// value's expression null until it is edited.
		assertEquals(3, node.getOutputParameterValues().size());
		assertNull(distanceValue.getExpression());

		edit(dialog.getShell(), "-> distance", "-1", "OK");
		assertEquals("-1", text(distanceValue));
		// The expression created for a value without one is an MLStringExpression whose language
		// ID is OCL.
		assertEquals("OCL", ((MLStringExpression) distanceValue.getExpression()).getExpressionLanguageID());
		assertEquals("x", text(looseValue));

		undoAll();
		// Undo removes the created expression and the appended count value.
		assertNull(distanceValue.getExpression());
		assertEquals(List.of(looseValue, distanceValue), node.getOutputParameterValues());
	}

	@Test
	public void openRequestOpensTheDialogOfTheFinalNode() throws Exception {
		// The host's part: the provider named in plugin.xml installs its policies on the final nodes'
		// edit parts, then an open request (a double click) goes to each.
		String providerClass = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"))
				.getDocumentElement().getElementsByTagName("editpolicyProvider").item(0).getAttributes()
				.getNamedItem("class").getNodeValue();
		// Loads the class named by the first editpolicyProvider element of plugin.xml and creates
		// it with its no-argument constructor; a name that is not an IEditPolicyProvider fails the
		// cast.
		IEditPolicyProvider provider = (IEditPolicyProvider) Class.forName(providerClass).getConstructor().newInstance();
		ActivityFinalNode node = (ActivityFinalNode) this.activity.getNodes().get(2);
		StructuredNode structuredNode = MlsdmFactory.eINSTANCE.createStructuredNode();
		ActivityFinalNode nested = MlsdmFactory.eINSTANCE.createActivityFinalNode();
		structuredNode.getNodes().add(nested);
		this.activity.getNodes().add(structuredNode);
		View view = MlsdmViewProvider.createNode(this.diagram, node, ActivityFinalNodeEditPart.VISUAL_ID);
		View structuredView = MlsdmViewProvider.createNode(this.diagram, structuredNode, 2009);
		View nestedView = MlsdmViewProvider.createNode(structuredView, nested, ActivityFinalNode2EditPart.VISUAL_ID);
		this.viewer.setContents(this.diagram);
		EditPart structuredPart = (EditPart) this.viewer.getEditPartRegistry().get(structuredView);
		// The structured node's part is refused, so only the two final node parts get the policy.
		assertFalse(provider.provides(new CreateEditPoliciesOperation(structuredPart)));

		// Map.of fixes no iteration order, so the two parts are checked in whatever order the map
		// yields them.
		Map<View, Class<?>> dialogs = Map.of(view, ChooseActivityOutParameterDialog.class, nestedView,
				ChooseActivityOutParameterDialog2.class);
		for (Map.Entry<View, Class<?>> dialog : dialogs.entrySet()) {
			EditPart part = (EditPart) this.viewer.getEditPartRegistry().get(dialog.getKey());
			CreateEditPoliciesOperation operation = new CreateEditPoliciesOperation(part);
			assertTrue(provider.provides(operation));
			// Running the operation on the provider installs the open policy on this part.
			operation.execute(provider);
			List<Object> opened = new ArrayList<Object>();
			Display display = Display.getDefault();
			// Queued before the open request, this runs inside the dialog's event loop: it records
			// the class of the shell's data and the row labels, then closes the shell so the
			// request can return.
			display.asyncExec(() -> {
				for (Shell shell : display.getShells()) {
					if ("Out Parameter".equals(shell.getText())) {
						opened.add(shell.getData().getClass());
						for (Button button : find(shell, Button.class))
							if (button.getText().startsWith("->"))
								opened.add(button.getText());
						shell.close();
					}
				}
			});
			// The dialog blocks on open, so execute returns only after the queued runnable has
			// closed it.
			part.getCommand(new Request(RequestConstants.REQ_OPEN)).execute();
			// Both dialogs show rows for the two OUT parameters, distance first and then count.
			assertEquals(List.of(dialog.getValue(), "-> distance", "-> count"), opened);
		}
	}

	/** Adds a value without a parameter at the front of the node's values. */
	private static OutputParameterValue looseValue(ActivityFinalNode node) {
		// The expression text x lets the tests check that edits to other rows leave this value
		// alone.
		OutputParameterValue value = MlsdmFactory.eINSTANCE.createOutputParameterValue();
		MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
		expression.setExpressionString("x");
		value.setExpression(expression);
		node.getOutputParameterValues().add(0, value);
		return value;
	}

	private void undoAll() {
		CommandStack stack = this.domain.getCommandStack();
		// Undoes every command on the domain's stack, including any the dialogs ran when they
		// opened.
		while (stack.canUndo())
			stack.undo();
		assertFalse(stack.canUndo());
	}

	/**
	 * Expects the value to hold an MLStringExpression; a missing expression throws
	 * NullPointerException, and any other kind of expression throws ClassCastException.
	 */
	private static String text(OutputParameterValue value) {
		return ((MLStringExpression) value.getExpression()).getExpressionString();
	}

	/** Presses the row button; the expression dialog it opens gets the text and is closed with the button. */
	private static void edit(Shell chooser, String row, final String text, final String closeWith) {
		final Display display = chooser.getDisplay();
		// Queued before the press because the press opens a blocking expression dialog; the
		// runnable then runs inside that dialog's event loop.
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				if ("Edit Expression".equals(shell.getText())) {
					try {
						// The first Text control found depth-first gets the new expression text.
						find(shell, Text.class).get(0).setText(text);
						press(shell, closeWith);
					} finally {
						// Never leaves the dialog's event loop waiting.
						if (!shell.isDisposed())
							shell.close();
					}
				}
			}
		});
		// Returns only after the expression dialog has closed, so callers can check the model
		// right after.
		press(chooser, row);
	}

	/**
	 * Depth-first, each parent before its children and children in order; a matching Composite is
	 * both added and searched.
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

	/**
	 * Sends a Selection event to the first button with exactly this text; if there is none,
	 * AssertionError fails the test, so a missing row or button is caught.
	 */
	private static void press(Shell shell, String text) {
		for (Button button : find(shell, Button.class)) {
			if (text.equals(button.getText())) {
				button.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}
}
