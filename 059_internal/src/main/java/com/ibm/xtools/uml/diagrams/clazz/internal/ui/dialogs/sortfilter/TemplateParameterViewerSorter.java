package com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;
import com.ibm.xtools.presentation.internal.view.IView;

import java.util.Comparator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.TemplateParameter;

/**
 * Sorter for Template Parameters in sort and filter menu
 *
 */
public class TemplateParameterViewerSorter
	extends SortFilterViewerSorter
	implements Comparator {

	/**
	 * Sort on Visibility status
	 */
	public static final int VISIBLE = 1;

	/**
	 * Sort on Visibility.
	 */
	public static final int VISIBILITY = 2;

	/**
	 * Sort on Name.
	 */
	public static final int NAME = 3;

	/**
	 * Sort on Return Type
	 */
	public static final int RETURN_TYPE = 4;

	/**
	 * Create a Sorter with the given criteria
	 * 
	 * @param criteria
	 */
	public TemplateParameterViewerSorter(int criteria) {
		this.criteria = criteria;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
	 * java.lang.Object, java.lang.Object)
	 */
	public int compare(
			Viewer viewer, Object o1, Object o2) {

		// Unwrap the viewer element so that the Comparator path receives TemplateParameter
		// objects.
		if (o1 instanceof SortFilterElement) o1 = ((SortFilterElement) o1).getData();

		if (o2 instanceof SortFilterElement) o2 = ((SortFilterElement) o2).getData();

		// A non-TemplateParameter after unwrapping raises a ClassCastException.
		TemplateParameter item1 = (TemplateParameter) o1;
		TemplateParameter item2 = (TemplateParameter) o2;
		return compare(item1, item2);

	}

	/*
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		// Views resolve to their semantic TemplateParameter before comparing.
		if (o1 instanceof IView)
			o1 = (TemplateParameter) ((IView) o1).resolveSemanticElement();

		if (o2 instanceof IView)
			o2 = (TemplateParameter) ((IView) o2).resolveSemanticElement();

		TemplateParameter item1 = (TemplateParameter) o1;
		TemplateParameter item2 = (TemplateParameter) o2;

		// Every criterion here goes through compareString; unknown criteria compare as equal.
		switch (criteria) {
		case VISIBLE:
			return compareString(get(item1, VISIBLE), get(item2, VISIBLE));
		case NAME:
			return compareString(get(item1, NAME), get(item2, NAME));
		case VISIBILITY:
			return compareString(get(item1, VISIBILITY), get(item2, VISIBILITY));
		case RETURN_TYPE:
			return compareString(get(item1, RETURN_TYPE), get(item2, RETURN_TYPE));
		}
		return 0;
	}

	/**
	 * Get a column attribute that the sorter can apply the sort criteria to
	 * 
	 * @param templateParameter
	 * @param columnIndex
	 * @return the column text, or an empty string for other columns
	 */
	private String get(TemplateParameter templateParameter, int columnIndex) {
		// Only NAME produces text, so ordering on any other criterion treats all parameters as
		// equal.
		String result = "";
		switch (columnIndex) {
		case VISIBILITY:
			result = "";
			break;
		case NAME:
			result = EObjectUtil.getName(templateParameter);
			break;
		case RETURN_TYPE:
			result = "";
			break;
		}
		return result;
	}
}
