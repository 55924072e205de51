/*
 * Defines the component test menu as an ActionMenuManager with id ACTIONMENU_COMPONENTTEST. A
 * nested action supplies only the menu's localized label and tooltip.
 */
package com.ibm.xtools.viz.ejb.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import org.eclipse.jface.action.Action;

public class ComponentTestMenuManager
		extends ActionMenuManager {

	/**
	 * Supplies the text and tooltip of the component test menu.
	 */
	private static class ComponentTestMenuAction extends Action {

		public ComponentTestMenuAction() {
			// Text and tooltip are looked up in the EJB resource bundle at construction.
			setText(EJBResourceManager.getI18NString("ComponentTestMenu.Text")); //$NON-NLS-1$
			setToolTipText(EJBResourceManager
				.getI18NString("ComponentTestMenu.Tooltip")); //$NON-NLS-1$
		}
	}

	public ComponentTestMenuManager() {
		super(EJBActionIds.ACTIONMENU_COMPONENTTEST,
			new ComponentTestMenuAction(), true);
	}

}
