package de.galvirix.sdm.interpreter.core.debug.client;

import de.galvirix.resourceSetSynchronizer.EObjectUuidCalculator;
import de.galvirix.resourceSetSynchronizer.SynchronizerAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Talks to the debug server of an interpreter on this machine (the launcher's debug run): sends
 * the commands {@code break}, {@code clear}, {@code step}, {@code resume} and {@code terminate}, and
 * hands the events it reports to the listeners, on a thread of its own. Its synchronizer adapter
 * finds the story diagram's elements by the UUIDs the events name.
 * 
 * @param <ELEMENT>
 *            the story diagram elements
 * @param <DIAGRAM>
 *            the story diagrams
 */
public abstract class SDDebugClient<ELEMENT, DIAGRAM>
{
	/**
	 * The port connect() dials on the loopback address.
	 */
	private final int								debugClientPort;

	/**
	 * Copy-on-write because listeners may be added from other threads while the reader thread
	 * iterates in fire(). Each pass sees a snapshot, so a listener added during a fire misses that
	 * event.
	 */
	private final List<Consumer<SDDebugEvent>>	listeners	= new CopyOnWriteArrayList<Consumer<SDDebugEvent>>();

	private SynchronizerAdapter						synchronizerAdapter;

	private Socket									socket;

	private PrintWriter								out;

	// Set on hanging up: events that still arrive are not passed on.
	private volatile boolean						closed;

	/**
	 * @param debugClientPort
	 *            the debug server's port
	 * @param synchronizerAdapterPort
	 *            the port of a resource-set synchronizer that would mirror the interpreter's models
	 *            here. Nothing serves it, so it is not used: the synchronizer adapter holds the story
	 *            diagrams given to {@link #addStoryDiagram}.
	 */
	public SDDebugClient(int debugClientPort, int synchronizerAdapterPort)
	{
		this.debugClientPort = debugClientPort;
	}

	protected abstract EObjectUuidCalculator getStoryDiagramElementUuidCalculator();

	public SynchronizerAdapter getSynchronizerAdapter()
	{
		// The adapter is created on first use, not in the constructor, so the subclass's
		// calculator is asked for only after the subclass is built. Every later call returns this
		// same adapter.
		if (this.synchronizerAdapter == null)
		{
			this.synchronizerAdapter = new SynchronizerAdapter(this.getStoryDiagramElementUuidCalculator());
		}
		return this.synchronizerAdapter;
	}

	/**
	 * Makes the elements of the story diagram's resource set (or else of its resource, or of the
	 * diagram itself) findable by UUID, also those added later.
	 */
	public void addStoryDiagram(DIAGRAM storyDiagram)
	{
		// DIAGRAM must be an EObject, or this cast throws ClassCastException.
		EObject diagram = (EObject) storyDiagram;
		Resource resource = diagram.eResource();
		// The root is the widest notifier there is: the resource set, else the resource, else the
		// diagram itself.
		Notifier root = resource == null ? diagram : resource.getResourceSet() == null ? resource : resource.getResourceSet();

		// Diagrams that share a resource set share one root, and this check keeps the adapter from
		// being added to it twice.
		if (!root.eAdapters().contains(this.getSynchronizerAdapter()))
		{
			root.eAdapters().add(this.getSynchronizerAdapter());
		}
	}

	/**
	 * The element of an added story diagram with this UUID, or null.
	 */
	@SuppressWarnings("unchecked")
	public ELEMENT getStoryDiagramElement(String uuid)
	{
		return (ELEMENT) this.getSynchronizerAdapter().getEObjectUUIDManager().getEObject(uuid);
	}

	/**
	 * The listener is called on the client's thread; add it before {@link #connect(long)}.
	 */
	public void addDebugEventListener(Consumer<SDDebugEvent> listener)
	{
		this.listeners.add(listener);
	}

	/**
	 * Connects to the debug server on the loopback address, trying again while the server is not
	 * listening yet, for at most the timeout; then reads its events. The last event is always one of
	 * kind TERMINATED, also when the connection breaks.
	 */
	public void connect(long timeoutMillis) throws IOException
	{
		long end = System.currentTimeMillis() + timeoutMillis;
		// Only ConnectException, which means nothing is listening yet, is retried; other
		// IOExceptions end connect at once. The deadline is checked only after a failed attempt,
		// so even a timeout of 0 makes one attempt. The real wait can exceed the timeout by up to
		// one 50 ms sleep plus one attempt.
		while (this.socket == null)
		{
			try
			{
				this.socket = new Socket(InetAddress.getLoopbackAddress(), this.debugClientPort);
			}
			catch (ConnectException e)
			{
				if (System.currentTimeMillis() > end)
				{
					throw e;
				}
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException interrupted)
				{
					// The interrupt flag is restored for the caller, and the interruption is
					// reported as an IOException to fit connect's signature.
					Thread.currentThread().interrupt();
					throw new InterruptedIOException();
				}
			}
		}
		// Autoflush is on, so each println sends its command at once. Every command method needs
		// connect() to have set this writer first.
		this.out = new PrintWriter(new OutputStreamWriter(this.socket.getOutputStream(), StandardCharsets.UTF_8), true);
		BufferedReader in = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), StandardCharsets.UTF_8));
		Thread reader = new Thread(() -> this.read(in), "SD debug client");
		// As a daemon, the reader thread does not keep the JVM alive on its own.
		reader.setDaemon(true);
		reader.start();
	}

	private void read(BufferedReader in)
	{
		try
		{
			String line;
			// Reading stops at end of stream, at the line "terminated", or once closed is set.
			// Closed is tested after a line is read, so a line read after hanging up is dropped.
			// Lines other than suspended and resumed are skipped.
			while ((line = in.readLine()) != null && !line.equals("terminated") && !this.closed)
			{
				if (line.startsWith("suspended "))
				{
					// suspended <uuid> <n>, then n lines: variable <name>=<value>
					String[] words = line.split(" ");
					Map<String, String> variables = new LinkedHashMap<String, String>();
					// The count in words[2] says how many following lines belong to this event;
					// with 0, none are read.
					for (int i = Integer.parseInt(words[2]); i > 0; i--)
					{
						// The line is split at its first '=', so a value may hold '='. For
						// example, "variable e=Elevator {name=A, trips=1}" gives the name "e" and
						// the value "Elevator {name=A, trips=1}". A repeated name keeps its last
						// value, and the map keeps the server's order.
						String variable = in.readLine().substring("variable ".length());
						int equals = variable.indexOf('=');
						variables.put(variable.substring(0, equals), variable.substring(equals + 1));
					}
					this.fire(new SDDebugEvent(SDDebugEvent.Kind.SUSPENDED, words[1], variables));
				}
				else if (line.equals("resumed"))
				{
					this.fire(new SDDebugEvent(SDDebugEvent.Kind.RESUMED, null, Collections.<String, String> emptyMap()));
				}
			}
		}
		catch (IOException e)
		{
			// the connection is gone
		}
		finally
		{
			// This runs on every way out of the loop, so TERMINATED is always the last event and
			// comes once. Disconnect comes first, so listeners handling TERMINATED find the client
			// closed.
			this.disconnect();
			this.fire(new SDDebugEvent(SDDebugEvent.Kind.TERMINATED, null, Collections.<String, String> emptyMap()));
		}
	}

	private void fire(SDDebugEvent event)
	{
		// Listeners are called in the order they were added, on the reader thread; a slow listener
		// holds up reading.
		for (Consumer<SDDebugEvent> listener : this.listeners)
		{
			listener.accept(event);
		}
	}

	/**
	 * Suspends the run whenever it comes to the element with this UUID.
	 */
	public void setBreakpoint(String uuid)
	{
		this.out.println("break " + uuid);
	}

	public void clearBreakpoint(String uuid)
	{
		this.out.println("clear " + uuid);
	}

	/**
	 * Runs to the next element and suspends there; while running, suspends at the next element.
	 */
	public void step()
	{
		this.out.println("step");
	}

	public void resume()
	{
		this.out.println("resume");
	}

	/**
	 * Ends the run at the next element; the launcher then throws an SDMException.
	 */
	public void terminate()
	{
		this.out.println("terminate");
	}

	/**
	 * Hangs up; the run goes on to its end without breakpoints.
	 */
	public void disconnect()
	{
		// Closed is set before the socket closes. A reader blocked in readLine then fails with an
		// IOException and passes on only TERMINATED. This needs the socket that connect() made.
		this.closed = true;
		try
		{
			this.socket.close();
		}
		catch (IOException e)
		{
			// closed already
		}
	}
}
