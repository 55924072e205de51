package com.ibm.r2a.internal.util.graph;

import java.util.Iterator;

/**
 * The common interface that all graph classes must implement.
 * <P>
 * A graph consists of nodes and edges. An edge represents the relationship
 * between two nodes.
 *
 * @see IGraphListener
 */
public interface IGraph
{
   /**
	 * Return an array of the supported node types.
	 */
	public INodeType[] nodeTypes();
   
	/**
	 * Return the type of the given node according to the sub-contained nodes.
	 * @throws IllegalArgumentException if the node does not belong to this
	 *		graph
	 */
	public INodeType getNodeType(Object node);
	
	/**
	 * Return an array of the edge types that the graph supports.
	 */
   public IEdgeType[] edgeTypes();
   
   /**
	 * Return the type of the given edge according to the sub-contained edges.
	 * @throws IllegalArgumentException if the edge does not belong to this
	 *		graph
	 */
	public IEdgeType getEdgeType(IEdge edge);

   /**
    * Return the node count of this graph.
    */
   public int getNodeCount();
   
	/**
	 * Return an iterator to iterate on all the nodes of the graph.
	 */
	public Iterator nodes();
	
	/**
    * Return the edge count of this graph.
    */
   public int getEdgeCount();
	
	/**
	 * Return an iterator to iterate on all the edges of the graph.
	 */
	public Iterator edges();

   /**
	 * Return the incoming edge count of the given node.
	 */
   public int getIncomingEdgeCount(Object node);

   /**
	 * Return the incoming edge at the specified index of the given node.
	 */
   public IEdge getIncomingEdge(Object node, int idx);

   /**
	 * Return the outgoing edge count of the given node.
	 */
   public int getOutgoingEdgeCount(Object node);

   /**
	 * Return the outgoing edge at the specified index of the given node.
	 */
   public IEdge getOutgoingEdge(Object node, int idx);
   
   /**
    * Return <tt>true</tt> if it contains the given node.
    */
	public boolean containsNode(Object node);
	
	/**
	 * Return <tt>true</tt> if it contains the given edge.
	 */
	public boolean containsEdge(IEdge edge);

   /**
	 * Find an edge between two nodes.
	 * @return null if there is no edge between these nodes.
	 */
	public IEdge findEdge(Object from, Object to);
   
   /**
    * Add a graph listener to get nodes/edges creation and removal events.
    */
	public void addListener(IGraphListener l);
   
   /**
    * Remove a graph listener.
    */
	public void removeListener(IGraphListener l);
}
