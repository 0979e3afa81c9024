/*
 * Declares a constraint between two StoryPatternLinks, a predecessor and a successor; its
 * LinkOrderConstraintEnum type selects how the two are related.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;

public interface LinkOrderConstraint extends MLElementWithUUID, MLAnnotatedElement {
    LinkOrderConstraintEnum getConstraintType();

    void setConstraintType(LinkOrderConstraintEnum value);

    StoryPatternLink getPredecessorLink();

    void setPredecessorLink(StoryPatternLink value);

    StoryPatternLink getSuccessorLink();

    void setSuccessorLink(StoryPatternLink value);
}
