/*
 * Passes interpreter events to every registered listener in the order they were added. Each typed
 * method picks one NotificationType and packs its arguments into the elements array in the order
 * that type lists, then calls fire. fire hands type, scope, notifier and elements to each listener
 * on the calling thread. The variable methods pass the scope as both scope and notifier. Since
 * fire returns only when every listener has returned, a listener can hold up the interpreter, as
 * the debug server does by waiting inside its callback.
 */
package de.galvirix.sdm.interpreter.core.notifications;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the interpreter's events to the registered listeners. The notifier is the object that
 * emits the event: a matcher, an interpreter, or a variables scope.
 */
public class NotificationEmitter<A, AN, AE, SP, SPO, SPL, C, F, E>
{
	// Copy on write, so a listener may be added while an event is handed out.
	private final List<NotificationListener>	listeners	= new CopyOnWriteArrayList<NotificationListener>();

	/**
	 * Duplicates are not filtered, so a listener added twice receives each event twice; one added
	 * during fire misses the event in progress, because the loop iterates over a snapshot.
	 */
	public void addNotificationListener(NotificationListener listener)
	{
		this.listeners.add(listener);
	}

	/**
	 * Runs synchronously; an exception from a listener, such as the debug server's
	 * TerminatedException, leaves fire at once, so later listeners miss that event and the
	 * exception reaches the code that emitted it. With no listeners it does nothing.
	 */
	public void fire(NotificationType type, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier, Object... elements)
	{
		for (NotificationListener listener : this.listeners)
		{
			listener.notificationReceived(type, scope, notifier, elements);
		}
	}

	/**
	 * The typed methods add no logic of their own; listeners read elements by position, so
	 * reordering arguments here changes what every listener receives.
	 */
	public void executingActivity(A activity, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.EXECUTING_ACTIVITY, scope, notifier, activity);
	}

	public void executingActivityNode(AN activityNode, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.EXECUTING_ACTIVITY_NODE, scope, notifier, activityNode);
	}

	public void traversingActivityEdge(AE activityEdge, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.TRAVERSING_ACTIVITY_EDGE, scope, notifier, activityEdge);
	}

	public void storyPatternMatched(SP storyPattern, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.STORY_PATTERN_MATCHED, scope, notifier, storyPattern);
	}

	public void storyPatternNotMatched(SP storyPattern, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.STORY_PATTERN_NOT_MATCHED, scope, notifier, storyPattern);
	}

	/**
	 * Elements keep the parameter order, link first, as TRAVERSING_LINK lists them; the link-check
	 * and link-change methods below put the source object first instead.
	 */
	public void traversingLink(SPL link, SPO sourceSpo, Object sourceInstance, SPO targetSpo,
			VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.TRAVERSING_LINK, scope, notifier, link, sourceSpo, sourceInstance, targetSpo);
	}

	public void linkCheckSuccessful(SPO sourceSpo, Object sourceInstance, SPL link, SPO targetSpo, Object targetInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.LINK_CHECK_SUCCESSFUL, scope, notifier, sourceSpo, sourceInstance, link, targetSpo, targetInstance);
	}

	public void linkCheckFailed(SPO sourceSpo, Object sourceInstance, SPL link, SPO targetSpo, Object targetInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.LINK_CHECK_FAILED, scope, notifier, sourceSpo, sourceInstance, link, targetSpo, targetInstance);
	}

	public void storyPatternObjectBound(SPO spo, Object instance, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.STORY_PATTERN_OBJECT_BOUND, scope, notifier, spo, instance);
	}

	public void storyPatternObjectNotBound(SPO spo, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.STORY_PATTERN_OBJECT_NOT_BOUND, scope, notifier, spo);
	}

	public void instanceObjectCreated(SPO spo, Object instance, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.INSTANCE_OBJECT_CREATED, scope, notifier, spo, instance);
	}

	public void instanceObjectDestroyed(SPO spo, Object instance, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.INSTANCE_OBJECT_DESTROYED, scope, notifier, spo, instance);
	}

	public void instanceLinkCreated(SPO sourceSpo, Object sourceInstance, SPL link, SPO targetSpo, Object targetInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.INSTANCE_LINK_CREATED, scope, notifier, sourceSpo, sourceInstance, link, targetSpo, targetInstance);
	}

	public void instanceLinkDestroyed(SPO sourceSpo, Object sourceInstance, SPL link, SPO targetSpo, Object targetInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.INSTANCE_LINK_DESTROYED, scope, notifier, sourceSpo, sourceInstance, link, targetSpo, targetInstance);
	}

	public void attributeValueSet(SPO spo, Object instance, F feature, Object value, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope,
			Object notifier)
	{
		// The value goes into the elements as given, null included; the debug server treats only
		// EObject elements as places to stop.
		this.fire(NotificationType.ATTRIBUTE_VALUE_SET, scope, notifier, spo, instance, feature, value);
	}

	public void evaluatingExpression(E expression, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope, Object notifier)
	{
		this.fire(NotificationType.EVALUATING_EXPRESSION, scope, notifier, expression);
	}

	public void variableCreated(Variable<?> variable, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope)
	{
		// The scope is passed as notifier too, since variable events come from the scope itself.
		this.fire(NotificationType.VARIABLE_CREATED, scope, scope, variable);
	}

	public void variableChanged(Variable<?> variable, Object oldValue, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope)
	{
		// oldValue follows the variable in the elements, so a listener has both the variable and
		// the value it held before the change.
		this.fire(NotificationType.VARIABLE_CHANGED, scope, scope, variable, oldValue);
	}

	public void variableDeleted(Variable<?> variable, VariablesScope<?, ?, ?, ?, ?, ?, ?, ?, ?> scope)
	{
		this.fire(NotificationType.VARIABLE_DELETED, scope, scope, variable);
	}
}
