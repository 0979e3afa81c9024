package de.galvirix.mlsdm.interpreter.incremental;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.intempo.gdn.GDNDependency;
import de.galvirix.intempo.gdn.GDNNode;
import de.galvirix.intempo.gdn.GDNSinceNode;
import de.galvirix.intempo.gdn.GDNUntilNode;
import de.galvirix.mlsdm.interpreter.incremental.fragment.SDMIndexFragment;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;
import de.galvirix.sdm.interpreter.core.SDMException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;

/**
 * Builds the queries of a GDN, each after the nodes it depends on, and runs them in that order.
 * A node whose facts come from outside gets its interface indices through addInterfaceIndex; an
 * until or since node without one gets a query, whose result index becomes its interface index.
 */
public class SDMQueryManager {

  private final MLSDMSearchModelBasedInterpreter interpreter;

  private final SDMLogger logger;

  /**
   * A node with a key here counts as built, and build skips it.
   */
  private final Map<GDNNode, Collection<SDMInterfaceIndex>> interfaceIndices = new HashMap<>();

  /**
   * Kept in build order, which puts each query after the queries of its dependencies.
   */
  private final List<SDMTemporalPatternQuery> queries = new ArrayList<>();

  public SDMQueryManager(MLSDMSearchModelBasedInterpreter interpreter, SDMLogger logger) {
    this.interpreter = interpreter;
    this.logger = logger;
  }

  public MLSDMSearchModelBasedInterpreter getInterpreter() {
    return interpreter;
  }

  /**
   * Adds an index to the node's interface indices, one per monitored attribute.
   */
  public void addInterfaceIndex(GDNNode node, SDMInterfaceIndex index) {
    interfaceIndices.computeIfAbsent(node, k -> new ArrayList<>()).add(index);
  }

  /**
   * Null for a node that has none yet.
   */
  public Collection<SDMInterfaceIndex> getInterfaceIndices(GDNNode node) {
    // Null, not an empty collection, until an index is added.
    return interfaceIndices.get(node);
  }

  /**
   * Builds the queries of the given nodes and of the nodes they depend on.
   *
   * @param inputParameters
   *          the variables each query binds before it matches
   */
  public void build(Collection<? extends GDNNode> nodes, Collection<Variable<EClassifier>> inputParameters)
      throws SDMException {
    for (GDNNode node : nodes) {
      build(node, inputParameters);
    }
  }

  private void build(GDNNode node, Collection<Variable<EClassifier>> inputParameters) throws SDMException {
    if (interfaceIndices.containsKey(node)) {
      return;
    }
    // Only until and since nodes get queries. Any other node needs its indices added before build.
    if (!(node instanceof GDNUntilNode)) {
      throw new SDMException("The node of " + node.getPattern().getName() + " has no interface index");
    }
    // a node's dependencies are fixed when it is created, so the network has no cycle
    GDNUntilNode untilNode = (GDNUntilNode) node;
    // Insertion order keeps left before right. A node on both sides maps its indices to the right
    // side's fragment, because that put comes later.
    Map<NotifyingIndex, SDMIndexFragment> fragments = new LinkedHashMap<>();
    for (GDNDependency dependency : Arrays.asList(untilNode.getLeft(), untilNode.getRight())) {
      if (dependency != null) {
        build(dependency.getNode(), inputParameters);
        // Not null: the build call above returned only after the node had indices.
        for (SDMInterfaceIndex index : interfaceIndices.get(dependency.getNode())) {
          fragments.put(index, new SDMIndexFragment(dependency));
        }
      }
    }
    SDMTemporalPatternQuery query = node instanceof GDNSinceNode
        ? new SDMSinceQuery(this, fragments, inputParameters, logger, node)
        : new SDMUntilQuery(this, fragments, inputParameters, logger, node);
    // the query follows the entries added to and removed from the indices it reads
    for (NotifyingIndex index : fragments.keySet()) {
      index.registerNotificationReceiver(query);
    }
    queries.add(query);
    // This also marks the node as built for later calls.
    addInterfaceIndex(node, query.getResultIndex());
  }

  /**
   * Runs every query built so far, dependencies first.
   */
  public void run() throws SDMException {
    for (SDMTemporalPatternQuery query : queries) {
      query.execute();
    }
  }
}
