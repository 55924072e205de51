/*
 * Builds sort criteria for a list of viewer elements, using one factory for the whole list. The
 * sort setting saved in the model explorer's dialog-settings section takes precedence; otherwise
 * the first element's attribute id picks the factory. Criteria are created inside a read
 * operation, one per element and in input order, and returned as an array.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.sort;

import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.IViewerSorterProvider;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.providers.explorer.ModelExplorerSorterProvider;
import com.ibm.xtools.modeler.internal.providers.explorer.SortCriterionFactory;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogSettings;

public class SelectionCompositeSorterProvider  extends ModelExplorerSorterProvider {
    
	protected ISortCriterion[] getSortCriteria(final List elementsSortableAttributeSourceAdapters) {
		
		if (elementsSortableAttributeSourceAdapters.isEmpty())
			return IViewerSorterProvider.EMPTY_SORT_CRITERION_ARRAY;

		// These are final so the anonymous Runnable below can use them.
		final List list = new ArrayList();
		final Iterator it = elementsSortableAttributeSourceAdapters.iterator();
		// The sort setting saved by the model explorer takes precedence.
		IDialogSettings settings = ModelerUIViewsPlugin.getDefault().getDialogSettings();
		IDialogSettings section = null;
		String savValue = null;
		SortCriterionFactory tempSortCriterionFactory = null;
		// A missing settings object, section or saved value, or a null factory for that value,
		// leaves the factory null so the first-element lookup below is used.
		if (settings != null) {
			section = settings.getSection("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"); //$NON-NLS-1$
			if (section != null) {
				savValue = section.get("sortSettingId"); //$NON-NLS-1$
				if (savValue != null) {
					tempSortCriterionFactory = SortCriterionFactory.getSortCriterionFactory(savValue);
					
				}
			}
		}
		if (tempSortCriterionFactory == null)
			tempSortCriterionFactory = SortCriterionFactory.getSortCriterionFactory(((ViewerElementAttributeSourceAdapter) elementsSortableAttributeSourceAdapters.get(0)).getAttributeId());
		
		// Copied into a final local so the Runnable can reach it.
		final SortCriterionFactory factory = tempSortCriterionFactory;
		
		try {
			OperationUtil.runAsRead(new Runnable(){
				
				public void run() {
					while (it.hasNext()) {
						list.add(factory
							.makeSortCriterion((ViewerElementAttributeSourceAdapter) it
								.next()));
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			// An abandoned read is rethrown as an Error, so callers see no checked exception.
			throw new Error("Read action should never be abandoned.", e); //$NON-NLS-1$
		}
		
		// Passing the typed empty array to toArray makes the result an ISortCriterion array.
		return (ISortCriterion[]) list
			.toArray(IViewerSorterProvider.EMPTY_SORT_CRITERION_ARRAY);		
	}

}
