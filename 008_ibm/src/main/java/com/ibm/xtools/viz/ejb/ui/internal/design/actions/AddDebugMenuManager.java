/*
 * Declares a submenu with id "debugMenu". Its label and tooltip come from the localized
 * AddDebugMenu strings, held by a private action that only carries this text.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

public class AddDebugMenuManager
	extends ActionMenuManager {

	private static class AddDebugMenuAction
		extends org.eclipse.jface.action.Action {

		public AddDebugMenuAction() {

			super();

			setText(EJBResourceManager.getI18NString(
				"AddDebugMenu.Text")); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString(
				"AddDebugMenu.Tooltip")); //$NON-NLS-1$
		}
	}

	public AddDebugMenuManager() {

		super("debugMenu", new AddDebugMenuAction(), true); //$NON-NLS-1$
	}

}
