package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import java.util.Iterator;

/**
 * An <code>IGraphPath</code> implementation formed from a first path segment followed by a single edge. This merges this path with an edge
 * in order to create the graph path iteration. Note that the second edge should make a valid path with the first path. The implementation does not perform this check.
 * 
 */
public final class CompoundPath extends AbstractGraphPath{

  //
  // Data
  //
  private IGraphPath path;
  /**
   * The edge is expected to start where path ends; nothing here checks it.
   */
  private IEdge edge;



  //
  //  Constructor
  //

  /**
   * Create a Compound path form a path and an edge.
   */
  public CompoundPath(IGraphPath path, IEdge edge){
    this.path = path;
    this.edge = edge;
  }

  //
  //  IGraphPath implementation
  //

  /**
   * @see IGraphPath#getFrom()
   */
  public Object getFrom(){
    return path.getFrom();
  }

  /**
   * @see IGraphPath#getTo()
   */
  public Object getTo(){
    return edge.getTo();
  }

  /**
   * @see IGraphPath#edges()
   */
  public Iterator edges(){
    // Edges are path's edges followed by the single closing edge.
    return new UtilIterator(path.edges(), edge);
  }

  /**
   * @see IGraphPath#nodes()
   */
  public Iterator nodes(){
    // Only the edge's target is appended, since its source is already path's last node.
    return new UtilIterator(path.nodes(), edge.getTo());
  }
}
