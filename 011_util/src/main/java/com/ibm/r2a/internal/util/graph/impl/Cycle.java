package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.graph.ICycle;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A <code>ICycle</code> implementation.
 * 
 */
public final class Cycle implements ICycle {

  private static final String CYCLE_EXCEPTION = "Not a valid cycle!"; //$NON-NLS-1$
  
  private IGraphPath path;
  private IEdge edge;
  
  //
  //  Constructors
  //
  
  /**
   * Create a Cycle form a graph path and a closing edge.
   * @param path  the graph path
   * @param edge  the edge closing the path.
   * @throws IllegalArgumentException if the path does not form a cycle.
   */
  public Cycle(IGraphPath path, IEdge edge) throws IllegalArgumentException{
    boolean pathComputed = false;
    for (Iterator i = path.edges(); i.hasNext();) {
      IEdge e = (IEdge)i.next();
      // Edges before the first one starting at the closing edge's target are skipped; the rest, in
      // order, form the cycle's path.
      if (pathComputed || e.getFrom().equals(edge.getTo())) {
        if (pathComputed)
          this.path = new CompoundPath(this.path, e);
        else {
          this.path = new EdgePathAdapter(e);
          pathComputed = true;
        }
      }
    }
    // If no edge starts at the closing edge's target, no cycle exists and construction fails.
    if (this.path == null)
      throw new IllegalArgumentException(CYCLE_EXCEPTION);
    this.edge = edge;
  }
  
  //
  // ICycle implementation
  //
  
  /**
   * @see ICycle#getGraphPath()
   */
  public IGraphPath getGraphPath(){
    return path;
  }

  /**
   * @see ICycle#getClosingEdge()
   */
  public IEdge getClosingEdge(){
    return edge;
  }
  
  /**
   * @see ICycle#edges()
   */
  
  public Iterator edges(){
    return new UtilIterator(getGraphPath().edges(), getClosingEdge());
  }
    

    
  /**
   * @see ICycle#containsNode(Object)
   */
  public boolean containsNode(Object node){
    return edge.getFrom().equals(node) || edge.getTo().equals(node) || path.containsNode(node);
  }
  
  //
  //  Object
  //

  /**
   * @see Object#equals(Object)
   */
  
  
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof ICycle) {
      ICycle cycle = (ICycle)obj;
      // Only edges in the other cycle but not in this one are found; edges only in this cycle
      // still allow a true result.
      Set edges = new HashSet();
      edges.addAll(IteratorUtils.toList(new UtilIterator(cycle.getGraphPath().edges(), 
          cycle.getClosingEdge())));
       
      for (Iterator i = new UtilIterator(getGraphPath().edges(), 
          getClosingEdge()); i.hasNext();) {
        edges.remove(i.next());
      }
      result = edges.isEmpty();
    }
    return result;
  }

  /**
   * @see Object#hashCode()
   */
  public int hashCode(){
    // The hash depends on the path's own hashCode, which may not agree with the set-based equality
    // above.
    return getGraphPath().hashCode() ^ getClosingEdge().hashCode(); 
  }
}
