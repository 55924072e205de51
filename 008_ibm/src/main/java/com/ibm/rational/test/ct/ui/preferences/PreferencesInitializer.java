package com.ibm.rational.test.ct.ui.preferences;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.jface.dialogs.IDialogSettings;

public class PreferencesInitializer extends com.ibm.rational.test.ct.core.preferences.PreferencesInitializer {
	/**
	 * Initialized dialog settings
	 */

	private void initializeDialogSettings() {
		// get the dialog settings
		IDialogSettings dialogSettings = NXTUiPlugin.getDefault()
				.getDialogSettings();

		// we can't assume there is a section to add to the pref store
		if (dialogSettings.getSection("CodeGenPreferencePage") == null) //$NON-NLS-1$
			dialogSettings.addNewSection("CodeGenPreferencePage"); //$NON-NLS-1$
	}

	/**
	 * Initializes UI-related preferences.
	 */
	public void initializeDefaultPreferences() {
		// The superclass defaults are set first, before the UI-specific defaults are added.
		super.initializeDefaultPreferences();

		// Scope preferences
		// se si propone la finestra di dialogo "Define Java Scope"
		NXTCore.getDefault().getPluginPreferences().setDefault("showDialog",
				true);
		NXTUiPlugin.getDefault().getPluginPreferences().setDefault("showDialog",
				true);
		NXTUiPlugin.getDefault().getPluginPreferences().setDefault(
				"rememberDecision", false);
		NXTUiPlugin.getDefault().getPluginPreferences().setDefault("decision",
				false);
		NXTUiPlugin.getDefault().getPluginPreferences().setDefault("autoSelectResults",
				true);

		// get dialog setting for CodeGen preferences etc
		this.initializeDialogSettings();
	}
}
