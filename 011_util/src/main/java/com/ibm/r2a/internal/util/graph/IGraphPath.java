package com.ibm.r2a.internal.util.graph;

import java.util.Iterator;

/**
 * A path in a directed graph (digraph).
 * <P>
 * A path is like a chain of edges. Each edge is connected to the other by its
 * input/output node. Note that a path in a graph is finite.
 */
public interface IGraphPath
{
   /**
    * Return the start node of this graph path.
    */
   public Object getFrom();

   /**
    * Return the end node of this graph path.
    */
   public Object getTo();
   
   /**
    * Return the edges of this graph path. Edges are returned in the right
    * order (meaning in the same order as the order of the nodes of the path).
    */
   public Iterator edges();
   
   /**
    * Return the nodes of this graph path. Nodes are returned in the right
    * order (meaning in the same order as the order of the traversed nodes).
    */
   public Iterator nodes();
   
   /**
    * Return the weight of this graph path. It is the sum of all the edge's
    * weight.
    */
   public double getWeight();
   
	/**
	 * Return <tt>true</tt> if this path includes the given node.
	 */
	public boolean containsNode(Object node);

   /**
    * Return <tt>true</tt> if this path includes the given edge.
    */
	public boolean containsEdge(IEdge edge);
}
