package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.CollectionUtils;
import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IGraphListener;
import com.ibm.r2a.internal.util.graph.INodeType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
  * Base class for graph implementations. Provides additional methods
  * used by subclasses to notify listeners about changes to the graph.
  */

public abstract class AbstractGraph implements IGraph {
  private Set nodeTypes;
  private Set edgeTypes;
  private List lListeners = new LinkedList();
  
  protected AbstractGraph() {
    nodeTypes = new HashSet();
    edgeTypes = new HashSet();
  }
  
  /** 
    * {@inheritDoc}
    */
  public INodeType[] nodeTypes() {
    return (INodeType[])ArrayUtils.toTypedArray(nodeTypes, INodeType.class);
  }
  
  /** 
    * {@inheritDoc}
    */
  public IEdgeType[] edgeTypes() {
    return (IEdgeType[])ArrayUtils.toTypedArray(edgeTypes, IEdgeType.class);
  }
  
  /** 
    * {@inheritDoc}
    */
  public INodeType getNodeType(Object node) {
    INodeType result = null;
    // The first registered type whose belongs() accepts the node wins; types come from a HashSet,
    // so with overlapping types the winner depends on set iteration order. Returns null when no
    // type matches.
    for (INodeType t : Arrays.asList(nodeTypes())) {
      if (t.belongs(node)) {
        result = t;
        break;
      }
    }
    return result;
  }
  
  /** 
    * {@inheritDoc}
    */
  public IEdgeType getEdgeType(IEdge edge) {
    IEdgeType result = null;
    for (IEdgeType t : Arrays.asList(edgeTypes())) {
      if (t.belongs(edge)) {
        result = t;
        break;
      }
    }
    return result;
  }
  
  /** 
    * {@inheritDoc}
    */
  public void addListener(IGraphListener listener) {
    lListeners.add(listener);
  }

  /** 
    * {@inheritDoc}
    */
  public void removeListener(IGraphListener listener) {
    lListeners.remove(listener);
  }

  /** 
    * {@inheritDoc}
    */
  public boolean equals(Object o) {
    // Graphs are equal only when they are of the same concrete class with the same node and edge
    // counts and the same node and edge elements.
    boolean result = false;
    if (o instanceof IGraph) {
      IGraph g = (IGraph)o;
      result = g.getClass() == getClass() &&
               g.getNodeCount() == getNodeCount() &&
               g.getEdgeCount() == getEdgeCount() &&
               CollectionUtils.equalElements(IteratorUtils.toList(g.nodes()), IteratorUtils.toList(nodes())) &&
               CollectionUtils.equalElements(IteratorUtils.toList(g.edges()), IteratorUtils.toList(edges()));
    }
    return result;
  }
  
  /** 
    * {@inheritDoc}
    */
  public int hashCode() {
    int hashCode = 0;
    int nodeCount = getNodeCount();
    int edgeCount = getEdgeCount();
    // With edges present the hash uses only the counts, so it stays cheap; equal graphs have equal
    // counts, which keeps it consistent with equals.
    if (edgeCount > 0) {
      hashCode = nodeCount ^ edgeCount;
    } else if (nodeCount > 0) {
      int i = 0;
      for (Iterator it = nodes(); it.hasNext();) {
        // The first node's hash seeds the value and later ones are XORed in, so the result does
        // not depend on iteration order.
        if (i++ == 0) hashCode = it.next().hashCode();
        else          hashCode = hashCode ^ it.next().hashCode();
      }
    } else {
      // An empty graph falls back to identity hash, so two empty graphs of the same class are
      // equal but usually hash differently.
      hashCode = super.hashCode();
    }
    return hashCode;
  }

  /** 
    * Report that a node was added to this graph.
    * @param node The node.
    * @param t The type of node.
    */
  protected void nodeAdded(Object node, INodeType t) {
    // The type is recorded before listeners run, so a listener calling nodeTypes() already sees
    // it; a null type is skipped.
    addNodeType(t);
    for (IGraphListener l : (List<IGraphListener>)lListeners)
      l.nodeAdded(node, t, this);
  }

  /** 
    * Report that a node was removed from this graph. (The node is already removed.)
    * @param node The node.
    */
  protected void nodeRemoved(Object node) {
    for (IGraphListener l : (List<IGraphListener>)lListeners)
      l.nodeRemoved(node, this);
  }

  /** 
    * Report that an edge was created in this graph.
    * @param edge The edge.
    * @param t The type of edge.
    */
  protected void edgeCreated(IEdge edge, IEdgeType t) {
    // Unlike addNodeType, this adds the type even when it is null.
    edgeTypes.add(t);
    for (IGraphListener l : (List<IGraphListener>)lListeners)
      l.edgeCreated(edge, t, this);
  }

  /** 
    * Report that an edge was removed from this graph. (The edge is already removed.)
    * @param edge The edge.
    */
  protected void edgeRemoved(IEdge edge) {
    for (IGraphListener l : (List<IGraphListener>)lListeners)
      l.edgeRemoved(edge, this);
  }
  
  /** 
    * Report that the weight of an edge in this graph has changed.
    */
  protected void edgeWeightChanged(IEdge edge, double oldWeight) {
    for (IGraphListener l : (List<IGraphListener>)lListeners)
      l.edgeWeightChanged(edge, this, oldWeight);
  }
  
  /** 
    * Report that the graph is being cleared.
    */
  protected void clearing(IGraph graph) {
    for (IGraphListener l : (List<IGraphListener>)lListeners)
      l.clearing(this);
  }
  
  /** 
    * Adds a node type if it is not null.
    */
  protected void addNodeType(INodeType t) {
    if (t != null) nodeTypes.add(t);
  }
  
  /** 
    * Adds an edge type if it is not null.
    */
  protected void addEdgeType(IEdgeType t) {
    if (t != null) edgeTypes.add(t);
  }
  
}
