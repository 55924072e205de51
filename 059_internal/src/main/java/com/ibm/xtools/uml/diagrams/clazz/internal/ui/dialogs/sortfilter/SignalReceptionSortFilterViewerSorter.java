package com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.SignalReceptionSortFilterContentEditPolicy;

import java.util.Comparator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.VisibilityKind;

/**
 * Comparator for sorting UML SignalReceptions in diagrams.
 * 
 * 
 */
public class SignalReceptionSortFilterViewerSorter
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
	 * Sort on Concurrency
	 */
	public static final int CONCURRENCY = 4;

	/**
	 * Create a Sorter with the given id. The id is matched against the column names of
	 * {@link SignalReceptionSortFilterContentEditPolicy}.
	 * 
	 * @param id
	 */
	public SignalReceptionSortFilterViewerSorter(String id) {
		// The id is compared with the policy's column names; an unmatched id keeps the superclass
		// criteria.
		if (SignalReceptionSortFilterContentEditPolicy.VISIBILITY.equals(id))
			criteria = VISIBILITY;
		else if (SignalReceptionSortFilterContentEditPolicy.NAME.equals(id))
			criteria = NAME;
		else if (SignalReceptionSortFilterContentEditPolicy.CONCURRENCY.equals(id))
			criteria = CONCURRENCY;
	}

	/**
	 * Create a Sorter with the given criteria
	 * 
	 * @param criteria
	 */
	public SignalReceptionSortFilterViewerSorter(int criteria) {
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

		// Unwrap the viewer's SortFilterElement so that both compare paths work on Reception
		// objects.
		if (o1 instanceof SortFilterElement) o1 = ((SortFilterElement) o1).getData();

		if (o2 instanceof SortFilterElement) o2 = ((SortFilterElement) o2).getData();

		// A non-Reception after unwrapping raises a ClassCastException.
		Reception item1 = (Reception) o1;
		Reception item2 = (Reception) o2;
		return compare(item1, item2);

	}

	/*
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		// Views resolve to their semantic Reception before comparing.
		if (o1 instanceof IView) o1 = (Reception) ((IView) o1).resolveSemanticElement();

		if (o2 instanceof IView) o2 = (Reception) ((IView) o2).resolveSemanticElement();

		Reception item1 = (Reception) o1;
		Reception item2 = (Reception) o2;

		// Criteria without a case return 0 and leave the items in their current order.
		switch (criteria) {
		case VISIBLE:
			return compareVisible(get(item1, VISIBLE), get(item2, VISIBLE));
		case NAME:
			return compareString(get(item1, NAME), get(item2, NAME));
		case VISIBILITY:
			return compareString(get(item1, VISIBILITY), get(item2, VISIBILITY));
		case CONCURRENCY:
			return compareString(get(item1, CONCURRENCY), get(item2, CONCURRENCY));
		}
		return 0;
	}

	/**
	 * Get a name that that the sorter can apply the sort criteria to
	 * 
	 * @param reception
	 * @param columnIndex
	 * @return the text for the current criteria, or an empty string for other criteria
	 */
	private String get(Reception reception, int columnIndex) {
		// The text is selected by this sorter's criteria; the columnIndex argument takes no part
		// in the choice.
		String result = "";
		switch (criteria) {
		case VISIBILITY:
			VisibilityKind typeKind = reception.getVisibility();
			result = typeKind.getName();
			break;
		case NAME:
			result = reception.getName();
			break;
		case CONCURRENCY:
			result = reception.getConcurrency().getName();
			break;
		}
		return result;
	}
}
