package com.ibm.r2a.internal.util.collection;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Static helpers over iterators; all of them consume the iterators passed in.
 */
public class IteratorUtils {

	/**
	 * Compares all objects by iterating over both iterators and comparing the
	 * elements returned by the iterators.
	 */
	public static boolean allEquals(Iterator iterA, Iterator iterB) {
		boolean bEquals = true;
		for (; iterA.hasNext() && iterB.hasNext();) {
			// A null element from iterA throws here.
			if (!iterA.next().equals(iterB.next())) {
				bEquals = false;
				break;
			}
		}
		if (bEquals) {
			// Both iterators must end together, so a strict prefix is not equal.
			bEquals = !(iterA.hasNext() || iterB.hasNext());
		}
		return bEquals;
	}

	/**
	 * Count the elements in the iterator that satisfy the filter
	 */
	public static int count(Iterator iter, AbstractFilter filter) {
		int count = 0;
		for (; iter.hasNext();) {
			if (filter.satisfies(iter.next())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Collect the contents of the iterator into a list
	 */
	public static List toList(Iterator iter) {
		List list = new ArrayList();
		for (; iter.hasNext();) {
			list.add(iter.next());
		}
		return list;
	}

	/**
	 * Collect the contents of the iterator into a set
	 */
	public static Set toSet(Iterator iter) {
		Set set = new HashSet();
		for (; iter.hasNext();) {
			set.add(iter.next());
		}
		return set;
	}

	/**
	 * Sort items in an iterator and return a new sorted iterator
	 */
	public static Iterator sort(Iterator iter, Comparator comp) {
		// The whole source is drained into a list before sorting, so the result no longer follows
		// the source.
		List list = toList(iter);
		Collections.sort(list, comp);
		return list.iterator();
	}

	/**
	 * Create an iterator from an array of objects
	 */
	public static Iterator fromArray(Object objectArray[]) {
		// The array is copied, so later changes to the array do not show in the iterator.
		List list = new ArrayList(objectArray.length);
		for (int i = 0; i < objectArray.length; i++) {
			list.add(objectArray[i]);
		}
		return list.iterator();
	}

	// Helper class
	private IteratorUtils() {
	};
}
