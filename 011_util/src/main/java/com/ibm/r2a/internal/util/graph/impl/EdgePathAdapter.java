package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.graph.IEdge;

import java.util.Iterator;

/**
 * An <code>IGraphPath</code> implementation consisting of a single edge.
 * This enable edges to be merged with graph paths in order to perform
 * composition.
 * 
 */
public final class EdgePathAdapter extends AbstractGraphPath{
  
  //
  // Data
  //
  private IEdge edge;
  
  //
  //  Constructor

  /**
   * Create a graph path from an edge
   */
  public EdgePathAdapter (IEdge edge){
    // A single-edge path used as the starting segment that CompoundPath extends.
    this.edge = edge;
  }

  //
  //  IGraphPath implementation
  //
  
  /**
   * @see com.ibm.r2a.internal.util.graph.IGraphPath#getFrom()
   */
  public Object getFrom(){
    return edge.getFrom();
  }
  
  /**
   * @see com.ibm.r2a.internal.util.graph.IGraphPath#getTo()
   */
  public Object getTo(){
    return edge.getTo();
  }
  
  /**
   * @see com.ibm.r2a.internal.util.graph.IGraphPath#edges()
   */
  public Iterator edges(){
    return new UtilIterator(edge);
  }
  
  /**
   * @see com.ibm.r2a.internal.util.graph.IGraphPath#nodes()
   */
  public Iterator nodes(){
    // A self-loop lists its node twice.
    return new UtilIterator(edge.getFrom(), edge.getTo());
  }
  
  /**
   * @see com.ibm.r2a.internal.util.graph.IGraphPath#getWeight()
   */
  public double getWeight(){
    // The path weight is just the edge's weight.
    return edge.getWeight();
  }
  
  /**
   * @see com.ibm.r2a.internal.util.graph.IGraphPath#containsNode(Object)
   */
  public boolean containsNode(Object node){
    return edge.getFrom().equals(node) || edge.getTo().equals(node);
  }
  
  /**
   * @see com.ibm.r2a.internal.util.graph.IGraphPath#containsEdge(IEdge)
   */
  public boolean containsEdge(IEdge edge){
    return this.edge.equals(edge);
  }
  
}
