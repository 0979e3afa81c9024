package de.galvirix.mlsdm.interpreter.incremental.fragment;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.intempo.gdn.GDNDependency;
import de.galvirix.mlsdm.interpreter.incremental.SDMQueryMatch;
import de.galvirix.mlsdm.interpreter.incremental.change.SDMChangeEvent;
import de.galvirix.mlsdm.interpreter.incremental.change.SDMIndexChange;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClassifier;

/**
 * The part of a match that an interface index of a dependency holds: the objects of the
 * dependency node's story pattern, which lead the index keys in that order.
 */
public class SDMIndexFragment implements SDMFragment {

  /**
   * Final, so a fragment stays tied to one dependency for its whole life.
   */
  private final GDNDependency dependency;

  public SDMIndexFragment(GDNDependency dependency) {
    this.dependency = dependency;
  }

  public GDNDependency getDependency() {
    return dependency;
  }

  /**
   * Read anew on each call; the count of these objects is the length of the key prefix that
   * belongs to this fragment.
   */
  private List<AbstractStoryPatternObject> getSpos() {
    return dependency.getNode().getPattern().getStoryPatternObjects();
  }

  @Override
  public List<Object> getMatchFragment(SDMQueryMatch match) {
    List<Object> fragment = new ArrayList<>();
    // The order follows the pattern's objects, which is also the order of the leading index key
    // fields.
    for (AbstractStoryPatternObject spo : getSpos()) {
      fragment.add(match.getValue(spo.getName()));
    }
    return fragment;
  }

  @Override
  public List<Object> getMatchFragment(SDMChangeEvent event) {
    // The event must be an SDMIndexChange; any other event type throws ClassCastException here.
    List<Object> key = ((SDMIndexChange) event).getEntry().getKey();
    // subList is only a view of the entry's key, so it is copied to keep the fragment from
    // changing with the key.
    return new ArrayList<>(key.subList(0, getSpos().size()));
  }

  @Override
  public List<Variable<EClassifier>> createCandidateBinding(SDMChangeEvent event) {
    List<Object> fragment = getMatchFragment(event);
    List<Variable<EClassifier>> binding = new ArrayList<>();
    for (int i = 0; i < fragment.size(); i++) {
      // Position i of the fragment pairs with the i-th pattern object, so both lists must keep the
      // same order.
      AbstractStoryPatternObject spo = getSpos().get(i);
      binding.add(new Variable<>(spo.getName(), spo.getType(), fragment.get(i)));
    }
    return binding;
  }

  /**
   * A dependency never rules a match out; it only gives the match its validity intervals.
   */
  @Override
  public boolean isNegative() {
    return false;
  }
}
