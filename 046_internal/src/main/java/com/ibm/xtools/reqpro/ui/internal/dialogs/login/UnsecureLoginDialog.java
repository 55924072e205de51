package com.ibm.xtools.reqpro.ui.internal.dialogs.login;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class UnsecureLoginDialog extends LoginDialog
{
    /**
     * A username longer than 20 characters cannot be typed into the combo.
     */
    private static final int MAX_USERNAME_LEN = 20;
    private Combo comboUserName;
    private String lastLoginId;
    /**
     * Raw List, whose elements are cast to String when the combo is filled, so a non-String
     * element throws ClassCastException.
     */
    private List users;

    /**
     * Instantiates the dialog.
     * 
     * @param parentShell the shell for this dialog.
     * @param lastLoginId the id used for the previous login, "" for none.
     * @param users a List of all userIds with access to this project.
     */
    public UnsecureLoginDialog(Shell parentShell, String lastLoginId,
        List users, String fileName)
    {
        super(parentShell);
        this.lastLoginId = lastLoginId;
        this.users = users;
        projectFileName = fileName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
        Composite composite = (Composite)super.createDialogArea(parent);
        // lay out the rows in a single column
        GridLayout layout = (GridLayout)composite.getLayout();
        layout.numColumns = 1;

        Label label = new Label(composite, SWT.NONE);
        label.setText(ResourceManager
            .getI18NString("LoginDialog.missingUsername"));

        comboUserName = createLabeledCombo(composite);
        comboUserName.setTextLimit(MAX_USERNAME_LEN);

        // initial state of button should match whether there is a last username
        if (lastLoginId.length() == 0)
        {
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        }
        comboUserName.addModifyListener(new ModifyListener()
        {
            // enable the ok button only while a username is entered
            public void modifyText(ModifyEvent e)
            {
                // A typed name that is not in the users list is still accepted, because the combo
                // can be edited.
                if (comboUserName.getText().equals(""))
                {
                    getButton(IDialogConstants.OK_ID).setEnabled(false);
                }
                else
                {
                    getButton(IDialogConstants.OK_ID).setEnabled(true);
                }
            }
        });

        return composite;
    }

    /**
     * Creates a piece of the Dialog that has a Label and a Combo Object in the
     * 'Login:_______' format.
     * 
     * @param parent the parent
     * @return the Combo created.
     */
    private Combo createLabeledCombo(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.NONE);
        label.setText(ResourceManager.getI18NString("LoginDialog.username"));

        Combo combo = new Combo(composite, SWT.BORDER);
        // The entries are added in the order the list gives them, and setText then shows
        // lastLoginId even if it is not one of the entries.
        Iterator iter = users.iterator();
        while (iter.hasNext())
        {
            combo.add((String)iter.next());
        }
        combo.setText(lastLoginId);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = TEXT_WIDTH;
        combo.setLayoutData(data);

        return combo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed()
    {
        // There is no password field here, so password keeps its default value of "".
        userName = comboUserName.getText();
        super.okPressed();
    }

}
