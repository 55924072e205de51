package com.ibm.r2a.internal.refactoring.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This map allows a key to hold multiple values, and retrieve them in the order
 * they were added.
 */
public final class MultiMap {
	public Set entrySet() {
		return multiMap.entrySet();
	}

	public Collection get(Object key) {
		// The live internal list is returned, so callers that change it change the map.
		return (Collection) multiMap.get(key);
	}

	public boolean isEmpty() {
		return multiMap.isEmpty();
	}

	public void put(Object key, Object value) {
		// The first put for a key creates its list, so get never returns an empty list, only null
		// for unknown keys.
		List list = (List) multiMap.get(key);
		if (list == null) {
			list = new LinkedList();
			list.add(value);
			multiMap.put(key, list);
		} else {
			// Duplicates are kept, and values stay in insertion order.
			list.add(value);
		}
	}

	private Map multiMap = new HashMap();
}
