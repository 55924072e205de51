package com.ibm.r2a.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

	private ListUtils() {
		// static class - no instantiation
	}

	/**
	 * Drains the given iterator into a new list that the caller may change.
	 */
	public static List toMutableList(Iterator iterator) {
		// The result is always a new list, empty for an empty iterator, and the iterator is
		// exhausted afterwards.
		List list = new ArrayList();
		while (iterator.hasNext())
			list.add(iterator.next());
		return list;
	}
}
