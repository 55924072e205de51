/*
 * Adapts FilteredIterator to IMutableIterator so the factory can stack filters and
 * BaseMutableIterator can wrap them; its own behaviour cannot change.
 */
package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator;
import com.ibm.r2a.internal.util.collection.FilteredIterator;
import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.Iterator;

import org.w3c.dom.Node;

public final class MutableFilteredIterator extends FilteredIterator implements IMutableIterator
{
	/**
	 * @param filteredIterator
	 * @param filter
	 */
	public MutableFilteredIterator(Iterator filteredIterator, AbstractFilter filter)
	{
		super(filteredIterator, filter);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator#changeBehavior(
	 * org.w3c.dom.Node, java.lang.Object)
	 */
	public void changeBehavior(Node con, Object o)
	{
		// Conditions are applied by the outer AbstractMutableIterator, which swaps its delegate
		// rather than calling this method on it.
		throw new UnsupportedOperationException();
	}
}
