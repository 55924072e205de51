/*
 * Rejects any object that a depth-first walk from root reaches. The walk follows outputs when the
 * flag is false and inputs when it is true.
 */
package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.iterator.impl.DepthFirstIterator;

/**
 * Output false if the object is present as a child for the root.
 */
public final class NoChildsFilter extends AbstractFilterImpl
{
	public NoChildsFilter(Object root, IGraph info, boolean outgoing)
	{
		this.root = root;
		this.info = info;
		contextChild = true;
		this.outgoing = outgoing;
	}

	private IGraph info = null;
	private Object root = null;
	private boolean outgoing = false;

	public boolean satisfies(Object obj)
	{
		return !isAChild(obj);
	}

	private boolean contextChild = false;

	protected boolean isAChild(Object obj)
	{
		// A fresh walk is built on every call, so each check costs a full traversal from root, and
		// no state carries over between calls.
		DepthFirstIterator it = new DepthFirstIterator(info, root);
		it.setTraverseOutputs(!outgoing);
		it.setTraverseInputs(outgoing);

		while (it.hasNext())
		{
			// The walk stops at the first equal element, so an object reachable by several paths
			// is still found only once.
			if (it.next().equals(obj))
			{
				return true;
			}
		}
		contextChild = false;
		return contextChild;

	}
}
