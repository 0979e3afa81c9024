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
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.SDMException;

import java.util.ArrayList;
import java.util.Arrays;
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
 * person, the intervals in which they held. Prints the satisfaction intervals per person.
 * Run: mvn -q -f 008_incremental/pom.xml test-compile exec:java
 */
public class TemporalQueryExample {

  private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;

  private static final MlstorypatternsFactory PATTERNS = MlstorypatternsFactory.eINSTANCE;

  public static void main(String[] args) throws SDMException {
    run(new SDMLogger(System.out)).forEach((query, intervals) -> System.out.println(query + " holds in " + intervals));
  }

  /**
   * Returns the satisfaction intervals by query and person, e.g. "until alice".
   */
  public static Map<String, RangeSet<Long>> run(SDMLogger logger) throws SDMException {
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
    persons.setContainment(true);
    persons.setUpperBound(-1);
    building.getEStructuralFeatures().add(persons);
    ePackage.getEClassifiers().addAll(Arrays.asList(building, person));
    EObject theBuilding = EcoreUtil.create(building);
    List<EObject> people = new ArrayList<>();
    for (String personName : Arrays.asList("alice", "bob")) {
      EObject p = EcoreUtil.create(person);
      p.eSet(name, personName);
      people.add(p);
    }
    theBuilding.eSet(persons, people);

    // the facts: when each person's request was pending and when it was served
    SDMQueryManager manager = new SDMQueryManager(new MLSDMSearchModelBasedInterpreter(null), logger);
    GDNDependency requested = fact(manager, "requested", person,
        people.get(0), Range.closed(0L, 10L), people.get(1), Range.closed(2L, 4L));
    GDNDependency served = fact(manager, "served", person,
        people.get(0), Range.closed(6L, 8L), people.get(1), Range.closed(12L, 15L));

    GDNUntilNode until = new GDNUntilNode(residents("requestedUntilServed", building, person, persons),
        requested, served, 0, false, 5, false);
    GDNSinceNode since = new GDNSinceNode(residents("untilRecently", building, person, persons),
        null, new GDNDependency(until), 0, false, 2, false);
    // the since node is built after the until node it depends on
    manager.build(Arrays.asList(since), Arrays.asList(new Variable<EClassifier>("building", building, theBuilding)));
    manager.run();

    Map<String, RangeSet<Long>> result = new LinkedHashMap<>();
    for (EObject p : people) {
      result.put("until " + p.eGet(name), validity(manager, until, theBuilding, p));
      result.put("since " + p.eGet(name), validity(manager, since, theBuilding, p));
    }
    return result;
  }

  /**
   * A node whose pattern is the single object p; its index holds [p, no original entry,
   * validity] for the two persons given.
   */
  private static GDNDependency fact(SDMQueryManager manager, String name, EClass person, EObject p1,
                                    Range<Long> valid1, EObject p2, Range<Long> valid2) {
    StoryPattern pattern = PATTERNS.createStoryPattern();
    pattern.setName(name);
    spo(pattern, "p", person);
    GDNNode node = new GDNNode(pattern);
    SDMInterfaceIndex index = new SDMInterfaceIndex();
    index.addEntry(Arrays.asList(p1, null, TreeRangeSet.create(Arrays.asList(valid1))));
    index.addEntry(Arrays.asList(p2, null, TreeRangeSet.create(Arrays.asList(valid2))));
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
  private static RangeSet<Long> validity(SDMQueryManager manager, GDNNode node, EObject theBuilding, EObject p) {
    IndexEntry entry = manager.getInterfaceIndices(node).iterator().next()
        .getEntries(Arrays.asList(theBuilding, theBuilding, p, p)).next();
    return (RangeSet<Long>) entry.getKey().get(entry.getKey().size() - 1);
  }
}
