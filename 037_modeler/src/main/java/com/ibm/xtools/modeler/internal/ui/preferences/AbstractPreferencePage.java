package com.ibm.xtools.modeler.internal.ui.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * This is the abstract base class for the preference pages in
 * this plug-in.
 *
 */
public abstract class AbstractPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	
	private String helpContextId = null;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        //nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // When the page is hidden, the shell's help goes back to the general preference dialog
        // context, so the next page does not show this page's help.
        if (!visible) {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), "org.eclipse.ui.preference_dialog_context"); //$NON-NLS-1$
        }
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#performHelp()
	 */
	public void performHelp() {
		// Help does nothing until a context id has been set.
		if (helpContextId!=null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), helpContextId);
	}


	/**
	 * Sets the help context id used by {@link #performHelp()}.
	 */
	public void setPageHelpContextId(String newHelpContextId) {
		helpContextId = newHelpContextId;
	}

}
