/*
 * Lets the user confirm or replace a resource path. A text field starts with the given text, a
 * Browse button fills it from a file dialog, and a checkbox, checked at first, asks whether
 * similar elements should be fixed the same way. OK copies the text and the checkbox into fields
 * read by getSelectedResource and shouldFixAll. Cancel sets the resource to null, so callers can
 * tell the two apart.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.ui.internal.util.WindowUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ModelFixupResourceSelectionDialog
    extends Dialog
{

	/**
	 * Dialog constructor	
	 */
	public ModelFixupResourceSelectionDialog(String originalText)
    {

		// The first shell of the current display becomes the parent, which needs the UI thread and
		// at least one open shell.
		super(Display.getCurrent().getShells()[0]);
		selectedResource = originalText;
	}

	/**
	 * Returns the selected Resource	
	 */
	public String getSelectedResource()
    {

		return selectedResource;
	}

	/**
	 * Returns whether of not to fix all other elements of this type
	 */
	public boolean shouldFixAll()
    {

		// False until OK is pressed, and it stays false after Cancel.
		return shouldFixAll;
	}

	/**
	 * Create the dialog area
	 */
	protected Control createDialogArea(Composite parent)
    {
		getShell().setText(ResourceManager.getI18NString(DIALOG_TITLE));
		Composite composite = new Composite(parent, SWT.NONE);
		// Three columns hold the label, the text field and the Browse button on one row, with the
		// checkbox spanning all three below.
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		composite.setLayout(layout);
		GridData gd = new GridData();
		gd.widthHint = 400;
		composite.setLayoutData(gd);

		Label l = new Label(composite, SWT.NONE);
		l.setText(ResourceManager.getI18NString(FILE_LABEL));

		selectedResourceText = new Text(composite, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		selectedResourceText.setLayoutData(gd);
		// SWT's Text.setText rejects null, so the constructor's text must not be null.
		selectedResourceText.setText(selectedResource);

		final Button browse = new Button(composite, SWT.PUSH);
		browse.setText(ResourceManager.getI18NString(BROWSE_BUTTON_LABEL));
		browse.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e)
            {
				// A null result means the file dialog was cancelled, and the text is left
				// unchanged.
				FileDialog d = new FileDialog(Display.getCurrent().getShells()[0]);
				String result = d.open();
				if (result != null)
					selectedResourceText.setText(result);
			}

			public void widgetDefaultSelected(SelectionEvent e)
            {

				//Do nothing

			}
		});
		browse.setLayoutData(WindowUtil.makeButtonData(browse));
		browse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		checkbox = new Button(composite, SWT.CHECK);
		checkbox.setText(ResourceManager.getI18NString(FIX_SIMILAR_CHECKBOX));
		checkbox.setSelection(true);
		gd = new GridData();
		gd.horizontalSpan = 3;
		checkbox.setLayoutData(gd);

		return composite;
	}

	/**
	 * Cancel was pressed, set selected resource to null	
	 */
	protected void cancelPressed()
    {
		selectedResource = null;
		super.cancelPressed();
	}

	/**
	 * OK was presses so set the current state of the dialog
	 */
	protected void okPressed()
    {

		// The widget values are read here, because the widgets are disposed once the dialog
		// closes.
		selectedResource = selectedResourceText.getText();
		shouldFixAll = checkbox.getSelection();
		super.okPressed();
	}

	private static final String DIALOG_TITLE = "ModelFixupResourceSelectionDialog.dialog_title"; //$NON-NLS-1$

	private static final String FILE_LABEL = "ModelFixupResourceSelectionDialog.file_label"; //$NON-NLS-1$

	private static final String BROWSE_BUTTON_LABEL = "ModelFixupResourceSelectionDialog.browse_button_label"; //$NON-NLS-1$

	private static final String FIX_SIMILAR_CHECKBOX = "ModelFixupResourceSelectionDialog.similar_fix_checkbox"; //$NON-NLS-1$

	private Button checkbox;

	private Text selectedResourceText;

	private boolean shouldFixAll;

	private String selectedResource;
}
