package com.ibm.xtools.reqpro.ui.internal.dialogs.login;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Base for the login dialogs: subclasses fill in userName and password when OK is pressed, and
 * callers read them back through the getters below.
 */
public abstract class LoginDialog extends Dialog
{
    protected static final int TEXT_WIDTH = 175;
    
    protected char ECHO_CHARACTER = '*';
    protected String password = "";
    protected String userName;
    /**
     * Stays null unless a subclass constructor sets it, in which case configureShell leaves the
     * window title as it is.
     */
    protected String projectFileName = null;

    /**
     * Instantiates the dialog.
     * 
     * @param parentShell the shell for this dialog.
     */
    LoginDialog(Shell parentShell)
    {
        super(parentShell);
        setShellStyle(SWT.RESIZE | getShellStyle());
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell)
    {
        super.configureShell(newShell);
        // The title is only set when a project file name is known.
        if (projectFileName != null)
        {
            newShell.setText(ResourceManager.getI18NString("LoginDialog.title")
                + " " + projectFileName);
        }
        newShell.setImage(null);
    }

    /**
     * Returns the userName entered into the dialog box.
     * 
     * @return
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * Returns the password entered into the dialog box.
     * 
     * @return
     */
    public String getPassword()
    {
        return password;
    }
}
