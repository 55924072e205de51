package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.graph.IFunctor;

import java.util.Iterator;

/**
 * Standard traversal algorithms.
 */
public final class TraversalAlgorithms {
	
	/**
	 * Traversal algorithm - traverses an {@link Iterator Iterator}.
	 * @param iter the {@link Iterator Iterator} to traverse
	 */	
	public static void traverse(Iterator iter) {
		// visit all nodes
		while(iter.hasNext()){
			// Advancing is all that is needed; any work is done by the iterator itself as a side
			// effect.
			iter.next();
		}
	}
	
	/**
	 * Traversal algorithm - traverses an {@link Iterator Iterator}.
	 * @param iter the {@link Iterator Iterator} to traverse
	 * @param visitor the {@link IFunctor IFunctor} which is applied to each object returned by the iterator's <code>next()</code>
	 */	
	public static void traverse(Iterator iter, IFunctor visitor) {
		// visit all nodes
		while(iter.hasNext()){
			// visit the node.
			visitor.apply(iter.next());
		}
	}
	
	
}
