package de.galvirix.mlsdm.interpreter.incremental.examples;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.intempo.gdn.GDNDependency;
import de.galvirix.intempo.gdn.GDNNode;
import de.galvirix.intempo.gdn.GDNSinceNode;
import de.galvirix.intempo.gdn.GDNUntilNode;
import de.galvirix.mlsdm.interpreter.incremental.SDMInterfaceIndex;
import de.galvirix.mlsdm.interpreter.incremental.SDMLogger;
import de.galvirix.mlsdm.interpreter.incremental.SDMQueryManager;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.SDMException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Runs "requested U_[0,5] served" and "TRUE S_[0,2] (requested U_[0,5] served)" for the persons
 * of a building. The facts "requested" and "served" come from outside: indices holding, per
 * person, the intervals in which they held. Prints the satisfaction intervals per person, then adds
 * the fact that bob was served in [4,6] as well and prints his intervals, which both queries have
 * followed without a run.
 * Run: mvn -q -pl 008_incremental test-compile exec:java
 */
public class TemporalQueryExample {

  private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;

  private static final MlstorypatternsFactory PATTERNS = MlstorypatternsFactory.eINSTANCE;

  /**
   * Insertion order keeps alice before bob in the output of intervals().
   */
  private final Map<String, EObject> people = new LinkedHashMap<>();

  /**
   * Each fact name maps to its index, filled in by fact() before addFact looks it up.
   */
  private final Map<String, SDMInterfaceIndex> facts = new HashMap<>();

  private final SDMQueryManager manager;

  private final EObject theBuilding;

  private final GDNUntilNode until;

  private final GDNSinceNode since;

  public static void main(String[] args) throws SDMException {
    TemporalQueryExample example = new TemporalQueryExample(new SDMLogger(System.out));
    example.run();
    example.intervals().forEach((query, intervals) -> System.out.println(query + " holds in " + intervals));
    example.addFact("served", "bob", Range.closed(4L, 6L));
    System.out.println("served: bob also in [4..6]");
    example.intervals().forEach((query, intervals) -> {
      if (query.endsWith("bob")) {
        System.out.println(query + " holds in " + intervals);
      }
    });
  }

  /**
   * Builds the model, the facts and the queries.
   */
  public TemporalQueryExample(SDMLogger logger) throws SDMException {
    // the model: a building holding the persons alice and bob
    EPackage ePackage = ECORE.createEPackage();
    ePackage.setName("office");
    EClass building = ECORE.createEClass();
    building.setName("Building");
    EClass person = ECORE.createEClass();
    person.setName("Person");
    EAttribute name = ECORE.createEAttribute();
    name.setName("name");
    name.setEType(EcorePackage.Literals.ESTRING);
    person.getEStructuralFeatures().add(name);
    EReference persons = ECORE.createEReference();
    persons.setName("persons");
    persons.setEType(person);
    // As a containment, each person belongs to the building.
    persons.setContainment(true);
    // -1 makes the reference many-valued without limit.
    persons.setUpperBound(-1);
    building.getEStructuralFeatures().add(persons);
    ePackage.getEClassifiers().addAll(Arrays.asList(building, person));
    theBuilding = EcoreUtil.create(building);
    for (String personName : Arrays.asList("alice", "bob")) {
      EObject p = EcoreUtil.create(person);
      p.eSet(name, personName);
      people.put(personName, p);
    }
    // Sets the whole list at once, in the people map's order.
    theBuilding.eSet(persons, new ArrayList<>(people.values()));

    // the facts: when each person's request was pending and when it was served
    manager = new SDMQueryManager(new MLSDMSearchModelBasedInterpreter(null), logger);
    GDNDependency requested = fact("requested", person);
    // Runs after fact("requested") has put the index into facts; before that, facts.get would
    // return null.
    addFact("requested", "alice", Range.closed(0L, 10L));
    addFact("requested", "bob", Range.closed(2L, 4L));
    GDNDependency served = fact("served", person);
    addFact("served", "alice", Range.closed(6L, 8L));
    addFact("served", "bob", Range.closed(12L, 15L));

    // Requested is the left side and served the right, over the closed window [0,5].
    until = new GDNUntilNode(residents("requestedUntilServed", building, person, persons),
        requested, served, 0, false, 5, false);
    // No left side, so TRUE. The until node enters as a dependency, so its results feed the since
    // node.
    since = new GDNSinceNode(residents("untilRecently", building, person, persons),
        null, new GDNDependency(until), 0, false, 2, false);
    // the since node is built after the until node it depends on
    manager.build(Arrays.asList(since), Arrays.asList(new Variable<EClassifier>("building", building, theBuilding)));
  }

  public void run() throws SDMException {
    manager.run();
  }

  /**
   * Returns the satisfaction intervals by query and person, e.g. "until alice".
   */
  public Map<String, RangeSet<Long>> intervals() {
    Map<String, RangeSet<Long>> result = new LinkedHashMap<>();
    for (Map.Entry<String, EObject> p : people.entrySet()) {
      result.put("until " + p.getKey(), validity(until, p.getValue()));
      result.put("since " + p.getKey(), validity(since, p.getValue()));
    }
    return result;
  }

  /**
   * Adds an entry [person, its own original entry, validity] to the fact's index and tells the
   * queries that depend on it.
   */
  public void addFact(String fact, String person, Range<Long> valid) {
    SDMInterfaceIndex index = facts.get(fact);
    // A new original entry on each call keeps a second fact about the same person as its own
    // entry, as bob's [4,6] beside [12,15] shows.
    IndexEntry entry = index.addEntry(Arrays.asList(people.get(person), MlindicesFactory.eINSTANCE.createIndexEntry(),
        TreeRangeSet.create(Arrays.asList(valid))));
    // Without this notification the dependent queries would not see the new entry until the next
    // run.
    index.notifyEntryAdded(entry);
  }

  /**
   * Removes the person's entries from the fact's index and tells the queries that depend on it.
   */
  public void removeFacts(String fact, String person) {
    SDMInterfaceIndex index = facts.get(fact);
    EObject p = people.get(person);
    // The entries are copied first, so nothing is removed from the index while its iterator is
    // open.
    List<IndexEntry> entries = new ArrayList<>();
    index.getEntries(Arrays.asList(p, p)).forEachRemaining(entries::add);
    for (IndexEntry entry : entries) {
      index.remove(entry.getKey());
      // Notifies only after removal, so the queries see the index without the entry.
      index.notifyEntryDeleted(entry);
    }
  }

  /**
   * A node whose pattern is the single object p; its index holds [p, original entry, validity].
   */
  private GDNDependency fact(String name, EClass person) {
    StoryPattern pattern = PATTERNS.createStoryPattern();
    pattern.setName(name);
    spo(pattern, "p", person);
    GDNNode node = new GDNNode(pattern);
    SDMInterfaceIndex index = new SDMInterfaceIndex();
    facts.put(name, index);
    manager.addInterfaceIndex(node, index);
    return new GDNDependency(node);
  }

  /**
   * The pattern building -persons-> p, with building bound by the input parameter.
   */
  private static StoryPattern residents(String name, EClass building, EClass person, EReference persons) {
    StoryPattern pattern = PATTERNS.createStoryPattern();
    pattern.setName(name);
    StoryPatternLink link = PATTERNS.createStoryPatternLink();
    link.setSource(spo(pattern, "building", building));
    link.setTarget(spo(pattern, "p", person));
    link.setFeature(persons);
    pattern.getStoryPatternLinks().add(link);
    return pattern;
  }

  private static StoryPatternObject spo(StoryPattern pattern, String name, EClass type) {
    StoryPatternObject spo = PATTERNS.createStoryPatternObject();
    spo.setName(name);
    spo.setType(type);
    pattern.getStoryPatternObjects().add(spo);
    return spo;
  }

  @SuppressWarnings("unchecked")
  private RangeSet<Long> validity(GDNNode node, EObject p) {
    // Takes the node's first interface index. The lookup gives building and person each twice, as
    // a low and a high end.
    IndexEntry entry = manager.getInterfaceIndices(node).iterator().next()
        .getEntries(Arrays.asList(theBuilding, theBuilding, p, p)).next();
    // The validity is always the last key field. Its position depends on how many objects the
    // pattern has.
    return (RangeSet<Long>) entry.getKey().get(entry.getKey().size() - 1);
  }
}
