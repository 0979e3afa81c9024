package de.galvirix.sdm.interpreter.core.debug.client;

import java.util.Map;

/**
 * What the interpreter's debug server reports: where the run suspended and its variables then, that
 * it resumed, or that it is over.
 */
public class SDDebugEvent
{
	public enum Kind
	{
		SUSPENDED, RESUMED, TERMINATED
	}

	private final Kind					kind;

	private final String				uuid;

	/**
	 * Kept in the order the server sent them. The client's RESUMED and TERMINATED events carry an
	 * empty map.
	 */
	private final Map<String, String>	variables;

	/**
	 * @param uuid
	 *            where the run suspended, or null
	 * @param variables
	 *            the texts of the variables' values by name
	 */
	public SDDebugEvent(Kind kind, String uuid, Map<String, String> variables)
	{
		this.kind = kind;
		this.uuid = uuid;
		this.variables = variables;
	}

	public Kind getKind()
	{
		return this.kind;
	}

	/**
	 * The UUID of the element the run suspended at; null for the other kinds.
	 */
	public String getUuid()
	{
		return this.uuid;
	}

	public Map<String, String> getVariables()
	{
		return this.variables;
	}

	@Override
	public String toString()
	{
		// A suspend prints as "suspended at <uuid> {e=..., to=...}". The other kinds print as
		// "resumed" or "terminated".
		return this.kind == Kind.SUSPENDED ? "suspended at " + this.uuid + " " + this.variables : this.kind.toString().toLowerCase();
	}
}
