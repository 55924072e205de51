package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

import com.ibm.xtools.modeler.internal.utils.FoundElement;
import com.ibm.xtools.modeler.internal.utils.FoundElementPropertyType;
import com.ibm.xtools.modeler.ui.views.internal.l10n.ResourceManager;

import java.text.Collator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * The viewer sorter for the Find in Model View's table
 */
public class FindAndReplaceViewerSorter
		extends ViewerSorter
{

	private static final String NAME_PROPERTY = ResourceManager.getInstance().getString(
			"FindAndReplaceView.NameProperty");//$NON-NLS-1$

	private static final String DOCUMENTATION_PROPERTY = ResourceManager.getInstance().getString(
			"FindAndReplaceView.DocumentationProperty");//$NON-NLS-1$

	private static final String VIEW_PROPERTY = ResourceManager.getInstance().getString(
			"FindAndReplaceView.ViewProperty");//$NON-NLS-1$

	private boolean reversed = false;

	private int columnNumber;

	private static final int NUM_COLUMNS = 5;

	/**
	 * Row i is the list of columns compared when sorting on column i: that column first, then the
	 * rest in ascending order as tie-breakers. Sorting on column 2 compares 2, 0, 1, 3, 4.
	 */
	private static final int[][] SORT_ORDERS_BY_COLUMN = {
			{0, 1, 2, 3, 4},
			{1, 0, 2, 3, 4},
			{2, 0, 1, 3, 4},
			{3, 0, 1, 2, 4},
			{4, 0, 1, 2, 3}};

	/**
	 * All string columns use the collation of the default locale.
	 */
	private static Collator collator = Collator.getInstance();

	/**
	 * Creates an instance.
	 * 
	 * @param columnNumber
	 *            the id for the table column
	 */
	public FindAndReplaceViewerSorter(int columnNumber)
	{
		super();
		// The column number indexes SORT_ORDERS_BY_COLUMN, so it must lie in 0..4.
		Assert.isTrue(columnNumber >= 0 && columnNumber <= NUM_COLUMNS - 1);
		this.columnNumber = columnNumber;
	}

	/*
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
	 * java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2)
	{
		int[] columnSortOrder = SORT_ORDERS_BY_COLUMN[columnNumber];
		int result = 0;
		for (int i = 0; i < NUM_COLUMNS; i++)
		{
			// Pairs that are not both view elements compare equal. View elements are cast to
			// FoundElement, so wrapping any other object throws ClassCastException.
			if (e1 instanceof FindAndReplaceViewElement
					&& e2 instanceof FindAndReplaceViewElement)
			{
				result = compareColumnValue(columnSortOrder[i], (FoundElement) ((FindAndReplaceViewElement) e1)
						.getElement(), (FoundElement) ((FindAndReplaceViewElement) e2)
						.getElement());
			}
			else
			{
				result = 0;
			}
			// The first column that differs decides. Rows equal in all five columns give 0.
			if (result != 0)
			{
				break;
			}
		}
		// Reversal negates the final result, so the tie-breaker columns are reversed too.
		if (reversed)
		{
			result = -result;
		}
		return result;
	}

	/**
	 * Compares the object for the column
	 * 
	 * @param columnNumber
	 *            column number
	 * @param e1
	 *            the first element to be ordered
	 * @param e2
	 *            the second element to be ordered
	 * @return a negative number if the first element is less than the second element; the value
	 *         <code>0</code> if the first element is equal to the second element; and a positive
	 *         number if the first element is greater than the second element
	 */
	private int compareColumnValue(int columnNumber, FoundElement e1, FoundElement e2)
	{
		switch (columnNumber)
		{
			case 0 :
				return collator.compare(e1.getElementString(), e2.getElementString());
			case 1 :
				return collator.compare(e1.getTypeString(), e2.getTypeString());
			case 2 :
				// Property types compare by their localized display names, so their order follows
				// the resource strings.
				return collator.compare(getPropertyType(e1), getPropertyType(e2));
			case 3 :
				return collator.compare(e1.getValueString(), e2.getValueString());
			case 4 :
				return collator.compare(e1.getPathString(), e2.getPathString());

			default :
				return 0;
		}
	}

	/**
	 * @param element
	 *            a found element for which we determine its property type
	 * @return a <code>String</code> which contains the corresponding property type name of the
	 *         element
	 */
	private String getPropertyType(FoundElement element)
	{
		if (element.getPropertyType() == FoundElementPropertyType.DOCUMENTATION)
		{
			return DOCUMENTATION_PROPERTY;
		}
		else if (element.getPropertyType() == FoundElementPropertyType.NAME)
		{
			return NAME_PROPERTY;
		}
		else if (element.getPropertyType() == FoundElementPropertyType.VIEW)
		{
			return VIEW_PROPERTY;
		}

		else
		{
			// Any other property type gets an empty label.
			return "";//$NON-NLS-1$
		}
	}

	/**
	 * Returns the table column id
	 * 
	 * @return the table column id
	 */
	public int getColumnNumber()
	{
		return columnNumber;
	}

	/**
	 * @return Returns <code>true</code> if sorting is reversed.
	 */
	public boolean isReversed()
	{
		return reversed;
	}

	/**
	 * Sets the sort order to be reversed
	 * 
	 * @param reversed
	 *            <code>true</code> to reverse the sort order
	 */
	public void setReversed(boolean reversed)
	{
		this.reversed = reversed;
	}

}
