/*
 * Turns the sortable attribute adapters of explorer elements into sort criteria for the base
 * sorter provider. One factory is chosen, from the first adapter's attribute id, and is then
 * applied to every adapter in the list. provides answers false for every operation, and dispose
 * keeps no state per viewer.
 */
package com.ibm.xtools.modeler.internal.providers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.BaseViewerSorterProvider;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.IViewerSorterProvider;
import com.ibm.xtools.common.core.service.IOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sorter provider of the model explorer's model elements: the first
 * element's sort attribute id picks the {@link SortCriterionFactory}.
 */
public class ModelExplorerSorterProvider
	extends BaseViewerSorterProvider {

	protected ISortCriterion[] getSortCriteria(
			List elementsSortableAttributeSourceAdapters) {
		// An empty list returns the shared empty array, so the get(0) below never runs on an empty
		// list.
		if (elementsSortableAttributeSourceAdapters.isEmpty())
			return IViewerSorterProvider.EMPTY_SORT_CRITERION_ARRAY;
		// Only the first adapter's id is read. For example, if it is the name id, every adapter in
		// the list gets a criterion from the name factory, whatever its own id.
		SortCriterionFactory factory = SortCriterionFactory
			.getSortCriterionFactory(((ViewerElementAttributeSourceAdapter) elementsSortableAttributeSourceAdapters
				.get(0)).getAttributeId());
		List list = new ArrayList();
		for (Iterator it = elementsSortableAttributeSourceAdapters.iterator(); it
			.hasNext();) {
			list.add(factory
				.makeSortCriterion((ViewerElementAttributeSourceAdapter) it.next()));
		}
		// The zero-length array only sets the element type; toArray allocates a new array sized to
		// the list.
		return (ISortCriterion[]) list
			.toArray(IViewerSorterProvider.EMPTY_SORT_CRITERION_ARRAY);
	}

	/**
	 * The provider is named by the sorterProviders extension; it serves no
	 * other operation.
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	protected ClassLoader getClassLoader() {
		return getClass().getClassLoader();
	}

	public void dispose(ViewPartInstanceId targetViewerId) {
		// nothing held per viewer
	}
}
