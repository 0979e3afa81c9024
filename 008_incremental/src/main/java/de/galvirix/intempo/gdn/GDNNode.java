package de.galvirix.intempo.gdn;

import de.galvirix.mlstorypatterns.StoryPattern;

/**
 * A node of a generalized discrimination network. Its story pattern is the query; the pattern's
 * objects, in order, name the key positions of the node's interface index entries.
 */
public class GDNNode {

  private final StoryPattern pattern;

  /**
   * Equality is identity. Nodes are map keys, and two nodes with one pattern stay apart.
   */
  public GDNNode(StoryPattern pattern) {
    this.pattern = pattern;
  }

  public StoryPattern getPattern() {
    return pattern;
  }
}
