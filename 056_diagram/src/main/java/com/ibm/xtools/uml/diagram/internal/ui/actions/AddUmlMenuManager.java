package com.ibm.xtools.uml.diagram.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.ActionMenuManager;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.jface.action.Action;

/**
 * Initial registry based menu contribution for uml
 */

public class AddUmlMenuManager
		extends ActionMenuManager {

	/**
	 * This action only supplies the localized label for the submenu.
	 */
	private static class AddUmlMenuAction
			extends Action {

		public AddUmlMenuAction() {
			setText(UMLDiagramResourceManager.getI18NString("umldiagram.label")); //$NON-NLS-1$
		}

	}

	/**
	 * Constructor for registry driven action
	 */
	public AddUmlMenuManager() {
		// The submenu id is the key that registry contributions use to add to this menu.
		super("umlAddMenu", new AddUmlMenuAction(), true); //$NON-NLS-1$
	}

}
