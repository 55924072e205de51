package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects the nodes a traversal goes on from. A node seen before is skipped; subclasses
 * refine {@link #visit(Object)} and return {@link JCSTraverse#SKIP_NODE} to leave a node
 * out of the result and not go on from it.
 */
public class SimpleAccumulator implements JCSAccumulator {

	private final Set seen = new HashSet();

	private final Set result = new HashSet();

	public Object visit(Object o) {
		// A later visit of the same item returns SKIP_NODE, so a node reached by several edges
		// enters the result once.
		if (!seen.add(o))
			return JCSTraverse.SKIP_NODE;
		return o;
	}

	/**
	 * Adds a node the traversal goes on from to the result.
	 */
	void accept(Object o) {
		result.add(o);
	}

	/**
	 * Returns the set of nodes collected.
	 */
	public Object getResult() {
		// The live set, not a copy; later accepts change what the caller holds.
		return result;
	}
}
