package de.galvirix.intempo.gdn;

/**
 * An edge of the network: the node whose results a dependent node reads. The node's objects are
 * looked up by name among the dependent node's bound objects.
 */
public class GDNDependency {

  /**
   * Fixed at construction, so a dependency cannot be pointed at another node later.
   */
  private final GDNNode node;

  public GDNDependency(GDNNode node) {
    this.node = node;
  }

  public GDNNode getNode() {
    return node;
  }
}
