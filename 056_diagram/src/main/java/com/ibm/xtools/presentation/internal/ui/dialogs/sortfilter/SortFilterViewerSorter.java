package com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter;

import java.text.Collator;

import org.eclipse.jface.viewers.ViewerSorter;

import com.ibm.xtools.notation.SortingDirection;

/**
 * Sorts the rows of the sort and filter page in a direction; subclasses
 * compare by their column.
 */
public class SortFilterViewerSorter
	extends ViewerSorter {

	/** The direction. */
	private SortingDirection sortingDirection = SortingDirection.ASCENDING_LITERAL;

	/**
	 * What the items are sorted by (a column key of the subclass); 0 until
	 * a subclass sets it.
	 */
	protected int criteria = 0;

	/**
	 * @return the direction
	 */
	public SortingDirection getSortingDirection() {
		return sortingDirection;
	}

	/**
	 * @param sortingDirection the direction
	 */
	public void setSortingDirection(SortingDirection sortingDirection) {
		this.sortingDirection = sortingDirection;
	}

	/**
	 * Compares two texts in the locale's order and the sorting direction;
	 * a missing text sorts first.
	 * 
	 * @param s1 a text
	 * @param s2 another text
	 * @return the comparison
	 */
	protected int compareString(String s1, String s2) {
		int result;
		// Two missing texts are equal and a missing one sorts before any text; present texts
		// follow the default locale's Collator.
		if (s1 == null)
			result = s2 == null ? 0 : -1;
		else if (s2 == null)
			result = 1;
		else
			result = Collator.getInstance().compare(s1, s2);
		// The sign flip covers the null rule too, so in descending order missing texts sort last.
		return SortingDirection.DESCENDING_LITERAL.equals(sortingDirection) ? -result
			: result;
	}

	/**
	 * @return what the items are sorted by
	 */
	public int getCriteria() {
		return criteria;
	}

	/**
	 * Compares the texts of the visible column, in the sorting direction.
	 * 
	 * @param s1 the first text
	 * @param s2 the second text
	 * @return as {@link #compareString(String, String)}
	 */
	protected int compareVisible(String s1, String s2) {
		return compareString(s1, s2);
	}
}
