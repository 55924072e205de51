package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import java.util.Iterator;

/**
  * Base class for graph path implementations
  */
public abstract class AbstractGraphPath implements IGraphPath {

  /**
    * {@inheritDoc}
    */
  public double getWeight() {
    // Sums the weights of every edge; a path with no edges weighs 0.
    double result = 0;
    for (Iterator it = edges(); it.hasNext();)
      result = result+((IEdge)it.next()).getWeight();
    return result;
  }

  /**
    * {@inheritDoc}
    */
  public boolean containsNode(Object node) {
    boolean result = false;
    for (Iterator it = nodes(); it.hasNext();) {
      // Compares with node.equals, so a null node throws NullPointerException unless the path has
      // no nodes.
      if (node.equals(it.next())) {
        result = true;
        break;
      }
    }
    return result;
  }
  
  /**
    * {@inheritDoc}
    */
  public boolean containsEdge(IEdge e) {
    boolean result = false;
    for (Iterator it = edges(); it.hasNext();) {
      if (e.equals(it.next())) {
        result = true;
        break;
      }
    }
    return result;
  }
  
  /**
    * {@inheritDoc}. <p>
    * Path objects are equal if their endpoints are the same
    * and they traverse the same edges.
    */
  public boolean equals(Object o) {
    boolean result = false;
  
    if (o instanceof IGraphPath) {
      IGraphPath that = (IGraphPath)o;
      // Endpoints are compared first and edges only if both match; getFrom() and getTo() must not
      // return null.
      result = that.getFrom().equals(getFrom()) &&
               that.getTo().equals(getTo()) &&
               IteratorUtils.allEquals(that.edges(), edges());
    }
    
    return result;
  }
  
    /**
    * {@inheritDoc}. <p>
    * Hashcode is based on the from node and
    * the nodes contained by the path.
    */
  public int hashCode() {
    // XOR over the from node and all nodes; if nodes() also yields the from node, its hash cancels
    // out.
    int result = getFrom().hashCode();
    for (Iterator it = nodes(); it.hasNext();)
      result = result ^ it.next().hashCode();
    return result;
  }
  
}
