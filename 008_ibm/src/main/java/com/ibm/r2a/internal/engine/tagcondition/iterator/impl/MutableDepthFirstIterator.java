package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator;

import org.w3c.dom.Node;

/**
 * A mutable depth first iterator traverse the graph from top to bottom, from left to right in depth
 * first order. The iterator behavior can change taking into account conditions (Count, ...)
 */
public final class MutableDepthFirstIterator extends DepthFirstIterator implements IMutableIterator
{
	/**
	 * @param graph
	 * @param iterationSource
	 * @param outgoing
	 */
	public MutableDepthFirstIterator(IGraph graph, Object iterationSource, boolean outgoing)
	{
		super(graph, iterationSource);
		// The inputs and outputs flags are always set as opposites, so exactly one direction is
		// traversed.
		this.setTraverseInputs(!outgoing);
		this.setTraverseOutputs(outgoing);
	}

	public void changeBehavior(Node con, Object o)
	{
		// A depth first iterator cannot be decorated in place; conditions must wrap it instead.
		throw new UnsupportedOperationException();
	}
}
