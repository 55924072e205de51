package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Sorts the elements of a graph according to a specified comparator.
 */
public final class SortedGraph
   extends AbstractWrapperGraph {

   /**
    * Construct a sorted graph.
    *
    * @param graph The graph to be sorted.
    */
   public SortedGraph(IGraph graph) {
      // No comparators are set here, so nodes and edges keep the wrapped graph's order until a
      // setter is called.
      super(graph);
   }

   /**
    * Construct a sorted graph using a specified node comparator.
    *
    * @param graph The graph to be sorted.
    * @param nodeComparator Comparator used to sort the nodes of the graph. 
    *        A null comparator value indicates to get all nodes in default order.
    */
   public SortedGraph(IGraph graph, Comparator nodeComparator) {
      super(graph);
      setNodeComparator(nodeComparator);
   }

   /**
    * Construct a sorted graph using a specified node comparator the specified edge comparator.
    *
    * @param graph The graph to be sorted.
    * @param nodeComparator Comparator used to sort the nodes of the graph. 
    *        A null comparator value indicates to get all nodes in default order.
    * @param edgeComparator Comparator used to sort the edges of the graph. 
    *        A null comparator value indicates to get all edges in default order.
    */
   public SortedGraph(IGraph graph, Comparator nodeComparator, Comparator edgeComparator) {
      super(graph);
      setNodeComparator(nodeComparator);
      setEdgeComparator(edgeComparator);
   }

   /**
    * {@inheritDoc}
    */
   public Iterator nodes() {
      // With no comparator, nodes come in the wrapped graph's own order. Otherwise they are sorted
      // again on every call, so each call costs a full sort of all nodes.
      return nodeComparator == null ? super.nodes() : IteratorUtils.sort(super.nodes(), nodeComparator);
   }

   /**
    * {@inheritDoc}
    */
   public Iterator edges() {
      // Edges follow the same rule as nodes: with no comparator they come unsorted, and otherwise
      // they are sorted on each call.
      return edgeComparator == null ? super.edges() : IteratorUtils.sort(super.edges(), edgeComparator);
   }

   /**
    * Sets the node comparator to be used to sort the nodes in the graph.
    *
    * @param nodeComparator Comparator to be used to sort the nodes of the graph.
    */
   public void setNodeComparator(Comparator nodeComparator) {
      // The new comparator takes effect on the next call to nodes(); iterators already returned
      // keep their order.
      this.nodeComparator = nodeComparator;
   }

   /**
    * Gets the current node comparator.
    *
    * @return The comparator used to sort the nodes of the graph. May be null.
    */
   public Comparator getNodeComparator() {
      return nodeComparator;
   }

   /**
    * Sets the edge comparator to be used to sort the edges in the graph.
    *
    * @param edgeComparator Comparator to be used to sort the edges of the graph.
    */
   public void setEdgeComparator(Comparator edgeComparator) {
      this.edgeComparator = edgeComparator;
   }

   /**
    * Gets the current edge comparator.
    *
    * @return The comparator used to sort the edges of the graph. May be null.
    */
   public Comparator getEdgeComparator() {
      return edgeComparator;
   }

   private Comparator nodeComparator;
   private Comparator edgeComparator;
}
