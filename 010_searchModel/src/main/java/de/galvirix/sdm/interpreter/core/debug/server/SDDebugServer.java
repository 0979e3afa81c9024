package de.galvirix.sdm.interpreter.core.debug.server;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.resourceSetSynchronizer.EObjectUuidCalculator;
import de.galvirix.sdm.interpreter.core.notifications.NotificationListener;
import de.galvirix.sdm.interpreter.core.notifications.NotificationType;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * The interpreter's side of the debugger: a notification listener that serves one debug client
 * over a loopback socket, one line per command or event.
 * <ul>
 * <li>Commands: {@code break <uuid>}, {@code clear <uuid>}, {@code step}, {@code resume},
 * {@code terminate}.</li>
 * <li>Events: {@code suspended <uuid> <n>} followed by n lines {@code variable <name>=<value>};
 * {@code resumed}; {@code terminated} when the run is over.</li>
 * </ul>
 * Every element of an event that is a diagram element with a UUID is a place to stop: the run
 * suspends there if the UUID has a breakpoint, or after a step (a step while running suspends at
 * the next place). While suspended, the interpreter's thread waits inside
 * {@link #notificationReceived}. If the client goes away, the run goes on to its end.
 */
public class SDDebugServer implements NotificationListener
{
	public static final int				DEFAULT_PORT	= 7450;

	// How long close() waits for the client to hang up after the terminated event.
	private static final long			CLOSE_TIMEOUT	= 2000;

	private final ServerSocket			serverSocket;

	private final EObjectUuidCalculator	uuidCalculator;

	/**
	 * Apart from the constructor, the fields below are read and written only while holding this
	 * object's lock.
	 */
	private final Set<String>			breakpoints		= new HashSet<String>();

	private Socket						socket;

	private PrintWriter					out;

	private Thread						reader;

	private boolean						stepping;

	private boolean						suspended;

	private boolean						terminating;

	/**
	 * Listens on the port of the loopback address.
	 * 
	 * @param suspendOnStart
	 *            suspend at the first place to stop, the activity that starts
	 */
	public SDDebugServer(int port, EObjectUuidCalculator uuidCalculator, boolean suspendOnStart) throws IOException
	{
		// A backlog of 1 and the loopback address: only processes on this machine can connect, and
		// only one connection can wait.
		this.serverSocket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
		this.uuidCalculator = uuidCalculator;
		// Suspending on start is done by starting in step mode. The first element with a UUID
		// suspends the run.
		this.stepping = suspendOnStart;
	}

	/**
	 * Waits until the client connects, stops listening, and reads the client's commands on a
	 * thread of its own.
	 */
	public void accept() throws IOException
	{
		// The listening socket is closed in finally so the port is released even if accept fails.
		try
		{
			this.socket = this.serverSocket.accept();
		}
		finally
		{
			// one client only
			this.serverSocket.close();
		}
		// Autoflush, so each println reaches the client at once. The protocol is one line per
		// message.
		this.out = new PrintWriter(new OutputStreamWriter(this.socket.getOutputStream(), StandardCharsets.UTF_8), true);
		BufferedReader in = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), StandardCharsets.UTF_8));
		this.reader = new Thread(() -> this.read(in), "SD debug server");
		// A daemon thread, so a client that never hangs up cannot keep the JVM alive.
		this.reader.setDaemon(true);
		this.reader.start();
	}

	private void read(BufferedReader in)
	{
		try
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				this.command(line);
			}
		}
		catch (IOException e)
		{
			// the connection is gone
		}
		// When the connection ends or fails, breakpoints and stepping are dropped and a suspended
		// interpreter is woken, so the run goes on to its end.
		synchronized (this)
		{
			this.breakpoints.clear();
			this.stepping = false;
			this.suspended = false;
			this.notifyAll();
		}
	}

	/**
	 * Every command wakes the waiting interpreter thread, even an unknown one. That thread
	 * re-checks suspended and goes back to waiting if it is still set.
	 */
	private synchronized void command(String line)
	{
		int space = line.indexOf(' ');
		// The argument is everything after the first space: "break a b" gives "break" with
		// argument "a b". Without a space, the argument is "".
		String argument = space < 0 ? "" : line.substring(space + 1);

		switch (space < 0 ? line : line.substring(0, space))
		{
			case "break":
				this.breakpoints.add(argument);
				break;
			case "clear":
				this.breakpoints.remove(argument);
				break;
			case "step":
				// While suspended, this continues the run and suspends again at the next place.
				// While running, it suspends at the next place.
				this.stepping = true;
				this.suspended = false;
				break;
			case "resume":
				this.stepping = false;
				this.suspended = false;
				break;
			case "terminate":
				// Nothing is thrown on this thread. The interpreter thread throws
				// TerminatedException on its next event, or as soon as it wakes from a suspension.
				this.terminating = true;
				this.suspended = false;
				break;
			default:
				// unknown commands are ignored
		}
		this.notifyAll();
	}

	/**
	 * Suspends the interpreter's thread here, in turn for each of the event's elements that has a
	 * breakpoint or where a step is due; throws {@link TerminatedException} once the client asked to
	 * terminate.
	 */
	@Override
	public void notificationReceived(NotificationType type, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier, Object... elements)
	{
		// The whole event is checked under the lock so a command cannot change the state
		// mid-check. wait() in suspend releases the lock. accept() must have returned before any
		// event can suspend, because out is set there.
		synchronized (this)
		{
			for (Object element : elements)
			{
				String uuid = element instanceof EObject ? this.uuidCalculator.calculateUuid((EObject) element) : null;
				// One event can suspend several times, once for each element that qualifies. Once
				// terminating, it never suspends again.
				if (uuid != null && !this.terminating && (this.stepping || this.breakpoints.contains(uuid)))
				{
					this.suspend(uuid, scope.getVariables());
				}
			}
			if (this.terminating)
			{
				// Thrown after the loop, even when nothing suspended. The exception propagates
				// through NotificationEmitter.fire.
				throw new TerminatedException();
			}
		}
	}

	private void suspend(String uuid, Collection<? extends Variable<?>> variables)
	{
		// Clearing stepping means a step suspends exactly once. The next step command has to set
		// it again.
		this.stepping = false;
		this.suspended = true;
		// The count tells the client how many variable lines follow, e.g. "suspended <uuid> 2" and
		// then two lines.
		this.out.println("suspended " + uuid + " " + variables.size());
		for (Variable<?> variable : variables)
		{
			// Line breaks inside a value become spaces so a value cannot break the one-line
			// framing.
			this.out.println("variable " + variable.getName() + "=" + describe(variable.getValue()).replace('\n', ' ').replace('\r', ' '));
		}
		try
		{
			// Loops because notifyAll also follows commands such as break that leave suspended
			// set, and because of spurious wakeups.
			while (this.suspended)
			{
				this.wait();
			}
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag and ends the run as if the client had terminated it.
			Thread.currentThread().interrupt();
			this.terminating = true;
		}
		// After a terminate there is no "resumed" line; TerminatedException follows instead.
		if (!this.terminating)
		{
			this.out.println("resumed");
		}
	}

	/**
	 * An object's class and its attributes, e.g. "Floor {number=0}"; other values as their strings.
	 */
	private static String describe(Object value)
	{
		if (!(value instanceof EObject))
		{
			return String.valueOf(value);
		}
		EObject object = (EObject) value;
		StringBuilder text = new StringBuilder(object.eClass().getName());
		String separator = " {";
		for (EAttribute attribute : object.eClass().getEAllAttributes())
		{
			text.append(separator).append(attribute.getName()).append('=').append(object.eGet(attribute));
			separator = ", ";
		}
		// The separator is ", " only if at least one attribute was appended. An object without
		// attributes gives just its class name, e.g. "Floor".
		return separator.equals(", ") ? text.append('}').toString() : text.toString();
	}

	/**
	 * Tells the client that the run is over, waits a little for it to hang up, and closes the
	 * connection.
	 */
	public void close()
	{
		// Synchronized so "terminated" cannot interleave with the lines of a suspension. accept()
		// must have returned first.
		synchronized (this)
		{
			this.out.println("terminated");
		}
		// Closing at once could reset the connection before the client has read the event.
		try (Socket closing = this.socket)
		{
			// Sends end-of-stream after "terminated". The client hangs up, the reader thread sees
			// the end and exits, and join waits for that at most 2000 ms before the socket is
			// closed.
			closing.shutdownOutput();
			this.reader.join(CLOSE_TIMEOUT);
		}
		catch (IOException e)
		{
			// the connection is gone already
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Ends a run that the debug client terminated; it passes through the interpreter unchanged.
	 */
	public static class TerminatedException extends RuntimeException
	{
		private static final long	serialVersionUID	= 1L;

		public TerminatedException()
		{
			super("The debug client terminated the run");
		}
	}
}
