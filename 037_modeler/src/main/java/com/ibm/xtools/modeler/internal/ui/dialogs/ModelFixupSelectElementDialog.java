package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public abstract class ModelFixupSelectElementDialog
    extends SelectElementDialog
{
	
/**
 * Returns whether of not to fix all other elements of this type
 */
public boolean shouldFixAll(){

	return shouldFixAll;
}

/**
 * OK was presses so set the current state of the dialog
 */

protected void okPressed()
{

	// Must be read before super.okPressed closes the dialog and disposes the checkbox.
	shouldFixAll = checkbox.getSelection();
	super.okPressed();
}

/**
 * Adds the checkbox for fixing similar elements
 */
protected void createAdditions(Composite parent)
{
	super.createAdditions(parent);
	
	// Placed after the superclass additions, filling the row; it is checked by default.
	checkbox = new Button(parent, SWT.CHECK);
	checkbox.setText(ResourceManager.getI18NString(FIX_SIMILAR_CHECKBOX));
	checkbox.setSelection(true);
	checkbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
}

public ModelFixupSelectElementDialog(Shell parentShell, IBaseLabelProvider labelProvider){
		super(parentShell, labelProvider);
		
}

/**
 * Uses the same label key as the resource selection dialog, so both show the same text.
 */
private static final String FIX_SIMILAR_CHECKBOX = "ModelFixupResourceSelectionDialog.similar_fix_checkbox"; //$NON-NLS-1$

private Button checkbox;
private boolean shouldFixAll;
}
