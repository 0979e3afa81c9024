/*
 * Holds a graph as public lists of nodes and doubly weighted edges.
 */
package de.galvirix.mlsdm.interpreter.incremental.util;

import java.util.ArrayList;
import java.util.List;

public class WeightedGraph<NodeType, EdgeType> {
    public List<Node<NodeType,EdgeType>> nodes = new ArrayList<Node<NodeType,EdgeType>>();
    
    public List<DoublyWeightedEdge<NodeType,EdgeType>> edges = new ArrayList<DoublyWeightedEdge<NodeType,EdgeType>>();
    
    /**
     * Scans nodes in list order and returns the first whose id matches, or null; each call is
     * linear in the node count.
     */
    public Node<NodeType, EdgeType> getNode(int id) {
        for(Node<NodeType,EdgeType> n: nodes)
            if(n.id == id)
                return n;
        
        return null;        
    }    
}
