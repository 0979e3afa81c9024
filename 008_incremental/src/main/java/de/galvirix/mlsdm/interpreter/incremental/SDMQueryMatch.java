package de.galvirix.mlsdm.interpreter.incremental;

import java.util.Map;

/**
 * One match of a query's story pattern: the object bound to each story pattern object, by name.
 */
public class SDMQueryMatch {

  private final Map<String, Object> bindings;

  /**
   * The map is not copied. Equality is identity, so matches with equal bindings stay distinct
   * keys.
   */
  public SDMQueryMatch(Map<String, Object> bindings) {
    this.bindings = bindings;
  }

  public Object getValue(String spoName) {
    return bindings.get(spoName);
  }
}
