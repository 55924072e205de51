/*
 * Presents a single edge as a read-only graph made of exactly that edge and its two end nodes, and
 * answers every query by comparing the argument with the edge or its endpoints using equals.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;

import java.util.Iterator;

/**
 * A graph adapter from an edge.
 * 
 */
public class EdgeGraphAdapter extends AbstractRelationGraph{

  //
  //  Data
  //
  
  private IEdge edge;
   
  //
  //  IGraph implementation
  //
  
  /**
   * @see IGraph#getNodeCount()
   */
  public int getNodeCount(){
    // Fixed at 2, and not reduced when the edge starts and ends at the same node.
    return 2;
  }
  
  /**
   * @see IGraph#nodes()
   */
  public Iterator nodes(){
    return new UtilIterator(edge.getFrom(), edge.getTo());
  }
  
  /**
   * @see IGraph#getEdgeCount()
   */
  public int getEdgeCount(){
    return 1;
  }
  
  /**
   * @see IGraph#edges()
   */
  public Iterator edges(){
    return new UtilIterator(edge);
  }
  
  /**
   * @see IGraph#getIncomingEdgeCount(Object)
   */
  public int getIncomingEdgeCount(Object node){
    // For an edge a->b, only b gets 1; a self-loop a->a gives a one incoming edge and one outgoing
    // edge.
    return edge.getTo().equals(node) ? 1 : 0;
  }
  
  /**
   * @see IGraph#getIncomingEdge(Object,int)
   */
  public IEdge getIncomingEdge(Object node, int i){
    // The index is not checked: for the target node any i, such as 5, returns the edge, and for
    // any other node every i throws.
    if (!edge.getTo().equals(node))
      throw new ArrayIndexOutOfBoundsException("no such incoming edge " + i); //$NON-NLS-1$
    return edge; 
  }

  /**
   * @see IGraph#getOutgoingEdgeCount(Object)
   */
  public int getOutgoingEdgeCount(Object node){
    return edge.getFrom().equals(node) ? 1 : 0;
  }
  
  /**
   * @see IGraph#getOutgoingEdge(Object,int)
   */
  public IEdge getOutgoingEdge(Object node, int i){
    if (!edge.getFrom().equals(node))
      throw new ArrayIndexOutOfBoundsException("no such outging edge " + i); //$NON-NLS-1$
    return edge; 
  }

  /**
   * @see IGraph#containsNode(Object)
   */
  public boolean containsNode(Object node){
    return edge.getFrom().equals(node) || edge.getTo().equals(node);
  }
  
  /**
   * @see IGraph#containsEdge(IEdge) 
   */
  public boolean containsEdge(IEdge edge){
    // The parameter shadows the field, so the field is reached through this.
    return this.edge.equals(edge);
  }
  
  /**
   * @see IGraph#findEdge(Object, Object)
   */
  public IEdge findEdge(Object from, Object to){
    // Direction matters: for a->b, findEdge(b, a) returns null.
    return edge.getFrom().equals(from) && edge.getTo().equals(to) ? edge : null;
  }
  
  
  //
  //  Constructor
  //
  
  /**
   * Create a Graph adapter form an edge.
   */
  public EdgeGraphAdapter(IEdge edge, IEdgeType type){
    super(type);
    this.edge = edge;    
  }
}
