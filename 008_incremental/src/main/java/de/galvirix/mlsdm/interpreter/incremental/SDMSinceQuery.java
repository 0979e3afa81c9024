package de.galvirix.mlsdm.interpreter.incremental;

import com.google.common.collect.BoundType;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.intempo.gdn.GDNNode;
import de.galvirix.mlsdm.interpreter.incremental.fragment.SDMFragment;
import de.galvirix.mlsdm.interpreter.incremental.fragment.SDMIndexFragment;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.sdm.interpreter.core.SDMException;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;

/**
 * Since query implementation. It is implemented like an until query, only the satisfaction intervals computation
 * is different.
 *
 */
public class SDMSinceQuery extends SDMUntilQuery {

  public SDMSinceQuery(SDMQueryManager queryManager, Map<NotifyingIndex, SDMIndexFragment> dependencyIndexFragments,
                       Collection<Variable<EClassifier>> inputParameters, SDMLogger logger, GDNNode node)
      throws SDMException {
    super(queryManager, dependencyIndexFragments, inputParameters, logger, node);
  }

  @Override
  protected void initializeFragmentMap(Map<NotifyingIndex, SDMIndexFragment> dependencyIndexFragments) throws SDMException {
    // Same setup as the until query: variables first, since fragment creation needs them and the
    // scope is cleared at the end.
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
    // The scope is cleared so that no bindings from setup remain when matching begins.
    variablesScope.clear();
  }
  
  /**
   * Computes the intervals where the monitored condition for a SPO/SPL is satisfied.
   * Note: this is the method that changes with respect to <code>SDMUntilQuery</code>!
   * 
   * @param lhsIntervalSet lhs intervals
   * @param rhsIntervalSet rhs intervals
   * @return the satisfaction intervals
   */
  @Override
  protected RangeSet<Long> computeSatisfaction(RangeSet<Long> lhsIntervalSet, RangeSet<Long> rhsIntervalSet) {
    RangeSet<Long> satisfactionIntervals = TreeRangeSet.create();

    for (Range<Long> lhs : lhsIntervalSet.asRanges()) {
      for (Range<Long> rhs : rhsIntervalSet.asRanges()) {
        if (lhs.isConnected(rhs)) {
          Range<Long> result = null;
          // first create a pseudo-interval [lhs.lower, lhs.upper)
          Range<Long> lhsLeftClosed;
          // An upper end of Long.MAX_VALUE is treated as +inf and opened, so [x, +inf] becomes [x,
          // +inf).
          if (lhs.upperEndpoint() == Long.MAX_VALUE) { // check needed in case the lhs explicitly has (+inf, +inf]
            lhsLeftClosed = Range.closedOpen(lhs.lowerEndpoint(), lhs.upperEndpoint());
          } else if (lhs.upperBoundType() == BoundType.OPEN) {
            lhsLeftClosed = Range.closedOpen(lhs.lowerEndpoint(), lhs.upperEndpoint());
          } else {
            lhsLeftClosed = Range.closed(lhs.lowerEndpoint(), lhs.upperEndpoint());
          }
          // The clipped lhs is intersected with rhs; the two are connected, so this never throws
          // but may be empty, e.g. [3,5) and [5,9] give [5,5).
          Range<Long> temp = lhsLeftClosed.intersection(rhs);
          // Since shifts forward by the operator interval: with lhs [2,10], rhs [4,6] and interval
          // [1,3], temp is [4,6] and the window becomes [5,9].
          long lb = temp.lowerEndpoint() + operatorInterval.lowerEndpoint();
          // Long.MAX_VALUE stands for +inf on either side and is kept as is, which also keeps the
          // sum from overflowing.
          long ub = temp.upperEndpoint() == Long.MAX_VALUE 
              || operatorInterval.upperEndpoint() == Long.MAX_VALUE? Long.MAX_VALUE:
                temp.upperEndpoint() + operatorInterval.upperEndpoint();
          // The result's lower bound is open when the temp lower bound or the operator's lower
          // bound is open, since lb adds the operator's lower end (the until pairing, with the
          // operator's upper end here, gave [3..7] for (1,3] where (3..7] is due). Likewise the
          // upper bound is closed only when temp's and the operator's upper bounds both are.
          if (temp.lowerBoundType() == BoundType.OPEN || operatorInterval.lowerBoundType() == BoundType.OPEN) {
            if (temp.upperBoundType() == BoundType.CLOSED && operatorInterval.upperBoundType() == BoundType.CLOSED) {
              result = Range.openClosed(lb, ub);
            } else {
              try {
                // Both ends open with lb equal to ub is rejected by Range, so such a window is
                // dropped.
                result = Range.open(lb, ub);
              } catch (IllegalArgumentException e) {
                // interval is not valid, will not modify entry in the list of intervals
              }
            }
          } else {
            // ub adds the operator's upper end, so its bound type pairs with temp's upper one.
            if (temp.upperBoundType() == BoundType.CLOSED && operatorInterval.upperBoundType() == BoundType.CLOSED) {
              result = Range.closed(lb, ub);
            } else {
              result = Range.closedOpen(lb, ub);
            }
          }
          if (result != null) {
            // The window only counts while lhs still holds, so it is clipped to lhs again; a
            // window outside lhs adds nothing (it threw here, e.g. op [5,6], lhs [0,3], rhs [1,2]).
            try {
              satisfactionIntervals.add(result.intersection(lhs));
            } catch (IllegalArgumentException e) {
              // interval is not valid, will not modify entry in the list of intervals
            }
          }
          
        }
      }
    }
    return satisfactionIntervals;
  }
  
  
}
