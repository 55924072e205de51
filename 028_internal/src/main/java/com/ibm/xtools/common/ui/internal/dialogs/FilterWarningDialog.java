package com.ibm.xtools.common.ui.internal.dialogs;

import com.ibm.xtools.common.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Warns that an element to show is hidden by the view's filters, and offers
 * to change the filters and not to warn again.
 */
public class FilterWarningDialog extends Dialog {

	private Button modifyFilterSettings;

	private Button dontShowAgain;

	private boolean modifyFilterSettingsSelected;

	private boolean dontShowAgainSelected;

	/**
	 * Creates the dialog.
	 *
	 * @param parentShell the parent shell
	 */
	public FilterWarningDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceManager.getI18NString("FilterWarningDialog.Title")); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.WRAP).setText(ResourceManager.getI18NString("FilterWarningDialog.Message")); //$NON-NLS-1$
		modifyFilterSettings = new Button(area, SWT.CHECK);
		modifyFilterSettings.setText(ResourceManager.getI18NString("FilterWarningDialog.ModifyFilters")); //$NON-NLS-1$
		// Changing the filters starts checked. Not showing again starts unchecked.
		modifyFilterSettings.setSelection(true);
		dontShowAgain = new Button(area, SWT.CHECK);
		dontShowAgain.setText(ResourceManager.getI18NString("FilterWarningDialog.DontShowAgain")); //$NON-NLS-1$
		return area;
	}

	/**
	 * Keeps the choices before the dialog closes.
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The check boxes are read before super.okPressed, which closes the dialog and disposes
		// them.
		modifyFilterSettingsSelected = modifyFilterSettings.getSelection();
		dontShowAgainSelected = dontShowAgain.getSelection();
		super.okPressed();
	}

	/**
	 * @return whether the user chose to change the filters
	 */
	public boolean isModifyFilterSettingsSelected() {
		// False after Cancel, since the choices are only kept when OK is pressed.
		return modifyFilterSettingsSelected;
	}

	/**
	 * @return whether the user chose not to be warned again
	 */
	public boolean isDontShowAgainSelected() {
		// False after Cancel, for the same reason.
		return dontShowAgainSelected;
	}
}
