package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IGraphListener;
import com.ibm.r2a.internal.util.graph.INodeType;

import java.util.Iterator;

/**
 * An <code>IGraph</code> implementation that wraps another <code>IGraph</code>.
 * This can be used as a base class for implementations that filter or otherwise
 * modify an existing <code>IGraph</code> template.
 * 
 */
public abstract class AbstractWraperGraph extends AbstractGraph{

  //
  //  Data
  //

  private IGraph wrappedGraph;


  //
  //  IGraph implementation
  //

  /**
   * @see IGraph#nodeTypes()
   */
  public final INodeType[] nodeTypes(){
    // The type queries are final, so subclasses can filter nodes and edges but never change how
    // they are typed.
    return wrappedGraph.nodeTypes();
  }

  /**
   * @see IGraph#getNodeType(Object)
   */
  public final INodeType getNodeType(Object node){
    return wrappedGraph.getNodeType(node);
  }

  /**
   * @see IGraph#edgeTypes()
   */
  public final IEdgeType[] edgeTypes(){
    return wrappedGraph.edgeTypes();
  }

  /**
   * @see IGraph#getEdgeType(IEdge)
   */
  public final IEdgeType getEdgeType(IEdge edge){
    return wrappedGraph.getEdgeType(edge);
  }


  /**
   * @see IGraph#getNodeCount()
   */
  public int getNodeCount(){
    // Counts and iterators pass straight through; a filtering subclass must override these
    // together with the contains and edge lookups to stay consistent.
    return wrappedGraph.getNodeCount();
  }

  /**
   * @see IGraph#nodes()
   */
  public Iterator nodes(){
    return wrappedGraph.nodes();
  }

  /**
   * @see IGraph#getEdgeCount()
   */
  public int getEdgeCount(){
    return wrappedGraph.getEdgeCount();
  }

  /**
   * @see IGraph#edges()
   */
  public Iterator edges(){
    return wrappedGraph.edges();
  }

  /**
   * @see IGraph#getIncomingEdgeCount(Object)
   */
  public int getIncomingEdgeCount(Object node){
    return wrappedGraph.getIncomingEdgeCount(node);
  }

  /**
   * @see IGraph#getIncomingEdge(Object, int)
   */
  public IEdge getIncomingEdge(Object node, int index){
    return wrappedGraph.getIncomingEdge(node, index);
  }

  /**
   * @see IGraph#getOutgoingEdgeCount(Object)
   */
  public int getOutgoingEdgeCount(Object node){
    return wrappedGraph.getOutgoingEdgeCount(node);
  }

  /**
   * @see IGraph#getOutgoingEdge(Object, int)
   */
  public IEdge getOutgoingEdge(Object node, int index){
    return wrappedGraph.getOutgoingEdge(node, index);
  }

  /**
   * @see IGraph#containsNode(Object)
   */
  public boolean containsNode(Object node){
    return wrappedGraph.containsNode(node);
  }

  /**
   * @see IGraph#containsEdge(IEdge)
   */
  public boolean containsEdge(IEdge edge){
    return wrappedGraph.containsEdge(edge);
  }

  /**
   * @see IGraph#findEdge(Object, Object)
   */
  public IEdge findEdge(Object from, Object to){
    return wrappedGraph.findEdge(from, to);
  }



  //
  //  AbstractWraperGraph implementation
  //

  /**
   * The wrapped graph.
   */
  protected IGraph getWrappedGraph(){
    return wrappedGraph;
  }

  /**
   * @see AbstractGraph#nodeAdded(Object, INodeType)
   */
  protected void wrappedGraphNodeAdded(Object node, INodeType type){
    // Subclasses override these hooks to drop or alter events before they are re-fired as this
    // graph's own.
    nodeAdded(node, type);
  }

  /**
   * @see AbstractGraph#nodeRemoved(Object)
   */
  protected void wrappedGraphNodeRemoved(Object node){
    nodeRemoved(node);
  }

  /**
   * @see AbstractGraph#edgeCreated(IEdge, IEdgeType)
   */
  protected void wrappedGraphEdgeCreated(IEdge edge, IEdgeType type){
    edgeCreated(edge, type);
  }

  /**
   * @see AbstractGraph#edgeRemoved(IEdge)
   */
  protected void wrappedGraphEdgeRemoved(IEdge edge){
    edgeRemoved(edge);
  }

  /**
   * @see AbstractGraph#edgeWeightChanged(IEdge, double)
   */
  protected void wrappedGraphEdgeWeightChanged(IEdge edge, double previousWeight){
    edgeWeightChanged(edge, previousWeight);
  }

  /**
   * @see AbstractGraph#clearing(IGraph)
   */
  protected void wrappedGraphClearing(IGraph graph){
    clearing(graph);
  }


  //
  //  Constructor
  //

  /**
   * Create a wrapper on a graph, forwarding the graph's events.
   */
  protected AbstractWraperGraph(final IGraph graph){
    // The field is set before registering the listener, so an event fired during registration
    // already finds the wrapped graph.
    wrappedGraph = graph;
    // The listener holds this wrapper, so the wrapped graph keeps it reachable for as long as the
    // listener stays registered; nothing here removes it.
    graph.addListener(
      new IGraphListener(){
        public void nodeAdded(Object node, INodeType type, IGraph source){
          wrappedGraphNodeAdded(node, type);
        }

        public void nodeRemoved(Object node, IGraph source){
          wrappedGraphNodeRemoved(node);
        }

        public void edgeCreated(IEdge edge, IEdgeType type, IGraph source){
          wrappedGraphEdgeCreated(edge, type);
        }

        public void edgeRemoved(IEdge edge, IGraph source){
          wrappedGraphEdgeRemoved(edge);
        }

        public void edgeWeightChanged(IEdge edge, IGraph source, double previousWeight){
          wrappedGraphEdgeWeightChanged(edge, previousWeight);
        }

        public void clearing(IGraph source){
          wrappedGraphClearing(source);
        }
      }
    );
  }

}
