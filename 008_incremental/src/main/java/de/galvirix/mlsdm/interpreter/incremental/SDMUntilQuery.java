package de.galvirix.mlsdm.interpreter.incremental;

import com.google.common.collect.BoundType;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.intempo.gdn.GDNDependency;
import de.galvirix.intempo.gdn.GDNNode;
import de.galvirix.intempo.gdn.GDNUntilNode;
import de.galvirix.mlsdm.interpreter.incremental.fragment.SDMFragment;
import de.galvirix.mlsdm.interpreter.incremental.fragment.SDMIndexFragment;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.sdm.interpreter.core.SDMException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;

/**
 * Until query implementation.
 */
public class SDMUntilQuery extends SDMTemporalPatternQuery {

  Range<Long> operatorInterval;
  
  GDNUntilNode node;
  
  public SDMUntilQuery(SDMQueryManager queryManager,
                       Map<NotifyingIndex, SDMIndexFragment> dependencyIndexFragments,
                       Collection<Variable<EClassifier>> inputParameters, SDMLogger logger, GDNNode node)
      throws SDMException {
    super(queryManager, dependencyIndexFragments, inputParameters, logger, node);
    // The cast fails for any node that is not a GDNUntilNode; a since node is one (GDNSinceNode).
    this.node = (GDNUntilNode)node;
    setInterval(this.node);
  }
  
  @Override
  protected void initializeFragmentMap(Map<NotifyingIndex, SDMIndexFragment> dependencyIndexFragments) throws SDMException {
    createVariables(this.inputParameters);
    
    Map<String, AbstractStoryPatternObject> spos = new HashMap<>();
    for (AbstractStoryPatternObject spo : this.pattern.getStoryPatternObjects()) {
      spos.put(spo.getName(), spo);
    }
    // used to keep track of objects already inserted inside fragments
    Set<String> usedSPONames = new HashSet<>();
    createIndexFragments(dependencyIndexFragments, usedSPONames, spos);
    
    for (Set<SDMFragment> fragmentSet : this.typeToFragments.values()) {
      for (SDMFragment fragment : fragmentSet) {
        this.matchFragmentToMatch.put(fragment, new HashMap<>());
      }
    }
    variablesScope.clear();
  }
  
  protected void setInterval(GDNUntilNode node) {
    // The node's open/closed flags set the bound types; Range throws if the lower bound is above
    // the upper one.
    if (node.isLowerBoundOpen() && node.isUpperBoundOpen()) {
      operatorInterval = Range.open(node.getLowerBound(), node.getUpperBound());
    } else if (!node.isLowerBoundOpen() && node.isUpperBoundOpen()){
      operatorInterval = Range.closedOpen(node.getLowerBound(), node.getUpperBound());
    } else if (node.isLowerBoundOpen() && !node.isUpperBoundOpen()) {
      operatorInterval = Range.openClosed(node.getLowerBound(), node.getUpperBound());
    } else {
      operatorInterval = Range.closed(node.getLowerBound(), node.getUpperBound());
    }
  }
  
  
  
  /**
   * Computes satisfaction intervals and returns them together with the current temporal match.
   */
  @Override
  protected List<Object> getCurrentTemporalMatch() {
    List<Object> entry = new ArrayList<Object>(this.pattern.getStoryPatternObjects().size());
    // match
    for (AbstractStoryPatternObject spo : this.pattern.getStoryPatternObjects()) {
      // get object for each variable and add it to the index entry
      Object mapping = this.variablesScope.getVariable(spo.getName()).getValue();
      entry.add(mapping);
    }
    
    /*
     * build the satisfaction intervals:
     * key-0..key-(n-1) are the matched objects
     * key-n is a Java RangeSet of Long, with the satisfaction intervals
     */
    RangeSet<Long> lhsIntervals;
    // A missing lhs acts as TRUE over the whole time line [0, +inf].
    if (node.getLeft() == null) { // when no lhs is present, it is as if it were TRUE with +inf interval
      lhsIntervals = TreeRangeSet.create();
      lhsIntervals.add(Range.closed(0L, Long.MAX_VALUE));
    } else {
      lhsIntervals = getDependenciesIntervals(node.getLeft(),
          this.gdnDependencyToInterfaceIndex.get(node.getLeft()));
    }
    RangeSet<Long> rhsIntervals =
        getDependenciesIntervals(node.getRight(), this.gdnDependencyToInterfaceIndex.get(node.getRight()));
    RangeSet<Long> satisfactionIntervals = computeSatisfaction(lhsIntervals, rhsIntervals);
    // With a closed zero lower bound, rhs holding alone satisfies the operator at zero delay, so
    // every rhs interval is added whole.
    if (operatorInterval.lowerEndpoint() == 0L && operatorInterval.lowerBoundType() == BoundType.CLOSED) {
      // condition already holds at state(this)[i] with zero delay (with rhs validity interval)
      for (Range<Long> rhs : rhsIntervals.asRanges()) {
        satisfactionIntervals.add(rhs);
      }
    }
    entry.add(satisfactionIntervals);
    return entry;
  }

  /**
   * Returns all the validity intervals for the given dependency
   * @param dependency
   * @param interfaceIndices
   * @return the validity intervals
   */
  private RangeSet<Long> getDependenciesIntervals(GDNDependency dependency, Collection<SDMInterfaceIndex> interfaceIndices) {
    
    RangeSet<Long> result = TreeRangeSet.create();

    Iterator<SDMInterfaceIndex> dependencyIndicesIterator = interfaceIndices.iterator();
    // query N different indices (one for each monitored attribute in this dependency)
    while (dependencyIndicesIterator.hasNext()) {
      SDMInterfaceIndex dependencyIndex = dependencyIndicesIterator.next();

      // build the query for this index
      // do the query (we do not need the resulting values, only the validity intervals)
      List<Object> query = prepareIndexQuery(dependency);
      Iterator<IndexEntry> dependencyIndexEntryIterator = dependencyIndex.getEntries(query);
      while (dependencyIndexEntryIterator.hasNext()) {
        IndexEntry dependencyIndexEntry = dependencyIndexEntryIterator.next();
        // The validity intervals are always the last key element of an index entry.
        int intervalPosition = dependencyIndexEntry.getKey().size() - 1;
        // add all ranges to our validity interval set
        for (Range<Long> r : ((RangeSet<Long>) dependencyIndexEntry.getKey().get(intervalPosition)).asRanges()) {
          result.add(r);
        }
      }
    }

    return result;
  }
  
  /**
   * Computes the intervals where the monitored condition for a SPO/SPL is satisfied.
   * 
   * @param lhsIntervalSet lhs intervals
   * @param rhsIntervalSet rhs intervals
   * @return the satisfaction intervals
   */
  protected RangeSet<Long> computeSatisfaction(RangeSet<Long> lhsIntervalSet, RangeSet<Long> rhsIntervalSet) {
    RangeSet<Long> satisfactionIntervals = TreeRangeSet.create();

    for (Range<Long> lhs : lhsIntervalSet.asRanges()) {
      for (Range<Long> rhs : rhsIntervalSet.asRanges()) {
        if (lhs.isConnected(rhs)) {
          Range<Long> result = null;
          Range<Long> lhsRightClosed;
          // Only the upper end is closed, so rhs holding exactly at the lhs upper end still
          // overlaps.
          if (lhs.lowerBoundType() == BoundType.OPEN) {
            lhsRightClosed = Range.openClosed(lhs.lowerEndpoint(), lhs.upperEndpoint());
          } else {
            lhsRightClosed = Range.closed(lhs.lowerEndpoint(), lhs.upperEndpoint());
          }
          Range<Long> temp = lhsRightClosed.intersection(rhs);
          
          // Long.MIN_VALUE + 1 marks -inf and is not shifted, which also keeps the subtraction
          // from overflowing.
          long lb = temp.lowerEndpoint() == Long.MIN_VALUE + 1?
              Long.MIN_VALUE + 1: // negative infinity stays unshifted
                temp.lowerEndpoint() - operatorInterval.upperEndpoint();
          // Long.MAX_VALUE stands for +inf and is kept as is, as in the since query.
          long ub = temp.upperEndpoint() == Long.MAX_VALUE ?
              Long.MAX_VALUE :
                temp.upperEndpoint() - operatorInterval.lowerEndpoint();
          // Each end is closed only when both bounds that form it are: lb pairs temp's lower bound
          // with the operator's upper one, ub temp's upper bound with the operator's lower one.
          if (temp.lowerBoundType() == BoundType.OPEN || operatorInterval.upperBoundType() == BoundType.OPEN ) {
            if (temp.upperBoundType() == BoundType.CLOSED && operatorInterval.lowerBoundType() == BoundType.CLOSED) {
              result = Range.openClosed(lb, ub);
            } else {
              // Open with lb equal to ub throws here, outside the try below, unlike the since
              // query.
              result = Range.open(lb, ub);
            }
          } else {
            if (temp.upperBoundType() == BoundType.CLOSED && operatorInterval.lowerBoundType() == BoundType.CLOSED) {
              result = Range.closed(lb, ub);
            } else {
              result = Range.closedOpen(lb, ub);
            }
          }
          // result.intersection(lhs) throws when the shifted window misses lhs, so such pairs add
          // nothing.
          try {
            satisfactionIntervals.add(result.intersection(lhs));
          } catch (IllegalArgumentException e) {
            // interval is not valid, will not modify entry in the list of intervals
          }
          
        }
      }
    }
    return satisfactionIntervals;
  }
  
  
}
