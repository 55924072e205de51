/*
 * Input dialog that asks for a stereotype name, with its title and message read once from
 * localized resources when the class loads; it passes no initial value and no validator.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

public class StereotypeInputDialog extends InputDialog {

	private static String NEW_STEREOTYPE_TITLE = 
		ResourceManager.getInstance().getString("StereotypeInputDialog.title"); //$NON-NLS-1$

	private static String NEW_STEREOTYPE_MESSAGE = 
		ResourceManager.getInstance().getString("StereotypeInputDialog.message"); //$NON-NLS-1$

	public StereotypeInputDialog(Shell parentShell) {
		super(parentShell, NEW_STEREOTYPE_TITLE, NEW_STEREOTYPE_MESSAGE, null, null);
	}

}
