package com.ibm.r2a.internal.util.graph;

/**
 * Get node and edge addition/removal notifications.
 * @see IGraph
 */
public interface IGraphListener
{
	/**
	 * A node has been added to the graph.
	 */
	public void nodeAdded(Object node, INodeType type, IGraph graph);
	
	/**
	 * A node has been removed from the graph.
	 */
	public void nodeRemoved(Object node, IGraph graph);
	
	/**
	 * An edge has been created in the graph.
	 */
	public void edgeCreated(IEdge edge, IEdgeType type, IGraph graph);

	/**
	 * An edge has been removed from the graph.
	 */
	public void edgeRemoved(IEdge edge, IGraph graph);
	
	/**
	 * The weight of an edge has changed
	 */
	public void edgeWeightChanged(IEdge edge, IGraph graph, double oldWeight);
	
	/**
	 * Clearing the graph.
 	 */
	public void clearing(IGraph graph);
}
