package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ViewerSorterService;

import org.eclipse.jface.viewers.StructuredViewer;

public class ViewerSorterAdapter extends BaseViewerSorter {
	private String sortCriterionId;
	private ViewerElementAttributeServiceAdapterHelper adapterHelper;

	/*
	 * Returns the helper
	 */
	private ViewerElementAttributeServiceAdapterHelper getAdapterHelper() {
		return adapterHelper;
	}

	/**
	 * Constructor.
	 * 
	 * @param projectExplorerViewPartId
	 *            The id of the ProjectExplorer ViewPart in question
	 * @param structuredViewer
	 *            The StructuredViewer in question
	 */
	public ViewerSorterAdapter(String projectExplorerViewPartId,
			StructuredViewer structuredViewer) {
		adapterHelper = new ViewerElementAttributeServiceAdapterHelper(
				projectExplorerViewPartId, structuredViewer,
				ViewerSorterService.getInstance());
		// The first of the sorted default ids becomes the initial sort key. If there are no
		// defaults, the key stays null and sort does nothing.
		String[] defaultIds = adapterHelper.getDefaultAttributeIds();
		if (defaultIds != null && defaultIds.length > 0) {
			sortCriterionId = defaultIds[0];
		}
	}

	public int category(IViewerElement element) {
		return 0;
	}

	public boolean isSorterProperty(IViewerElement element, String property) {
		return false;
	}

	public int compare(IViewerElement e1, IViewerElement e2) {
		// The service is queried for every pair, and the result depends on it returning criteria
		// in the same order as its input, [e1, e2].
		ISortCriterion[] sortCriteria = getSortCriteria(new IViewerElement[] {
				e1, e2 });
		return sortCriteria[0].compareTo(sortCriteria[1]);
	}

	public void sort(IViewerElement[] elements) {
		// If there is nothing to sort, return
		if (elements.length <= 1 || getSortCriterionId() == null) {
			return;
		}

		ISortCriterion[] sortedElements = sort(getSortCriteria(elements));

		for (int i = 0; i < elements.length; i++) {
			// The sorted criteria are written back into the caller's array in place. This assumes
			// the service returns one criterion for each element.
			elements[i] = sortedElements[i].getElement();
		}
	}

	private ISortCriterion[] getSortCriteria(IViewerElement[] elements) {
		return ViewerSorterService.getInstance().getSortCriteria(
				getAdapterHelper().getViewPartInstanceId(),
				getSortCriterionId(), elements);
	}
	
	/**
	 * Returns the IElementAttributeDescriptor[] of the sorter service
	 * 
	 * @return The IElementAttributeDescriptor[] of the sorter service
	 */
	public IElementAttributeDescriptor[] getAttributeDescriptors() {
		return getAdapterHelper().getElementAttributeDescriptors();
	}

	/**
	 * Gets the sort criterion id
	 * 
	 * @return the sort criterion id
	 */
	public String getSortCriterionId() {
		return sortCriterionId;
	}

	/**
	 * Sets the sort criterion id
	 * 
	 * @param sortCriterionId
	 *            The sort criterion id
	 */
	public void setSortCriterionId(String sortCriterionId,
			boolean refreshViewer) {
		// A null or unchanged key does not trigger a refresh. Setting the key to null when it is
		// already null also counts as a change and refreshes again.
		if (getSortCriterionId() == null
				|| !getSortCriterionId().equals(sortCriterionId)) {
			this.sortCriterionId = sortCriterionId;
			if (refreshViewer) {
				getAdapterHelper().refreshViewer();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.BaseViewerSorter#dispose()
	 */
	public void dispose() {
		super.dispose();
		adapterHelper.dispose();
	}
}
