/*
 * Presents several contained graphs as one graph, keeping its own deduplicated list of nodes and
 * asking each contained graph, in the order they were added, for edge data. A shared listener on
 * every contained graph re-fires its node, edge, weight and clearing events through this graph.
 * Node removals are held back while another contained graph still has the node. Subclasses change
 * the set of graphs through add and remove, which keep the listener and the node list in step.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IGraphListener;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.INodeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
  * Base class for merged graph implementations. Implements
  * the traversal methods and findGraph over the contained
  * graphs and prevents duplicate nodes. Listens for changes
  * to the contained graphs. Subclasses call the graphs()
  * method to retrieve the array of graphs to do their
  * work.
  */
public abstract class AbstractMergedGraph extends AbstractGraph implements IMergedGraph {
  
  /**
   * Distinct nodes of all contained graphs, matched by equals; it backs getNodeCount and nodes, so
   * it is changed only by nodeAdded, nodeRemoved and allNodesRemoved.
   */
  private List lNodes;
  /**
   * Contained graphs in insertion order; that order decides how edge indexes and first matches are
   * resolved across graphs.
   */
  private List lGraphs;
  /**
   * Relays each contained graph's events to this graph's own notification methods; only clearing
   * keeps the source graph, to tell which nodes live on elsewhere.
   */
  private IGraphListener gl = new IGraphListener() {
    public void nodeAdded(Object n, INodeType t, IGraph subGraph) { AbstractMergedGraph.this.nodeAdded(n,t); }
    public void nodeRemoved(Object n, IGraph subGraph)            { AbstractMergedGraph.this.nodeRemoved(n); }
    public void edgeCreated(IEdge   e, IEdgeType  t, IGraph subGraph) { AbstractMergedGraph.this.edgeCreated(e,t); }
    public void edgeRemoved(IEdge   e, IGraph subGraph)           { AbstractMergedGraph.this.edgeRemoved(e); }
    public void edgeWeightChanged(IEdge e, IGraph subGraph, double oldWeight) { AbstractMergedGraph.this.edgeWeightChanged(e,oldWeight); }
    public void clearing(IGraph subGraph) { allNodesRemoved(subGraph) ; }
  };
  
  /**
    * Create an empty graph.
    */
  protected AbstractMergedGraph() {
    lGraphs = new LinkedList();
    lNodes  = new LinkedList();
  }

  /**
    * Create a graph containing the provided graphs.<p>
    */
  protected AbstractMergedGraph(IGraph[] graphs) {
    this();
    // A graph listed twice in the array is added once, since add ignores graphs already contained.
    for (int i = 0; i < graphs.length; i++) add(graphs[i]);
  }

  public final IGraph[] graphs() {
    return (IGraph[])ArrayUtils.toTypedArray(lGraphs, IGraph.class);
  }

  protected void add(IGraph subGraph) {
    // Nodes go through nodeAdded so they are deduplicated and reported to this graph's listeners;
    // edge types are copied, but edges already in the graph produce no edgeCreated event.
    if (!lGraphs.contains(subGraph)) {
      lGraphs.add(subGraph);
      for (Iterator it = subGraph.nodes(); it.hasNext();) {
        Object node = it.next();
        nodeAdded(node, subGraph.getNodeType(node));
      }
      IEdgeType[] types = subGraph.edgeTypes();
      for (int i = 0; i < types.length; i++) addEdgeType(types[i]);
      subGraph.addListener(gl);
    }
  }

  protected void remove(IGraph subGraph) {
    // The graph and its listener are dropped, then nodes no other contained graph holds.
    if (lGraphs.remove(subGraph)) {
      subGraph.removeListener(gl);
      // The graph has already left lGraphs, so the containsNode check inside nodeRemoved sees only
      // the remaining graphs and shared nodes stay.
      for (Iterator it = subGraph.nodes(); it.hasNext();) nodeRemoved(it.next());
    }
  }

  public final int getNodeCount() {
    return lNodes.size();
  }

  public final Iterator nodes() {
    return lNodes.iterator();
  }

  public final int getEdgeCount() {
    int result = 0;
    IGraph[] graphs = graphs();
    // Edges are not deduplicated: the count is the sum over contained graphs, so an edge held by
    // two graphs counts twice.
    for (int i = 0; i < graphs.length; i++) result += graphs[i].getEdgeCount();
    return result;
  }
  
  public final Iterator edges() {
    // The first graph's iterator is used as is and each later one is combined with the running
    // iterator through UtilIterator; with no graphs the empty iterator is returned.
    Iterator result = UtilIterator.EMPTY_ITERATOR;
    IGraph[] graphs = graphs();
    for (int i = 0; i < graphs.length; i++) {
      if (result == UtilIterator.EMPTY_ITERATOR)  result = graphs[i].edges();
      else                                        result = new UtilIterator(result, graphs[i].edges());
    }
    return result;
  }

  public final int getIncomingEdgeCount(Object node) {
    int result = 0;
    IGraph[] graphs = graphs();
    for (int i = 0; i < graphs.length; i++) result += graphs[i].getIncomingEdgeCount(node);
    return result;
  }
  
  public final IEdge getIncomingEdge(Object node, int i) {
    IGraph[] graphs = graphs();
    for (int j = 0; j < graphs.length; j++) {
      int count = graphs[j].getIncomingEdgeCount(node);
      for (int k = 0; k < count; k++) {
        // The index runs across graphs in order: if graph A has 2 incoming edges and B has 3, i =
        // 3 passes both of A's and returns B's edge at k = 1. Past the total, the exception
        // carries i minus the total.
        if (i-- == 0) return graphs[j].getIncomingEdge(node, k);
      }
    }
    throw new ArrayIndexOutOfBoundsException(i);
  }
  
  public final int getOutgoingEdgeCount(Object node) {
    int result = 0;
    IGraph[] graphs = graphs();
    for (int i = 0; i < graphs.length; i++) result += graphs[i].getOutgoingEdgeCount(node);
    return result;
  }
  
  public final IEdge getOutgoingEdge(Object node, int i) {
    IGraph[] graphs = graphs();
    for (int j = 0; j < graphs.length; j++) {
      int count = graphs[j].getOutgoingEdgeCount(node);
      for (int k = 0; k < count; k++) {
        if (i-- == 0) return graphs[j].getOutgoingEdge(node, k);
      }
    }
    throw new ArrayIndexOutOfBoundsException(i);
  }

  public final boolean containsNode(Object node) {
    IGraph[] graphs = graphs();
    boolean result = false;
    for (int i = 0; i < graphs.length; i++) {
      if (graphs[i].containsNode(node)) {
        result = true;
        break;
      }
    }
    return result;
  }
  
  public final boolean containsEdge(IEdge e) {
    IGraph[] graphs = graphs();
    boolean result = false;
    for (int i = 0; i < graphs.length; i++) {
      if (graphs[i].containsEdge(e)) {
        result = true;
        break;
      }
    }
    return result;
  }

  public final IEdge findEdge(Object from, Object to) {
    IEdge result = null;
    IGraph[] graphs = graphs();
    for (int i = 0; i < graphs.length; i++) {
      // Returns the first match in graph order, so a later graph's edge between the same nodes is
      // not returned.
      if ((result = graphs[i].findEdge(from,to)) != null) break;
    }
    return result;
  }

  public final IEdge[] findEdges(Object from, Object to) {
    List result = new ArrayList();
    IGraph[] graphs = graphs();
    for (int i = 0; i < graphs.length; i++) {
      // Nested merged graphs are asked for all their matches, while a plain graph contributes at
      // most the single edge its findEdge returns.
      if (graphs[i] instanceof IMergedGraph) {
        result.addAll(Arrays.asList(((IMergedGraph)graphs[i]).findEdges(from,to)));
      } else {
        IEdge e = graphs[i].findEdge(from, to);
        if (e != null) result.add(e);
      }
    }
    return (IEdge[])ArrayUtils.toTypedArray(result, IEdge.class);
  }

  public final IGraph findGraph(Class clazz) {
    IGraph result = null;
    IGraph[] graphs = graphs();
    for (int i = 0; i < graphs.length; i++) {
      // Exact class comparison: an instance of a subclass of clazz does not match.
      if (clazz == graphs[i].getClass()) {
        result = graphs[i];
        break;
      }
    }
    return result;
  }

  /**
    * {@inheritDoc}<p>
    * Checks for duplicate nodes.
    */
  protected void nodeAdded(Object node, INodeType t) {
    // Listeners are notified on every call, even for a node already in the list; only lNodes
    // itself is kept free of duplicates.
    super.nodeAdded(node,t);
    if (!lNodes.contains(node)) lNodes.add(node);
  }

  /**
    * {@inheritDoc}<p>
    * Removes the node from this graph.
    */
  protected void nodeRemoved(Object node) {
    // The node is kept while another contained graph still holds it.
    if (containsNode(node)) return;
    super.nodeRemoved(node);
    lNodes.remove(node);
  }

  /**
   * Runs while a contained graph is being cleared and is still in lGraphs, so inOtherGraph
   * excludes it explicitly rather than relying on containsNode.
   */
  protected void allNodesRemoved(IGraph subGraph) {
    for (Iterator it = subGraph.nodes(); it.hasNext();) {
      Object node = it.next();
      if (!inOtherGraph(node, subGraph)) {
        super.nodeRemoved(node);
        lNodes.remove(node);
      }
    }
  }

  private boolean inOtherGraph(Object node, IGraph subGraph) {
    for (Iterator it = lGraphs.iterator(); it.hasNext();) {
      IGraph g = (IGraph)it.next();
      if (g != subGraph && g.containsNode(node)) return true;
    }
    return false;
  }

}
