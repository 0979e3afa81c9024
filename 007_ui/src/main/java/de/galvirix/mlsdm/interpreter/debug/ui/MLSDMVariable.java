/*
 * One object is both the variable and its value: getValue returns this, and the value is the text
 * passed to the constructor. It has no children, no type name and never reports a change. Each
 * setValue fails through DebugElement.notSupported, which throws a DebugException.
 */
package de.galvirix.mlsdm.interpreter.debug.ui;

import de.galvirix.sdm.interpreter.core.debug.ui.breakpoints.SDDebugBreakpoint;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * A variable of a suspended run and its value, as the text the interpreter sent; read-only.
 */
class MLSDMVariable extends DebugElement implements IVariable, IValue {

	private final String name;

	private final String value;

	MLSDMVariable(final MLSDMDebugTarget target, final String name, final String value) {
		super(target);
		this.name = name;
		this.value = value;
	}

	public String getModelIdentifier() {
		// Uses the same model identifier as SDDebugBreakpoint, the ID under which story diagram
		// debug elements are grouped.
		return SDDebugBreakpoint.MODEL_IDENTIFIER;
	}

	public IValue getValue() {
		return this;
	}

	public String getName() {
		return name;
	}

	public String getReferenceTypeName() {
		// The interpreter sends no type, so the type name is empty.
		return "";
	}

	public boolean hasValueChanged() {
		// The value is fixed at construction, so it is never reported as changed.
		return false;
	}

	public void setValue(final String expression) throws DebugException {
		// notSupported throws, so a caller that ignores supportsValueModification gets an error
		// instead of a silent no-op.
		notSupported("Variables are read-only", null);
	}

	public void setValue(final IValue value) throws DebugException {
		notSupported("Variables are read-only", null);
	}

	public boolean supportsValueModification() {
		return false;
	}

	public boolean verifyValue(final String expression) {
		return false;
	}

	public boolean verifyValue(final IValue value) {
		return false;
	}

	public String getValueString() {
		return value;
	}

	public boolean isAllocated() {
		return true;
	}

	public IVariable[] getVariables() {
		// The value is flat text, so it has no child variables.
		return new IVariable[0];
	}

	public boolean hasVariables() {
		return false;
	}
}
