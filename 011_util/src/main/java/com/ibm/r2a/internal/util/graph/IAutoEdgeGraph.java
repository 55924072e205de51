package com.ibm.r2a.internal.util.graph;

/**
 * This graph automatically creates edges as new nodes are added to it.
 */
public interface IAutoEdgeGraph extends IGraph
{
	/**
	 * Add a node to the graph and create the edges to this node as necessary.
	 * @param the node to be added
	 * @param the node type
	 */
	public void addNode(Object node, INodeType type);

	/**
	 * Remove a node from the graph (all incoming and outgoing edges in the
	 * sub-contained graphs will be removed).
	 * @param the node to be removed
	 */
	public void removeNode(Object node);

	/**
	 * Rebuild the dependencies of the given node when the node is modified.
	 * @param the node to be rebuilt
	 * @throws Exception if an error occurs while rebuilding the dependencies
	 */
	public void rebuildDependencies(Object node) throws Exception;

	/**
	 * Clear the graph.
	 */
	public void clear();

	/**
	 * Set the create edge criteria that determine whether a new edge should be
	 * created between two nodes.
	 * @param the new create edge criteria
	 */
	public void setCreateEdgeCriteria(ICreateEdgeCriteria criteria);

	/**
	 * Return the current create edge criteria.
	 */
	public ICreateEdgeCriteria getCreateEdgeCriteria();

	/**
	 * Criteria to create edges as nodes are added to the graph.
	 */
	public interface ICreateEdgeCriteria
	{
		/**
		 * Return <tt>true</tt> if the auto edge graph should create an edge
		 * between the two given input nodes.
		 */
		public boolean shouldCreateEdge(Object input, Object output);
	}
}
