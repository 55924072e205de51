package com.ibm.r2a.internal.util.graph;

/**
 * A cycle in a cyclic graph. A cycle is a closed graph path. Sometimes it is
 * also called a circuit of a graph.
 */
public interface ICycle
{
	/**
	 * Return the graph path of this cycle.
	 */
	public IGraphPath getGraphPath();

	/**
	 * Return the closing edge of this cycle. Even though a cycle is a closed
	 * graph path (begin node = end node), it is possible to find one edge in
	 * this path that closes the cycle (i.e. this edge create the cycle). This
	 * method returns this closing edge.
	 */
	public IEdge getClosingEdge();

	/**
	 * Return <tt>true</tt> if this cycle includes the given node.
	 */
	public boolean containsNode(Object node);
}
