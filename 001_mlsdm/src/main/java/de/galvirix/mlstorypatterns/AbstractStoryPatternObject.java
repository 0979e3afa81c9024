/*
 * Declares a named, typed pattern object with a UUID and annotations. It has a modifier, a match
 * type, a read-only list of incoming links and a settable StoryPattern reference.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlcore.MLTypedElement;

import org.eclipse.emf.common.util.EList;

public interface AbstractStoryPatternObject extends MLElementWithUUID, MLAnnotatedElement, MLNamedElement, MLTypedElement {
    ModifierEnum getModifier();

    void setModifier(ModifierEnum value);

    MatchTypeEnum getMatchType();

    void setMatchType(MatchTypeEnum value);

    EList<AbstractStoryPatternLink> getIncomingLinks();

    StoryPattern getStoryPattern();

    void setStoryPattern(StoryPattern value);
}
