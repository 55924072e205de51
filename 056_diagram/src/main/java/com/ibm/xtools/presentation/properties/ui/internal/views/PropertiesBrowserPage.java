package com.ibm.xtools.presentation.properties.ui.internal.views;

import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

/**
 * The tabbed properties page of the model browsers (model explorer, model
 * editor): the tabs and sections registered for the contributor's id.
 */
public class PropertiesBrowserPage
	extends TabbedPropertySheetPage {

	/**
	 * Creates the page of a browser.
	 * 
	 * @param contributor the browser
	 */
	public PropertiesBrowserPage(ITabbedPropertySheetPageContributor contributor) {
		// All tab and section lookup is inherited; the contributor's id selects the registered
		// tabs shown.
		super(contributor);
	}
}
