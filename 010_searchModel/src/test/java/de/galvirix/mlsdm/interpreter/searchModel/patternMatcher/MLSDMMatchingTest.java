package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

/**
 * Matching story patterns through the search-model matcher, one kind of constraint at a time.
 * The model: building b with floors f0, f1, f2 (numbered 0, 1, 2); elevator e1 at f1, elevator e2
 * nowhere; f1 holds a room.
 */
public class MLSDMMatchingTest extends MatcherFixture
{
	/**
	 * f0 keeps the int default, 0, as its number.
	 */
	private final EObject	b	= create(BUILDING), f0 = create(FLOOR), f1 = create(FLOOR), f2 = create(FLOOR), e1 = create(ELEVATOR),
			e2 = create(ELEVATOR), room = create(ROOM);

	public MLSDMMatchingTest()
	{
		list(this.b, FLOORS).addAll(List.of(this.f0, this.f1, this.f2));
		list(this.b, ELEVATORS).addAll(List.of(this.e1, this.e2));
		this.f1.eSet(NUMBER, 1);
		this.f2.eSet(NUMBER, 2);
		this.e1.eSet(AT, this.f1);
		list(this.f1, ROOMS).add(this.room);
	}

	@Test
	public void linkTraversal() throws Exception
	{
		// forward from the bound building, with backtracking over e1, whose floor is not f2
		createMatcher(null, null);
		bind("this", BUILDING, this.b);
		bind("f", FLOOR, this.f2);
		// Setting e2 at f2 makes it the only match. e1 is tried first and rejected, because it is
		// at f1.
		this.e2.eSet(AT, this.f2);
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject self = spo(pattern, "this", BUILDING), e = spo(pattern, "e", ELEVATOR), f = spo(pattern, "f", FLOOR);
		link(pattern, self, ELEVATORS, e);
		link(pattern, e, AT, f);
		link(pattern, self, FLOORS, f);
		assertTrue(this.matcher.match(pattern));
		assertSame(this.e2, value("e"));

		// backwards through the eOpposite of floors and through the reference adapter for at
		createMatcher(Collections.singletonMap(MLSDMSearchModelBasedInterpreter.ENABLE_DOMAIN_MATCHING, false), this.b);
		bind("f", FLOOR, this.f1);
		assertTrue(this.matcher.match(pattern));
		assertSame(this.b, value("this"));
		assertSame(this.e1, value("e"));

		// a bound object of the wrong type, and no elevator at f0
		bind("f", FLOOR, this.e1);
		assertFalse(this.matcher.match(pattern));
		bind("f", FLOOR, this.f0);
		assertFalse(this.matcher.match(pattern));
		// A failed match must not leave e bound.
		assertNull(value("e"));
	}

	@Test
	public void positionConstraints() throws Exception
	{
		// f's servedBy list is [e1, e2]; f is e1's second stop but e2's first.
		list(this.e1, SERVES).addAll(List.of(this.f0, this.f1));
		list(this.e2, SERVES).add(this.f1);
		createMatcher(null, null);
		bind("f", FLOOR, this.f1);

		// Traversed backwards through servedBy: FIRST still refers to e's serves list.
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject f = spo(pattern, "f", FLOOR), e = spo(pattern, "e", ELEVATOR);
		link(pattern, e, SERVES, f).setLinkPositionConstraint(LinkPositionConstraintEnum.FIRST);
		assertTrue(this.matcher.match(pattern));
		assertSame(this.e2, value("e"));

		// forward: the last and the middle floor of the building; checked with both ends bound
		bind("this", BUILDING, this.b);
		// floors is [f0, f1, f2]. LAST is f2 and BETWEEN (neither first nor last) is f1.
		assertTrue(this.matcher.match(this.lastAndMiddle()));
		assertSame(this.f2, value("last"));
		assertSame(this.f1, value("middle"));
		// f1 is not the last floor, so the LAST link fails with both ends bound.
		bind("last", FLOOR, this.f1);
		assertFalse(this.matcher.match(this.lastAndMiddle()));
	}

	private StoryPattern lastAndMiddle()
	{
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject self = spo(pattern, "this", BUILDING);
		link(pattern, self, FLOORS, spo(pattern, "last", FLOOR)).setLinkPositionConstraint(LinkPositionConstraintEnum.LAST);
		link(pattern, self, FLOORS, spo(pattern, "middle", FLOOR)).setLinkPositionConstraint(LinkPositionConstraintEnum.BETWEEN);
		return pattern;
	}

	@Test
	public void containmentLinks() throws Exception
	{
		// down from the building to the room two levels below, and up from the room
		createMatcher(null, null);
		bind("this", BUILDING, this.b);
		// The containment link spans any depth: b contains f1 through floors, and f1 contains the
		// room through rooms.
		assertTrue(this.matcher.match(this.inBuilding()));
		assertSame(this.room, value("r"));
		// A new matcher, so "this" is unbound and has to be found above the room.
		createMatcher(null, null);
		bind("r", ROOM, this.room);
		assertTrue(this.matcher.match(this.inBuilding()));
		assertSame(this.b, value("this"));

		// both bound: a building that does not hold the room
		bind("this", BUILDING, create(BUILDING));
		assertFalse(this.matcher.match(this.inBuilding()));

		// a containment reference without eOpposite, traversed from the room to its floor
		StoryPattern rooms = S.createStoryPattern();
		// r is still bound to the room. ROOMS has no opposite, so f can only be reached through
		// the room's container.
		link(rooms, spo(rooms, "f", FLOOR), ROOMS, spo(rooms, "r", ROOM));
		assertTrue(this.matcher.match(rooms));
		assertSame(this.f1, value("f"));
	}

	private StoryPattern inBuilding()
	{
		StoryPattern pattern = S.createStoryPattern();
		add(pattern, S.createContainmentLink(), spo(pattern, "this", BUILDING), spo(pattern, "r", ROOM));
		return pattern;
	}

	@Test
	public void mapEntryLinks() throws Exception
	{
		@SuppressWarnings("unchecked")
		EMap<Object, Object> map = (EMap<Object, Object>) this.b.eGet(MAP);
		map.put("a", this.f0);
		map.put("b", this.f1);

		// key bound: the value; value bound: the key; none bound: an entry; both bound: a check
		this.matchEntry("k", "b");
		assertSame(this.f1, value("v"));
		// f0 is stored under "a".
		this.matchEntry("v", this.f0);
		assertSame("a", value("k"));
		// Only "this" is bound. k and v must come from the same entry.
		this.matchEntry("this", this.b);
		assertSame(map.get(value("k")), value("v"));
		// "a" maps to f0, not f1.
		bind("k", EcorePackage.Literals.ESTRING, "a");
		bind("v", FLOOR, this.f1);
		assertFalse(this.matcher.match(this.entry()));
	}

	private void matchEntry(String boundName, Object value) throws Exception
	{
		createMatcher(null, null);
		bind("this", BUILDING, this.b);
		bind(boundName, null, value);
		assertTrue(this.matcher.match(this.entry()));
	}

	private StoryPattern entry()
	{
		StoryPattern pattern = S.createStoryPattern();
		MapEntryLink entry = add(pattern, S.createMapEntryLink(), spo(pattern, "this", BUILDING), spo(pattern, "k", EcorePackage.Literals.ESTRING));
		entry.setValueTarget(spo(pattern, "v", FLOOR));
		return pattern;
	}

	@Test
	public void negativeApplicationConditions() throws Exception
	{
		// an elevator that is at no floor
		createMatcher(null, null);
		bind("this", BUILDING, this.b);
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject e = spo(pattern, "e", ELEVATOR);
		link(pattern, spo(pattern, "this", BUILDING), ELEVATORS, e);
		StoryPattern nac = S.createStoryPattern();
		pattern.getNegativeApplicationConditions().add(nac);
		link(nac, e, AT, spo(nac, "n", FLOOR));
		assertTrue(this.matcher.match(pattern));
		assertSame(this.e2, value("e"));
		// n exists only inside the negative condition, so it is not left bound after the match.
		assertNull(value("n"));

		// violated for every elevator
		this.e2.eSet(AT, this.f0);
		assertFalse(this.matcher.match(pattern));
	}

	@Test
	public void optionalObjects() throws Exception
	{
		createMatcher(null, null);
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject f = spo(pattern, "f", FLOOR);
		f.setMatchType(MatchTypeEnum.OPTIONAL);
		link(pattern, spo(pattern, "e", ELEVATOR), AT, f);
		bind("e", ELEVATOR, this.e2);
		assertTrue(this.matcher.match(pattern));
		// An optional object that cannot be matched ends up null, and the match still succeeds.
		assertNull(value("f"));
		bind("e", ELEVATOR, this.e1);
		assertTrue(this.matcher.match(pattern));
		assertSame(this.f1, value("f"));
	}

	@Test
	public void expressionConstraints() throws Exception
	{
		// The casts assume the number is set. Only f1, with number 1, is odd.
		this.functions.put("odd", (self, m) -> (Integer) ((EObject) self).eGet(NUMBER) % 2 == 1);
		// a.number + 1 must equal b.number, so with b = f1 this leaves a = f0.
		this.functions.put("a below b", (self, m) -> (Integer) ((EObject) m.getVariable("a").getValue()).eGet(NUMBER) + 1 == (Integer) ((EObject) m
				.getVariable("b").getValue()).eGet(NUMBER));
		this.functions.put("floors", (self, m) -> ((EObject) self).eGet(FLOORS));
		createMatcher(null, null);
		bind("this", BUILDING, this.b);

		// floors a and b reached through an expression link: b is odd and a lies right below it
		assertTrue(this.matcher.match(this.oddPair()));
		assertSame(this.f0, value("a"));
		assertSame(this.f1, value("b"));

		// the expression link checked with both ends bound
		bind("a", FLOOR, create(FLOOR));
		assertFalse(this.matcher.match(this.oddPair()));
	}

	private StoryPattern oddPair()
	{
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject self = spo(pattern, "this", BUILDING), a = spo(pattern, "a", FLOOR), b = spo(pattern, "b", FLOOR);
		ExpressionLink toA = add(pattern, S.createExpressionLink(), self, a), toB = add(pattern, S.createExpressionLink(), self, b);
		toA.setExpression(expression("floors"));
		toB.setExpression(expression("floors"));
		b.getConstraints().add(expression("odd"));
		pattern.getConstraints().add(expression("a below b"));
		return pattern;
	}

	@Test
	public void domainAndLookup() throws Exception
	{
		// a lone object is found among the instances of its class; a bound one must be in the model
		createMatcher(null, this.b);
		StoryPattern lone = S.createStoryPattern();
		spo(lone, "r", ROOM);
		// A bound room that is not inside b's model fails the domain check.
		bind("r", ROOM, create(ROOM));
		assertFalse(this.matcher.match(lone));
		// Once the binding is gone, the room is found among the instances of Room under b.
		this.matcher.getVariablesScope().deleteVariable("r");
		assertTrue(this.matcher.match(lone));
		assertSame(this.room, value("r"));

		// without domain matching, a link of two unbound ends is looked up in the model
		createMatcher(Collections.singletonMap(MLSDMSearchModelBasedInterpreter.ENABLE_DOMAIN_MATCHING, false), this.b);
		StoryPattern pair = S.createStoryPattern();
		link(pair, spo(pair, "e", ELEVATOR), AT, spo(pair, "f", FLOOR));
		assertTrue(this.matcher.match(pair));
		assertSame(this.e1, value("e"));
		assertSame(this.f1, value("f"));
	}
}
