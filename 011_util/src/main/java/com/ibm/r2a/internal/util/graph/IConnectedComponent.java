package com.ibm.r2a.internal.util.graph;

/**
 * A connected component of a directed cyclic graph. A connected component is
 * made of one or multiple cycles. It <i>represents</i> the cycle that includes
 * all the edges and all the nodes of its cycles.
 */
public interface IConnectedComponent
{
	/**
	 * Return the underlying DCG of this connected component.
	 */
	public IGraph getUnderlyingGraph();

	/**
	 * Return the cycles of the DCG from which this connected component was
	 * created.
	 */
	public ICycle[] getCycles();
}
