/*
 * Lets a generic AbstractFilter act as a JFace viewer filter. select ignores the viewer and parent
 * and keeps an element only when the wrapped filter's satisfies accepts it.
 */
package com.ibm.r2a.internal.util.ui.viewerfilter;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Adaptor that allows {@link com.ibm.r2a.internal.util.filter.AbstractFilter}s to work as viewer filters.
 */
public class ViewerFilterAbstractFilterAdapter extends ViewerFilter {

	private AbstractFilter filter;

	public ViewerFilterAbstractFilterAdapter(AbstractFilter filter) {
		setFilter(filter);
	}

	/**
	 * Swaps the wrapped filter in place without refreshing any viewer, so shown elements change
	 * only when the viewer next refilters.
	 */
	public void setFilter(AbstractFilter filter) {
		this.filter = filter;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return this.filter.satisfies(element);
	}

}
