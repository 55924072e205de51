package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.modeler.internal.ModelerPlugin;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * This is the abstract base class for the field editor preference pages in
 * this plug-in. The pages use the <code>GRID</code> layout style.
 *
 */
public abstract class AbstractFieldEditorPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	private String helpContextId = null;

	public AbstractFieldEditorPreferencePage() {

		// GRID lays out every field editor on this page in one shared grid of label and control
		// columns.
		super(GRID);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}


    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // When the page is hidden, the shell's help goes back to the general preference dialog
        // context, so the next page does not inherit this page's help.
        if (!visible) {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), "org.eclipse.ui.preference_dialog_context"); //$NON-NLS-1$
        }
    }

	/*
	 * (non-Javadoc)
	 * 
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#doGetPreferenceStore()
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		// Field editors on subclass pages read and store their values in ModelerPlugin's
		// preference store.
		return ModelerPlugin.getInstance().getPreferenceStore();
	}
	
}
