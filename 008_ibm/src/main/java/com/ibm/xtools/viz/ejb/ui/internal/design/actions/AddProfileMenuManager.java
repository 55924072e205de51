/*
 * Declares a submenu with id "profileMenu". Its label and tooltip come from the localized
 * AddProfileMenu strings, held by a private action whose only role is to carry this text.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

public class AddProfileMenuManager
	extends ActionMenuManager {

	private static class AddProfileMenuAction
		extends org.eclipse.jface.action.Action {

		public AddProfileMenuAction() {

			super();

			setText(EJBResourceManager.getI18NString(
				"AddProfileMenu.Text")); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString(
				"AddProfileMenu.Tooltip")); //$NON-NLS-1$
		}
	}

	public AddProfileMenuManager() {

		super("profileMenu", new AddProfileMenuAction(), true); //$NON-NLS-1$
	}

}
