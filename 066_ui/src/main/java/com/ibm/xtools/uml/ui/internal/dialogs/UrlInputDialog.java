/*
 * Prompts for a URL or file path in a text field prefilled with a localized initial value. A
 * Browse button fills the field from a file dialog, and a relative-path check box starts checked.
 * Pressing OK first records the check box state and then validates the text. Input that names an
 * existing file, or that parses as a URL, lets the base dialog close; anything else shows a
 * warning box and keeps the dialog open. Callers read the relative flag through isRelative once
 * the dialog has closed.
 */
package com.ibm.xtools.uml.ui.internal.dialogs;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import com.ibm.xtools.uml.ui.internal.UmlUIStatusCodes;

public class UrlInputDialog
	extends InputDialog {

	/**
	 * The id is CLIENT_ID + 1, which keeps the Browse button apart from the standard dialog button
	 * ids.
	 */
	private static int BROWSE_ID = IDialogConstants.CLIENT_ID + 1;

	private static String URL_BROWSE_BUTTON_LABEL =
		ResourceManager.getInstance().getString(
			"URLInputDialog.BrowseButton.Text"); //$NON-NLS-1$

	private static String URL_TITLE = ResourceManager.getInstance().getString(
		"URLInputDialog.Title"); //$NON-NLS-1$

	private static String URL_MESSAGE =
		ResourceManager.getInstance().getString("URLInputDialog.Message"); //$NON-NLS-1$

	private static String URL_PREFIX =
		ResourceManager.getInstance().getString(
			"URLInputDialog.InputField.InitialValue"); //$NON-NLS-1$

	private static String URL_INVALID_INPUT =
		ResourceManager.getInstance().getString(
			"URLInputDialog.InvalidInputErrorMessage"); //$NON-NLS-1$

	private static String URL_BROWSER_TITLE =
		ResourceManager.getInstance().getString(
			"URLInputDialog.BrowseFileDialogBox.Title"); //$NON-NLS-1$

	private Button relativepathCheckBox;
	private static final String relativepathCheckBoxLabel =
		ResourceManager.getI18NString("URLInputDialog.RelativePathCheckBox.Text");   //$NON-NLS-1$

	/**
	 * Set only in okPressed, so it stays false until OK is pressed, even though the check box
	 * starts checked.
	 */
	private boolean bRelative;

	/**
	 * 
	 * @param parentShell -
	 *            the parent shell of the dialog
	 */
	public UrlInputDialog(Shell parentShell) {
		// No validator is passed, so the base dialog accepts any text; checking happens in
		// okPressed instead.
		super(parentShell, URL_TITLE, URL_MESSAGE, URL_PREFIX, null);
	}

	/**
	 * Create a checkbox and set its initial value.
	 * 
	 * @param parent
	 *            parent composite
	 * @param label
	 *            button label
	 * @param flag
	 *            button initial selection
	 * @return Button created button
	 */
	protected Button createCheckBox(Composite parent, String label,
			boolean flag) {
		Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
		button.setText(label);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		button.setLayoutData(data);

		button.setSelection(flag);

		return button;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		relativepathCheckBox =
			createCheckBox(composite, relativepathCheckBoxLabel, true);

		return composite;
	}

	public boolean isRelative() {
		return bRelative;
	}

	protected Control createContents(Composite parent) {
		Control result = super.createContents(parent);
		// The base dialog selects its initial value; clearing that selection keeps the prefix from
		// being replaced by the first keystroke.
		getText().clearSelection();
		return result;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Created after the inherited OK and Cancel buttons, with an id that is handled in
		// buttonPressed rather than closing the dialog.
		createButton(parent, BROWSE_ID, URL_BROWSE_BUTTON_LABEL, false);
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == BROWSE_ID) {
			browsePressed();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	protected void okPressed() {
		Trace
			.trace(UmlUIPlugin.getDefault(),
				UmlUIDebugOptions.METHODS_ENTERING,
				"UrlInputDialog.okPressed Entering");
	
		String inputText = getText().getText();
		// Read before validation, so the flag reflects the check box even when invalid input keeps
		// the dialog open.
		bRelative = relativepathCheckBox.getSelection();

		if (isValidUrl(inputText)) {
			super.okPressed();
		} else {
			MessageBox msgDialog = new MessageBox(getShell(), SWT.ICON_WARNING | SWT.OK);
			msgDialog.setText(ResourceManager
				.getI18NString("URLInputDialog.InvalidInputErrorTitle")); //$NON-NLS-1$

			Object[] msgArguments =
				{
					inputText
				};
			// The rejected text is passed as the single format argument of the localized error
			// message.
			String errorMessage = MessageFormat.format(URL_INVALID_INPUT,
				msgArguments);
			msgDialog.setMessage(errorMessage);
			msgDialog.open();
		}
		Trace
			.trace(UmlUIPlugin.getDefault(),
				UmlUIDebugOptions.METHODS_EXITING,
				"UrlInputDialog.okPressed Exiting");
	}

	private void browsePressed() {
		FileDialog fileDialog = new FileDialog(getShell());
		fileDialog.setText(URL_BROWSER_TITLE);
		String selectedFileName = fileDialog.open();
		// A cancelled file dialog returns null, which leaves the current text untouched.
		if (selectedFileName != null) {
			getText().setText(selectedFileName);
		}
	}

	private boolean isValidUrl(String testString) {
		URI uri =
			ResourceUtil.getResourceSet().getURIConverter().normalize(
				URI.createURI(testString));
		// For a file URI the platform path is tested; otherwise the raw string itself is tried as
		// a path.
		String url = uri.isFile() ? uri.toFileString() : testString;
		File file = new File(url);
		if (!file.exists()) {
			// not an existing file, so it must at least be a well-formed URL
			try {
				// Only syntax is checked: a nonexistent plain word such as abc has no protocol and
				// fails, while a string with a known protocol such as http passes without any
				// connection being made.
				new URL(testString);
			} catch (MalformedURLException e) {
				Trace.catching(UmlUIPlugin.getDefault(),
						UmlUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
						e.getMessage(), e);
				Log.warning(UmlUIPlugin.getDefault(), UmlUIStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
				return false;
			}
		}
		return true;
	}
}
