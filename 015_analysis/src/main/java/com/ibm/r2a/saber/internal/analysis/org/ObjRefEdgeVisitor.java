package com.ibm.r2a.saber.internal.analysis.org;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSAccumulator;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSTraverse;

import java.util.HashSet;

/**
 * ObjRefEdgeVisitor
 * Traversal visitor for the ObjRef call graph.  Accumulate the ObjRefEdges
 * as the callGraph is traversed.
 */
public class ObjRefEdgeVisitor implements JCSAccumulator {

	private HashSet accumulatedNodes = new HashSet();
	private HashSet accumulatedEdges = new HashSet();

	private static final String copyright = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";

	private ObjRefNodeFilter filter = null;

	public ObjRefEdgeVisitor(ObjRefNodeFilter filter){
		this.filter = filter;
	}

	/**
	 * Visit a node during a traversal.
	 * Uniquify the nodes that are accumulated.
	 * @param elem - ObjRefEdge visited.
	 */
	public Object visit(Object elem) {

		ObjRefEdge edge = (ObjRefEdge) elem;

		// Check within the accumulated nodes for uniqueness.
		ObjRefNode obn = (ObjRefNode)edge.getToNode();
		// add runs first, so a filtered node is still recorded as seen and is skipped on later
		// edges too.
		if (!accumulatedNodes.add(obn)  || filter.shouldFilter(obn)) {
			// Already traversed/visited, or filtered out.
	    	return JCSTraverse.SKIP_NODE;
		}

		accumulatedEdges.add(edge);

		// The target node is returned so that the traversal goes on from it.
		return obn;
    }

    /**
     * Holds only the edges whose target node was new and passed the filter.
     */
    public Object getResult() {
		return accumulatedEdges;
    }
}
