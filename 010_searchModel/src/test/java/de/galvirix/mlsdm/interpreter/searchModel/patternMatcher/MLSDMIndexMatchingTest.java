/*
 * Checks that matching through an index bound as the variable idx gives the same (elevator, floor)
 * pairs as matching the serves link itself, for each index access type the tests set up, and that
 * ICL texts parse back to themselves and report syntax errors with positions. The constructor
 * builds a fixed model and the set of expected pairs. fill copies those pairs into any index as
 * keys. pattern builds this, e and f with optional links and an ICL constraint. matches runs a new
 * matcher until it finds no more and collects the pairs; since each call makes a fresh matcher, no
 * bindings carry over between cases.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galvirix.expressions.interpreter.core.ExpressionAnalyzer;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMICLExpressionAnalyzer;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMICLExpressionInterpreter;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.impl.HashTableIndexImpl;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

/**
 * Objects found through an index held in a variable (ICL constraints) give the same matches as
 * the link they index: elevator e serves floor f, with the index keys [f.number, f, e].
 */
public class MLSDMIndexMatchingTest extends MatcherFixture
{
	/**
	 * Holds every floor and elevator and is bound as this in each matcher.
	 */
	private final EObject	building	= create(BUILDING);

	/**
	 * Expected matches as [elevator, floor] lists, the same order matches uses for [e, f], so the
	 * sets compare directly.
	 */
	private final Set<List<Object>>	servesPairs	= new HashSet<List<Object>>();

	public MLSDMIndexMatchingTest()
	{
		// Four floors numbered 0 to 3; the inner bounds clip the elevator index to 0..2, so floor
		// 0 gets elevator 0, floor 1 elevators 0 and 1, floor 2 elevators 1 and 2, and floor 3
		// elevator 2, six pairs in all.
		EObject[] elevators = { create(ELEVATOR), create(ELEVATOR), create(ELEVATOR) };
		for (int number = 0; number < 4; number++)
		{
			EObject floor = create(FLOOR);
			floor.eSet(NUMBER, number);
			list(this.building, FLOORS).add(floor);
			// elevator i serves floors i and i + 1
			for (int i = Math.max(0, number - 1); i <= Math.min(number, 2); i++)
			{
				list(elevators[i], SERVES).add(floor);
			}
		}
		// The serves lists are read back here to fill servesPairs, so the expected set follows the
		// model as built.
		for (EObject elevator : elevators)
		{
			list(this.building, ELEVATORS).add(elevator);
			for (Object floor : list(elevator, SERVES))
			{
				this.servesPairs.add(List.of(elevator, floor));
			}
		}
	}

	@Test
	public void indexedObjectsMatchAsTheIndexedLink() throws Exception
	{
		// The baseline: e and f are reached through the building and tied by serves, with no
		// constraint; the filled index is bound but no pattern object uses it, so the result must
		// equal servesPairs.
		StoryPattern reference = pattern(true, true, null);
		// get(1) and get(2) are e and f because spo appends objects in creation order.
		link(reference, reference.getStoryPatternObjects().get(1), SERVES, reference.getStoryPatternObjects().get(2));
		assertEquals(this.servesPairs, matches(null, fill(MlindicesFactory.eINSTANCE.createStagedHashIndex()), reference));

		// CUSTOM (full key): only the explicit check, here with a range
		assertEquals(onFloors(1, 2), matches(null, fill(MlindicesFactory.eINSTANCE.createHashTableIndex()), pattern(true, true, "idx CONTAINS ([\"1\"..\"2\"], f, e)")));

		// STAGED_KEY: e is found through the index, by one action or by one per prefix
		for (Boolean staged : new Boolean[] { false, true })
		{
			// false and true set ENABLE_STAGED_INDEX_MATCHING explicitly; a null elsewhere leaves
			// the interpreter's default.
			assertEquals(this.servesPairs, matches(staged, fill(MlindicesFactory.eINSTANCE.createStagedHashIndex()),
					pattern(false, true, "idx CONTAINS (f.number, f, e)")));
		}

		// ARBITRARY_KEY: f is found through the index with the first and last positions bound
		Index arbitrary = new HashTableIndexImpl()
		{
			// Overriding only getAccessType makes a hash table index report ARBITRARY_KEY, so the
			// matcher takes that path while the storage stays the same.
			@Override
			public IndexAccessType getAccessType()
			{
				return IndexAccessType.ARBITRARY_KEY;
			}
		};
		// "2" is a quoted expression that the test OCL turns into the Integer 2, equal to floor
		// 2's number key; onFloors(2, 2) keeps elevators 1 and 2 at floor 2.
		assertEquals(onFloors(2, 2), matches(null, fill(arbitrary), pattern(true, false, "idx CONTAINS (\"2\", f, e)")));
	}

	@Test
	public void textsRoundTripAndErrorsArePositioned() throws Exception
	{
		// A null manager is enough because only parse and getExpressionString are used.
		MLSDMICLExpressionAnalyzer analyzer = new MLSDMICLExpressionAnalyzer(null);
		String text = "idx CONTAINS (a, b.name, [lo..\"x \\\"y\\\\\"])";
		// The round trip needs the printer to restore the spacing, the unquoted lower bound lo and
		// the escaped quotes and backslash exactly.
		assertEquals(text, analyzer.getExpressionString(MLSDMICLExpressionAnalyzer.parse(icl(text))));

		// Positions are zero-based character offsets: in "idx CONTAINS (e f)" the f sits at 16,
		// where ')' was expected, and in the last text 17 is the f after the closing parenthesis.
		for (String[] bad : new String[][] { { "idx CONTAINS (e f)", "')' at position 16" }, { "idx CONTAINS (e, [a.b..])", "quoted expression at position 23" },
				{ "idx CONTAINS (\"open)", "closing '\"' for the quote at position 14" }, { "idx CONTAINS (e) f", "end of the text at position 17" } })
		{
			// A fresh matcher for each bad text, so one failed parse leaves no state behind for
			// the next.
			createIclMatcher(null, MlindicesFactory.eINSTANCE.createHashTableIndex());
			try
			{
				// The error surfaces from match as an IllegalArgumentException; reaching fail
				// means the text was accepted.
				this.matcher.match(pattern(true, true, bad[0]));
				fail(bad[0]);
			}
			catch (IllegalArgumentException e)
			{
				assertTrue(e.getMessage(), e.getMessage().contains(bad[1]));
			}
		}
	}

	/**
	 * Adds one key [floor number, floor, elevator] per expected pair and returns the same index
	 * for chaining.
	 */
	private Index fill(Index index)
	{
		for (List<Object> pair : this.servesPairs)
		{
			index.addEntry(List.of(((EObject) pair.get(1)).eGet(NUMBER), pair.get(1), pair.get(0)));
		}
		return index;
	}

	/**
	 * Keeps the pairs whose floor number lies in [min, max], both ends inclusive; onFloors(1, 2)
	 * keeps the four pairs on floors 1 and 2.
	 */
	private Set<List<Object>> onFloors(int min, int max)
	{
		Set<List<Object>> pairs = new HashSet<List<Object>>();
		for (List<Object> pair : this.servesPairs)
		{
			int number = (Integer) ((EObject) pair.get(1)).eGet(NUMBER);
			if (number >= min && number <= max)
			{
				pairs.add(pair);
			}
		}
		return pairs;
	}

	/**
	 * this, e and f, with the links from this to e and to f as asked, and the ICL constraint.
	 */
	private StoryPattern pattern(boolean linkE, boolean linkF, String icl)
	{
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject self = spo(pattern, "this", BUILDING), e = spo(pattern, "e", ELEVATOR), f = spo(pattern, "f", FLOOR);
		if (linkE)
		{
			link(pattern, self, ELEVATORS, e);
		}
		if (linkF)
		{
			link(pattern, self, FLOORS, f);
		}
		if (icl != null)
		{
			// icl marks the text as ICL, so the registered ICL analyzer and interpreter handle it.
			pattern.getConstraints().add(icl(icl));
		}
		return pattern;
	}

	/**
	 * All (e, f) matches, with the index bound as idx.
	 */
	private Set<List<Object>> matches(Boolean stagedIndexMatching, Index index, StoryPattern pattern) throws Exception
	{
		createIclMatcher(stagedIndexMatching, index);
		Set<List<Object>> matches = new HashSet<List<Object>>();
		// matchFresh is called until it returns false; the assertTrue on add fails if the same
		// pair comes back twice.
		while (this.matcher.matchFresh(pattern))
		{
			assertTrue(matches.add(List.of(value("e"), value("f"))));
		}
		return matches;
	}

	/**
	 * A matcher with the ICL language, where quoted expressions are integer literals (a test-only
	 * "OCL"), and with the building as this and the index as idx.
	 */
	private void createIclMatcher(Boolean stagedIndexMatching, Index index)
	{
		// Map.of rejects null values, so the no-parameters case needs its own null branch.
		Map<String, Object> parameters = stagedIndexMatching == null ? null
				: Map.of(MLSDMSearchModelBasedInterpreter.ENABLE_STAGED_INDEX_MATCHING, stagedIndexMatching);
		MLSDMSearchModelBasedInterpreter interpreter = createMatcher(parameters, null).getInterpreter();
		interpreter.getExpressionAnalyzerManager().registerAnalyzer("ICL", new MLSDMICLExpressionAnalyzer(interpreter.getExpressionAnalyzerManager()));
		interpreter.getExpressionInterpreterManager().registerInterpreter("ICL", new MLSDMICLExpressionInterpreter(interpreter.getExpressionInterpreterManager()));
		// The text of a quoted expression is parsed as an Integer, so "1" yields 1 and a
		// non-numeric text throws NumberFormatException.
		interpreter.getExpressionInterpreterManager().registerInterpreter("OCL",
				(expression, type, self, scope) -> Integer.valueOf(((MLStringExpression) expression).getExpressionString()));
		// Returns no AST and no variable names, so quoted expressions report no variables they
		// depend on.
		interpreter.getExpressionAnalyzerManager().registerAnalyzer("OCL", new ExpressionAnalyzer<EClassifier, MLExpression>()
		{
			@Override
			public Object parseAST(MLExpression expression, EClassifier contextType, VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope)
			{
				return null;
			}

			@Override
			public Collection<String> getVariableNames(MLExpression expression, VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope)
			{
				return Collections.emptyList();
			}
		});
		bind("this", BUILDING, this.building);
		// idx gets the type EJavaObject because the index is bound as a plain Java object.
		bind("idx", EcorePackage.Literals.EJAVA_OBJECT, index);
	}

	private MLStringExpression icl(String text)
	{
		// expression sets the language T, which the next line replaces.
		MLStringExpression expression = expression(text);
		expression.setExpressionLanguageID("ICL");
		return expression;
	}
}
