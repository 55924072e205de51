package com.ibm.r2a.internal.command.line.internal.utils;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List helpers of the headless run.
 */
public final class ListUtils {

	private ListUtils() {
		// static class - no instantiation
	}

	/**
	 * Returns a new list of the elements of the list that satisfy the filter,
	 * in order; a null filter keeps them all.
	 */
	public static List getFilteredList(AbstractFilter filter, List list) {
		List result = new ArrayList();
		// A null list gives an empty list; the result is always a new list, never the input.
		if (list == null)
			return result;
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			if (filter == null || filter.satisfies(o))
				result.add(o);
		}
		return result;
	}

	/**
	 * Returns a new list of the array's elements (empty for null).
	 */
	public static List getList(Object[] array) {
		List result = new ArrayList();
		// The null check sits in the loop condition, so a null array gives an empty list.
		for (int i = 0; array != null && i < array.length; i++)
			result.add(array[i]);
		return result;
	}
}
