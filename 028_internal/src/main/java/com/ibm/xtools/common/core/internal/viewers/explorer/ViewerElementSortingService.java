package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Encapsulates the sorting service behavior
 */
public class ViewerElementSortingService {
	private ViewerSorterAdapter viewerSorterAdapter;
	private IElementAttributeDescriptor[] attributeDescriptors;

	/**
	 * Sets the sort criterion Id to be used in the sort
	 * 
	 * @param sortCriterionId the id of the sort criterion to use
	 * @param refreshViewer if true, the viewer is refreshed 
	 */
	public void setSortCriterionId(String sortCriterionId, boolean refreshViewer) {
		getViewerSorterAdapter().setSortCriterionId(sortCriterionId, refreshViewer);
	}
	
	public String getSortCriterionId() {
		return getViewerSorterAdapter().getSortCriterionId();
	}

	/**
	 * Constructor.
	 * 
	 * @param sorter
	 *            The viewer sorter being wrapped.
	 */
	public ViewerElementSortingService(ViewerSorterAdapter sorter) {
		setViewerSorterAdapter(sorter);
	}

	/**
	 * Gets the viewer sorter being used
	 */
	public ViewerSorter getSorter() {
		return getViewerSorterAdapter();
	}

	/**
	 * @return Returns the attributeDescriptors.
	 */
	public IElementAttributeDescriptor[] getAttributeDescriptors() {
		// The descriptors are fetched on the first call and then cached. A null result causes a
		// fresh lookup on every call.
		if (attributeDescriptors == null) {
			attributeDescriptors = getViewerSorterAdapter()
					.getAttributeDescriptors();
		}
		return attributeDescriptors;
	}
	
	/**
	 * @return Returns the viewerSorterAdapter.
	 */
	private ViewerSorterAdapter getViewerSorterAdapter() {
		return viewerSorterAdapter;
	}

	/**
	 * @param viewerSorterAdapter
	 *            the viewer sorter being wrapped.
	 */
	private void setViewerSorterAdapter(ViewerSorterAdapter viewerSorterAdapter) {
		this.viewerSorterAdapter = viewerSorterAdapter;
	}

	public void dispose() {
		getViewerSorterAdapter().dispose();
	}

}
