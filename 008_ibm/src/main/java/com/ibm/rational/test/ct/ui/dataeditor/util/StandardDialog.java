/*
 * Shows a dialog with one labelled, single-line text field whose default value is preselected. The
 * caller passes the title, label and default value to the constructor and opens the dialog. When
 * OK is pressed with a non-empty entry, the entry is stored as the dialog's single result. An
 * empty entry leaves the dialog open.
 */
package com.ibm.rational.test.ct.ui.dataeditor.util;

import com.ibm.rational.test.ct.infrastructure.ui.util.WidgetUtil;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

/*
 * This class is a standard dialog use by the Data Editors
 * to show a dialogbox with one field.
 */
public class StandardDialog extends SelectionDialog {

	private Text valueField = null;
	private String labelValue = null;
	private String defaultValue = null;
	
	/**
	 * defaultValue must not be null, because createContents reads its length to select it.
	 */
	public StandardDialog(Shell parentShell, String titleValue, String labelValue,String defaultValue) {
		super(parentShell);
		
		setTitle(titleValue);

		this.labelValue = labelValue;
		this.defaultValue = defaultValue;
		
	}
     
	
	protected Control createContents(Composite parent) {
		Composite topComp = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout();
		// Two columns: the prompt and a wide spacer share the first row, and the text field spans
		// both columns in the row below.
		layout.numColumns = 2;		
		topComp.setLayout(layout);
		topComp.setLayoutData(new GridData(GridData.FILL_BOTH));
	
		WidgetUtil.createLabel(topComp,labelValue);		
		// blank label used as a spacer to widen the dialog
		WidgetUtil.createLabel(topComp,
			"                                                                              ");
		
		valueField = new Text(topComp, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
		valueField.setText(defaultValue);
		// Selecting the whole default value lets the user's first keystroke replace it.
		valueField.setSelection(0, defaultValue.length());
		GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
		nameData.horizontalSpan = 2;
		valueField.setLayoutData(nameData);
		
		topComp.pack();
				
		// The standard dialog contents are added to the same parent after the field composite is
		// built.
		Control contents = super.createContents(parent);
		contents.pack();
		
		// Focus is set only after the base contents exist, so the text field, not a button, ends
		// up with it.
		valueField.setFocus(); 
		return contents;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		List result = new LinkedList();
		String value = valueField.getText();
		// An empty entry skips super.okPressed, so the dialog stays open and no result is set.
		if (value != null && value.length() > 0)
		{
			result.add(value);
			// getResult then returns a one-element array holding the typed text.
			setResult(result);
			super.okPressed();
		}	
	}

}
