package com.ibm.xtools.common.ui.properties;

/**
 * A part whose selection the tabbed Properties view shows with the tabs and
 * sections contributed for its contributor id.
 */
public interface ITabbedPropertySheetPageContributor extends
		org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor {
	// the contributor id comes from the served interface
}
