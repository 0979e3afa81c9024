package de.galvirix.sdm.interpreter.core.variables;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.sdm.interpreter.core.notifications.NotificationEmitter;

import java.util.Map;

/**
 * A variables scope that reports every variable created, changed and deleted in it through its
 * notification emitter, with itself as the notifier.
 */
public class NotifierVariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E> extends VariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E>
{
	private final NotificationEmitter<A, AN, AE, SP, SPO, SPL, C, F, E>	notificationEmitter;

	/**
	 * @param variables
	 *            the initial variables by name; they are taken without notifications
	 */
	public NotifierVariablesScope(NotificationEmitter<A, AN, AE, SP, SPO, SPL, C, F, E> notificationEmitter,
			VariablesScope<A, AN, AE, SP, SPO, SPL, C, F, E> parent, Map<String, ? extends Variable<C>> variables)
	{
		super(parent);
		this.notificationEmitter = notificationEmitter;
		// putVariables bypasses the hooks, so the initial variables raise no notification, unlike
		// later createVariable calls.
		this.putVariables(variables);
	}

	public NotificationEmitter<A, AN, AE, SP, SPO, SPL, C, F, E> getNotificationEmitter()
	{
		return this.notificationEmitter;
	}

	@Override
	protected void variableCreated(Variable<C> variable)
	{
		this.notificationEmitter.variableCreated(variable, this);
	}

	@Override
	protected void variableChanged(Variable<C> variable, Object oldValue)
	{
		// The variable already holds the new value; oldValue is the one createVariable overwrote.
		this.notificationEmitter.variableChanged(variable, oldValue, this);
	}

	@Override
	protected void variableDeleted(Variable<C> variable)
	{
		this.notificationEmitter.variableDeleted(variable, this);
	}
}
