package com.ibm.r2a.internal.util.graph;

/**
 * A directed acyclic graph (DAG). A DAG decomposes a directed cyclic graph
 * (DCG) to several new graphs, one for each connected component of the DCG. A
 * connected component contains one or several strongly connected nodes of the
 * original DCG. A DAG can be seen also as a new DCG in which strongly connected
 * nodes have been merged (i.e. each connected component is a merged node in this
 * new DCG).
 */
public interface IDag extends IMutableGraph
{
	/**
	 * Return the original directed cyclic graph from which this DAG has been
	 * created.
	 */
	public IGraph getOriginalGraph();

	/**
	 * Return the connected component of the original graph to which the given
	 * node belongs.
	 * @param the node of the original graph
	 */
	public IConnectedComponent getConnectedComponent(Object node);
}
