package com.ibm.xtools.common.core.internal.services.explorer.sorting;

/**
 * <code>ISortCriterion</code> for representing sorting on an Java objects
 * visibility attribute.
 * 
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion
 */
public interface IVisbilitySortCriterion extends INameSortCriterion {

	/** The well-known id of this atribute type */
	public static final String BY_VISIBILITY_ID = "Visibility"; //$NON-NLS-1$

	/** Get's the visibility which we sort on */
	int getVisibilty();

}
