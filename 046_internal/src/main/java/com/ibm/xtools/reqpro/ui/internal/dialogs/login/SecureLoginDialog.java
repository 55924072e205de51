package com.ibm.xtools.reqpro.ui.internal.dialogs.login;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SecureLoginDialog extends LoginDialog
{
    private static final int MAX_USERNAME_LEN = 255;
    private static final int MAX_PASSWORD_LEN = 255;

    private Text textPassword;

    private Text textUserName;

    private String lastLoginId;

    /**
     * Instantiates the dialog.
     * 
     * @param parentShell the shell for this dialog.
     * @param lastLoginId the id used for the previous login.
     * @param fileName project file name, null if not available.
     */
    public SecureLoginDialog(Shell parentShell, String lastLoginId,
        String fileName)
    {
        super(parentShell);
        this.lastLoginId = lastLoginId;
        projectFileName = fileName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
        // The base dialog area comes with a GridLayout, which the cast below relies on.
        Composite composite = (Composite)super.createDialogArea(parent);

        // lay out the labeled rows in a single column
        GridLayout layout = (GridLayout)composite.getLayout();
        layout.numColumns = 1;

        // The username field starts out holding lastLoginId, so a null lastLoginId would break the
        // length check below.
        textUserName = createLabeledText(composite, ResourceManager
            .getI18NString("LoginDialog.username"), lastLoginId);
        textUserName.setTextLimit(MAX_USERNAME_LEN);

        // initial state of button should match whether there is a last username
        if (lastLoginId.length() == 0)
        {
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        }
        textUserName.addModifyListener(new ModifyListener()
        {
            // enable the ok button only while a username is entered
            public void modifyText(ModifyEvent e)
            {
                // Any text at all, even just blank spaces, enables OK, and the password may be
                // left empty.
                if (textUserName.getText().equals(""))
                {
                    getButton(IDialogConstants.OK_ID).setEnabled(false);
                }
                else
                {
                    getButton(IDialogConstants.OK_ID).setEnabled(true);
                }
            }
        });

        textPassword = createLabeledText(composite, ResourceManager
            .getI18NString("LoginDialog.password"), "");
        textPassword.setTextLimit(MAX_PASSWORD_LEN);
        // The echo character hides the typed password on screen.
        textPassword.setEchoChar(ECHO_CHARACTER);

        return composite;
    }

    /**
     * Creates a piece of the Dialog that has a Label and a Text dialog in the
     * 'Login:_________' format.
     * 
     * @param parent the parent
     * @param labelText the text to be displayed in the label
     * @param contents the initial value to be exposed by the Text
     * @return the Text created.
     */
    private Text createLabeledText(Composite parent, String labelText,
        String contents)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.NONE);
        label.setText(labelText);

        Text text = new Text(composite, SWT.BORDER);
        text.setText(contents);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = TEXT_WIDTH;
        text.setLayoutData(data);

        return text;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed()
    {
        // The widget text is copied into the fields before super.okPressed closes the dialog,
        // because the widgets are disposed of after that.
        userName = textUserName.getText();
        password = textPassword.getText();
        super.okPressed();
    }
}
