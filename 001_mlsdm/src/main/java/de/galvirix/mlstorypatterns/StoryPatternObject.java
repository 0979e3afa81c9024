/*
 * Extends the abstract pattern object with lists of expression constraints and attribute
 * assignments.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlexpressions.MLExpression;

import org.eclipse.emf.common.util.EList;

public interface StoryPatternObject extends AbstractStoryPatternObject {
    EList<MLExpression> getConstraints();

    EList<AttributeAssignment> getAttributeAssignments();
}
