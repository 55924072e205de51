package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterPage;

/**
 * Supplies the sort and filter page of a shape: by default one page for
 * the host.
 */
public class SortFilterCompartmentItemsEditPolicy
	extends AbstractEditPolicy {

	/**
	 * @return the root page of the sort and filter dialog
	 */
	public SortFilterPage getRootPage() {
		// The host must be this package's GraphicalEditPart, or the cast fails.
		return new SortFilterPage("root_page", (GraphicalEditPart) getHost(), //$NON-NLS-1$
			null, null);
	}
}
