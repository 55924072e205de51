package com.ibm.r2a.internal.util.graph;

/**
 * A graph that mixes nodes and edges from different graphs to have a unique
 * graph view of the data.
 * @see IEdge
 * @see IInducedEdge
 */
public interface IMergedGraph extends IGraph
{
	/**
	 * Return the graphs contain in this integrated graph.
	 */
	public IGraph[] graphs();

	/**
	 * Return the first graph found of the given class.
	 */
	public IGraph findGraph(Class graphClass);

	/**
	 * Get all the edges between two nodes contained in this graph.
	 * @return an empty array if no edges exist
	 */
	public IEdge[] findEdges(Object from, Object to);
}
