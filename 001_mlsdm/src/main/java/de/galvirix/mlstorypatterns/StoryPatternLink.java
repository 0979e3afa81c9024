/*
 * Adds to the abstract link a structural feature to follow, a position constraint, and lists of
 * outgoing and incoming link order constraints.
 */
package de.galvirix.mlstorypatterns;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface StoryPatternLink extends AbstractStoryPatternLink {
    EStructuralFeature getFeature();

    void setFeature(EStructuralFeature value);

    LinkPositionConstraintEnum getLinkPositionConstraint();

    void setLinkPositionConstraint(LinkPositionConstraintEnum value);

    EList<LinkOrderConstraint> getOutgoingLinkOrderConstraints();

    EList<LinkOrderConstraint> getIncomingLinkOrderConstraints();
}
