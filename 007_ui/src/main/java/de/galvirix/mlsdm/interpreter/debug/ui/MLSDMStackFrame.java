/*
 * Holds a snapshot of one suspended position: its thread, a display name, and variables built once
 * in the constructor from a name-to-text map, each wrapped in an MLSDMVariable of the thread's
 * debug target. It reports no source position, so line and character offsets are -1, and it has no
 * register groups.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import java.util.Map;

import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;

/**
 * Where a suspended run stands: the element and the variables.
 */
class MLSDMStackFrame extends MLSDMDebugElement implements IStackFrame {

	private final IThread thread;

	private final String name;

	private final IVariable[] variables;

	MLSDMStackFrame(final MLSDMThread thread, final String name, final Map<String, String> variables) {
		// The cast requires the thread's target to be an MLSDMDebugTarget; any other target fails
		// here with a ClassCastException.
		super((MLSDMDebugTarget) thread.getDebugTarget());
		this.thread = thread;
		this.name = name;
		// Variables come in the map's iteration order; an empty map yields an empty array, and
		// then hasVariables is false.
		this.variables = variables.entrySet().stream()
				.map(variable -> new MLSDMVariable((MLSDMDebugTarget) thread.getDebugTarget(), variable.getKey(), variable.getValue()))
				.toArray(IVariable[]::new);
	}

	public IThread getThread() {
		return thread;
	}

	public IVariable[] getVariables() {
		return variables;
	}

	public boolean hasVariables() {
		return variables.length > 0;
	}

	public int getLineNumber() {
		// IStackFrame uses -1 to mean the position is unknown; a story diagram element has no text
		// line.
		return -1;
	}

	public int getCharStart() {
		return -1;
	}

	public int getCharEnd() {
		return -1;
	}

	public String getName() {
		return name;
	}

	public IRegisterGroup[] getRegisterGroups() {
		return new IRegisterGroup[0];
	}

	public boolean hasRegisterGroups() {
		return false;
	}
}
