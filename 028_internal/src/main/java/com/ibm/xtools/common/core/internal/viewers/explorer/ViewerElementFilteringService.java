/*
 * Exposes a ViewerFilterAdapter through the filtering-service interface. Criterion ids and dispose
 * are forwarded to the adapter, and the adapter itself is handed out as the viewer filter.
 * Attribute and category descriptors are fetched from the adapter on first request and reused
 * after that, while criterion ids are always read live from the adapter.
 */
package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IClassAttributeCategoryDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;

import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Encapsulates the filtering service behavior
 */
public class ViewerElementFilteringService implements IViewerElementFilteringService{
	/**
	 * Set once in the constructor; every method dereferences it, so it must not be null.
	 */
	private ViewerFilterAdapter viewerFilterAdapter;

	/*
	 * Cached copy
	 */
	private IElementAttributeDescriptor[] attributeDescriptors;

	/*
	 * Cached Copy
	 */
	private IClassAttributeCategoryDescriptor[] categoryDescriptors;

	/**
	 * Constructor.
	 * 
	 * @param filter
	 *            The viewer filter being wrapped.
	 */
	public ViewerElementFilteringService(ViewerFilterAdapter filter) {
		setViewerFilterAdapter(filter);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IViewerElementFilteringService#setFilterCriterionIds(java.lang.String[], boolean)
	 */
	public void setFilterCriterionIds(String[] filterCriterionIds, boolean refreshViewer) {
		// The adapter sorts the caller's array in place, then stores it and refreshes only when
		// the sorted contents differ from the current ids; e.g. passing {"b","a"} while {"a","b"}
		// is held changes nothing.
		getViewerFilterAdapter().setFilterCriterionIds(filterCriterionIds,
				refreshViewer);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IViewerElementFilteringService#getFilter()
	 */
	public ViewerFilter getFilter() {
		// The adapter is itself the filter, so criterion changes made through this service act on
		// whatever viewer the adapter is installed on.
		return getViewerFilterAdapter();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IViewerElementFilteringService#getAttributeDescriptors()
	 */
	public IElementAttributeDescriptor[] getAttributeDescriptors() {
		// A null result from the adapter is not kept, so the lookup is repeated on the next call.
		if (attributeDescriptors == null) {
			attributeDescriptors = getViewerFilterAdapter()
					.getAttributeDescriptors();
		}
		return attributeDescriptors;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IViewerElementFilteringService#getCategoryDescriptors()
	 */
	public IClassAttributeCategoryDescriptor[] getCategoryDescriptors() {
		// Same lazy caching as the attribute descriptors: once a non-null array is held, it is
		// returned without asking the adapter again.
		if (categoryDescriptors == null) {
			categoryDescriptors = getViewerFilterAdapter()
					.getCategoryDescriptors();
		}
		return categoryDescriptors;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IViewerElementFilteringService#getFilterCriterionIds()
	 */
	public String[] getFilterCriterionIds() {
		return getViewerFilterAdapter().getFilterCriterionIds();
	}

	/**
	 * The viewer filter being wrapped.
	 * 
	 * @return the viewer filter being wrapped
	 */
	public ViewerFilterAdapter getViewerFilterAdapter() {
		return viewerFilterAdapter;
	}

	/**
	 * @param viewerFilterAdapter
	 *            the viewer filter being wrapped
	 */
	private void setViewerFilterAdapter(
			ViewerFilterAdapter viewerFilterAdapter) {
		this.viewerFilterAdapter = viewerFilterAdapter;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IViewerElementFilteringService#dispose()
	 */
	public void dispose() {
		// The adapter disposes its base filter and then has the attribute service release this
		// view part instance.
		getViewerFilterAdapter().dispose();
	}
}
