/*
 * Tests the navigator's content and label providers on the elevator example. saveInProject copies
 * the example's folder into the temporary folder, registers it as project "p" and saves the
 * diagram there. An IFile proxy answers getFullPath with the diagram's path in "p", and null for
 * other methods. addTexts walks the tree from getElements through getChildren, collecting each
 * label.
 */
package de.galvirix.mlsdm.diagram.navigator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlsdm.diagram.part.DiagramFixture;

import de.galvirix.mlsdm.ExpressionActivityNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MlsdmNavigatorContentProviderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final MlsdmNavigatorContentProvider content = new MlsdmNavigatorContentProvider();

	private final MlsdmNavigatorLabelProvider labels = new MlsdmNavigatorLabelProvider();

	@Test
	public void theElevatorExampleShowsNoUnknownElement() throws Exception {
		DiagramFixture.saveInProject("../004_elevator/example/elevator.mlsdm", folder.getRoot());
		IFile file = DiagramFixture.proxy(IFile.class,
				(method, args) -> method.equals("getFullPath") ? new Path("/p/elevator.mlsdm_diagram") : null);
		List<String> texts = new ArrayList<String>();
		for (Object element : content.getElements(file)) {
			addTexts(element, texts);
		}
		// The expression node is listed; its call action expression (3013) has no label and is not.
		assertTrue(texts.toString(), texts.contains("move to the floor"));
		// The label provider writes "<UnknownElement Visual_ID = n>" for views it has no label
		// for, so no collected text may start that way.
		for (String text : texts) {
			assertFalse(text, text.startsWith("<UnknownElement"));
		}
		content.dispose();
	}

	@Test
	public void aDiagramSavedAfterExpandingIsReadAgain() throws Exception {
		Diagram diagram = DiagramFixture.saveInProject("../004_elevator/example/elevator.mlsdm", folder.getRoot());
		File saved = new File(folder.getRoot(), "elevator.mlsdm_diagram");
		IFile file = DiagramFixture.proxy(IFile.class, (method, args) -> method.equals("getFullPath")
				? new Path("/p/elevator.mlsdm_diagram") : method.equals("getLocalTimeStamp") ? saved.lastModified() : null);
		List<String> texts = new ArrayList<String>();
		for (Object element : content.getElements(file)) {
			addTexts(element, texts);
		}
		assertTrue(texts.toString(), texts.contains("move to the floor"));
		// The loop iterates a copy because EcoreUtil.delete removes each view from the diagram's
		// children list.
		for (View view : new ArrayList<View>(diagram.getChildren())) {
			if (view.getElement() instanceof ExpressionActivityNode) {
				EcoreUtil.delete(view);
			}
		}
		diagram.eResource().save(null);
		// Advancing the stamp by 10000 ms makes the file look newer than the earlier read, so the
		// provider is expected to read it again and miss the deleted node.
		saved.setLastModified(saved.lastModified() + 10000);
		texts.clear();
		for (Object element : content.getElements(file)) {
			addTexts(element, texts);
		}
		assertFalse(texts.toString(), texts.contains("move to the floor"));
		content.dispose();
	}

	/**
	 * Preorder walk: a parent's text comes before its children's.
	 */
	private void addTexts(Object element, List<String> texts) {
		texts.add(labels.getText(element));
		for (Object child : content.getChildren(element)) {
			addTexts(child, texts);
		}
	}
}
