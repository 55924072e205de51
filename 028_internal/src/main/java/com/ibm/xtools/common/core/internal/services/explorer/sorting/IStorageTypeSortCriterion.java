package com.ibm.xtools.common.core.internal.services.explorer.sorting;

/**
 * <code>ISortCriterion</code> for representing sorting on an object's
 * storage order.
 * 
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion
 */
public interface IStorageTypeSortCriterion extends ISortCriterion {

	/** The well-known id of this attribute type */
	public static final String BY_STORAGE_ORDER = "ByStorageOrder"; //$NON-NLS-1$

	/** Get's the StorageType which we sort on. */
	Integer getStorageType();

}
