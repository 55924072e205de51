package com.ibm.xtools.common.ui.properties;

/**
 * The tabbed Properties view page of a contributor part.
 */
public class TabbedPropertySheetPage extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage {

	/**
	 * Creates the page.
	 *
	 * @param contributor the part contributing the tabs
	 */
	public TabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
		// Takes this package's contributor type, so only parts implementing it can create the
		// page.
		super(contributor);
	}
}
