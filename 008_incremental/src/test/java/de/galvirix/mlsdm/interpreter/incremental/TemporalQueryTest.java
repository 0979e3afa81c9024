package de.galvirix.mlsdm.interpreter.incremental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.BoundType;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.intempo.gdn.GDNDependency;
import de.galvirix.intempo.gdn.GDNNode;
import de.galvirix.intempo.gdn.GDNSinceNode;
import de.galvirix.intempo.gdn.GDNUntilNode;
import de.galvirix.mlsdm.interpreter.incremental.examples.TemporalQueryExample;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.SDMException;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.junit.Test;

public class TemporalQueryTest {

  /**
   * Writes to a null stream, so the tests print nothing.
   */
  private static final SDMLogger SILENT = new SDMLogger(new PrintStream(OutputStream.nullOutputStream()));

  /**
   * Used as +inf; until and since must keep it as it is rather than add to it.
   */
  private static final Long INF = Long.MAX_VALUE;

  @Test
  public void untilAndSinceOverAModel() throws SDMException {
    // requested U_[0,5] served, then TRUE S_[0,2] of that, matched on the persons of a building
    TemporalQueryExample example = new TemporalQueryExample(SILENT);
    example.run();
    Map<String, RangeSet<Long>> result = example.intervals();
    // Alice: requested [0,10], served [6,8]. Served is reached within 5 from 6-5 = 1, and it holds
    // up to its end at 8.
    assertEquals(set(Range.closed(1L, 8L)), result.get("until alice"));
    // Since with [0,2] stretches the until interval [1,8] by 2, to [1,10].
    assertEquals(set(Range.closed(1L, 10L)), result.get("since alice"));
    // bob's request ended before he was served: only the zero delay of [0,5] holds
    assertEquals(set(Range.closed(12L, 15L)), result.get("until bob"));
    // 15 + 2 = 17.
    assertEquals(set(Range.closed(12L, 17L)), result.get("since bob"));

    // served at 4 too, while requested in [2,4]: both queries follow without a run
    example.addFact("served", "bob", Range.closed(4L, 6L));
    // No run happens between addFact and this call: the notification alone carries the change.
    result = example.intervals();
    assertEquals(set(Range.closed(1L, 8L)), result.get("until alice"));
    // Requested [2,4] reaches served at 4, so from 2, and the zero delay lasts through served's
    // end at 6.
    assertEquals(set(Range.closed(2L, 6L), Range.closed(12L, 15L)), result.get("until bob"));
    assertEquals(set(Range.closed(2L, 8L), Range.closed(12L, 17L)), result.get("since bob"));
  }

  @Test
  public void queriesFollowFactChangesAsAFreshRun() throws SDMException {
    TemporalQueryExample incremental = new TemporalQueryExample(SILENT);
    incremental.run();
    Map<String, RangeSet<Long>> before = incremental.intervals();
    // The incremental run adds, then removes. The fresh run below does the same before its first
    // run.
    incremental.addFact("served", "bob", Range.closed(4L, 6L));
    incremental.removeFacts("requested", "alice");

    TemporalQueryExample fresh = new TemporalQueryExample(SILENT);
    fresh.addFact("served", "bob", Range.closed(4L, 6L));
    fresh.removeFacts("requested", "alice");
    fresh.run();
    assertEquals(fresh.intervals(), incremental.intervals());
    // Checks that the changes had an effect, so the equality above is not trivially true.
    assertNotEquals(before, incremental.intervals());
  }

  @Test
  public void untilIntervals() throws SDMException {
    RangeSet<Long> rhs = set(Range.closed(5L, 7L));
    // Op [1,3], rhs [5,7]: 5-3 = 2 up to 7-1 = 6, and lhs covers all of it.
    assertEquals(set(Range.closed(2L, 6L)), until(Range.closed(1L, 3L), set(Range.closed(0L, 10L)), rhs));
    // lhs must hold from t on
    assertEquals(set(Range.closed(4L, 6L)), until(Range.closed(1L, 3L), set(Range.closed(4L, 10L)), rhs));
    // no lhs: TRUE
    assertEquals(set(Range.closed(2L, 6L)), until(Range.closed(1L, 3L), null, rhs));
    // open bounds
    assertEquals(set(Range.open(2L, 6L)), until(Range.open(1L, 3L), null, set(Range.closedOpen(5L, 7L))));
    // rhs starting where lhs ends still counts
    assertEquals(set(Range.closed(2L, 4L)), until(Range.closed(1L, 3L), set(Range.closedOpen(0L, 5L)), rhs));
    // lhs ending before rhs: only a closed zero lower bound holds, during rhs
    assertEquals(set(), until(Range.closed(1L, 3L), set(Range.closed(0L, 3L)), rhs));
    // A closed zero lower bound lets each rhs time satisfy the query by itself.
    assertEquals(rhs, until(Range.closed(0L, 3L), set(Range.closed(0L, 3L)), rhs));
    // With an open zero, the gap from lhs's end at 3 to rhs's start at 5 cannot be crossed.
    assertEquals(set(), until(Range.openClosed(0L, 3L), set(Range.closed(0L, 3L)), rhs));
    // the upper end is closed only when temp's upper end and the operator's lower one are:
    // requested [0,10] U_(0,5] served [6,8]; at 8 nothing is served in (8,13]
    assertEquals(set(Range.closedOpen(1L, 8L)), until(Range.openClosed(0L, 5L), set(Range.closed(0L, 10L)),
        set(Range.closed(6L, 8L))));
    // the lower end pairs temp's lower end with the operator's upper one
    assertEquals(set(Range.openClosed(2L, 6L)), until(Range.closedOpen(1L, 3L), set(Range.closed(0L, 10L)), rhs));
    // +inf stays +inf
    assertEquals(set(Range.closed(2L, INF)), until(Range.closed(1L, 3L), null, set(Range.closed(5L, INF))));
  }

  @Test
  public void sinceIntervals() throws SDMException {
    RangeSet<Long> lhs = set(Range.closed(0L, 10L));
    RangeSet<Long> rhs = set(Range.closed(2L, 4L));
    // Rhs [2,4] with op [1,3]: 2+1 = 3 up to 4+3 = 7.
    assertEquals(set(Range.closed(3L, 7L)), since(Range.closed(1L, 3L), lhs, rhs));
    // the lower bound pairs with the operator's lower bound, the upper with its upper one
    assertEquals(set(Range.openClosed(3L, 7L)), since(Range.openClosed(1L, 3L), lhs, rhs));
    assertEquals(set(Range.closedOpen(3L, 7L)), since(Range.closedOpen(1L, 3L), lhs, set(Range.closedOpen(2L, 4L))));
    // the upper end is closed only when both are: TRUE S_[1,3] late over [2,4), and [1,3) over [2,4]
    assertEquals(set(Range.closedOpen(3L, 7L)), since(Range.closed(1L, 3L), null, set(Range.closedOpen(2L, 4L))));
    assertEquals(set(Range.closedOpen(3L, 7L)), since(Range.closedOpen(1L, 3L), lhs, rhs));
    // no lhs: TRUE up to +inf
    assertEquals(set(Range.closed(3L, 7L)), since(Range.closed(1L, 3L), null, rhs));
    // An unbounded operator upper end keeps INF rather than going past Long.MAX_VALUE.
    assertEquals(set(Range.closed(3L, INF)), since(Range.closed(1L, INF), null, rhs));
    // a window past lhs adds nothing
    assertEquals(set(), since(Range.closed(5L, 6L), set(Range.closed(0L, 3L)), set(Range.closed(1L, 2L))));
  }

  @Test
  public void buildErrors() {
    SDMQueryManager manager = new SDMQueryManager(new MLSDMSearchModelBasedInterpreter(null), SILENT);
    GDNDependency fact = new GDNDependency(new GDNNode(pattern("fact", "p")));
    try {
      // The fact node has no interface index yet, so build must fail and name it.
      manager.build(Arrays.asList(new GDNUntilNode(pattern("u", "p"), null, fact, 0, false, 1, false)),
          Collections.emptyList());
      fail("a fact without index");
    } catch (SDMException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("fact"));
    }
    // With the index registered, the next failure is that the until pattern has q but the
    // dependency needs p.
    manager.addInterfaceIndex(fact.getNode(), new SDMInterfaceIndex());
    try {
      manager.build(Arrays.asList(new GDNUntilNode(pattern("u", "q"), null, fact, 0, false, 1, false)),
          Collections.emptyList());
      fail("a dependency object the pattern lacks");
    } catch (SDMException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("no object p"));
    }
  }

  private static RangeSet<Long> until(Range<Long> op, RangeSet<Long> lhs, RangeSet<Long> rhs) throws SDMException {
    return satisfaction(false, op, lhs, rhs);
  }

  private static RangeSet<Long> since(Range<Long> op, RangeSet<Long> lhs, RangeSet<Long> rhs) throws SDMException {
    return satisfaction(true, op, lhs, rhs);
  }

  /**
   * Runs op over facts about the object "x", bound to p by the input parameter, so that the match
   * needs no search.
   */
  @SuppressWarnings("unchecked")
  private static RangeSet<Long> satisfaction(boolean since, Range<Long> op, RangeSet<Long> lhs, RangeSet<Long> rhs)
      throws SDMException {
    // A new manager on each call keeps facts from earlier calls out.
    SDMQueryManager manager = new SDMQueryManager(new MLSDMSearchModelBasedInterpreter(null), SILENT);
    // A null lhs makes the left side TRUE.
    GDNDependency left = lhs == null ? null : fact(manager, lhs);
    GDNDependency right = fact(manager, rhs);
    // A GDNSinceNode goes in the GDNUntilNode variable. Each boolean after an endpoint tells
    // whether that endpoint is open.
    GDNUntilNode node = since
        ? new GDNSinceNode(pattern("since", "p"), left, right, op.lowerEndpoint(), isOpen(op.lowerBoundType()),
            op.upperEndpoint(), isOpen(op.upperBoundType()))
        : new GDNUntilNode(pattern("until", "p"), left, right, op.lowerEndpoint(), isOpen(op.lowerBoundType()),
            op.upperEndpoint(), isOpen(op.upperBoundType()));
    manager.build(Arrays.asList(node), Arrays.asList(new Variable<EClassifier>("p", null, "x")));
    manager.run();
    // The lookup gives each pattern field twice, once as the low and once as the high end.
    IndexEntry entry = manager.getInterfaceIndices(node).iterator().next().getEntries(Arrays.asList("x", "x")).next();
    // The one-object pattern keys are [p, original entry, validity], so position 2 holds the
    // satisfaction intervals.
    return (RangeSet<Long>) entry.getKey().get(2);
  }

  private static boolean isOpen(BoundType type) {
    return type == BoundType.OPEN;
  }

  private static GDNDependency fact(SDMQueryManager manager, RangeSet<Long> validity) {
    GDNNode node = new GDNNode(pattern("fact", "p"));
    SDMInterfaceIndex index = new SDMInterfaceIndex();
    // Key [x, no original entry, validity], the layout the fact pattern's single object p reads.
    index.addEntry(Arrays.asList("x", null, validity));
    manager.addInterfaceIndex(node, index);
    return new GDNDependency(node);
  }

  private static StoryPattern pattern(String name, String spoName) {
    StoryPattern pattern = MlstorypatternsFactory.eINSTANCE.createStoryPattern();
    pattern.setName(name);
    StoryPatternObject spo = MlstorypatternsFactory.eINSTANCE.createStoryPatternObject();
    spo.setName(spoName);
    pattern.getStoryPatternObjects().add(spo);
    return pattern;
  }

  @SafeVarargs
  private static RangeSet<Long> set(Range<Long>... ranges) {
    // Connected ranges merge in a TreeRangeSet, so the expected values compare by the times they
    // cover.
    return TreeRangeSet.create(Arrays.asList(ranges));
  }
}
