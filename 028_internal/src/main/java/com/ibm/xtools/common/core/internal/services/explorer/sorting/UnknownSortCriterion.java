package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * <p>
 * Implements <code>IUnknownSortCriterion</code>for sorting in the
 * <code>IViewerSorterProvider</code>.
 * <p>
 * 
 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion
 */
public class UnknownSortCriterion extends SortCriterion
		implements
			IUnknownSortCriterion {

	/** Single, shared instance for <code>getAttribute</code>. */
	private static Object unknownAttribute = new Object();

	/**
	 * Constructor.
	 */
	public UnknownSortCriterion(IViewerElement element) {
		super(element);
	}

	/*
	 * implements abstract method. This class sorts by nothing: it is equal to
	 * other unknown criteria and cannot be compared with any other.
	 */
	protected int doCompare(ISortCriterion element) {
		// Two unknown criteria are equal, so their elements keep whatever relative order the
		// sorter gives equal items.
		return (element instanceof IUnknownSortCriterion) ? EQUAL
				: Integer.MAX_VALUE;
	}

	/* implementation from SortCriterion */
	public String getAttributeId() {
		return BY_UNKNOWN_ID;
	}

	/* Shared placeholder attribute. */
	public Object getAttribute() {
		// Every unknown criterion returns the same shared object, so attributes compare identical
		// across instances.
		return unknownAttribute;
	}
}
