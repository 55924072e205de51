package com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.EnumerationLiteralSortFilterContentEditPolicy;

import java.util.Comparator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.VisibilityKind;

/**
 * Comparator for sorting UML Enumeration Literals
 * 
 * 
 */
public class EnumerationLiteralSortFilterViewerSorter
	extends SortFilterViewerSorter
	implements Comparator {

	/**
	 * Sort on Visibility status
	 */
	public static final int VISIBLE = 1;

	/**
	 * Sort on Visibility
	 */
	public static final int VISIBILITY = 2;

	/**
	 * Sort on Name
	 */
	public static final int NAME = 3;

	/**
	 * Create a Sorter with the given id. The id is matched against the column names of
	 * {@link EnumerationLiteralSortFilterContentEditPolicy}.
	 * 
	 * @param id
	 */
	public EnumerationLiteralSortFilterViewerSorter(String id) {
		// An id that matches neither column name leaves criteria at whatever the superclass holds.
		if (EnumerationLiteralSortFilterContentEditPolicy.VISIBILITY.equals(id))
			criteria = VISIBILITY;
		else if (EnumerationLiteralSortFilterContentEditPolicy.NAME.equals(id)) criteria = NAME;
	}

	/**
	 * Create a Sorter with the given criteria
	 * 
	 * @param criteria
	 */
	public EnumerationLiteralSortFilterViewerSorter(int criteria) {
		this.criteria = criteria;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
	 * java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object o1, Object o2) {

		// Viewer elements arrive wrapped, so the EnumerationLiteral is unwrapped before the shared
		// Comparator path.
		if (o1 instanceof SortFilterElement) o1 = ((SortFilterElement) o1).getData();

		if (o2 instanceof SortFilterElement) o2 = ((SortFilterElement) o2).getData();

		// Any element that is not an EnumerationLiteral after unwrapping fails here with a
		// ClassCastException.
		EnumerationLiteral item1 = (EnumerationLiteral) o1;
		EnumerationLiteral item2 = (EnumerationLiteral) o2;
		return compare(item1, item2);

	}

	/*
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		// Diagram views are resolved to their semantic element, so the same ordering applies to
		// views and to model elements.
		if (o1 instanceof IView) o1 = (EnumerationLiteral) ((IView) o1).resolveSemanticElement();

		if (o2 instanceof IView) o2 = (EnumerationLiteral) ((IView) o2).resolveSemanticElement();

		EnumerationLiteral item1 = (EnumerationLiteral) o1;
		EnumerationLiteral item2 = (EnumerationLiteral) o2;

		// Unknown criteria compare as equal, which keeps the input order for a stable sort.
		switch (criteria) {
		case VISIBLE:
			return compareVisible(get(item1, VISIBLE), get(item2, VISIBLE));
		case NAME:
			return compareString(get(item1, NAME), get(item2, NAME));
		case VISIBILITY:
			return compareString(get(item1, VISIBILITY), get(item2, VISIBILITY));
		}
		return 0;
	}

	/**
	 * Get a name that that the sorter can apply the sort criteria to
	 * 
	 * @param literal
	 * @param columnIndex
	 * @return the column text, or an empty string for other columns
	 */
	private String get(EnumerationLiteral literal, int columnIndex) {
		// Criteria without a case here give an empty string, so items compare equal on them.
		String result = "";
		switch (columnIndex) {
		case VISIBILITY:
			VisibilityKind typeKind = literal.getVisibility();
			result = typeKind.getName();
			break;
		case NAME:
			result = literal.getName();
			break;
		}
		return result;
	}
}
