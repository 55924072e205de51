/*
 * Orders Operation elements for the operation sort and filter dialog by visibility, name or return
 * type. The criterion comes from a constructor, either as a category string matched against the
 * operation edit policy's constants or as one of the int constants here. compare reads it through
 * getCriteria. Dialog rows arrive wrapped in SortFilterElement and views as IView; both are
 * unwrapped to Operation before get turns each one into a string for the superclass comparison.
 */
package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.OperationSortFilterContentEditPolicy;

import java.util.Comparator;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.VisibilityKind;

/**
 * Sorter of operations for the operation sort & filter dialog. Comparators for
 * operation display attributes: return type, name, and visibility.
 */
public class OperationViewerSorter
	extends SortFilterViewerSorter
	implements Comparator {
	public final static int VISIBLE = 1;

	public final static int VISIBILITY = 2;

	public final static int NAME = 3;

	public final static int RETURN_TYPE = 4;

	/**
	 * A null category, or one matching none of the three constants, leaves criteria unchanged.
	 */
	public OperationViewerSorter(String category) {
		if (OperationSortFilterContentEditPolicy.VISIBILITY.equals(category)) {
			criteria = VISIBILITY;
		} else if (OperationSortFilterContentEditPolicy.NAME.equals(category)) {
			criteria = NAME;
		} else if (OperationSortFilterContentEditPolicy.RETURN_TYPE.equals(category)) {
			criteria = RETURN_TYPE;
		}
	}

	public OperationViewerSorter(int criteria) {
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
		Operation v1 = (Operation)e1;
		Operation v2 = (Operation)e2;
		return compare(v1, v2);
	}

	/**
	 * A criterion outside the four constants falls through the switch and returns 0, so all
	 * operations compare as equal.
	 */
	public int compare(Object e1, Object e2) {
		if (e1 instanceof IView) {
			e1 = (Operation)((IView)e1).resolveSemanticElement();
		}
		if (e2 instanceof IView) {
			e2 = (Operation)((IView)e2).resolveSemanticElement();
		}
		Operation v1 = (Operation)e1;
		Operation v2 = (Operation)e2;
		switch (getCriteria()) {
			case VISIBLE :
				return compareVisible(get(v1, 0), get(v2, 0));
			case VISIBILITY :
				return compareString(get(v1, VISIBILITY), get(v2, VISIBILITY));
			case NAME :
				return compareString(get(v1, NAME), get(v2, NAME));
			case RETURN_TYPE :
				return compareString(get(v1, RETURN_TYPE), get(v2, RETURN_TYPE));
		}
		return 0;
	}

	/**
	 * A null operation yields the empty string for every key instead of failing.
	 */
	public String get(Operation v, int key) {
		String result = ""; //$NON-NLS-1$
		if (v != null) {
			switch (key) {
				case VISIBILITY :
					{
						// Visibility is compared by its literal name, not by access level.
						VisibilityKind type = v.getVisibility();
						result = type.getName();
						break;
					}
				case NAME :
					result = v.getName();
					break;
				case RETURN_TYPE :
					result = ProxyUtil.getProxyName((InternalEObject)v.getType());
					break;
			}
		}
		return result;
	}
}
