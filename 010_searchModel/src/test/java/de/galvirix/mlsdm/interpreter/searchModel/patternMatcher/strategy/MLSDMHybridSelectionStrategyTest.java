package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMDomainCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMSPOExpressionCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataIndex;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMReferenceAdapter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBuilder;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MatcherFixture;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMICLExpressionAnalyzer;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMICLExpressionInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid.MLSDMConstraintSensitiveCostCalculator;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid.MLSDMContinuationCostCalculator;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid.MLSDMContinuationCostCalculator.Adornment;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid.MLSDMContinuationCostCalculator.CostModel;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid.MLSDMHedgingCostStrategy;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid.MLSDMHybridSelectionStrategy;
import de.galvirix.mlsdm.mlindices.IndexAccessType;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlsdm.mlindices.StagedIndex;
import de.galvirix.mlsdm.mlindices.impl.HashTableIndexImpl;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.notifications.NotificationType;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.junit.Test;

/**
 * The building has 10 floors and 20 elevators, two at each floor; another building's 300
 * elevators are at the same floors. A pattern this -floors-> f, this -elevators-> e, e -at-> f is
 * matched cheaper from the elevators (each at one floor) than from the floors (greedy: fewer
 * floors, then every elevator of the building for each).
 */
public class MLSDMHybridSelectionStrategyTest extends MatcherFixture
{
	private static final Map<String, Object>	NO_DOMAINS	= Map.of(MLSDMSearchModelBasedInterpreter.ENABLE_DOMAIN_MATCHING, false);

	private final Resource						model		= new ResourceImpl();

	private final EObject						building	= create(BUILDING);

	/**
	 * (f, e) for the building's elevators.
	 */
	private final Set<List<Object>>			atPairs		= new HashSet<List<Object>>();

	public MLSDMHybridSelectionStrategyTest()
	{
		EObject other = create(BUILDING);
		this.model.getContents().addAll(List.of(this.building, other));
		for (int i = 0; i < 10; i++)
		{
			list(this.building, FLOORS).add(create(FLOOR));
		}
		for (int i = 0; i < 320; i++)
		{
			EObject elevator = create(ELEVATOR), floor = (EObject) list(this.building, FLOORS).get(i % 10);
			elevator.eSet(AT, floor);
			list(i < 20 ? this.building : other, ELEVATORS).add(elevator);
			if (i < 20)
			{
				this.atPairs.add(List.of(floor, elevator));
			}
		}
	}

	@Test
	public void takesTheCheaperOrderWithTheSameMatches() throws Exception
	{
		StoryPattern pattern = this.pattern(true);
		link(pattern, pattern.getStoryPatternObjects().get(0), ELEVATORS, pattern.getStoryPatternObjects().get(2));
		int[] hybrid = new int[1], cheapestFirst = new int[1];

		this.createMatcher(true);
		assertEquals(this.atPairs, this.matchAll(pattern, hybrid));
		this.createMatcher(false);
		assertEquals(this.atPairs, this.matchAll(pattern, cheapestFirst));
		assertTrue(hybrid[0] + " objects bound, cheapest first " + cheapestFirst[0], 4 * hybrid[0] < cheapestFirst[0]);
	}

	@Test
	public void metadataFollowsTheModel()
	{
		MLSDMMetadataIndex metadata = new MLSDMMetadataIndex(this.model);
		assertEquals(10, metadata.getDomain(FLOOR).size());
		// each elevator is at one floor, 32 at each floor; the other building has no floors
		assertEquals(List.of(320, 1, 1, 32, 32), List.of(metadata.getReferences(AT).size(), metadata.getMinCardinality(AT), metadata.getMaxCardinality(AT),
				metadata.getMinInverseCardinality(AT), metadata.getMaxInverseCardinality(AT)));
		assertEquals(List.of(0, 10, 1), List.of(metadata.getMinCardinality(FLOORS), metadata.getMaxCardinality(FLOORS), metadata.getMaxInverseCardinality(FLOORS)));

		list(this.building, FLOORS).add(create(FLOOR));
		assertEquals(11, metadata.getDomain(FLOOR).size());
		// no elevator is at the new floor
		assertEquals(0, metadata.getMinInverseCardinality(AT));
	}

	@Test
	public void continuationCostsWeighTheChecks()
	{
		// this (0) -floors-> f (1) -building-> this, e (2) -at-> f
		StoryPattern pattern = this.pattern(true);
		link(pattern, pattern.getStoryPatternObjects().get(1), OF, pattern.getStoryPatternObjects().get(0));
		this.createMatcher(true);
		MLSDMSearchModelBuilder builder = new MLSDMSearchModelBuilder();
		builder.setMatcher(this.matcher);
		SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel = builder
				.createSearchModel(pattern);
		MLSDMMetadataIndex metadata = (MLSDMMetadataIndex) this.matcher.getReferenceAdapter();
		MLSDMConstraintSensitiveCostCalculator calculator = new MLSDMConstraintSensitiveCostCalculator(searchModel, metadata, CostModel.AVERAGE_CASE,
				this.matcher.getVariablesScope());
		Adornment[] table = calculator.calculateCotinuationCosts();
		Adornment[] unweighted = new MLSDMContinuationCostCalculator(searchModel, metadata, CostModel.AVERAGE_CASE, this.matcher.getVariablesScope())
				.calculateCotinuationCosts();

		// this and f bound: 320 / 10 elevators at a floor; this bound: 10 / 2 floors of a building,
		// half of the floor-building pairs linked (the check after the step), each going on at 32
		assertEquals(32, table[0b011].totalCost, 1e-9);
		assertEquals(5 + 5 * 0.5 * 32, table[0b001].totalCost, 1e-9);
		assertEquals(5 + 5 * 32, unweighted[0b001].totalCost, 1e-9);
		// the filterings: floors and building 10 / (2 * 10), at 320 / (320 * 10); none, domain 1; expressions 0.5
		double unchecked = 1;
		for (PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> constraint : searchModel
				.getPatternConstraints())
		{
			double filtering = calculator.getFiltering(constraint.getExplicitCheckAction());
			assertEquals(((StoryPatternLink) constraint.getConstraint()).getFeature() == AT ? 0.1 : 0.5, filtering, 1e-9);
			unchecked *= filtering;
		}
		assertEquals(1 / unchecked, table[0b001].appliedFilters, 1e-9);
		PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> self = searchModel
				.getPatternNodes().get(0);
		assertEquals(1, calculator.getFiltering(null), 0);
		assertEquals(1, calculator.getFiltering(new MLSDMDomainCheckMatchingAction(0, this.matcher, self)), 0);
		assertEquals(0.5, calculator.getFiltering(new MLSDMSPOExpressionCheckMatchingAction(0, this.matcher, expression("x"), self)), 0);

		// at the start the hybrid cost of floors: 10 floors, half pass the building check, each 32 on
		MLSDMHybridSelectionStrategy strategy = new MLSDMHybridSelectionStrategy(metadata, CostModel.AVERAGE_CASE, this.matcher.getVariablesScope());
		strategy.initialize(searchModel);
		self.setBound(true);
		strategy.update(List.of(self));
		for (PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> constraint : searchModel
				.getPatternConstraints())
		{
			if (constraint.getConstraint() == pattern.getStoryPatternLinks().get(0))
			{
				assertEquals(10 + 10 * 0.5 * 32, strategy.costStrategy.calculateMatchingCost(constraint), 1e-9);
				// hedged: the same cost within a wide tolerance of the worst case, none within none
				for (double tolerance : new double[] { 1e6, 0 })
				{
					MLSDMHedgingCostStrategy hedging = new MLSDMHedgingCostStrategy(strategy, searchModel, CostModel.AVERAGE_CASE,
							this.matcher.getVariablesScope(), metadata, tolerance);
					hedging.initialize();
					assertEquals(tolerance > 0 ? 10 + 10 * 0.5 * 32 : Double.POSITIVE_INFINITY, hedging.calculateMatchingCost(constraint), 1e-9);
				}
			}
		}

		// AVERAGE_CASE fan-out of a staged index: 3 entries under 2 first keys
		StagedIndex index = MlindicesFactory.eINSTANCE.createStagedHashIndex();
		for (List<Object> key : List.of(List.<Object> of("a", 1), List.<Object> of("a", 2), List.<Object> of("b", 3)))
		{
			index.addEntry(key);
		}
		assertEquals(1.5, new MLSDMConstraintSensitiveCostCalculator(searchModel, metadata, CostModel.AVERAGE_CASE, this.matcher.getVariablesScope())
		{
			double average()
			{
				return this.estimateStagedIndexCost(index, 1);
			}
		}.average(), 0);
	}

	@Test
	public void patternsTheTablesCannotFullyCostStillMatch() throws Exception
	{
		// an attribute link: its traversal is costed by the attribute's values
		StoryPattern pattern = this.pattern(true);
		link(pattern, pattern.getStoryPatternObjects().get(1), NUMBER, spo(pattern, "n", EcorePackage.Literals.EINT));
		this.createMatcher(true);
		assertTrue(this.matcher.match(pattern));
		assertEquals(0, value("n"));

		// a containment link: no costed action binds f, so states without it have no table entry
		pattern = this.pattern(false);
		link(pattern, pattern.getStoryPatternObjects().get(0), ELEVATORS, pattern.getStoryPatternObjects().get(2));
		add(pattern, S.createContainmentLink(), pattern.getStoryPatternObjects().get(0), pattern.getStoryPatternObjects().get(1));
		this.createMatcher(true);
		assertTrue(this.matcher.match(pattern));

		// an index with staged keys but no level statistics, and a parameter k that is a variable
		// of the scope, not an object of the pattern
		HashTableIndexImpl index = new HashTableIndexImpl()
		{
			@Override
			public IndexAccessType getAccessType()
			{
				return IndexAccessType.STAGED_KEY;
			}
		};
		for (List<Object> pair : this.atPairs)
		{
			index.addEntry(List.of("K", pair.get(0), pair.get(1)));
		}
		pattern = this.pattern(false);
		link(pattern, pattern.getStoryPatternObjects().get(0), FLOORS, pattern.getStoryPatternObjects().get(1));
		MLStringExpression icl = expression("idx CONTAINS (k, f, e)");
		icl.setExpressionLanguageID("ICL");
		pattern.getConstraints().add(icl);
		this.createMatcher(true);
		bind("idx", EcorePackage.Literals.EJAVA_OBJECT, index);
		bind("k", EcorePackage.Literals.ESTRING, "K");
		assertEquals(this.atPairs, this.matchAll(pattern, null));
	}

	/**
	 * this, f and e, with this -floors-> f and e -at-> f if asked.
	 */
	private StoryPattern pattern(boolean links)
	{
		StoryPattern pattern = S.createStoryPattern();
		StoryPatternObject self = spo(pattern, "this", BUILDING), f = spo(pattern, "f", FLOOR), e = spo(pattern, "e", ELEVATOR);
		if (links)
		{
			link(pattern, self, FLOORS, f);
			link(pattern, e, AT, f);
		}
		return pattern;
	}

	/**
	 * A matcher without domain constraints, with the ICL language and this bound; hybrid with a
	 * metadata index on the model, else cheapest first with a reference adapter.
	 */
	private void createMatcher(boolean hybrid)
	{
		if (this.matcher != null)
		{
			this.model.eAdapters().remove(this.matcher.getReferenceAdapter());
		}
		MLSDMSearchModelBasedInterpreter interpreter = createMatcher(NO_DOMAINS, this.model).getInterpreter();
		if (!hybrid)
		{
			this.model.eAdapters().remove(interpreter.getReferenceAdapter());
			interpreter.setReferenceAdapter(new MLSDMReferenceAdapter(this.model));
		}
		interpreter.getExpressionAnalyzerManager().registerAnalyzer("ICL", new MLSDMICLExpressionAnalyzer(interpreter.getExpressionAnalyzerManager()));
		interpreter.getExpressionInterpreterManager().registerInterpreter("ICL", new MLSDMICLExpressionInterpreter(interpreter.getExpressionInterpreterManager()));
		bind("this", BUILDING, this.building);
	}

	/**
	 * All (f, e) matches; counts the objects bound into bound[0] if it is given.
	 */
	private Set<List<Object>> matchAll(StoryPattern pattern, int[] bound) throws Exception
	{
		if (bound != null)
		{
			this.matcher.getNotificationEmitter().addNotificationListener(
					(type, scope, notifier, elements) -> bound[0] += type == NotificationType.STORY_PATTERN_OBJECT_BOUND ? 1 : 0);
		}
		Set<List<Object>> matches = new HashSet<List<Object>>();
		while (this.matcher.matchFresh(pattern))
		{
			matches.add(List.of(value("f"), value("e")));
		}
		return matches;
	}
}
