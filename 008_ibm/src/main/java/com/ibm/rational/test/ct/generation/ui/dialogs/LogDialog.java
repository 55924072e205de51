package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is an ErrorDialog with a "Do not show again" check box.
 * @see org.eclipse.jface.dialogs.ErrorDialog
 */
public class LogDialog extends ErrorDialog {
	/**
	 * Holds the check box state. The selection listener updates it, and isChecked() can still be
	 * read after the dialog has closed.
	 */
	protected boolean isChecked = false;
	private Image image;
	
	/**
	 * The constructor
	 * @param parent
	 * @param dialogTitle
	 * @param message
	 * @param image
	 * @param status
	 * @param displayMask
	 */
	public LogDialog(Shell parent, String dialogTitle, String message, Image image, IStatus status, int displayMask) {
		super(parent, dialogTitle, message, status, displayMask);
		this.image = image;
	}
	/**
	 * Creates the dialog area and, when an image is set, adds the check box.
	 *
	 * @param parent the parent composite to contain the custom area
	 * @return the dialog area composite
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite= (Composite)super.createDialogArea(parent);
		// The image is used only as a switch. With no image, the dialog shows no check box, and
		// isChecked stays false.
		if (image == null)
			return composite;

		// The check box is added after the ErrorDialog area so that it sits below the message.
		createCheckBox(composite);
		applyDialogFont(composite);
		return composite;
	}
	/**
	 * Creates the "Do not show again" check box.
	 * 
	 * @param parent the parent composite
	 */
	protected void createCheckBox(Composite parent) {
		final Button button= new Button(parent, SWT.CHECK | SWT.LEFT);
		button.setText(NXTGenerationPlugin.getString("NXTMessageDialog.DoNotShowAgain"));											// $NON-NLS-1$
		button.setSelection(isChecked);
		GridData data= new GridData(SWT.NONE);
		// Spans two columns of the parent grid so the box runs the full width of the message area.
		data.horizontalSpan=2;
		data.horizontalAlignment= GridData.CENTER;
		button.setLayoutData(data);
		button.setFont(parent.getFont());
		button.addSelectionListener(new SelectionAdapter() {
			/*
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
			    isChecked = button.getSelection();
			}
		});
	}
	
	/**
	 * Opens the dialog with OK | INFO | WARNING | ERROR as the mask parameter.
	 * @param parent
	 * @param dialogTitle
	 * @param message
	 * @param status
	 * @return the dialog
	 */
	public static LogDialog open(Shell parent, String dialogTitle, String message, IStatus status) {
		// This mask includes every severity, so no status child is filtered out of the details.
		return open(parent, dialogTitle, message, status, IStatus.OK | IStatus.INFO | IStatus.WARNING | IStatus.ERROR);
	}
	
	/**
	 * Opens the dialog with an image matching the severity of the status.
	 * @param parent
	 * @param dialogTitle
	 * @param message
	 * @param status
	 * @param displayMask
	 * @return the dialog
	 */
	public static LogDialog open(Shell parent, String dialogTitle, String message, IStatus status, int displayMask) {
		LogDialog dialog;
		Image image = null;
		Display display = parent.getDisplay();
		// A null status is treated as an error. Checks run from most to least severe, so a
		// multi-status that matches both ERROR and WARNING shows the error icon.
		if (status == null || status.matches(IStatus.ERROR)) {
			image = display.getSystemImage(SWT.ICON_ERROR);
		}
		else if (status.matches(IStatus.WARNING)) {
			image = display.getSystemImage(SWT.ICON_WARNING);
		} else {
			image = display.getSystemImage(SWT.ICON_INFORMATION);
		}
		dialog = new LogDialog(parent, dialogTitle, message, image, status, displayMask);
		// Returns only after the dialog is closed. The returned dialog can then be asked whether
		// the box was checked.
		dialog.open();
		return dialog;
	}

	
	/**
	 * Is the checkbox been checked
	 * @return a boolean, true if the checkbox been checked
	 */
	public boolean isChecked() {
		return isChecked;
	}

}
