package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import java.util.Iterator;

/**
 * A node that knows its incoming edges.
 */
public interface JCSPredEdge {

	/** Returns the edges to this node. */
	Iterator getPredEdgeIter();
}
