package com.ibm.r2a.internal.engine.tagcondition.iterator;

import com.ibm.r2a.internal.util.graph.IGraph;

import org.w3c.dom.Node;

/**
 * The interface represent a factory used to create specific iterator to traverse an IGraph linked
 * to an Element and an object.
 */
public interface IGraphTraversalFactory
{
	/**
	 * return an iterator to traverse a graph link to an object and a Node expression
	 * 
	 * @param gr the graph to traverse
	 * @param Context the context element node, may contain information related to iteration
	 * expression
	 * @param o the root of the iteration
	 */
	IMutableIterator getIterator(IGraph gr, Node Context, Object o);
}
