package com.ibm.r2a.internal.util.ui.viewerfilter;

import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Adaptor that lets the viewer filters of a viewer work as an
 * {@link com.ibm.r2a.internal.util.filter.AbstractFilter}: an object satisfies
 * it when every filter currently set on the viewer selects it.
 */
public class AbstractFilterViewerFilterAdapter extends AbstractFilterImpl {

	private StructuredViewer viewer;

	public AbstractFilterViewerFilterAdapter(StructuredViewer viewer) {
		this.viewer = viewer;
	}

	public boolean satisfies(Object obj) {
		// With no filters on the viewer, every object satisfies this adapter.
		ViewerFilter[] filters = viewer.getFilters();
		Object parent = null;
		// Filters get a null parent unless the content provider is a tree provider that can give
		// the parent.
		if (viewer.getContentProvider() instanceof ITreeContentProvider)
			parent = ((ITreeContentProvider) viewer.getContentProvider()).getParent(obj);
		for (int i = 0; i < filters.length; i++) {
			// Stops at the first filter that rejects the object.
			if (!filters[i].select(viewer, parent, obj))
				return false;
		}
		return true;
	}
}
