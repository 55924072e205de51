package com.ibm.xtools.common.core.internal.util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A view of the elements of a collection that a filter accepts.
 */
public class FilteredCollection extends AbstractCollection {

	/**
	 * Tells which elements a filtered collection holds.
	 */
	public interface Filter {

		/**
		 * @param element an element of the collection
		 * @return whether the filtered collection holds it
		 */
		boolean accept(Object element);
	}

	/** The collection filtered. */
	private final Collection collection;

	/** The filter. */
	private final Filter filter;

	/**
	 * Creates a filtered view of a collection.
	 *
	 * @param collection the collection
	 * @param filter the filter
	 */
	public FilteredCollection(Collection collection, Filter filter) {
		this.collection = collection;
		this.filter = filter;
	}

	/**
	 * @see java.util.AbstractCollection#iterator()
	 */
	public Iterator iterator() {
		// The iterator walks a fresh filtered copy. Removing through it changes only the copy, not
		// the underlying collection.
		return accepted().iterator();
	}

	/**
	 * @see java.util.AbstractCollection#size()
	 */
	public int size() {
		// Each call filters the whole collection again, and so does every iterator() call.
		return accepted().size();
	}

	private List accepted() {
		List result = new ArrayList();
		for (Iterator i = collection.iterator(); i.hasNext();) {
			Object element = i.next();
			if (filter.accept(element)) {
				result.add(element);
			}
		}
		return result;
	}
}
