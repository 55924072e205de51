package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

public final class DirectOutGoingTraversal implements IMutableIterator
{
	/**
	 * Create an iterator based on the graph, where the root object is obj and the iteration direction
	 * depend of the value of plus.
	 * 
	 * @param gr the graph
	 * @param obj the object from where to start
	 * @param plus if plus =true outputs gettingn else inputs gettings
	 */
	public DirectOutGoingTraversal(IGraph gr, Object obj, boolean plus)
	{
		graph = gr;
		o = obj;
		outgoing = plus;
		childs = new Vector();
		// The root is returned as the first child
		getChilds(graph, o);
		current = childs.iterator();
	}

	protected void getChilds(IGraph graph, Object root)
	{
		// The root is added first, so a self edge back to it is skipped by the contains check
		// below.
		childs.add(root);

		if (outgoing)
		{
			int count = graph.getOutgoingEdgeCount(root);
			for (int i = 0; i < count; i++)
			{
				// contains is a linear scan, so building the list costs quadratic time in the edge
				// count; duplicates from parallel edges are dropped.
				if (!childs.contains(graph.getOutgoingEdge(root, i).getTo()))
				{
					childs.add(graph.getOutgoingEdge(root, i).getTo());
				}
			}
		}
		else
		{
			int count = graph.getIncomingEdgeCount(root);
			for (int i = 0; i < count; i++)
			{
				if (!childs.contains(graph.getIncomingEdge(root, i).getFrom()))
				{
					childs.add(graph.getIncomingEdge(root, i).getFrom());
				}

			}
		}
	}

	private IGraph graph = null;
	private Object o = null;
	private List childs = null;
	private Iterator current = null;
	private boolean outgoing = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#remove()
	 */
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext()
	{
		return current.hasNext();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#next()
	 */
	public Object next()
	{
		return current.next();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator#changeBehavior(
	 * org.w3c.dom.Node, java.lang.Object)
	 */
	public void changeBehavior(Node n, Object context)
	{
		// This iterator cannot be decorated later; callers must apply conditions through a
		// wrapping iterator instead.
		throw new UnsupportedOperationException();
	}
}
