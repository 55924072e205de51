package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.ICycle;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.algorithm.impl.CycleExtractorFunctor;
import com.ibm.r2a.internal.util.graph.algorithm.impl.TraversalAlgorithms;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;
import com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator;

import java.util.Iterator;

/**
 * A <code>IConnectedComponent</code> implementation.
 */
public final class ConnectedComponent implements IConnectedComponent {

  private static final String CONNECTED_COMPONENT_NAME = "ConnectedComponent"; //$NON-NLS-1$
  private static final String CONNECTED_COMPONENT_EMPTY = "empty"; //$NON-NLS-1$
  private static final String CONNECTED_COMPONENT_SYMBOL = "->"; //$NON-NLS-1$

  private IGraph underlyingGraph;

  /**
   * Create a ConnectionComponent of an IConnectedComponent.
   *
   * @param containingGraph  the graph that contains the component
   * @param ioConnectedComponent  the source subgraph
   */
  public ConnectedComponent(IGraph containingGraph, IGraph ioConnectedComponent) {
    // The filter receives this before the constructor finishes; it stores the reference but never
    // reads it.
    underlyingGraph = new FilteredGraph(ioConnectedComponent, new ICGraphContainsFilter(this, containingGraph));
  }

  /**
   * Create a ConnectionComponent of an IConnectedComponent.
   *
   * @param containingGraph  the source subgraph
   */
  public ConnectedComponent(IGraph containingGraph) {
    // With one argument the filter graph and the filtered graph are the same, so every node and
    // edge of the graph is accepted.
    underlyingGraph = new FilteredGraph(containingGraph, new ICGraphContainsFilter(this, containingGraph));
  }

  //
  //  IConnectedComponent implementation.
  //

  /**
   * Iterate over the cycles of this component.
   */
  public Iterator cycles(){
    return IteratorUtils.fromArray(getCycles());
  }

  public IGraph getUnderlyingGraph() {
    return underlyingGraph;
  }
  //  Connected components

  /**
   * Extract the cycles of this component.
   */
  public ICycle[] getCycles(){
    // only follow outgoing edges
    IGraphIterator iter = new DepthFirstIterator(getUnderlyingGraph());
    // Only outgoing edges are followed, so the cycles found follow edge direction.
    iter.setTraverseInputs(false);
    iter.setTraverseOutputs(true);
    CycleExtractorFunctor functor = new CycleExtractorFunctor(iter);
    TraversalAlgorithms.traverse(iter, functor);

    return functor.getCycles();
  }

  /**
   * @see Object#equals(Object)
   */
  public boolean equals(Object obj) {
    // Equality depends on the underlying graph's equals, not on which nodes it shows.
    return (obj instanceof IConnectedComponent) ?
             ((IConnectedComponent)obj).getUnderlyingGraph().equals(getUnderlyingGraph()) :
             false;
  }

  /**
   * @see Object#hashCode()
   */
  public int hashCode(){
    return getUnderlyingGraph().hashCode();
  }

  /**
   * @see Object#toString()
   */
  public String toString(){
    StringBuffer b = new StringBuffer();
    b.append(" ("); //$NON-NLS-1$
    b.append(CONNECTED_COMPONENT_NAME);
    b.append(": "); //$NON-NLS-1$
        // Each node is followed by the arrow, so the text always ends with "->" before the closing
        // parenthesis, for example " (ConnectedComponent: a->b->)".
        if(underlyingGraph != null){
          for(Iterator i = underlyingGraph.nodes(); i.hasNext();){
            Object node = i.next();
            b.append(underlyingGraph.getNodeType(node).getShortName(node));
            b.append(CONNECTED_COMPONENT_SYMBOL);
          }

        }else{
          b.append(CONNECTED_COMPONENT_EMPTY);
        }
        b.append(')');
    return b.toString();
  }

  /**
   * Filter for checking if objects (Edges, nodes) metadata is contained in a graph.
   */
  private static class ICGraphContainsFilter extends AbstractFilterImpl{
    private IGraph graph;
   private final ConnectedComponent owner;

   public ICGraphContainsFilter(ConnectedComponent owner, IGraph graph){
      this.owner = owner;
      this.graph = graph;
    }
    /**
     * Accept edges whose end nodes are in the graph, all node and edge
     * types, and nodes contained in the graph.
     */
    public boolean satisfies(Object obj){
      // if the object is an IEdge then both of its nodes must be in the
      // graph.  if the object is a node then just look for the node in the graph.
      if (obj instanceof IEdge) {
        IEdge e = (IEdge)obj;
        // An edge counts only when both its ends are in the graph, so edges leaving the component
        // are dropped.
        return graph.containsNode(e.getFrom()) && graph.containsNode(e.getTo());
      }
      else if (obj instanceof INodeType) {
        // Node and edge types always pass, so filtering never hides a type.
        return true;
      }
      else if (obj instanceof IEdgeType) {
        return true;
      }
      else
        // obj is probably a key of a node in the graph...
        return graph.containsNode(obj);
    }
  }
}
