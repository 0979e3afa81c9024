package de.galvirix.mlsdm.interpreter.incremental.fragment;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlsdm.interpreter.incremental.SDMQueryMatch;
import de.galvirix.mlsdm.interpreter.incremental.change.SDMChangeEvent;

import java.util.List;

import org.eclipse.emf.ecore.EClassifier;

/**
 * Declares how a pattern part turns a query match or a change event into a list of values, builds
 * variable candidates from an event, and reports whether the part is negative.
 */
public interface SDMFragment {    
    List<Object> getMatchFragment(SDMQueryMatch match);

    List<Object> getMatchFragment(SDMChangeEvent event);

    List<Variable<EClassifier>> createCandidateBinding(SDMChangeEvent event);
    
    boolean isNegative();
}
