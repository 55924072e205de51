package com.ibm.xtools.common.ui.internal.views.explorer;

/**
 * A part that sorts what it shows by a criterion the user chooses.
 */
public interface ISortedPart {

	/**
	 * @return the id of the sort criterion in use
	 */
	public String getActiveSortCriterionId();
}
