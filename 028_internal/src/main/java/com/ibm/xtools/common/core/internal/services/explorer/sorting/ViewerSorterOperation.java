/*
 * Gives sorting requests their own abstract operation type, passing the viewer id, sort criterion
 * id and elements unchanged to ViewerElementAttributeOperation.
 */
package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeOperation;

public abstract class ViewerSorterOperation
		extends
			ViewerElementAttributeOperation {

	/**
	 * Subclasses such as ViewerSorterService.GetSortCriteriaOperation build requests through this
	 * constructor.
	 */
	protected ViewerSorterOperation(ViewPartInstanceId targetViewerId,
			String sortCriterionId, IViewerElement[] sortableObjects) {
		super(targetViewerId, sortCriterionId, sortableObjects);
	}
}
