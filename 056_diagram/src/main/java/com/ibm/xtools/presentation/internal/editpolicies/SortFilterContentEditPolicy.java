package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;

/**
 * Supplies the sort and filter page of a list compartment: its columns,
 * the rows (the compartment's items, each a SortFilterElement), how rows
 * are labelled, and the values items can be filtered by.
 */
public abstract class SortFilterContentEditPolicy
	extends AbstractEditPolicy {

	/**
	 * @return the columns (SortFilterCollectionColumn), in order
	 */
	public abstract List getCollectionColumns();

	/**
	 * @return labels the rows
	 */
	public abstract SortFilterLabelProvider getLabelProvider();

	/**
	 * @return the rows shown (SortFilterElement)
	 */
	public abstract List getContents();

	/**
	 * @return the rows filtered out; none by default
	 */
	public List getHiddenContents() {
		// This shared empty list cannot be modified, so callers must not add to it.
		return Collections.EMPTY_LIST;
	}

	/**
	 * @return the values items can be filtered by, each with its bit; none
	 *         by default
	 */
	public Map getFilter() {
		// An empty, unmodifiable map means there are no values to filter by.
		return Collections.EMPTY_MAP;
	}

	/**
	 * @return the title of the column the filter applies to, or
	 *         <code>null</code>
	 */
	public String getFilterColumn() {
		// Null means no column carries the filter.
		return null;
	}
}
