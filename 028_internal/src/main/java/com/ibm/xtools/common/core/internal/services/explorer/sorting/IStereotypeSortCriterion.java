package com.ibm.xtools.common.core.internal.services.explorer.sorting;

/**
 * <code>ISortCriterion</code> for representing sorting on an object's
 * stereotype-name.
 * 
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.INameSortCriterion
 */
public interface IStereotypeSortCriterion extends INameSortCriterion {

	/** The well-known id of this attribute type */
	public static final String BY_STEREOTYPE_ID = "Stereotype"; //$NON-NLS-1$

	/** Get's the Stereotype which we sort on */
	String getStereotypeName();

}
