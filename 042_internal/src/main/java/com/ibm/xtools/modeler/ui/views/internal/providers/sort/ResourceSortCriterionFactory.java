package com.ibm.xtools.modeler.ui.views.internal.providers.sort;

import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;

import org.eclipse.core.runtime.Assert;

/**
 * Creates {@link ResourceSortCriterion} objects for the "Type" and "Name"
 * sort criterion ids.
 */
public class ResourceSortCriterionFactory extends
		ModelingResourceSortCriterionFactory {

	/**
	 * The sort criterion id associated with this sort criterion factory.
	 */
	private final String sortCriterionId;

	/**
	 * @param type
	 *            The sort criterion id, either "Type" or "Name".
	 */
	public ResourceSortCriterionFactory(String type) {
		super();
		// Only "Type" and "Name" are accepted; other ids fail the assertion at construction.
		Assert
				.isTrue("Type".equals(type) //$NON-NLS-1$
						|| "Name".equals(type)); //$NON-NLS-1$
		sortCriterionId = type;
	}

	public String getSortCriterionId() {
		return this.sortCriterionId;
	}

	/**
	 * @see com.ibm.xtools.modeler.ui.views.internal.providers.sort.ModelingResourceSortCriterionFactory#makeSortCriterion(com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter)
	 */
	public ISortCriterion makeSortCriterion(ViewerElementAttributeSourceAdapter viewerElement) {

		// Each criterion carries this factory's id, the element and its adapter; the adapter is
		// what doCompare compares.
		return new ResourceSortCriterion(getSortCriterionId(),
				viewerElement.getElement(), viewerElement.getAdapter());
	}
}
