package com.ibm.r2a.internal.util.ui.viewerfilter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Picks a delegate filter by the element's runtime class, then by any registered supertype or
 * interface.
 */
public class ByClassViewerFilter extends ViewerFilter {

	private Map filters = new HashMap();

	public void setFilter(Class type, ViewerFilter filter) {
		// One filter per class; setting a class again replaces its earlier filter.
		filters.put(type, filter);
	}

	/**
	 * Returns the filter associated to the given type, or <code>null</code> if there is no mapping.
	 * @param type
	 * @return ViewerFilter
	 */
	public ViewerFilter getFilter(Class type) {
		return (ViewerFilter) filters.get(type);
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// An exact class match is tried first and wins over any supertype mapping.
		ViewerFilter f = (ViewerFilter) filters.get(element.getClass());
		if(f == null) {
			/* Use the first registered type that element's class is assignable to. */
			Iterator ifces = filters.keySet().iterator();
			while(ifces.hasNext()) {
				Class ifce = (Class) ifces.next();
				// HashMap order is not defined, so when several registered supertypes match, which
				// one is used is not fixed.
				if(ifce.isAssignableFrom(element.getClass())) {
					f = (ViewerFilter) filters.get(ifce);
					break;
				}
			}
		}
		/* No filter registered means that any object of this type will be selected. */
		return f == null ? true : f.select(viewer, parentElement, element);
	}
}
