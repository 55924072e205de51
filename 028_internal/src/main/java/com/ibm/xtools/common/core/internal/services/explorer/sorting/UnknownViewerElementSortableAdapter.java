package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;

/**
 * Specialized implementation of
 * <code>ViewerElementAttributeSourceAdapter</code> for indicating an
 * <code>IviewerElement</code> has no sortable adapter (i.e., this is the
 * <code>UnknownSortCriterion</code>). It uses the well-known sort criterion
 * ID of that type of attribute and <code>getAdapter</code> returns this
 * object itself.
 */
public class UnknownViewerElementSortableAdapter
		extends
			ViewerElementAttributeSourceAdapter {

	/**
	 * Constructor.
	 */
	public UnknownViewerElementSortableAdapter(IViewerElement element) {
		// A null adapter is passed because getAdapter is overridden to return this object instead.
		super(element, IUnknownSortCriterion.BY_UNKNOWN_ID, null);
	}

	/**
	 * Returns this object.
	 * 
	 * @return this object.
	 */
	public Object getAdapter() {
		// Returning itself gives callers a non-null adapter even though no real sortable adapter
		// exists.
		return this;
	}
}
