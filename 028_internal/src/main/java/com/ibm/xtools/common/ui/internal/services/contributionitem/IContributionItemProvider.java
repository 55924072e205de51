package com.ibm.xtools.common.ui.internal.services.contributionitem;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A provider of actions and menus to the action bars and the pop-up menus of
 * parts.
 */
public interface IContributionItemProvider extends IProvider {

	/**
	 * Adds the provider's actions and menus to a part's action bars.
	 *
	 * @param actionBars the action bars
	 * @param partDescriptor the part
	 */
	public void contributeToActionBars(IActionBars actionBars, IWorkbenchPartDescriptor partDescriptor);

	/**
	 * Adds the provider's actions and menus to a part's pop-up menu.
	 *
	 * @param popupMenu the menu
	 * @param workbenchPart the part
	 */
	public void contributeToPopupMenu(IMenuManager popupMenu, IWorkbenchPart workbenchPart);
}
