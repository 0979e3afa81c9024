package de.galvirix.mlsdm.diagram.edit.policies;

/**
 * The canonical policy of a nested structured node; it holds the same kinds of nodes as a top-level
 * one, and the updater picks the children by the host view's visual ID.
 */
public class StructuredNode2CanonicalEditPolicy extends StructuredNodeCanonicalEditPolicy {
}
