/*
 * Declares a submenu with id "newMenu". Its label and tooltip come from the localized NewMenu
 * strings, held by a private action that only supplies that text.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

public class NewMenuManager
	extends ActionMenuManager {

	private static class NewMenuAction
		extends org.eclipse.jface.action.Action {

		public NewMenuAction() {

			super();

			setText(EJBResourceManager.getI18NString("NewMenu.Text")); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString("NewMenu.Tooltip")); //$NON-NLS-1$
		}
	}

	public NewMenuManager() {

		super("newMenu", new NewMenuAction(), true); //$NON-NLS-1$
	}

}
