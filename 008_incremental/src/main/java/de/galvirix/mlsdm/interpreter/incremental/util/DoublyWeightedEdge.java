/*
 * Holds one directed edge: its source and target nodes, a payload value and two independent
 * weights. All are fixed by the constructor and read directly through public final fields.
 */
package de.galvirix.mlsdm.interpreter.incremental.util;

/**
 * A directed edge of a WeightedGraph that carries a value and two weights.
 */
public class DoublyWeightedEdge<NodeType, EdgeType> {

    public final Node<NodeType, EdgeType> source;

    public final Node<NodeType, EdgeType> target;

    public final EdgeType value;

    public final double firstWeight;

    public final double secondWeight;

    /**
     * Stores the arguments as given, with no checks on the nodes or weights.
     */
    public DoublyWeightedEdge(Node<NodeType, EdgeType> source, Node<NodeType, EdgeType> target, EdgeType value,
                              double firstWeight, double secondWeight) {
        this.source = source;
        this.target = target;
        this.value = value;
        this.firstWeight = firstWeight;
        this.secondWeight = secondWeight;
    }
}
