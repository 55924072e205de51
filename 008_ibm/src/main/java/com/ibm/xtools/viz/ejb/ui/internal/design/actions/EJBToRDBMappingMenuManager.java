/*
 * Declares a submenu with id "EJBToRDBMapping". Its label and tooltip come from the localized
 * EJBToRDBMappingMenu strings, held by a private action whose only role is to carry this text.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

public class EJBToRDBMappingMenuManager
		extends ActionMenuManager {

	private static class EJBToRDBMappingMenuAction
			extends org.eclipse.jface.action.Action {

		public EJBToRDBMappingMenuAction() {

			super();

			setText(EJBResourceManager.getI18NString("EJBToRDBMappingMenu.Text")); //$NON-NLS-1$
			setToolTipText(EJBResourceManager.getI18NString("EJBToRDBMappingMenu.Tooltip")); //$NON-NLS-1$
		}
	}

	public EJBToRDBMappingMenuManager() {

		super("EJBToRDBMapping", new EJBToRDBMappingMenuAction(), true); //$NON-NLS-1$
	}

}
