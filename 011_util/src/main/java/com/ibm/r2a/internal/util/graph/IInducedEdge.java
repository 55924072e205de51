package com.ibm.r2a.internal.util.graph;

/**
 * When two integrated graphs (but not merged) contain the same node, it may
 * happen that two edges, in different graphs, connecting the same nodes must
 * be regarded as the same edge. Instead of merging these two edges, which can
 * carry different information about the relationship of the nodes, it is more
 * meaningful to group them together.
 */
public interface IInducedEdge extends IEdge
{
	/**
	 * Return the edges contained in this induced edge.
	 * @return the list of edges contained in this induced edge
	 */
	public IEdge[] edges();

	/**
	 * Add an edge to this induced edge.
	 * @param the edge to add
	 */
	public void addEdge(IEdge e);

	/**
	 * Remove an edge from this induced edge.
	 * @param the edge to remove
	 */
	public void removeEdge(IEdge e);
}
