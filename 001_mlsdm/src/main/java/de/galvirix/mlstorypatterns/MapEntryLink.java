/*
 * A link subtype that adds a second object reference, the value target.
 */
package de.galvirix.mlstorypatterns;

public interface MapEntryLink extends AbstractStoryPatternLink {
    AbstractStoryPatternObject getValueTarget();

    void setValueTarget(AbstractStoryPatternObject value);
}
