package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

/**
 * Visits what a traversal reaches (edges or nodes, as the iterator gives them) and
 * collects a result.
 */
public interface JCSAccumulator {

	/**
	 * Visits one edge or node; returns the node to continue from, or
	 * {@link JCSTraverse#SKIP_NODE} (or null) not to go on from it.
	 */
	Object visit(Object o);

	/**
	 * Read once the traversal ends; what it holds depends on the implementation.
	 */
	Object getResult();
}
