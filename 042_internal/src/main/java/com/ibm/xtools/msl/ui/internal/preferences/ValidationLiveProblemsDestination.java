package com.ibm.xtools.msl.ui.internal.preferences;

import com.ibm.xtools.msl.ui.internal.MslUIPlugin;

/**
 * Where the problems that live validation finds are shown, as the user's
 * preference says.
 */
public final class ValidationLiveProblemsDestination {

	/** The key of the preference. */
	public static final String PREFERENCE_KEY = "validation.live.problems.destination"; //$NON-NLS-1$

	/** In a dialog (the default). */
	public static final ValidationLiveProblemsDestination DIALOG = new ValidationLiveProblemsDestination(
		"dialog"); //$NON-NLS-1$

	/** In the console. */
	public static final ValidationLiveProblemsDestination CONSOLE = new ValidationLiveProblemsDestination(
		"console"); //$NON-NLS-1$

	private final String name;

	/**
	 * The constructor is private, so DIALOG and CONSOLE are the only instances and can be compared
	 * with ==.
	 */
	private ValidationLiveProblemsDestination(String name) {
		this.name = name;
	}

	/**
	 * @return the destination the user chose ({@link #DIALOG} by default)
	 */
	public static ValidationLiveProblemsDestination getPreferenceSetting() {
		MslUIPlugin plugin = MslUIPlugin.getDefault();
		// Without a default plug-in the value stays null, which falls back to DIALOG.
		String value = plugin == null ? null : plugin.getPreferenceStore().getString(PREFERENCE_KEY);
		// Only an exact, case-sensitive "console" chooses CONSOLE. An unset or unknown value gives
		// DIALOG.
		return CONSOLE.name.equals(value) ? CONSOLE : DIALOG;
	}

	public String toString() {
		return name;
	}
}
