/*
 * Supplies the "Sort/Filter" dialog for a compartment with one root page whose filter choices come
 * from UMLModifiers under the "Visibility" heading.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SortFilterCompartmentItemsEditPolicy;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterPage;
import com.ibm.xtools.uml.diagram.internal.util.UMLModifiers;

import java.util.Map;

/**
 * Implements "Sort/Filter ..." with a filter on visibility.
 */
public class ClassSortFilterEditPolicy
	extends SortFilterCompartmentItemsEditPolicy {

	/**
	 * Each policy instance keeps its own UMLModifiers, and getFilterMap reads from it every time.
	 */
	private UMLModifiers umlModifiers = new UMLModifiers();
	
	public SortFilterPage getRootPage() {
		// The root page is bound to the host edit part; the two trailing constructor arguments are
		// passed as null.
		SortFilterPage rootPage = new SortFilterPage(
							"root_page",
							(GraphicalEditPart) getHost(),
							null,
							null);

		// getFilterMap is public and is reused here, so the dialog and any other caller see the
		// same map.
		rootPage.setFilter(getFilterMap(), "Visibility"); //$NON-NLS-1$

		return rootPage;
	}

	public Map getFilterMap() {
		return umlModifiers.getFilterMap();
	}
}
