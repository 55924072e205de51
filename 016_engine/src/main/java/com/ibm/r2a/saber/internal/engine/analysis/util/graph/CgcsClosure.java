package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import com.ibm.r2a.saber.internal.engine.analysis.util.queue.FifoNoDups;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import java.util.Set;

/**
 * Closures over the call graph.
 */
public class CgcsClosure {

	/**
	 * Returns the call graph nodes reachable from a node (itself included).
	 */
	public static Set simpleSuccClosureSet(CGCallSite node) {
		SimpleAccumulator acc = new SimpleAccumulator();
		// Marking the start as seen keeps an edge back to it from being followed; accept puts it
		// in the result because traverse never visits the start.
		acc.visit(node);
		acc.accept(node);
		return (Set) JCSTraverse.traverse(node, new FifoNoDups(), new JCSSuccNodeIter(), acc);
	}
}
