/*
 * Declares a story pattern link with a UUID and annotations that connects a source
 * AbstractStoryPatternObject to a target one and has a modifier and a match type.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;

public interface AbstractStoryPatternLink extends MLElementWithUUID, MLAnnotatedElement {
    AbstractStoryPatternObject getSource();

    void setSource(AbstractStoryPatternObject value);

    AbstractStoryPatternObject getTarget();

    void setTarget(AbstractStoryPatternObject value);

    ModifierEnum getModifier();

    void setModifier(ModifierEnum value);

    MatchTypeEnum getMatchType();

    void setMatchType(MatchTypeEnum value);
}
