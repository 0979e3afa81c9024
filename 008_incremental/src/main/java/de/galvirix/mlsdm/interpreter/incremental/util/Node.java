package de.galvirix.mlsdm.interpreter.incremental.util;

/**
 * A node of a WeightedGraph, found there by its id.
 */
public class Node<NodeType, EdgeType> {

    /**
     * Final, so a node's id cannot change once it is in a graph.
     */
    public final int id;

    public final NodeType value;

    public Node(int id, NodeType value) {
        this.id = id;
        this.value = value;
    }
}
