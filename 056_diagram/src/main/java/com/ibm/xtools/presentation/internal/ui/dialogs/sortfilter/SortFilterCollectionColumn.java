package com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * A column of the sort and filter page: its title and the sorter used when
 * the user sorts by it.
 */
public class SortFilterCollectionColumn {

	/** The title. */
	private final String name;

	/** Sorts the rows by this column. */
	private final ViewerSorter sorter;

	/**
	 * Creates a column.
	 * 
	 * @param name the title
	 * @param sorter sorts the rows by this column
	 */
	public SortFilterCollectionColumn(String name, ViewerSorter sorter) {
		this.name = name;
		// Installed on the table when this column's header is clicked; the reference is kept as
		// given.
		this.sorter = sorter;
	}

	/**
	 * @return the title
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the sorter of the column
	 */
	public ViewerSorter getSorter() {
		return sorter;
	}
}
