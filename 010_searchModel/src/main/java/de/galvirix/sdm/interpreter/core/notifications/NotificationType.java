package de.galvirix.sdm.interpreter.core.notifications;

/**
 * The events a {@link NotificationEmitter} hands to its listeners. Each constant names the elements
 * that come with it, in order.
 */
public enum NotificationType
{
	/** activity */
	EXECUTING_ACTIVITY,
	/** activity node */
	EXECUTING_ACTIVITY_NODE,
	/** activity edge */
	TRAVERSING_ACTIVITY_EDGE,
	/** story pattern */
	STORY_PATTERN_MATCHED,
	/** story pattern */
	STORY_PATTERN_NOT_MATCHED,
	/** link, source object, source instance, target object */
	TRAVERSING_LINK,
	/** source object, source instance, link, target object, target instance */
	LINK_CHECK_SUCCESSFUL,
	/** source object, source instance, link, target object, target instance */
	LINK_CHECK_FAILED,
	/** story pattern object, instance */
	STORY_PATTERN_OBJECT_BOUND,
	/** story pattern object */
	STORY_PATTERN_OBJECT_NOT_BOUND,
	/** story pattern object, instance */
	INSTANCE_OBJECT_CREATED,
	/** story pattern object, instance */
	INSTANCE_OBJECT_DESTROYED,
	/** source object, source instance, link, target object, target instance */
	INSTANCE_LINK_CREATED,
	/** source object, source instance, link, target object, target instance */
	INSTANCE_LINK_DESTROYED,
	/** story pattern object, instance, feature, value */
	ATTRIBUTE_VALUE_SET,
	/** expression */
	EVALUATING_EXPRESSION,
	/** variable */
	VARIABLE_CREATED,
	/** variable, old value */
	VARIABLE_CHANGED,
	/** variable */
	VARIABLE_DELETED
}
