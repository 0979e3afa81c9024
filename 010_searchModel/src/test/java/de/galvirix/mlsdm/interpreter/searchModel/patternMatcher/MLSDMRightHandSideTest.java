/*
 * Applies story patterns whose objects and links carry CREATE or DESTROY modifiers, and checks the
 * model after one successful match. The constructor builds building b with floors f0 and f1 and
 * elevators e1 and e2, with e1 at f1, and makes a matcher with this bound to b. JUnit makes a new
 * instance for each test, so every test starts from that model and matcher. One test covers
 * objects, ordered links, attribute assignment and deletion; the other covers map entries and an
 * expression link that cannot be created.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.LinkOrderConstraintEnum;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.ModifierEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.SDMException;

import java.util.List;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

/**
 * The right-hand side of a matched story pattern: objects and links are destroyed, then created,
 * then attributes are assigned.
 */
public class MLSDMRightHandSideTest extends MatcherFixture
{
	private final EObject	b	= create(BUILDING), f0 = create(FLOOR), f1 = create(FLOOR), e1 = create(ELEVATOR), e2 = create(ELEVATOR);

	public MLSDMRightHandSideTest()
	{
		list(this.b, FLOORS).addAll(List.of(this.f0, this.f1));
		list(this.b, ELEVATORS).addAll(List.of(this.e1, this.e2));
		this.e1.eSet(AT, this.f1);
		createMatcher(null, null);
		bind("this", BUILDING, this.b);
	}

	@Test
	public void objectsAndLinks() throws Exception
	{
		// The function yields a Long while number is an EInt; the later assertion compares against
		// the int 7.
		this.functions.put("seven", (self, m) -> 7L);
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject self = spo(pattern, "this", BUILDING), first = spo(pattern, "first", FLOOR), at = spo(pattern, "at", FLOOR),
				e = spo(pattern, "e", ELEVATOR), d = spo(pattern, "d", ELEVATOR), f = spo(pattern, "f", FLOOR), r = spo(pattern, "r", ROOM);

		// a new floor f with number 7 and a new room, right after the first floor
		StoryPatternLink toFirst = link(pattern, self, FLOORS, first), toF = link(pattern, self, FLOORS, f);
		// FIRST makes first match f0, the head of b's floors.
		toFirst.setLinkPositionConstraint(LinkPositionConstraintEnum.FIRST);
		toF.setModifier(ModifierEnum.CREATE);
		LinkOrderConstraint order = S.createLinkOrderConstraint();
		order.setPredecessorLink(toFirst);
		order.setSuccessorLink(toF);
		// DIRECT_SUCCESSOR places the created f right after first, so the floors become [f0, new
		// floor, f1] instead of having f appended at the end.
		order.setConstraintType(LinkOrderConstraintEnum.DIRECT_SUCCESSOR);
		pattern.getLinkOrderConstraints().add(order);
		f.setModifier(ModifierEnum.CREATE);
		f.getAttributeAssignments().add(S.createAttributeAssignment());
		f.getAttributeAssignments().get(0).setFeature(NUMBER);
		f.getAttributeAssignments().get(0).setAssignmentExpression(expression("seven"));
		r.setModifier(ModifierEnum.CREATE);
		// The created containment link from f to r puts the new room into f's rooms.
		add(pattern, S.createContainmentLink(), f, r).setModifier(ModifierEnum.CREATE);

		// e leaves its floor; d is destroyed
		link(pattern, self, ELEVATORS, e);
		// Only e1 has an at floor, so e matches e1 and at matches f1; destroying this link clears
		// e1.at.
		link(pattern, e, AT, at).setModifier(ModifierEnum.DESTROY);
		link(pattern, self, ELEVATORS, d).setModifier(ModifierEnum.DESTROY);
		d.setModifier(ModifierEnum.DESTROY);
		// d is bound to e2 before matching; both its elevators link and the object itself are
		// destroyed.
		bind("d", ELEVATOR, this.e2);

		assertTrue(this.matcher.match(pattern));
		EObject newFloor = (EObject) value("f");
		assertEquals(List.of(this.f0, newFloor, this.f1), list(this.b, FLOORS));
		assertEquals(7, newFloor.eGet(NUMBER));
		assertEquals(List.of(value("r")), list(newFloor, ROOMS));
		assertNull(this.e1.eGet(AT));
		assertEquals(List.of(this.e1), list(this.b, ELEVATORS));
		// Once destroyed, d reads as null.
		assertNull(value("d"));
	}

	@Test
	public void mapAndExpressionLinks() throws Exception
	{
		@SuppressWarnings("unchecked")
		EMap<Object, Object> map = (EMap<Object, Object>) this.b.eGet(MAP);
		bind("k", EcorePackage.Literals.ESTRING, "x");
		bind("v", FLOOR, this.f1);

		// put x -> f1 into the building's map, then remove x
		assertTrue(this.matcher.match(this.mapPattern(ModifierEnum.CREATE)));
		assertSame(this.f1, map.get("x"));
		// The DESTROY pattern can only match because the CREATE step just put x -> f1 into the
		// map.
		assertTrue(this.matcher.match(this.mapPattern(ModifierEnum.DESTROY)));
		assertTrue(map.isEmpty());

		// an expression link cannot be created
		StoryPattern pattern = S.createStoryPattern();
		ExpressionLink link = add(pattern, S.createExpressionLink(), spo(pattern, "this", BUILDING), spo(pattern, "v", FLOOR));
		link.setExpression(expression("floors"));
		// Marking an expression link CREATE makes match throw SDMException.
		link.setModifier(ModifierEnum.CREATE);
		try
		{
			this.matcher.match(pattern);
			fail();
		}
		catch (SDMException expected)
		{
			// the match itself succeeded; only the creation fails
		}
	}

	private StoryPattern mapPattern(ModifierEnum modifier)
	{
		StoryPattern pattern = S.createStoryPattern();
		MapEntryLink link = add(pattern, S.createMapEntryLink(), spo(pattern, "this", BUILDING), spo(pattern, "k", EcorePackage.Literals.ESTRING));
		link.setValueTarget(spo(pattern, "v", FLOOR));
		link.setModifier(modifier);
		return pattern;
	}
}
