package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import java.util.Iterator;

/**
 * A node that knows its outgoing edges.
 */
public interface JCSSuccEdge {

	/** Returns the edges from this node. */
	Iterator getSuccEdgeIter();
}
