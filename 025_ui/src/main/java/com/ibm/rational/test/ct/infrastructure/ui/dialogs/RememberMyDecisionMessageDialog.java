package com.ibm.rational.test.ct.infrastructure.ui.dialogs;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A Dialog for displaying Information to the user this Dialog has an additional checkbox with a label 
 * that can be localized and returned.
 */
public class RememberMyDecisionMessageDialog extends MessageDialog
{
    /**
     * The checkbox selection state.
     */
    protected boolean isChecked = false;
    
    /**
     * Stays -1 unless the dialog was opened through openQuestionDialog.
     */
    private int buttonIndex = -1;
    /**
     * @param parentShell the parent Shell
     * @param dialogTitle the dialog title
     * @param image an image
     * @param dialogMessage the message for the dialog
     * @param dialogImageType the type of image to display
     * @param dialogButtonLabels the labels for the dialog buttons
     * @param defaultIndex the defaultButton
     */
    public RememberMyDecisionMessageDialog(Shell parentShell, String dialogTitle, Image image,					
    		String dialogMessage,int dialogImageType, String[] dialogButtonLabels, int defaultIndex) {
    	super(parentShell, dialogTitle, image, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);  	
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
        // The checkbox is added below the message area built by the superclass.
        Composite composite = (Composite) super.createDialogArea(parent);
        createCheckBox(composite);
        return composite;
    }
    /**
     * Create the required checkbox.
     * @param parent a Composite widget
     */
    protected void createCheckBox(Composite parent)
    {
        final Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
    	button.setText(InfrastructureUiPlugin.getString("NXTMessageDialog.DoNotShowAgain")); //$NON-NLS-1$
        button.setSelection(isChecked);
    	
    	// Spans both columns of the message dialog's layout, so it sits centred under the icon and
    	// the message.
    	GridData data = new GridData(0);
    	data.horizontalSpan = 2;
        data.horizontalAlignment = GridData.CENTER;
    	button.setLayoutData(data);
            
    	button.setFont(parent.getFont());
             
    	button.addSelectionListener(new SelectionAdapter() 
        {
        	public void widgetSelected(SelectionEvent event) 
        	{
        		// Kept in a field so isChecked() still gives the choice after the dialog is closed
        		// and the button disposed.
        		isChecked = button.getSelection();
        	}
        });
    }
	
	// Static launchers for the dialog.
	
	/**
	 * Convenience method to open an information dialog.
	 * 
	 *@param parentShell The parent shell
	 *@param title The title for the dialog
	 *@param message The message to display to the user
	 */
	public static RememberMyDecisionMessageDialog openInfoDialog(Shell parentShell,
										String title, String message){
		// The button index is not recorded here, so getButtonIndex() returns -1 for information
		// dialogs.
		String[] buttonLabels = new String[] {IDialogConstants.OK_LABEL};
		RememberMyDecisionMessageDialog dlg = new RememberMyDecisionMessageDialog(
		            parentShell,
					title, null, // accept the default window icon
					message, MessageDialog.INFORMATION, buttonLabels, 0);//defaulted to 'OK'
		dlg.open();
		return dlg;
	}
	
	/**
	 * Convenience method to open a question dialog.
	 * 
	 *@param parentShell The parent shell
	 *@param title The title for the dialog
	 *@param message The message to display to the user
	 */
	public static RememberMyDecisionMessageDialog openQuestionDialog(Shell parentShell,
										String title, String message){
		String[] buttonLabels = new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL};
		// ask a simple yes/no question dialog box
		RememberMyDecisionMessageDialog dlg = new RememberMyDecisionMessageDialog(
		            parentShell,
					title, null, // accept the default window icon
					message, MessageDialog.QUESTION, buttonLabels, 0);//defaulted to 'yes'
		// Blocks until the dialog closes; index 0 is Yes and 1 is No, following the label order
		// above.
		dlg.buttonIndex = dlg.open();
		return dlg;
	}

	/**
	 * @return 	Returns whether or not the check box was selected.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	
	/**
	 * @return 	Returns the selected button index.
	 */
	public int getButtonIndex() {
		return buttonIndex;
	}
}
