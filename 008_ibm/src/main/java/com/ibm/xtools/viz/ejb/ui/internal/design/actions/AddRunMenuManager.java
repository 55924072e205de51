/*
 * Declares a submenu with id "runMenu". Its label and tooltip come from the localized AddRunMenu
 * strings, held by a private action that only supplies that text.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

public class AddRunMenuManager
	extends ActionMenuManager {

	private static class AddRunMenuAction
		extends org.eclipse.jface.action.Action {

		public AddRunMenuAction() {

			super();

			setText(EJBResourceManager.getI18NString(
				"AddRunMenu.Text")); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString(
				"AddRunMenu.Tooltip")); //$NON-NLS-1$
		}
	}

	public AddRunMenuManager() {

		super("runMenu", new AddRunMenuAction(), true); //$NON-NLS-1$
	}

}
