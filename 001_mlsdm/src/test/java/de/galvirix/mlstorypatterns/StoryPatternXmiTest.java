/*
 * Builds a story pattern with constraints, an annotation, an attribute assignment, several kinds
 * of link, a link order constraint and a nested negative application condition. It then saves the
 * pattern as XMI into memory and loads it into a fresh resource set. The test compares the two
 * trees structurally, then checks that references and their opposites point into the loaded copy.
 * The helpers create a resource, a string expression, and objects and links that they add to a
 * given pattern.
 */
package de.galvirix.mlstorypatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlannotations.MlannotationsFactory;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

public class StoryPatternXmiTest {
    /**
     * Shared factory used by the test and by the object and link helpers.
     */
    private static final MlstorypatternsFactory F = MlstorypatternsFactory.eINSTANCE;

    /**
     * Ecore's own meta classes serve as the types and features of the pattern objects, so these
     * references point outside the saved resource.
     */
    private static final EcorePackage ECORE = EcorePackage.eINSTANCE;

    @Test
    public void storyPatternSavedToXmiLoadsBackEqual() throws Exception {
        StoryPattern pattern = F.createStoryPattern();
        pattern.setName("addAttribute");
        pattern.getConstraints().add(string("OCL", "c.abstract = false"));
        MLAnnotation note = MlannotationsFactory.eINSTANCE.createMLAnnotation();
        note.setKey("author");
        note.setValue("test");
        pattern.getAnnotations().add(note);

        // Each object is added to the pattern by the helper, so the pattern owns it and it is
        // saved with the pattern.
        StoryPatternObject pkg = object(pattern, "p", ECORE.getEPackage());
        StoryPatternObject cls = object(pattern, "c", ECORE.getEClass());
        cls.getConstraints().add(string("OCL", "c.name <> ''"));
        StoryPatternObject first = object(pattern, "a1", ECORE.getEAttribute());
        StoryPatternObject created = object(pattern, "a2", ECORE.getEAttribute());
        // CREATE and OPTIONAL differ from what a fresh object has, so the round trip also covers
        // enum attributes.
        created.setModifier(ModifierEnum.CREATE);
        AttributeAssignment assignment = F.createAttributeAssignment();
        assignment.setFeature(ECORE.getENamedElement_Name());
        assignment.setAssignmentExpression(string("OCL", "'id'"));
        created.getAttributeAssignments().add(assignment);
        StoryPatternObject annotation = object(pattern, "an", ECORE.getEAnnotation());
        annotation.setMatchType(MatchTypeEnum.OPTIONAL);
        StoryPatternObject key = object(pattern, "k", ECORE.getEString());
        StoryPatternObject value = object(pattern, "v", ECORE.getEString());

        // Both links run from c over eStructuralFeatures; the order constraint below makes a2's
        // link the direct successor of a1's, which is pinned to the first position.
        StoryPatternLink firstLink = link(pattern, cls, first, LinkPositionConstraintEnum.FIRST);
        StoryPatternLink createdLink = link(pattern, cls, created, LinkPositionConstraintEnum.UNCONSTRAINED);
        createdLink.setModifier(ModifierEnum.CREATE);
        LinkOrderConstraint order = F.createLinkOrderConstraint();
        order.setConstraintType(LinkOrderConstraintEnum.DIRECT_SUCCESSOR);
        order.setPredecessorLink(firstLink);
        order.setSuccessorLink(createdLink);
        pattern.getLinkOrderConstraints().add(order);
        // These three link kinds are built by hand because the link helper only makes plain story
        // pattern links with a fixed feature.
        ContainmentLink containment = F.createContainmentLink();
        containment.setSource(pkg);
        containment.setTarget(cls);
        ExpressionLink expressionLink = F.createExpressionLink();
        expressionLink.setSource(cls);
        expressionLink.setTarget(annotation);
        expressionLink.setExpression(string("OCL", "c.eAnnotations->first()"));
        MapEntryLink mapEntry = F.createMapEntryLink();
        mapEntry.setSource(annotation);
        mapEntry.setTarget(key);
        mapEntry.setValueTarget(value);
        // These links have no feature set, unlike the helper's links.
        pattern.getStoryPatternLinks().add(containment);
        pattern.getStoryPatternLinks().add(expressionLink);
        pattern.getStoryPatternLinks().add(mapEntry);

        // The NAC's link starts at c in the outer pattern, so the saved form needs a reference
        // that crosses from the nested pattern to its container's object.
        StoryPattern nac = F.createStoryPattern();
        nac.setName("noOperation");
        pattern.getNegativeApplicationConditions().add(nac);
        StoryPatternObject operation = object(nac, "o", ECORE.getEOperation());
        StoryPatternLink nacLink = F.createStoryPatternLink();
        nacLink.setSource(cls);
        nacLink.setTarget(operation);
        nacLink.setFeature(ECORE.getEClass_EOperations());
        nac.getStoryPatternLinks().add(nacLink);

        // Save and load use separate resource sets, so the loaded objects can only come from the
        // bytes written here.
        Resource saved = resource("pattern.xmi");
        saved.getContents().add(pattern);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Saving to a stream means the URI only names the resource and no file is written.
        saved.save(out, null);
        Resource loaded = resource("pattern.xmi");
        loaded.load(new ByteArrayInputStream(out.toByteArray()), null);

        StoryPattern copy = (StoryPattern) loaded.getContents().get(0);
        // The equality helper compares attributes and references recursively, matching referenced
        // objects to their counterparts in the other tree.
        assertTrue(new EcoreUtil.EqualityHelper().equals(pattern, copy));
        // references are saved through the uuids, and the opposites are rebuilt on load
        StoryPatternLink loadedFirst = (StoryPatternLink) loaded.getEObject(firstLink.getUuid());
        assertEquals(LinkPositionConstraintEnum.FIRST, loadedFirst.getLinkPositionConstraint());
        // The predecessor reference is stored only on the constraint, so reaching it again through
        // the link's outgoing constraints shows the opposite was filled in on load.
        assertSame(loadedFirst, loadedFirst.getOutgoingLinkOrderConstraints().get(0).getPredecessorLink());
        AbstractStoryPatternObject loadedCls = (AbstractStoryPatternObject) loaded.getEObject(cls.getUuid());
        assertEquals(loaded.getEObject(containment.getUuid()), loadedCls.getIncomingLinks().get(0));
        // c is the target only of the containment link from p; the other links in both patterns
        // start at c, so exactly one incoming link is expected.
        assertEquals(1, loadedCls.getIncomingLinks().size());
        // The NAC's containing pattern and the note's annotated element are opposites of
        // containment, so both must be the loaded root rather than the original.
        assertSame(copy, copy.getNegativeApplicationConditions().get(0).getContainingPattern());
        assertSame(copy, ((MLAnnotation) loaded.getEObject(note.getUuid())).getAnnotatedElement());
    }

    /**
     * Each call makes its own resource set, and "*" maps every file extension to the XMI factory.
     */
    private static Resource resource(String name) {
        ResourceSetImpl resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        return resourceSet.createResource(URI.createURI(name));
    }

    /**
     * Builds the constraint and assignment expressions with a language ID and expression text.
     */
    private static MLStringExpression string(String language, String text) {
        MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
        expression.setExpressionLanguageID(language);
        expression.setExpressionString(text);
        return expression;
    }

    /**
     * Adds the new object to the pattern's objects so that the pattern contains it.
     */
    private static StoryPatternObject object(StoryPattern pattern, String name, EClassifier type) {
        StoryPatternObject spo = F.createStoryPatternObject();
        spo.setName(name);
        spo.setType(type);
        pattern.getStoryPatternObjects().add(spo);
        return spo;
    }

    /**
     * Every link made here uses eStructuralFeatures as its feature and is added to the given
     * pattern's links.
     */
    private static StoryPatternLink link(StoryPattern pattern, StoryPatternObject source, StoryPatternObject target,
            LinkPositionConstraintEnum position) {
        StoryPatternLink link = F.createStoryPatternLink();
        link.setSource(source);
        link.setTarget(target);
        link.setFeature(ECORE.getEClass_EStructuralFeatures());
        link.setLinkPositionConstraint(position);
        pattern.getStoryPatternLinks().add(link);
        return link;
    }
}
