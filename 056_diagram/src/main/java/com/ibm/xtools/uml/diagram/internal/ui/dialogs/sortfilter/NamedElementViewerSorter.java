/*
 * Orders named UML elements by name for single-column sort and filter dialogs. The viewer compare
 * unwraps SortFilterElement rows. The Comparator compare also accepts IView objects and replaces
 * each one with its resolved semantic element. It then compares the names that get returns through
 * the superclass compareString.
 */
package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;
import com.ibm.xtools.presentation.internal.view.IView;

import java.util.Comparator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.NamedElement;

public class NamedElementViewerSorter
	extends SortFilterViewerSorter
	implements Comparator {

	public static final int NAME = 1;

	/**
	 * The category string is ignored, because name is the only criterion this sorter offers.
	 */
	public NamedElementViewerSorter(String category) {
		criteria = NAME;
	}

	public NamedElementViewerSorter(int criteria) {
		super();
		this.criteria = criteria;
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof SortFilterElement) {
			e1 = ((SortFilterElement)e1).getData();
		}
		if (e2 instanceof SortFilterElement) {
			e2 = ((SortFilterElement)e2).getData();
		}
		NamedElement v1 = (NamedElement)e1;
		NamedElement v2 = (NamedElement)e2;
		return compare(v1, v2);
	}

	/**
	 * Each argument must be a NamedElement, or an IView whose semantic element is one, or the cast
	 * fails.
	 */
	public int compare(Object e1, Object e2) {
		if (e1 instanceof IView) {
			e1 = (NamedElement)((IView)e1).resolveSemanticElement();
		}
		if (e2 instanceof IView) {
			e2 = (NamedElement)((IView)e2).resolveSemanticElement();
		}

		NamedElement v1 = (NamedElement)e1;
		NamedElement v2 = (NamedElement)e2;
		switch (criteria) {
			case NAME :
				return compareString(get(v1, NAME), get(v2, NAME));
		}
		return 0;

	}

	/**
	 * Keys other than NAME return the empty string.
	 */
	private String get(NamedElement element, int key) {
		String result = ""; //$NON-NLS-1$ 
		switch (key) {
			case NAME :
				result = element.getName();
				break;

		}
		return result;
	}

}
