package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import java.util.Iterator;

/**
 * Gives the successors of a call graph node.
 */
public class JCSSuccNodeIter implements JCSNodeIterator {

	public Iterator getAdjacentNodes(JCSNode node) {
		// Works only for call graph nodes; any other node fails with a ClassCastException.
		return ((CGCallSite) node).getSuccNodeIter();
	}
}
