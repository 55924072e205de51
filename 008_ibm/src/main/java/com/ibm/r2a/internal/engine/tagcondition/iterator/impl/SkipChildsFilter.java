package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IGraph;

/**
 * For all object with skiptype respecting the condition, accept the object. Filter the child for
 * which the condition match and reinitialize the filter when the end of the child list is reached.
 */
public final class SkipChildsFilter extends AbstractFilterImpl
{
	public SkipChildsFilter(INodeCondition base, IGraph info, boolean outgoing)
	{
		exp = base;
		graph = info;
		activated = false;
		childsEnd = false;
		this.outgoing = outgoing;
	}

	public boolean satisfies(Object obj)
	{
		// Until a matching node activates it, every element passes.
		if (!delegateToFilter())
		{
			/*
			 * On some node, any children must be skipped. In absence of any skiptype
			 * configuration, there is no Children filtering on any iteration by default. For this
			 * reason if the first check is about a balise which respect skipTypecondition, the
			 * children are filtered on depth= unlimited.
			 */

			// not yet on evaluation mode, check if it is applyable
			if (exp.applyOn(obj))
			{
				// childsEnd is never set to true in this class, so this check always passes.
				if (!childsEnd)
				{

					// the object respect the outer condition
					if (exp.satisfies(obj))
					{
						/*
						 * check if its childs must be skipped, the responsabilty of the preivous
						 * object has not expire, skip must be relaunch for the actual object as
						 * skiptypecondition on the child will be also satisfy (eq the object is a
						 * child of itself)
						 */
						noChildsFilter = new NoChildsFilter(obj, graph, outgoing);
						// The matching node is itself reachable from itself, so this call always
						// returns false and the node is rejected.
						activate();
						return noChildsFilter.satisfies(obj);
					}
				}
			}
			return true;
		}
		// Descendants of the matched node are rejected; the first non-descendant is accepted and
		// deactivates the filter, but that element is not checked against exp.
		return delegatedEvaluation(obj);
	}

	protected boolean delegatedEvaluation(Object obj)
	{
		boolean v = noChildsFilter.satisfies(obj);
		if (v)
		{
			// Deactivation happens only after a non-descendant appears, so the next call goes back
			// to checking the skip condition.
			activated = false;
		}
		return v;
	}

	protected boolean delegateToFilter()
	{
		return activated;
	}

	protected void activate()
	{
		activated = true;
	}

	private INodeCondition exp = null;
	private boolean childsEnd = false;
	private IGraph graph = null;
	private NoChildsFilter noChildsFilter = null;
	private boolean activated = false;
	private boolean outgoing = false;
}
