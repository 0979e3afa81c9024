package de.galvirix.intempo.gdn;

import de.galvirix.mlstorypatterns.StoryPattern;

/**
 * A node for left S_[lowerBound, upperBound] right, the past-time twin of until; it is an until
 * node so that the since query, built on the until query, can take it.
 */
public class GDNSinceNode extends GDNUntilNode {

  public GDNSinceNode(StoryPattern pattern, GDNDependency left, GDNDependency right, long lowerBound,
                      boolean lowerBoundOpen, long upperBound, boolean upperBoundOpen) {
    // The fields are the until node's. Only the class makes the query manager build a since query
    // instead.
    super(pattern, left, right, lowerBound, lowerBoundOpen, upperBound, upperBoundOpen);
  }
}
