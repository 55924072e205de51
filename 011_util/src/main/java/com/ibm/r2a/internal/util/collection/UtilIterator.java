package com.ibm.r2a.internal.util.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator which can combine several iterators. 2 other iterators can be combined to 1 so that the iterator iterates over the first
 * iterator's objects and then over the second's. Also, a simple object or 2 may be added to the iterator so that these will be iterated
 * also.
 * 
 *  
 */
public class UtilIterator implements Iterator {
	/**
	 * A shared iterator with no contents; hasNext is always false.
	 */
	public static Iterator EMPTY_ITERATOR = new UtilIterator();
	private Object obj1;
	private Object obj2;
	private Iterator iter1;
	private Iterator iter2;

	public UtilIterator(Iterator it1, Iterator it2) {
		iter1 = it1;
		iter2 = it2;
	}

	public UtilIterator(Object o1) {
		obj1 = o1;
	}

	public UtilIterator(Object o1, Object o2) {
		obj1 = o1;
		obj2 = o2;
	}

	public UtilIterator(Iterator it1, Object o1) {
		iter1 = it1;
		obj1 = o1;
	}

	public UtilIterator() {
	}

	public boolean hasNext() {
		// The single objects are reported before the iterators, but next returns the iterators'
		// elements first.
		if (obj1 != null) {
			return true;
		}
		if (obj2 != null) {
			return true;
		}
		if (iter1 == null) {
			// With only one iterator set, only that one is asked.
			return (iter2 == null) ? false : iter2.hasNext();
		}
		if (iter2 == null) {
			return iter1.hasNext();
		}
		return iter1.hasNext() || iter2.hasNext();
	}

	public Object next() {
		// Order is iter1, then iter2, then obj1, then obj2.
		if (iter1 != null && iter1.hasNext()) {
			return iter1.next();
		}
		// Once iter1 is done, a non-null iter2 is always asked for next, even when empty, so obj1
		// of the (iterator, object) constructor is reached only through the null iter2.
		if (iter2 != null) {
			return iter2.next();
		}
		if (obj1 != null) {
			Object o = obj1;
			// Cleared so each single object is returned once.
			obj1 = null;
			return o;
		}
		if (obj2 != null) {
			Object o = obj2;
			obj2 = null;
			return o;
		}
		throw new NoSuchElementException();
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}
}
