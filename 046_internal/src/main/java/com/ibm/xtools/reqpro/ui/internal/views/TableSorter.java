package com.ibm.xtools.reqpro.ui.internal.views;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * A viewer sorter for the ReqPro views that are based on tables.
 * 
 */
public class TableSorter extends ViewerSorter {
	
	private ITableLabelProvider labelProvider;
	private int column;
	private boolean reverse;

	/**
	 * Constructor.
	 * @param labelProvider the label provider
	 * @param column the column to sort on
	 * @param reverse boolean flag to reverse sort
	 */
	public TableSorter(ITableLabelProvider labelProvider, int column, boolean reverse) {
		super();
		this.labelProvider = labelProvider;
		this.column = column;
		this.reverse = reverse;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object o1, Object o2) {
		// This sorter casts every element, so it can only be used on viewers whose elements are
		// all RpRequirement.
		RpRequirement r1 = (RpRequirement)o1;
		RpRequirement r2 = (RpRequirement)o2;
		String col1 = labelProvider.getColumnText(r1, column);
		String col2 = labelProvider.getColumnText(r2, column);
		// The collator comes from ViewerSorter and does a locale-aware string comparison.
		int result = collator.compare(col1, col2);
		if (reverse) {
			// Only exactly -1 and 1 are swapped. Any other negative or positive value from the
			// collator keeps its sign, and 0 stays 0.
			if (result == -1)
				result = 1;
			else 
				if (result == 1)
				result = -1;
		} 
		return result;
	}
}
