package com.ibm.xtools.common.ui.internal.dialogs;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog of property pages, without the help button.
 */
public class PropertiesDialog extends PreferenceDialog {

	/**
	 * Creates the dialog.
	 *
	 * @param parentShell the parent shell
	 * @param manager the manager of the pages
	 */
	public PropertiesDialog(Shell parentShell, PreferenceManager manager) {
		super(parentShell, manager);
		// Set here, before the dialog is opened, so no help control is made.
		setHelpAvailable(false);
	}
}
