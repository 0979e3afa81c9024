/*
 * Carries an until node's two dependencies and its time window, all fixed at construction and read
 * back only through getters. The query manager follows getLeft and getRight to build the
 * dependencies' queries before this node's and skips a null left. Each bound comes with its own
 * flag for whether the window is open at that end.
 */
package de.galvirix.intempo.gdn;

import de.galvirix.mlstorypatterns.StoryPattern;

/**
 * A node for left U_[lowerBound, upperBound] right. The bounds are time points; Long.MAX_VALUE
 * stands for +inf. A null left side stands for TRUE.
 */
public class GDNUntilNode extends GDNNode {

  private final GDNDependency left;

  private final GDNDependency right;

  private final long lowerBound;

  private final boolean lowerBoundOpen;

  private final long upperBound;

  private final boolean upperBoundOpen;

  public GDNUntilNode(StoryPattern pattern, GDNDependency left, GDNDependency right, long lowerBound,
                      boolean lowerBoundOpen, long upperBound, boolean upperBoundOpen) {
    super(pattern);
    this.left = left;
    this.right = right;
    this.lowerBound = lowerBound;
    this.lowerBoundOpen = lowerBoundOpen;
    this.upperBound = upperBound;
    this.upperBoundOpen = upperBoundOpen;
  }

  public GDNDependency getLeft() {
    return left;
  }

  public GDNDependency getRight() {
    return right;
  }

  public long getLowerBound() {
    return lowerBound;
  }

  public boolean isLowerBoundOpen() {
    return lowerBoundOpen;
  }

  public long getUpperBound() {
    return upperBound;
  }

  public boolean isUpperBoundOpen() {
    return upperBoundOpen;
  }
}
