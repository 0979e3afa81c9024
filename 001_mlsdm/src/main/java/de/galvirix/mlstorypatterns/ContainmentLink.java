/*
 * A link subtype that adds no members beyond AbstractStoryPatternLink.
 */
package de.galvirix.mlstorypatterns;

public interface ContainmentLink extends AbstractStoryPatternLink {
}
