package com.ibm.r2a.internal.util.graph;

/**
 * A graph that can be modified (add/remove nodes and/or edges).
 */
public interface IMutableGraph extends IGraph
{
	/**
	 * Add a node to the graph.
	 * @param the node to be added
	 * @param the node type
	 */
	public void addNode(Object node, INodeType type);

	/**
	 * Remove a node from the graph.
	 * @param the node to be removed
	 */
	public void removeNode(Object node);

	   /**
	 * Create the edge between the given nodes.
	 * @param the from specification
	 * @param the to specification
	 * @param the edge type
	 * @return the new edge
	 */
	public IEdge createEdge(Object fromRef, Object toRef, IEdgeType type);

   /**
	 * Remove the given edge from the graph
	 * @param the edge to be removed
	 */
	public void removeEdge(IEdge edge);

	/**
	 * Clear the graph.
	 */
	public void clear();
}
