/*
 * Checks that the launch configuration tab group copies attributes both ways. It reads the story
 * diagram, model, activity and port from one configuration into the first tab's fields. After the
 * activity field is edited, it writes them all into a second configuration. Configurations are
 * dynamic proxies over plain maps, so no launch manager is involved. A Shell on the default
 * Display hosts the controls and is disposed in the finally block.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.ACTIVITY;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.MODEL;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.PORT;
import static de.galvirix.mlsdm.interpreter.debug.ui.MLSDMLaunchConfigurationDelegate.STORY_DIAGRAM;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The tab group as the Debug Configurations dialog uses it, over map-backed configurations.
 */
public class MLSDMLaunchConfigurationTabTest {

	@Test
	public void fillsTheFieldsFromTheAttributesAndTheAttributesFromTheFields() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			final MLSDMLaunchConfigurationTabGroup group = new MLSDMLaunchConfigurationTabGroup();
			group.createTabs(null, "debug");
			// Builds the first tab's controls on the shell, so that initializeFrom has fields to
			// fill and the child lookup below finds them.
			group.getTabs()[0].createControl(shell);
			// A mutable copy is needed because Map.of is immutable and the expected map is changed
			// by put further down.
			final Map<String, Object> attributes = new HashMap<String, Object>(
					Map.of(STORY_DIAGRAM, "/elevator/elevator.mlsdm", MODEL, "/elevator/building.xmi", ACTIVITY, "operate", PORT, 7451));
			group.initializeFrom(configuration(attributes));

			// the activity field, typed into
			((Text) ((Composite) group.getTabs()[0].getControl()).getChildren()[5]).setText("moveElevator");
			final Map<String, Object> applied = new HashMap<String, Object>();
			group.performApply(configuration(applied));
			attributes.put(ACTIVITY, "moveElevator");
			// Passes only if the round trip keeps the four attributes as given and replaces just
			// the activity with the typed text.
			assertEquals(attributes, applied);
		} finally {
			shell.dispose();
		}
	}

	private static ILaunchConfigurationWorkingCopy configuration(final Map<String, Object> attributes) {
		// getAttribute(name, default) returns the map's value or the caller's default, and
		// setAttribute stores into the map. Every other method returns null, so a method with a
		// primitive return type would throw on unboxing.
		return (ILaunchConfigurationWorkingCopy) Proxy.newProxyInstance(ILaunchConfigurationWorkingCopy.class.getClassLoader(),
				new Class<?>[] { ILaunchConfigurationWorkingCopy.class }, (proxy, method, args) -> switch (method.getName()) {
				case "getAttribute" -> attributes.getOrDefault(args[0], args[1]);
				case "setAttribute" -> attributes.put((String) args[0], args[1]);
				default -> null;
				});
	}
}
