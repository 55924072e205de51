package com.ibm.xtools.gef.internal.ui.actions;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Menu;

/**
 * A menu manager that can also fill a drop-down submenu of an existing
 * menu (for an action whose menu creator builds it).
 */
public class MenuManagerEx
	extends MenuManager {

	/**
	 * Creates a menu manager.
	 * 
	 * @param text the menu's text
	 */
	public MenuManagerEx(String text) {
		super(text);
	}

	/**
	 * Creates a drop-down menu in a parent menu holding this manager's
	 * items.
	 * 
	 * @param parent the parent menu
	 * @return the new menu
	 */
	public Menu createSubMenu(Menu parent) {
		// The menu is built from the manager's items on each call, and hidden items are left out.
		Menu menu = new Menu(parent);
		IContributionItem[] items = getItems();
		for (int i = 0; i < items.length; i++)
			if (items[i].isVisible())
				items[i].fill(menu, -1);
		return menu;
	}
}
