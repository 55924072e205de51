package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator;

/**
 * The start node algorithms class contains only static methods
 */
class StartNodeAlgorithms {

	/**
	 * Private to prevent instantiation
	 */
	private StartNodeAlgorithms() {
		// do nothing
	}

	/**
	 * Finds a node for the provided filter, traversing the graph depth first
	 * along its inputs until it finds a node that satisfies the filter.
	 * 
	 * @param graph
	 * @param filter
	 * @return first node found satisfying the filter, or the first visited
	 *         node if none does
	 */
	public static Object findNode(final IGraph graph, final AbstractFilter filter) {
		// The walk follows inputs only, so it moves backward from the graph's first node and never
		// along outputs.
		final DepthFirstIterator iter = new DepthFirstIterator(graph);
		iter.setTraverseInputs(true);
		iter.setTraverseOutputs(false);
		// The first visited node is kept as the fallback result when no node passes the filter;
		// this assumes the graph yields at least one node.
		Object startNode = iter.next();
		if (satisfyesFilters(startNode, filter)) {
			return startNode;
		}
		while (iter.hasNext()) {
			Object node = iter.next();
			// found a node that matches all our filters?
			if (satisfyesFilters(node, filter)) {
				return node;
			}
		}
		// No node passed the filter, so the first visited node is returned rather than null.
		return startNode;
	}

	/**
	 * @param node
	 * @param filter
	 * @return true if the node satisfies all the filters defined
	 */
	private static boolean satisfyesFilters(final Object node, final AbstractFilter filter) {
		return filter.satisfies(node);
	}
}
