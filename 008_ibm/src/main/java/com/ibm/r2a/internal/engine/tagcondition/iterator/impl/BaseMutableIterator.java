package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Iterator;

/**
 * Decorator adding the default iteration conditions to a base iterator.
 */
public final class BaseMutableIterator extends AbstractMutableIterator
{
	public BaseMutableIterator(Iterator f, IGraph gr, boolean outgoing)
	{
		super(f, gr);

		// Registration order matters: NoMoreIterationCondition is applied before
		// ChildsOnlyIterationCondition, and the child filter then wraps its result.
		addIIterationCondition(new NoMoreIterationCondition());
		addIIterationCondition(new ChildsOnlyIterationCondition(outgoing));
	}
}
