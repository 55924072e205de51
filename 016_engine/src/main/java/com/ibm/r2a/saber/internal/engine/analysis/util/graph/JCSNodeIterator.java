package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import java.util.Iterator;

/**
 * Gives the nodes to go to from a node.
 */
public interface JCSNodeIterator {

	/**
	 * Each node given here goes to the accumulator, which decides whether the traversal goes on
	 * from it.
	 */
	Iterator getAdjacentNodes(JCSNode node);
}
