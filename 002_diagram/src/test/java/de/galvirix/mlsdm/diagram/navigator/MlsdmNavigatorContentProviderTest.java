package de.galvirix.mlsdm.diagram.navigator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlsdm.diagram.part.DiagramFixture;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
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
		for (String text : texts) {
			assertFalse(text, text.startsWith("<UnknownElement"));
		}
		content.dispose();
	}

	private void addTexts(Object element, List<String> texts) {
		texts.add(labels.getText(element));
		for (Object child : content.getChildren(element)) {
			addTexts(child, texts);
		}
	}
}
