package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IClassAttributeCategoryDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.IFilterCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.ViewerFilterService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.StructuredViewer;

/**
 * ViewerFilter implementation that uses the ViewerFilterService to do all the
 * filtering.
 */
public class ViewerFilterAdapter extends BaseViewerFilter {
	private String[] filterCriterionIds;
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
	public ViewerFilterAdapter(String projectExplorerViewPartId,
			StructuredViewer structuredViewer) {
		adapterHelper = new ViewerElementAttributeServiceAdapterHelper(
				projectExplorerViewPartId, structuredViewer,
				ViewerFilterService.getInstance());
		// The filter starts with the service's default ids, already sorted.
		filterCriterionIds = adapterHelper.getDefaultAttributeIds();
	}

	/**
	 * Returns the filter criterion array.
	 * 
	 * @param parent
	 *            The parent of the IViewerElement supplied.
	 * @param elements
	 *            The IViewerElement for which a filter criterion array value is
	 *            needed.
	 * @return The filter criterion array.
	 */
	public IFilterCriterion[] getFilterCriteria(IViewerElement parent,
			IViewerElement[] elements) {
		return ViewerFilterService.getInstance().getFilterCriteria(
				getAdapterHelper().getViewPartInstanceId(),
				getFilterCriterionIds(), parent, elements);
	}

	/**
	 * Returns the filter criterion array.
	 * 
	 * @param elements
	 *            The IViewerElement for which a filter criterion array value is
	 *            needed.
	 * @return The filter criterion array.
	 */
	public IFilterCriterion[] getFilterCriteria(IViewerElement[] elements) {
		return getFilterCriteria(null, elements);
	}

	public IViewerElement[] filter(IViewerElement parent,
			IViewerElement[] elements) {

		// With no criterion ids set, or with nothing to filter, the input array itself is returned
		// unchanged.
		if (getFilterCriterionIds() == null || elements.length == 0) {
			return elements;
		}
		// The filter service receives a copy, so it cannot reorder or change the caller's array.
		IViewerElement[] elementsCopy = new IViewerElement[elements.length];
		System.arraycopy(elements, 0, elementsCopy, 0, elements.length);
		List list = new ArrayList();
		IFilterCriterion[] filterCriterionArray = getFilterCriteria(parent,
				elementsCopy);
		for (int i = 0; i < filterCriterionArray.length; i++) {
			if (filterCriterionArray[i].select()) {
				list.add(filterCriterionArray[i].getElement());
			}
		}
		// The order of the result follows the order of the criteria returned by the service. When
		// nothing is selected, the shared empty array is returned.
		return list.isEmpty() ? EMPTY_ELEMENT_ARRAY
				: (IViewerElement[]) list.toArray(EMPTY_ELEMENT_ARRAY);
	}

	public boolean isFilterProperty(IViewerElement element, String property) {
		return false;
	}

	/**
	 * Returns the IElementAttributeDescriptor[] used in finding appropriate
	 * filtering criterions
	 * 
	 * @return The IElementAttributeDescriptor[] used in finding appropriate
	 *         filtering criterions
	 */
	public IElementAttributeDescriptor[] getAttributeDescriptors() {
		return getAdapterHelper().getElementAttributeDescriptors();
	}

	/**
	 * Returns the IClassAttributeCategoryDescriptor's of the filter service
	 * 
	 * @return The IClassAttributeCategoryDescriptor's
	 */
	public IClassAttributeCategoryDescriptor[] getCategoryDescriptors() {
		return getAdapterHelper().getClassAttributeCategoryDescriptors();
	}

	/**
	 * Sets the criteria ids to use
	 * 
	 * @param filterCriterionIds
	 *            The criteria ids
	 * @param refreshViewer
	 *            Should the associated viewer be refreshed
	 */
	public void setFilterCriterionIds(String[] filterCriterionIds,
			boolean refreshViewer) {
		// This sorts the caller's array in place, so that Arrays.equals gives an order-independent
		// comparison against the stored ids, which are also sorted. A null argument throws here.
		Arrays.sort(filterCriterionIds);
		// The value is stored and the viewer refreshed only when the set of ids actually changes,
		// so repeated identical calls cost nothing.
		if (getFilterCriterionIds() == null
				|| !Arrays.equals(getFilterCriterionIds(), filterCriterionIds)) {
			// The caller's array is stored without copying, so later changes made by the caller
			// affect the filter.
			this.filterCriterionIds = filterCriterionIds;
			if (refreshViewer) {
				getAdapterHelper().refreshViewer();
			}
		}
	}

	/**
	 * Return the currently used filtering criteria
	 * 
	 * @return The currently used filtering criteria
	 */
	public String[] getFilterCriterionIds() {
		return filterCriterionIds;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.BaseViewerFilter#dispose()
	 */
	public void dispose() {
		super.dispose();
		adapterHelper.dispose();
	}
}
