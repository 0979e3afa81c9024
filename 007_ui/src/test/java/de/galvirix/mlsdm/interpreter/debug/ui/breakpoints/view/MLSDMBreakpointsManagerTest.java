/*
 * Tests the breakpoints manager without a workbench. The manager is made through its private
 * constructor and fed proxy breakpoints whose markers read and write a plain attribute map. One
 * test follows added, changed and removed breakpoints into items and listener events. It also
 * checks that another debug model's breakpoints, removal of an unknown breakpoint and changes
 * after removeListener reach no listener. The other test builds the breakpoints view's table over
 * the manager and pumps the display so that the view's deferred refreshes appear.
 */
package de.galvirix.mlsdm.interpreter.debug.ui.breakpoints.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.core.resources.IMarker;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

/**
 * The manager built through its private constructor (getModelProvider() needs the workbench), fed
 * with breakpoints over map-backed markers.
 */
public class MLSDMBreakpointsManagerTest
{
	/**
	 * JUnit creates a new test instance per test method, so each test starts with an empty
	 * manager.
	 */
	private final MLSDMBreakpointsManager	manager	= newManager();

	@Test
	public void itemsFollowTheBreakpointsAndListenersAreTold() throws Exception
	{
		List<String> events = new ArrayList<String>();
		IBreakpointsManagerListener listener = event -> {
			// Every event must name this manager as its source.
			assertSame(this.manager, event.getSource());
			events.add(event.getType() + " " + event.getItem().getUuid());
		};
		this.manager.addListener(listener);
		IBreakpoint a = breakpoint(SDDebugBreakpoint.MODEL_IDENTIFIER, "a"), b = breakpoint(SDDebugBreakpoint.MODEL_IDENTIFIER, "b");

		this.manager.breakpointAdded(a);
		this.manager.breakpointAdded(b);
		// A breakpoint of another debug model yields no item and no event.
		this.manager.breakpointAdded(breakpoint("another.debugModel", "c"));
		assertEquals("[a, b]", this.uuids());
		// The marker holds "platform:/resource/p/a.mlsdm", and the item reports it as
		// "/p/a.mlsdm".
		assertEquals("/p/a.mlsdm", ((ISDBreakpointItem) this.manager.getBreakPointItems()[0]).getElementURI());
		this.manager.breakpointChanged(a, null);
		this.manager.breakpointRemoved(b, null);
		// no longer known: nobody is told
		this.manager.breakpointRemoved(b, null);
		assertEquals("[a]", this.uuids());
		assertEquals(List.of(BreakpointsManagerEvent.ADDED + " a", BreakpointsManagerEvent.ADDED + " b", BreakpointsManagerEvent.CHANGED + " a",
				BreakpointsManagerEvent.REMOVED + " b"), events);

		this.manager.removeListener(listener);
		this.manager.breakpointAdded(b);
		assertEquals("[a, b]", this.uuids());
		// Still four events: the add after removeListener updates the items, but nothing reaches
		// the list.
		assertEquals(4, events.size());
	}

	@Test
	public void theViewListsTheItemsAndFollowsThem()
	{
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try
		{
			this.manager.breakpointAdded(breakpoint(SDDebugBreakpoint.MODEL_IDENTIFIER, "a"));
			Table table = new BreakpointsView().createViewer(shell, this.manager).getTable();
			// The view is created after "a" is added, so its first row comes from the items the
			// manager already holds.
			assertEquals("[node a a]", lines(table));

			IBreakpoint b = breakpoint(SDDebugBreakpoint.MODEL_IDENTIFIER, "b");
			this.manager.breakpointAdded(b);
			// readAndDispatch returns false once no event is pending, so the loop runs the queued
			// refresh before the table is read.
			while (display.readAndDispatch())
			{
				// the view refreshes later on the UI thread
			}
			assertEquals("[node a a, node b b]", lines(table));
			this.manager.breakpointRemoved(b, null);
			while (display.readAndDispatch())
			{
				// again
			}
			assertEquals("[node a a]", lines(table));
		}
		finally
		{
			shell.dispose();
		}
	}

	private static String lines(Table table)
	{
		List<String> lines = new ArrayList<String>();
		for (TableItem item : table.getItems())
		{
			lines.add(item.getText());
		}
		return lines.toString();
	}

	private String uuids()
	{
		// Sorting makes the string independent of the order in which the manager returns its
		// items.
		TreeSet<String> uuids = new TreeSet<String>();
		for (Object item : this.manager.getBreakPointItems())
		{
			uuids.add(((ISDBreakpointItem) item).getUuid());
		}
		return uuids.toString();
	}

	private static MLSDMBreakpointsManager newManager()
	{
		try
		{
			Constructor<MLSDMBreakpointsManager> constructor = MLSDMBreakpointsManager.class.getDeclaredConstructor();
			// The no-argument constructor is private, so it is opened before use.
			constructor.setAccessible(true);
			return constructor.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			// Rethrown unchecked because the field initializer that calls this method cannot throw
			// checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	private static IBreakpoint breakpoint(String modelIdentifier, String uuid)
	{
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put(IBreakpoint.ID, modelIdentifier);
		attributes.put(IBreakpoint.ENABLED, Boolean.TRUE);
		attributes.put("elementUUID", uuid);
		attributes.put("elementName", "node " + uuid);
		// Every breakpoint made here shares this URI, so only uuid and name tell them apart.
		attributes.put("elementURI", "platform:/resource/p/a.mlsdm");
		IMarker marker = marker(attributes);
		return (IBreakpoint) Proxy.newProxyInstance(IBreakpoint.class.getClassLoader(), new Class<?>[] { IBreakpoint.class },
				(proxy, method, args) -> switch (method.getName())
				{
					case "getMarker" -> marker;
					case "getModelIdentifier" -> modelIdentifier;
					// Identity equals and hashCode keep each proxy a distinct key in the manager's
					// collections. Without them, the default null would fail when unboxed to
					// boolean or int.
					case "equals" -> proxy == args[0];
					case "hashCode" -> System.identityHashCode(proxy);
					default -> null;
				});
	}

	private static IMarker marker(Map<String, Object> attributes)
	{
		return (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class<?>[] { IMarker.class },
				(proxy, method, args) -> switch (method.getName())
				{
					// Serves both overloads: getAttribute(name) returns the value or null, and
					// getAttribute(name, default) falls back to the default passed in args.
					case "getAttribute" -> args.length == 1 ? attributes.get(args[0]) : attributes.getOrDefault(args[0], args[1]);
					case "setAttribute" -> attributes.put((String) args[0], args[1]);
					case "equals" -> proxy == args[0];
					case "hashCode" -> System.identityHashCode(proxy);
					default -> null;
				});
	}
}
