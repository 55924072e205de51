/*
 * Modal dialog that lists the given identifier strings and returns the one the user picks. The
 * constructor copies the list into an array. createDialogArea fills an SWT list from that array,
 * preselects an index and sizes the list to about five rows. OK or a double-click on the list
 * calls okPressed. It stores a list holding the selected item, or an empty list when nothing is
 * selected, as the result. OK is never disabled here.
 */
package com.ibm.rational.test.ct.ui.java.editor.dialogs;

import com.ibm.rational.test.ct.infrastructure.ui.util.WidgetUtil;
import com.ibm.rational.test.ct.ui.java.editor.TestcodePlugin;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.dialogs.SelectionDialog;

public class SelectIdentifierDialog extends SelectionDialog {

	private List identifierList;
	private String identLabelText;
	private String[] identifiers;
	/**
	 * Index preselected when the list is built; it defaults to the first entry.
	 */
	private int selectedItemIndex = 0;

	public SelectIdentifierDialog(java.util.List idents, String identLabelText) {
		super(Display.getCurrent().getActiveShell());
		setTitle(TestcodePlugin.getString("SELECT_IDENTIFIER_DIALOG_TITLE")); //$NON-NLS-1$
		// Each element is cast to String, so a non-String entry fails here with
		// ClassCastException.
		identifiers = new String[idents.size()];
		int i = 0;
		for (Iterator iter = idents.iterator(); iter.hasNext(); i++) {
			identifiers[i] = (String) iter.next();
		}
				
		// Both null and empty labels fall back to the localized default.
		if (identLabelText == null || "".equals(identLabelText) ) {//$NON-NLS-1$
			this.identLabelText = TestcodePlugin.getString("SELECT_IDENTIFIER_DIALOG_DEFAULT_VAR_LABEL");//$NON-NLS-1$
		}
		else {
			this.identLabelText = identLabelText;
		}
	}

	public SelectIdentifierDialog(java.util.List idents, String identLabelText, int selectedItemIndex) {
		this(idents, identLabelText);
		this.selectedItemIndex = selectedItemIndex;
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		initializeDialogUnits(composite);

		Composite listComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 7;
		listComposite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		listComposite.setLayoutData(gridData);

		WidgetUtil.createLabel(listComposite, identLabelText);
		// pad
		WidgetUtil.createLabel(listComposite, "          "); //$NON-NLS-1$

		identifierList = new List(listComposite, SWT.BORDER | SWT.V_SCROLL);
		identifierList.setItems(identifiers);
		// SWT ignores an out-of-range index, such as 0 with no identifiers, which leaves nothing
		// selected.
		identifierList.select(selectedItemIndex);
		
		// Limit size of the list
		
		int rows = 5;
		// Height for five rows: with 16-pixel items, 5 * 16 = 80 pixels, which computeSize turns
		// into an outer size that includes border and scrollbar.
		int height = rows * identifierList.getItemHeight();
		Point computedSize = identifierList.computeSize(SWT.DEFAULT, height);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.heightHint = computedSize.y;
		gridData.widthHint = computedSize.x;
		identifierList.setLayoutData(gridData);

		// Make double click do an OK
		identifierList.addMouseListener(new MouseListener(){

			public void mouseDoubleClick(MouseEvent e) {
				// A double-click takes the same path as OK and returns the current selection.
				okPressed();
			}

			public void mouseDown(MouseEvent e) {
				// do nothing
				
			}

			public void mouseUp(MouseEvent e) {
				// do nothing
				
			}
			
		});
		
		return listComposite;
	}

	protected void okPressed() {
		java.util.List ret = new LinkedList();
		int idx = identifierList.getSelectionIndex();
		// -1 means no selection, and the result is then an empty list rather than null.
		if( idx > -1 ) {
		    ret.add(identifierList.getItem(idx));
		}
		setResult(ret);
		super.okPressed();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
}
