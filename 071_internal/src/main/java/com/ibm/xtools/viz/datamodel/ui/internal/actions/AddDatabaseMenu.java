package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;

import org.eclipse.jface.action.Action;

/**
 * This sets the name and tool tip text for the "Add Database" context menu
 * group.
 */
public class AddDatabaseMenu
	extends ActionMenuManager
{

	/**
	 * Supplies only the label and tooltip of the submenu; it has no run behaviour of its own.
	 */
	private static class AddDatabaseMenuAction
		extends Action
	{
		/**
		 * public constructor
		 */
		public AddDatabaseMenuAction() {
			super();
			setText(DatamodelResourceManager.getInstance().getString("AddDatabaseMenu.Text"));
			setToolTipText(DatamodelResourceManager.getInstance().getString(
				"AddDatabaseMenu.Tooltip"));
		}
	}

	/**
	 * public constructor
	 */
	public AddDatabaseMenu() {
		// The id "add_data_menu_id" names this submenu group so that contributed actions can be
		// placed in it.
		super("add_data_menu_id", new AddDatabaseMenuAction(), true);
	}
}
