package de.galvirix.sdm.interpreter.core.notifications;

import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

/**
 * Receives the events of a {@link NotificationEmitter} it is registered with.
 */
public interface NotificationListener
{
	/**
	 * @param scope
	 *            the variables scope the event happened in
	 * @param notifier
	 *            the matcher, interpreter or scope that emitted the event
	 * @param elements
	 *            the elements that {@link NotificationType} names for the type
	 */
	void notificationReceived(NotificationType type, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier,
			Object... elements);
}
