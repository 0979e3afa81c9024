package de.galvirix.mlsdm.interpreter.incremental;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.intempo.gdn.GDNDependency;
import de.galvirix.intempo.gdn.GDNNode;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.interpreter.incremental.change.SDMChangeEvent.SDMChangeEnum;
import de.galvirix.mlsdm.interpreter.incremental.change.SDMIndexChange;
import de.galvirix.mlsdm.interpreter.incremental.fragment.SDMFragment;
import de.galvirix.mlsdm.interpreter.incremental.fragment.SDMIndexFragment;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlsdm.mlindices.IndexChangeNotification;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.IndexNotificationReceiver;
import de.galvirix.mlsdm.mlindices.IndexNotificationType;
import de.galvirix.mlsdm.mlindices.MlindicesPackage;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.notifications.NotificationEmitter;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A query of a GDN node: finds the matches of the node's story pattern and records each with its
 * satisfaction intervals (getCurrentTemporalMatch) in its result index, which the nodes depending
 * on it read. It receives the changes of the indices it depends on and updates the matches they
 * touch; each entry it writes to or removes from its result index is notified in turn.
 */
public abstract class SDMTemporalPatternQuery extends MinimalEObjectImpl.Container implements IndexNotificationReceiver {

  protected final Collection<Variable<EClassifier>> inputParameters;

  protected final StoryPattern pattern;

  protected final SDMLogger logger;

  /**
   * The fragments by the type of the change events they take, i.e. by dependency index.
   */
  protected final Map<Object, Set<SDMFragment>> typeToFragments = new HashMap<>();

  /**
   * Per fragment, the matches of the last run by their fragment values.
   */
  protected final Map<SDMFragment, Map<List<Object>, Set<SDMQueryMatch>>> matchFragmentToMatch = new HashMap<>();

  protected final Map<GDNDependency, Collection<SDMInterfaceIndex>> gdnDependencyToInterfaceIndex = new HashMap<>();

  protected final QueryVariablesScope variablesScope;

  /**
   * Created by field initialization, so it already exists when the constructor calls
   * initializeFragmentMap.
   */
  protected final SDMInterfaceIndex resultIndex = new SDMInterfaceIndex();

  private final MLSDMSearchModelBasedMatcher matcher;

  /**
   * The result index entry of each recorded match.
   */
  private final Map<SDMQueryMatch, IndexEntry> resultEntries = new LinkedHashMap<>();

  /**
   * @param dependencyIndexFragments
   *          per interface index of a dependency, its fragment
   * @param inputParameters
   *          variables bound before each run, e.g. a root object of the pattern
   */
  public SDMTemporalPatternQuery(SDMQueryManager queryManager,
                                 Map<NotifyingIndex, SDMIndexFragment> dependencyIndexFragments,
                                 Collection<Variable<EClassifier>> inputParameters, SDMLogger logger, GDNNode node)
      throws SDMException {
    this.inputParameters = inputParameters;
    this.pattern = node.getPattern();
    this.logger = logger;
    MLSDMSearchModelBasedInterpreter interpreter = queryManager.getInterpreter();
    // The scope comes first because the matcher binds in it.
    this.variablesScope = new QueryVariablesScope(interpreter.getNotificationEmitter());
    this.matcher = interpreter.createMatcher(variablesScope);
    // runs before a subclass sets its own fields
    initializeFragmentMap(dependencyIndexFragments);
  }

  @Override
  protected EClass eStaticClass() {
    return MlindicesPackage.Literals.INDEX_NOTIFICATION_RECEIVER;
  }

  protected abstract void initializeFragmentMap(Map<NotifyingIndex, SDMIndexFragment> dependencyIndexFragments)
      throws SDMException;

  /**
   * Returns [objects of the current match in pattern order..., RangeSet<Long> satisfaction].
   */
  protected abstract List<Object> getCurrentTemporalMatch();

  public SDMInterfaceIndex getResultIndex() {
    return resultIndex;
  }

  protected void createVariables(Collection<Variable<EClassifier>> inputParameters) {
    for (Variable<EClassifier> parameter : inputParameters) {
      // Bound with the parameter's current value on each call, so a changed value takes effect on
      // the next run or notification.
      variablesScope.createVariable(parameter.getName(), parameter.getClassifier(), parameter.getValue());
    }
  }

  /**
   * Files each fragment under its index and each index under its dependency. The dependency's
   * objects must be objects of this pattern, since they are looked up by name in its matches.
   */
  protected void createIndexFragments(Map<NotifyingIndex, SDMIndexFragment> dependencyIndexFragments,
                                      Set<String> usedSPONames, Map<String, AbstractStoryPatternObject> sposByName)
      throws SDMException {
    for (Map.Entry<NotifyingIndex, SDMIndexFragment> entry : dependencyIndexFragments.entrySet()) {
      GDNDependency dependency = entry.getValue().getDependency();
      for (AbstractStoryPatternObject spo : dependency.getNode().getPattern().getStoryPatternObjects()) {
        // Each dependency object must exist here by name, since prepareIndexQuery and the
        // fragments read its value from this pattern's bindings.
        if (!sposByName.containsKey(spo.getName())) {
          throw new SDMException("The pattern " + pattern.getName() + " has no object " + spo.getName()
              + " for its dependency on " + dependency.getNode().getPattern().getName());
        }
        usedSPONames.add(spo.getName());
      }
      typeToFragments.computeIfAbsent(entry.getKey(), k -> new HashSet<>()).add(entry.getValue());
      // Each index passed in must be an SDMInterfaceIndex, or this cast fails.
      gdnDependencyToInterfaceIndex.computeIfAbsent(dependency, k -> new ArrayList<>())
          .add((SDMInterfaceIndex) entry.getKey());
    }
  }

  /**
   * The query for a dependency's interface index: the values bound to the dependency pattern's
   * objects, each as the pair [value, value] that every Index takes.
   */
  protected List<Object> prepareIndexQuery(GDNDependency dependency) {
    List<Object> query = new ArrayList<>();
    for (AbstractStoryPatternObject spo : dependency.getNode().getPattern().getStoryPatternObjects()) {
      // Each dependency object must already be bound. For example, objects a and b bound to x and
      // y give [x, x, y, y].
      Object value = variablesScope.getVariable(spo.getName()).getValue();
      query.add(value);
      query.add(value);
    }
    return query;
  }

  /**
   * Matches the pattern from the input variables and records each match as [objects..., null,
   * satisfaction] in the result index, in place of the previous results.
   */
  public void execute() throws SDMException {
    // Copied because dropMatch removes from resultEntries while this loop runs.
    for (SDMQueryMatch match : new ArrayList<>(resultEntries.keySet())) {
      dropMatch(match);
    }
    // Otherwise bindings left from the last match or notification would restrict the new match.
    variablesScope.clear();
    createVariables(inputParameters);
    matchAndRecord();
    logger.log(pattern.getName() + ": " + resultEntries.size() + " matches");
  }

  /**
   * An entry was added to or removed from a dependency index (the writer notifies after the
   * change): the matches holding the entry's objects are dropped and matched again from those
   * objects, so that their satisfaction intervals are read anew.
   */
  @Override
  public void notifyIndexChanged(IndexChangeNotification notification) {
    // ADD becomes CREATE. Every other type becomes DELETE.
    SDMIndexChange change = new SDMIndexChange(notification.getIndex(), notification.getEntry(),
        notification.getType() == IndexNotificationType.ADD ? SDMChangeEnum.CREATE : SDMChangeEnum.DELETE);
    // A change to an index that no fragment reads has no effect.
    for (SDMFragment fragment : typeToFragments.getOrDefault(change.getType(), Collections.emptySet())) {
      // getMatchFragment must give the same key for the change as for the matches recorded with
      // those objects.
      Set<SDMQueryMatch> affected = matchFragmentToMatch.get(fragment).get(fragment.getMatchFragment(change));
      if (affected != null) {
        // Copied because dropMatch removes from this same set.
        for (SDMQueryMatch match : new ArrayList<>(affected)) {
          dropMatch(match);
        }
      }
      // Each fragment starts from the input parameters alone, so one fragment's candidate binding
      // does not carry over to the next.
      variablesScope.clear();
      createVariables(inputParameters);
      boolean candidate = true;
      for (Variable<EClassifier> variable : fragment.createCandidateBinding(change)) {
        // an input parameter bound to another object leaves the candidate no match
        Variable<EClassifier> bound = variablesScope.getVariable(variable.getName());
        candidate &= bound == null || Objects.equals(bound.getValue(), variable.getValue());
        variablesScope.createVariable(variable.getName(), variable.getClassifier(), variable.getValue());
      }
      try {
        if (candidate) {
          matchAndRecord();
        }
      } catch (SDMException e) {
        // Wrapped because this method declares no SDMException. The message keeps the pattern
        // name.
        throw new IllegalStateException(pattern.getName() + ": " + e.getMessage(), e);
      }
    }
  }

  /**
   * Records each match under the current bindings in the result index and under its fragments.
   */
  private void matchAndRecord() throws SDMException {
    while (matcher.matchFresh(pattern)) {
      // The list must be mutable, with the satisfaction last: [o1, o2, S] becomes [o1, o2, null,
      // S]. An empty list fails on index -1.
      List<Object> key = getCurrentTemporalMatch();
      // a computed result has no original entry
      key.add(key.size() - 1, null);

      // Read after the matcher has bound every pattern object for this match.
      Map<String, Object> bindings = new HashMap<>();
      for (AbstractStoryPatternObject spo : pattern.getStoryPatternObjects()) {
        bindings.put(spo.getName(), variablesScope.getVariable(spo.getName()).getValue());
      }
      SDMQueryMatch match = new SDMQueryMatch(bindings);
      for (Map.Entry<SDMFragment, Map<List<Object>, Set<SDMQueryMatch>>> entry : matchFragmentToMatch.entrySet()) {
        // Filed under each fragment's values, so a later change to those values finds this match.
        entry.getValue().computeIfAbsent(entry.getKey().getMatchFragment(match), k -> new HashSet<>()).add(match);
      }
      // Added before the notification, as the interface index requires of its writers.
      IndexEntry entry = resultIndex.addEntry(key);
      resultEntries.put(match, entry);
      resultIndex.notifyEntryAdded(entry);
    }
  }

  private void dropMatch(SDMQueryMatch match) {
    for (Map.Entry<SDMFragment, Map<List<Object>, Set<SDMQueryMatch>>> entry : matchFragmentToMatch.entrySet()) {
      // The match must have been filed by matchAndRecord, or get returns null here.
      entry.getValue().get(entry.getKey().getMatchFragment(match)).remove(match);
    }
    IndexEntry entry = resultEntries.remove(match);
    resultIndex.remove(entry.getKey());
    // Each drop is notified, so dependent queries drop their matches too.
    resultIndex.notifyEntryDeleted(entry);
  }

  /**
   * The scope the matcher binds in; clear() drops all its variables.
   */
  protected static class QueryVariablesScope extends
      NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> {

    QueryVariablesScope(
        NotificationEmitter<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> emitter) {
      super(emitter, null, Collections.emptyMap());
    }

    public void clear() {
      // Copied because deleteVariable changes the scope's variables.
      for (Variable<EClassifier> variable : new ArrayList<>(getVariables())) {
        deleteVariable(variable.getName());
      }
    }
  }
}
