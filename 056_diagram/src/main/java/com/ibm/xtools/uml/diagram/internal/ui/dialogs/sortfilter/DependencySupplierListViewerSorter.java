/*
 * Orders Dependency elements in the dependency supplier dialog by the name of each dependency's
 * first supplier. The viewer compare unwraps SortFilterElement rows and passes the dependencies to
 * the Comparator compare. That method only acts on the NAME criterion, which the constructor
 * always sets. get resolves the first supplier, which may be a proxy, and reads its name through
 * EObjectUtil.
 */
package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;

import java.util.Comparator;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Element;

public class DependencySupplierListViewerSorter
	extends SortFilterViewerSorter
	implements Comparator {
	public static final int NAME = 1;

	public DependencySupplierListViewerSorter() {
		criteria = NAME;
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof SortFilterElement) {
			e1 = ((SortFilterElement)e1).getData();
		}
		if (e2 instanceof SortFilterElement) {
			e2 = ((SortFilterElement)e2).getData();
		}
		Dependency v1 = (Dependency)e1;
		Dependency v2 = (Dependency)e2;
		return compare(v1, v2);
	}

	public int compare(Object e1, Object e2) {
		Dependency v1 = (Dependency)e1;
		Dependency v2 = (Dependency)e2;
		switch (criteria) {
			case NAME :
				return compareString(get(v1, 0), get(v2, 0));
		}
		return 0;
	}

	/**
	 * Key 0 is the only key handled. Every dependency needs at least one supplier, because get(0)
	 * on an empty list throws.
	 */
	private String get(Dependency v, int key) {
		String result = "";//$NON-NLS-1$
		Element item = (Element)ProxyUtil.resolve((InternalEObject)v.getSuppliers().get(0));
		switch (key) {
			case 0 :
				result = EObjectUtil.getName(item);
				break;
		}
		return result;
	}
}
