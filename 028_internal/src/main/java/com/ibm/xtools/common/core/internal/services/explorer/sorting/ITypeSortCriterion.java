package com.ibm.xtools.common.core.internal.services.explorer.sorting;

/**
 * <code>ISortCriterion</code> for representing sorting on an object's
 * (meta-)type.
 * 
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.INameSortCriterion
 */
public interface ITypeSortCriterion extends INameSortCriterion {

	/** The well-known id of this atribute type. */
	public static final String BY_TYPE_ID = "Type"; //$NON-NLS-1$

	/** Return the value of this <code>ITypeSortCriterion</code>. */
	int getType();

}
