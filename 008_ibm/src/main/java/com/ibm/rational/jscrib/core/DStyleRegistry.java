package com.ibm.rational.jscrib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The styles of a document, in the order they were put.
 */
public class DStyleRegistry {

	private final List styles = new ArrayList();

	public void putStyle(IDStyle style) {
		// Duplicates and repeated ids are kept; id lookups return the first one put.
		styles.add(style);
	}

	public Iterator iterator() {
		return styles.iterator();
	}

	/**
	 * Returns the styles of the given id (a new list).
	 */
	public List getStylesById(String id) {
		List result = new ArrayList();
		for (int i = 0; i < styles.size(); i++) {
			IDStyle style = (IDStyle) styles.get(i);
			// A null id matches nothing, giving an empty list.
			if (id != null && id.equals(style.getID()))
				result.add(style);
		}
		return result;
	}

	/**
	 * Returns the first style of the given id, or null.
	 */
	public IDStyle getStyle(String id) {
		return getFirstStyleById(id);
	}

	/**
	 * Returns the first style of the given id, or null.
	 */
	public IDStyle getFirstStyleById(String id) {
		List list = getStylesById(id);
		return list.isEmpty() ? null : (IDStyle) list.get(0);
	}

	public int size() {
		return styles.size();
	}
}
