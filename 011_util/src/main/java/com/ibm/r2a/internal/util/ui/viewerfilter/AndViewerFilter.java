package com.ibm.r2a.internal.util.ui.viewerfilter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * A simple filter used to ANDs together a list of inner filters.
 *
 */
public class AndViewerFilter extends ViewerFilter {

	/**
	 * Evaluated in insertion order, so cheaper filters added first save work on rejection.
	 */
	private List filters = new LinkedList();
	
	/**
	 * Creates an <code>AndViewerFilter</code>.
	 * @param filter the first filter to be chained.
	 * @param other the second filter to be chained.
	 * @see #add(ViewerFilter)
	 */
	public AndViewerFilter(ViewerFilter filter, ViewerFilter other) {
		filters.add(filter);
		// Neither argument is checked; a null filter fails only when select reaches it.
		filters.add(other);
	}

	/**
	 * Adds a filter to this <code>AndViewerFilter</code>.
	 * <p>
	 * The addition of a filter to this <code>AndViewerFilter</code> guarantees that in order for
	 * the top level viewer to display the given <code>Object</code>, all filters in this
	 * <code>AndViewerFilter</code> *have to* return <code>true</code>, regardless of whether
	 * other <code>ViewerFilter</code>s are currectly active in the top level viewer.
	 * @param filter The filter that will be ANDed.
	 */
	public void add(ViewerFilter filter) {
		filters.add(filter);
	}

	/**
	 * Short-circuits on the first filter that rejects the element; later filters are not called.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		Iterator i = filters.iterator();
		while (i.hasNext()) {
			ViewerFilter vf = (ViewerFilter) i.next();
			if (!vf.select(viewer, parentElement, element)) {
				return false;
			}
		}
		return true;
	}

}
