package com.ibm.r2a.internal.util.collection;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.Iterator;

/**
 * Filtered iterator on top of an existing iterator
 */
public class FilteredIterator implements Iterator {
	protected Iterator iter;
	private AbstractFilter filter;
	private Object oNext;
	private boolean bFetched = true;

	/**
	 * Create a new iterator to filter over an underlying iterator. The source
	 * must not be modified until this iterator has been completely iterated
	 * over !
	 * 
	 * @param it
	 *            Source iterator providing the data
	 * @param filter
	 *            Filter to apply
	 */
	public FilteredIterator(Iterator it, AbstractFilter filter) {
		this.filter = filter;
		iter = it;
		// The first match is fetched eagerly, so the source is advanced and the filter called at
		// construction.
		oNext = findNext();
	}

	/*
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		// A null element cannot be told apart from the end, so null elements accepted by the
		// filter end iteration early.
		if (!bFetched) {
			oNext = findNext();
			bFetched = true;
		}
		return oNext != null;
	}

	/*
	 * @see java.util.Iterator#next()
	 */
	public Object next() {
		if (!bFetched) {
			oNext = findNext();
		}
		Object oRet = oNext;
		// The following match is fetched lazily, so the source stays on the returned element
		// until hasNext or next is called again.
		bFetched = false;
		return oRet;
	}

	/*
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		iter.remove();
	}

	/**
	 * Advances the source until an element satisfies the filter; returns null when the source is
	 * exhausted.
	 */
	private Object findNext() {
		Object next = null;
		while (iter.hasNext()) {
			next = iter.next();
			if (filter.satisfies(next)) {
				return next;
			}
		}
		return null;
	}
}
