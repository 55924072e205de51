package com.ibm.xtools.viz.ui.internal.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A hash map that keeps, under each key, the list of all the values put
 * under that key: <code>put</code> adds the value to the key's list, and
 * <code>get</code> answers that list.
 */
public class MultiHashMap
	extends HashMap {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates an empty map.
	 */
	public MultiHashMap() {
		super();
	}

	/**
	 * Adds a value to the list of values of a key.
	 * 
	 * @param key the key
	 * @param value the value to add
	 * @return the value added
	 */
	public Object put(Object key, Object value) {
		// super.get and super.put reach the plain map, so the list itself is stored rather than
		// being wrapped in another list.
		List values = (List) super.get(key);
		if (values == null) {
			values = new ArrayList();
			super.put(key, values);
		}
		values.add(value);
		// Unlike Map.put, this answers the value just added, not a previous one.
		return value;
	}
}
