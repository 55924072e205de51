/*
 * Stores a directed graph as two maps from each node to the lists of its incoming and outgoing
 * edges, plus a separate edge counter. create and remove keep both maps, the counter and the
 * listener events in step. The incoming map's key set is the node set, so every node gets both
 * lists when it is added.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.INodeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
  * Base class for mutable graph implementations. Manages
  * and provides access to the collections of nodes and edges.
  * <p>Not thread safe.
  */
public abstract class AbstractMutableGraph extends AbstractGraph {
  private Map htInputs;
  private Map htOutputs;
  private int iEdgeCount;

  /**
    * Create an empty graph
    */
  protected AbstractMutableGraph(int initialCapacity) {
    htInputs  = new HashMap(initialCapacity);
    htOutputs = new HashMap(initialCapacity);
  }

  public final int getNodeCount() {
    return htInputs.size();
  }
  
  public final Iterator nodes() {
    return htInputs.keySet().iterator();
  }

  public final int getEdgeCount() {
    return iEdgeCount;
  }
  
  public final Iterator edges() {
    // Each edge sits in one incoming list, its target's, so collecting all incoming lists yields
    // each edge once; the copy lets callers remove edges while iterating.
    List tmp = new ArrayList(getEdgeCount());
    for (List inputs : (Collection<List>)htInputs.values()) tmp.addAll(inputs);
    return tmp.iterator();
  }

  public final int getIncomingEdgeCount(Object node) {
    List inputs = (List)htInputs.get(node);
    return inputs == null ? 0 : inputs.size();
  }
  
  public final IEdge getIncomingEdge(Object node, int i) {
    List inputs = (List)htInputs.get(node);
    if (inputs != null) {
      return (IEdge)inputs.get(i);
    }
    throw new ArrayIndexOutOfBoundsException(i);
  }
  
  public final int getOutgoingEdgeCount(Object node) {
    List inputs = (List)htOutputs.get(node);
    return inputs == null ? 0 : inputs.size();
  }
  
  public final IEdge getOutgoingEdge(Object node, int i) {
    List inputs = (List)htOutputs.get(node);
    if (inputs != null) {
      return (IEdge)inputs.get(i);
    }
    throw new ArrayIndexOutOfBoundsException(i);
  }

  public final boolean containsNode(Object node) {
    return htInputs.containsKey(node);
  }
  
  public final boolean containsEdge(IEdge e) {
    // An edge counts as contained only if it equals what findEdge returns, the first outgoing edge
    // of its source with the same target.
    return e.equals(findEdge(e.getFrom(), e.getTo()));
  }

  public final IEdge findEdge(Object from, Object to) {
    IEdge result = null;
    for (int i = 0, c = getOutgoingEdgeCount(from); i < c; i++) {
      IEdge e = getOutgoingEdge(from, i);
      if (e.getTo().equals(to)) {
        result = e;
        break;
      }
    }
    return result;
  }
  
  public void clear() {
    // Listeners are told before the maps are emptied, so they can still read the nodes being
    // cleared; no per-node or per-edge events follow.
    clearing(this);
    htInputs.clear();
    htOutputs.clear();
    iEdgeCount = 0;
  }
  
  protected void add(Object node, INodeType t) {
    if (!containsNode(node)) {
      htInputs.put(node, new LinkedList());
      htOutputs.put(node, new LinkedList());
      nodeAdded(node,t);
    }
  }
      
  protected void remove(Object node) {
    removeIncomingEdges(node);
    removeOutgoingEdges(node);
    htInputs.remove(node);
    htOutputs.remove(node);
    nodeRemoved(node);
  }

  protected void removeIncomingEdges(Object node) {
    // The count is taken once and index 0 is removed each time, since every removal shifts the
    // list: three incoming edges mean three removals of the head.
    for (int i = 0, c = getIncomingEdgeCount(node); i < c; i++) remove(getIncomingEdge(node, 0));
  }

  protected void removeOutgoingEdges(Object node) {
    for (int i = 0, c = getOutgoingEdgeCount(node); i < c; i++) remove(getOutgoingEdge(node, 0));
  }
  
  protected void removeAllEdges() {
    // Visiting every node's incoming list reaches each edge once; the nodes themselves stay in the
    // graph.
    for (Iterator it = nodes(); it.hasNext();) removeIncomingEdges(it.next());
  }
  
  protected IEdge create(Object from, Object to, IEdgeType t) {
    // Creating an edge that already exists raises its weight by 1 instead: weight 1.0 becomes 2.0
    // and listeners get oldWeight 1.0.
    IEdge result = findEdge(from,to);
    if (result == null) {
      // Endpoints are added first, with node types taken from the edge type, so their nodeAdded
      // events come before edgeCreated.
      add(from, t.fromType());
      add(to,   t.toType());
      result = makeEdge(from, to);
      iEdgeCount++;
      addToList(from, htOutputs, result);
      addToList(to,   htInputs,  result);
      edgeCreated(result, t);
    } else {
      double oldWeight = result.getWeight();
      result.setWeight(oldWeight+1.0);
      edgeWeightChanged(result, oldWeight);
    }
    return result;
  }

  protected void remove(IEdge e) {
    removeFromList(e.getFrom(), htOutputs, e);
    removeFromList(e.getTo(),   htInputs,  e);
    iEdgeCount--;
    edgeRemoved(e);
  }

  protected IEdge makeEdge(Object from, Object to) {
    return new ObjectReferenceEdge(getClass(), from, to);
  }

  private void addToList(Object key, Map map, IEdge e) {
    List list = (List)map.get(key);
    if (list == null) {
      list = new LinkedList();
      map.put(key, list);
    }
    list.add(e);
  }

  private void removeFromList(Object key, Map map, IEdge e) {
    List list = (List)map.get(key);
    if (list != null) list.remove(e);
  }

}
