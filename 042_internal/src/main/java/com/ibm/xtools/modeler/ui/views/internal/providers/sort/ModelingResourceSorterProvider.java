package com.ibm.xtools.modeler.ui.views.internal.providers.sort;

import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.BaseViewerSorterProvider;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.IViewerSorterProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sorter provider for modeling resources, based on
 * {@link BaseViewerSorterProvider}.
 */
public class ModelingResourceSorterProvider extends BaseViewerSorterProvider {
	
	public ModelingResourceSorterProvider() {
		super();
	}

	/**
	 * Iterate over the provided sortable elements and build their sort
	 * criteria. The first element's sort attribute id determines the
	 * sorting behavior.
	 * 
	 * @param elementsSortableAttributeSourceAdapters
	 *            A list containing one or more sortable elements.
	 * 
	 * @return An array of object containing the sort criteria to apply.
	 */
	protected ISortCriterion[] getSortCriteria(
			final List elementsSortableAttributeSourceAdapters) {

		// An empty list returns early because the factory is chosen from element 0, which would
		// not exist.
		if (elementsSortableAttributeSourceAdapters.isEmpty())
		return IViewerSorterProvider.EMPTY_SORT_CRITERION_ARRAY;

		final List list = new ArrayList();
		final Iterator it = elementsSortableAttributeSourceAdapters.iterator();
		// One factory serves the whole list, chosen by the first element's attribute id; later
		// elements' ids are ignored.
		final ModelingResourceSortCriterionFactory factory = ModelingResourceSortCriterionFactory
				.getSortCriterionFactory(((ViewerElementAttributeSourceAdapter) elementsSortableAttributeSourceAdapters
						.get(0)).getAttributeId());

		try {
			// Criteria are built inside a read action, so factories may read model state while
			// building them.
			OperationUtil.runAsRead(new Runnable() {
	
			public void run() {
	
				while (it.hasNext()) {
	
					list.add(factory
						.makeSortCriterion((ViewerElementAttributeSourceAdapter) it
							.next()));
		
				}
		
			}
	
		});
		
		} catch (MSLActionAbandonedException e) {
			// A read action is not expected to be abandoned; if it is, the failure is rethrown
			// unchecked as an Error.
			throw new Error(e);
		}

		return (ISortCriterion[]) list
				.toArray(IViewerSorterProvider.EMPTY_SORT_CRITERION_ARRAY);
	}

	/**
	 * Always false, so this provider is never selected through the operation mechanism.
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	protected ClassLoader getClassLoader() {
		return this.getClass().getClassLoader();
	}
	
	public void dispose(ViewPartInstanceId targetViewerId) {

	}

}
