package com.ibm.xtools.common.core.internal.services.explorer.sorting;

/**
 * <code>ISortCriterion</code> for sorting on objects' names.
 * 
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion
 */
public interface INameSortCriterion extends ISortCriterion {

	/** The well-known id of this attribute type */
	public static final String BY_NAME_ID = "Name"; //$NON-NLS-1$

	/**
	 * Get's the Name which we sort on.
	 * 
	 * @return Name of this object.
	 */
	String getName();

}
