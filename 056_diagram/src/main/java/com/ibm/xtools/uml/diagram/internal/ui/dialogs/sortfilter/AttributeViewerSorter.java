/*
 * Orders Property elements for the attribute sort and filter dialog by visibility, name or type. A
 * constructor fixes the criteria field, either from a category string matched against the edit
 * policy's constants or from one of the int constants here. The viewer compare unwraps
 * SortFilterElement rows and hands the data to the Comparator compare. That method also replaces
 * UMLTextCompartmentView objects with their resolved semantic element, so one sorter can order
 * dialog rows or compartment views. Each property is turned into a string by get, and the
 * superclass compares the two strings.
 */
package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterViewerSorter;
import com.ibm.xtools.uml.diagram.internal.editpolicies.AttributeSortFilterContentEditPolicy;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;

import java.util.Comparator;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.VisibilityKind;

public class AttributeViewerSorter
	extends SortFilterViewerSorter
	implements Comparator {
	public static final int VISIBLE = 1;
	public static final int VISIBILITY = 2;
	public static final int NAME = 3;
	public static final int TYPE = 4;

	/**
	 * Maps a category string to a criterion. Because equals is called on the constants, a null or
	 * unmatched string leaves criteria unchanged instead of failing.
	 */
	public AttributeViewerSorter(String sortCategory) {
		if (AttributeSortFilterContentEditPolicy.VISIBILITY.equals(sortCategory)) {
			criteria = AttributeViewerSorter.VISIBILITY;
		} else if (AttributeSortFilterContentEditPolicy.NAME.equals(sortCategory)) {
			criteria = AttributeViewerSorter.NAME;
		} else if (AttributeSortFilterContentEditPolicy.TYPE.equals(sortCategory)) {
			criteria = AttributeViewerSorter.TYPE;
		}
	}

	public AttributeViewerSorter(int criteria) {
		super();
		this.criteria = criteria;
	}

	/**
	 * Both arguments must be Property objects once unwrapped, or the cast throws
	 * ClassCastException.
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof SortFilterElement) {
			e1 = ((SortFilterElement)e1).getData();
		}
		if (e2 instanceof SortFilterElement) {
			e2 = ((SortFilterElement)e2).getData();
		}
		Property v1 = (Property)e1;
		Property v2 = (Property)e2;
		return compare(v1, v2);
	}

	public int compare(Object e1, Object e2) {
		if (e1 instanceof UMLTextCompartmentView) {
			e1 = ((UMLTextCompartmentView)e1).resolveSemanticElement();
		}
		if (e2 instanceof UMLTextCompartmentView) {
			e2 = ((UMLTextCompartmentView)e2).resolveSemanticElement();
		}
		Property v1 = (Property)e1;
		Property v2 = (Property)e2;
		switch (criteria) {
			case VISIBLE :
				return compareVisible(get(v1, VISIBLE), get(v2, VISIBLE));
			case VISIBILITY :
				return compareString(get(v1, VISIBILITY), get(v2, VISIBILITY));
			case NAME :
				return compareString(get(v1, NAME), get(v2, NAME));
			case TYPE :
				return compareString(get(v1, TYPE), get(v2, TYPE));
		}
		return 0;
	}

	/**
	 * Builds the string that stands for the property under the given key. Keys without a case here
	 * return the empty string.
	 */
	private String get(Property v, int key) {
		String result = "";//$NON-NLS-1$
		switch (key) {
			case VISIBILITY :
				{
					VisibilityKind type = v.getVisibility();
					{
						result = type.getName();
					}
					break;
				}
			case NAME :
				result = v.getName();
				break;
			case TYPE :
				{
					// The declared type may be a proxy, so it is resolved before its name is read.
					// A property with no type yields the empty string and so sorts with other
					// empty values.
					Type type = (org.eclipse.uml2.Type)ProxyUtil.resolve((InternalEObject)v
						.getType());
					if (type != null) {
						result = type.getName();
					} else {
						result = "";//$NON-NLS-1$
					}
					break;
				}
		}
		return result;
	}
}
