package com.ibm.xtools.reqpro.ui.internal.preferences;

import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is used with the plug-in's
 * preference store to persist the default project logon name. A field editor
 * is used to implement this relationship.
 */
public class ProjectLogonPreferencePage
		extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {
	/**
	 * Constructs a new instance of a ProjectLogonPreferencePage.
	 */
	public ProjectLogonPreferencePage() {
		// GRID lays out each field editor as a label beside its control.
		super(GRID);
		// Values are read from and written to the UI plug-in's own store, the same store other
		// classes of this plug-in read preferences from.
		setPreferenceStore(ReqProIntegrationUiPlugin.getDefault()
			.getPreferenceStore());
		setDescription(ReqProIntegrationUiPlugin.getDefault()
			.getResourceManager()
			.getString("Preferences.DefaultProjectLogonDescription")); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	public void createFieldEditors() {
		// The key "LastLoginName" must match the key the logon code reads, or the default entered
		// here is never used.
		StringFieldEditor editor = new StringFieldEditor(
			"LastLoginName", ReqProIntegrationUiPlugin.getDefault() //$NON-NLS-1$
				.getResourceManager().getString(
					"Preferences.DefaultProjectLogon"), //$NON-NLS-1$	
			getFieldEditorParent());

		addField(editor);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// Do nothing
	}

}
