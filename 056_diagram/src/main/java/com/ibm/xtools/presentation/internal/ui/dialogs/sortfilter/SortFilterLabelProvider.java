package com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the rows of the sort and filter page; subclasses give the text of
 * each column.
 */
public class SortFilterLabelProvider
	extends LabelProvider
	implements ITableLabelProvider {

	/**
	 * No column has an image by default.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Null means the cell has no image.
		return null;
	}

	/**
	 * No column has a text by default.
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Empty rather than null, so a subclass that handles only some columns leaves the rest
		// blank.
		return ""; //$NON-NLS-1$
	}
}
