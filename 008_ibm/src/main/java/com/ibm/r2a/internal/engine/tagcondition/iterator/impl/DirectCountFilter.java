/*
 * Stateful filter that always accepts the root; any other element is accepted only when it is the
 * one at which the count-th condition match is reached.
 */
package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

public final class DirectCountFilter extends AbstractFilterImpl
{
	public DirectCountFilter(INodeCondition limit, int Count, Object root)
	{
		index = 0;
		count = Count;
		exp = limit;
		this.root = root;

	}

	public boolean satisfies(Object obj)
	{
		if (obj.equals(root))
		{
			return true;
		}

		// Once count matches have been seen, every later element is rejected. For example, with
		// count 2 and matches A, B, C, only B passes. With count 0, every non-root element fails.
		if (index >= count)
		{
			return false;
		}
		if (exp.satisfies(obj))
		{
			index++;
		}

		return index == count;
	}

	private INodeCondition exp = null;
	private int index = 0;
	private int count = 0;
	private Object root = null;
}
