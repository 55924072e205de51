/*
 * Builds the add-Java submenu, registered under the id J2SE_ACTION_MENU_ADD, whose label and
 * tooltip come from a private action that carries only localized text.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import org.eclipse.jface.action.Action;

public class AddJ2SEMenuManager
		extends ActionMenuManager {

	/**
	 * The nested action defines no run method; it only supplies the submenu's text and tooltip.
	 */
	private static class AddJ2SEMenuAction
		extends Action  {
		
		public AddJ2SEMenuAction() {
			this.setText(J2SEResourceManager.getI18NString("AddJavaMenu.Text"));   //$NON-NLS-1$
			this.setToolTipText(J2SEResourceManager.getI18NString("AddJavaMenu.Tooltip"));  //$NON-NLS-1$
		}
		
	}
	
	public AddJ2SEMenuManager() {
		super("J2SE_ACTION_MENU_ADD", new AddJ2SEMenuAction(), true); //$NON-NLS-1$
	}
	
}
