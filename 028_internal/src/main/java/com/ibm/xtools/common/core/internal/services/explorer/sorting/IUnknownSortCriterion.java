package com.ibm.xtools.common.core.internal.services.explorer.sorting;

/**
 * <code>ISortCriterion</code> used to represent an adapter to
 * <code>IViewerElement</code> which is used when the set of elements to which
 * attributes apply does not cover the total of elements being sorted.
 * 
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion
 */
public interface IUnknownSortCriterion extends ISortCriterion {

	/** The well-known id of this atribute type. */
	public static final String BY_UNKNOWN_ID = "Unknown"; //$NON-NLS-1$

}
