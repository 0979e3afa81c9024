/*
 * Defines a named, annotated pattern with a UUID. It holds pattern objects, links, expression
 * constraints, link order constraints and nested negative application conditions, and it can refer
 * to a containing pattern.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlexpressions.MLExpression;

import org.eclipse.emf.common.util.EList;

public interface StoryPattern extends MLElementWithUUID, MLAnnotatedElement, MLNamedElement {
    EList<AbstractStoryPatternObject> getStoryPatternObjects();

    EList<AbstractStoryPatternLink> getStoryPatternLinks();

    EList<MLExpression> getConstraints();

    EList<LinkOrderConstraint> getLinkOrderConstraints();

    EList<StoryPattern> getNegativeApplicationConditions();

    StoryPattern getContainingPattern();

    void setContainingPattern(StoryPattern value);
}
