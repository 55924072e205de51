package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import java.util.Iterator;

/**
 * Gives the edges to follow from a node.
 */
public interface JCSEdgeIterator {

	/**
	 * Edges are visited in the order this iterator gives them.
	 */
	Iterator getAdjacentEdges(JCSNode node);
}
