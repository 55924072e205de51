package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

import com.ibm.r2a.saber.internal.engine.analysis.util.queue.FifoNoDups;
import java.util.Iterator;

/**
 * Breadth-first (or, with another queue, any order) traversal of a graph from a node.
 */
public class JCSTraverse {

	/** Returned by an accumulator so that the traversal does not go on from a node. */
	public static final Object SKIP_NODE = new Object();

	/**
	 * Walks the graph from the start node: each edge (or node) the iterator gives is
	 * visited by the accumulator, which returns the node to go on from.
	 * @param iterator a {@link JCSEdgeIterator} or a {@link JCSNodeIterator}
	 * @return the accumulator's result
	 */
	public static Object traverse(JCSNode start, FifoNoDups queue, Object iterator, JCSAccumulator accumulator) {
		// The start node is never passed to visit or accept.
		queue.push(start);
		while (!queue.isEmpty()) {
			JCSNode node = (JCSNode) queue.pop();
			// An iterator of neither kind fails with a ClassCastException; one that is both is
			// used for edges.
			Iterator it = (iterator instanceof JCSEdgeIterator) ? ((JCSEdgeIterator) iterator).getAdjacentEdges(node)
				: ((JCSNodeIterator) iterator).getAdjacentNodes(node);
			while (it.hasNext()) {
				Object next = accumulator.visit(it.next());
				// Null and SKIP_NODE both mean that this item is neither recorded nor expanded.
				if (next == null || next == SKIP_NODE)
					continue;
				// Only a SimpleAccumulator is told which items were followed; other accumulators
				// have to record them in visit.
				if (accumulator instanceof SimpleAccumulator)
					((SimpleAccumulator) accumulator).accept(next);
				// Whatever visit returns has to be a JCSNode, since pop is cast to one; a queue
				// that drops duplicates expands each node once.
				queue.push(next);
			}
		}
		return accumulator.getResult();
	}
}
