package com.ibm.r2a.internal.util.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Helper methods for Collection handling
 */
public class CollectionUtils {

	/**
	 * Returns true if collection1 exactly equals collection2 (therefore,
	 * collections must be ordered!)
	 */
	public static boolean exactlyEquals(Collection collection1, Collection collection2) {
		// Different sizes can never match, so this check avoids iterating at all.
		if (collection1.size() != collection2.size()) {
			return false;
		}
		Iterator iter1 = collection1.iterator();
		Iterator iter2 = collection2.iterator();
		while (iter1.hasNext() && iter2.hasNext()) {
			// Elements are compared pairwise in iteration order, so equal contents in another
			// order give false; a null element in collection1 throws.
			if (!(iter1.next().equals(iter2.next()))) {
				return false;
			}
		}
		// After equal sizes both iterators should be exhausted; this also catches a collection
		// whose size disagrees with its iterator.
		return !(iter1.hasNext() || iter2.hasNext());
	}

	/**
	 * Returns true if collection1 contains all the same elements as collection2
	 * in no particular order, i.e. the collections must contain all the same
	 * elements
	 */
	public static boolean equalElements(Collection collection1, Collection collection2) {
		// The copy is consumed so duplicates count: [a, a, b] against [a, b, b] fails because the
		// second b finds nothing left to remove.
		List l1 = new ArrayList(collection1);
		for (Iterator iter = collection2.iterator(); iter.hasNext();) {
			if (!l1.remove(iter.next())) {
				return false;
			}
		}
		// Anything left over was in collection1 but not in collection2.
		return (l1.size() == 0);
	}

	/**
	 * Gets the list for the given map and key. If the list does not yet exist,
	 * create it. 
	 * 
	 * @param hash
	 * @param key
	 * @return The list found or created.
	 */
	public static List getCreateList(Map hash, Object key) {
		// A key mapped to null is treated as missing and gets a fresh list.
		List l = (List) hash.get(key);
		if (l == null) {
			// The new list is stored in the map before returning, so callers can add to it
			// directly.
			l = new LinkedList();
			hash.put(key, l);
		}
		return l;
	}
}
