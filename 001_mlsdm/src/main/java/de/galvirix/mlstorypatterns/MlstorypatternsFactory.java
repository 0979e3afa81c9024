/*
 * Declares the create methods for the story-pattern metamodel's concrete classes. Neither abstract
 * object nor abstract link has one.
 */
package de.galvirix.mlstorypatterns;

import de.galvirix.mlstorypatterns.impl.MlstorypatternsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MlstorypatternsFactory extends EFactory {
    /**
     * Built once by the implementation's init() when the interface is first used.
     */
    MlstorypatternsFactory eINSTANCE = MlstorypatternsFactoryImpl.init();

    StoryPattern createStoryPattern();

    StoryPatternObject createStoryPatternObject();

    AttributeAssignment createAttributeAssignment();

    StoryPatternLink createStoryPatternLink();

    ContainmentLink createContainmentLink();

    ExpressionLink createExpressionLink();

    MapEntryLink createMapEntryLink();

    LinkOrderConstraint createLinkOrderConstraint();

    MlstorypatternsPackage getMlstorypatternsPackage();
}
