/*
 * Modal dialog that asks the user to type one identifier and returns it as the dialog result. Its
 * parent is the display's active shell at construction time, so it must be built on the UI thread.
 * createButtonsForButtonBar creates OK disabled. From then on, the text field's modify listener
 * enables OK only while the trimmed text is non-empty. okPressed wraps the text in a one-element
 * list, hands it to setResult and then closes the dialog.
 */
package com.ibm.rational.test.ct.ui.java.editor.dialogs;

import com.ibm.rational.test.ct.infrastructure.ui.util.WidgetUtil;
import com.ibm.rational.test.ct.ui.java.editor.TestcodePlugin;

import java.util.LinkedList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

public class DefineIdentifierDialog extends SelectionDialog {

	protected Text identField;

	private String varLabelText;

	protected Button okButton;

	/**
	 * A null label falls back to a localized default, but an empty string is kept as given.
	 */
	public DefineIdentifierDialog(String varLabelText) {
		super(Display.getCurrent().getActiveShell());
		setTitle(TestcodePlugin.getString("DEFINE_IDENTIFIER_DIALOG_TITLE")); //$NON-NLS-1$
		if( varLabelText == null) {
			this.varLabelText = TestcodePlugin.getString("DEFINE_IDENTIFIER_DIALOG_DEFAULT_LABEL");
		}
		else {
			this.varLabelText = varLabelText;
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		initializeDialogUnits(composite);

		Composite fieldComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 7;
		fieldComposite.setLayout(layout);

		// The label plus the pad fill both grid columns, so the text field, which spans two
		// columns, sits on its own row below them.
		WidgetUtil.createLabel(fieldComposite, varLabelText);
		// pad
		WidgetUtil.createLabel(fieldComposite, "          "); //$NON-NLS-1$

		identField = new Text(fieldComposite, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = convertWidthInCharsToPixels(50);
		gridData.horizontalSpan = 2;
		identField.setLayoutData(gridData);

		identField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				validate();
			}

			private void validate() {
				String ts = identField.getText().trim();
				// The listener can fire before createButtonsForButtonBar has assigned okButton, so
				// a null button is skipped rather than dereferenced.
				if (okButton == null)
					return;
				okButton.setEnabled(ts.length() != 0);
			}
		});

		return fieldComposite;
	}

	protected void okPressed() {
		java.util.List ret = new LinkedList();
		// The untrimmed text is returned, so surrounding spaces reach the caller even though
		// validation ignores them.
		String ts = identField.getText();
		ret.add(ts);
		setResult(ret);
		super.okPressed();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		okButton.setEnabled(false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
}
