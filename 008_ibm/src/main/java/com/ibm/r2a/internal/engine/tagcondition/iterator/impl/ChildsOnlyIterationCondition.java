/*
 * When UtilLangage.matchTopOnly accepts the rule node, wraps the iterator in a FilteredIterator
 * that drops every element a NoChildsFilter reaches from the start object.
 */
package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.tagcondition.impl.UtilLangage;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IIterationCondition;
import com.ibm.r2a.internal.util.collection.FilteredIterator;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * Class represent the condition applied in case of a child iteration
 */
public final class ChildsOnlyIterationCondition implements IIterationCondition
{
	private boolean outgoing = false;

	public ChildsOnlyIterationCondition(boolean outgoing)
	{
		this.outgoing = outgoing;
	}

	public boolean applyOn(Node context)
	{
		return UtilLangage.matchTopOnly(context);
	}

	public Iterator getChangedIterator(Iterator base, Node context, Object obj, IGraph gr)
	{
		// The flag is inverted because NoChildsFilter walks outputs when its own flag is false, so
		// the filter walks outputs exactly when this condition's outgoing is true.
		NoChildsFilter filter = new NoChildsFilter(obj, gr, !outgoing);
		return new FilteredIterator(base, filter);
	}
}
