package com.ibm.xtools.linkage.ui.internal.util;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;

/**
 * Fills menus with the actions that the linkable providers offer.
 */
public final class MenuUtil {

	/**
	 * Static methods only; never instantiated.
	 */
	private MenuUtil() {
		super();
	}

	/**
	 * Adds to a menu the actions of a category that the providers offer on the
	 * linkables.
	 * 
	 * @param linkables
	 *            the linkables, or <code>null</code> for none
	 * @param category
	 *            the category of the actions
	 * @param menu
	 *            the menu to fill
	 */
	public static void addLinkedElementActions(ILinkable[] linkables,
			LinkableActionCategory category, IMenuManager menu) {
		// With no linkables the providers are not asked and the menu is left as it was.
		if (linkables == null || linkables.length == 0) {
			return;
		}
		// Actions are added in the order they are returned, without filtering or separators.
		IAction[] actions = LinkUtil.getLinkableActions(category, linkables);
		for (int i = 0; i < actions.length; i++) {
			menu.add(actions[i]);
		}
	}
}
