/*
 * Declares a submenu with id "openWithMenu". Its label and tooltip come from the localized
 * OpenWithMenu strings, held by a private action whose only role is to carry this text.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

public class OpenWithMenuManager
	extends ActionMenuManager {

	private static class OpenWithMenuAction
		extends org.eclipse.jface.action.Action {

		public OpenWithMenuAction() {

			super();

			setText(EJBResourceManager.getI18NString(
				"OpenWithMenu.Text")); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString(
				"OpenWithMenu.Tooltip")); //$NON-NLS-1$
		}
	}

	public OpenWithMenuManager() {

		super("openWithMenu", new OpenWithMenuAction(), true); //$NON-NLS-1$
	}

}
