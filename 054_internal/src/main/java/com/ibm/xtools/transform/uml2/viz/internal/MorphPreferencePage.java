/*
 * Shows a one-checkbox page for the plug-in's replace setting. init binds the page to the
 * plug-in's preference store, createContents sets the checkbox from that store, and performOk or
 * performDefaults write the value back. Apart from the checkbox, the page holds no copy of the
 * value, so the store is the only place the setting lives.
 */
package com.ibm.xtools.transform.uml2.viz.internal;

import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Replace UML Element preference page. Allows the user to set the default action to take when morphing
 * the underlying UML, especially when a new/destination UML element already exists.
 */
public class MorphPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	/**
	 * The store key is the localized text found under this catalog key. MorphPlugin does the same
	 * lookup when it registers the default of true, so both classes must keep using the same
	 * catalog key.
	 */
	private static final String PREFERENCE_KEY = ResourceManager.getI18NString("Morph.PreferencesReplaceLabel");  //$NON-NLS-1$
	private Button promptOnReplace;
	
	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        
        promptOnReplace = new Button(composite, SWT.CHECK);
		// The label uses a different catalog key, with singular "Preference", from the one behind
		// the store key.
		promptOnReplace.setText(ResourceManager.getI18NString("Morph.PreferenceReplaceLabel")); //$NON-NLS-1$
		// Needs init to have set the store first; the workbench calls init before createContents.
		promptOnReplace.setSelection(getPreferenceStore().getBoolean(PREFERENCE_KEY));
		
		return composite;
	}

	/**
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		getPreferenceStore().setValue(PREFERENCE_KEY, promptOnReplace.getSelection());
		return super.performOk();
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		// Writes true to the store as well as to the checkbox, which matches the default that
		// MorphPlugin registers.
		getPreferenceStore().setValue(PREFERENCE_KEY, true);
		promptOnReplace.setSelection(true);
		super.performDefaults();
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		setPreferenceStore(MorphPlugin.getInstance().getPreferenceStore());
		if (getPreferenceStore().contains(PREFERENCE_KEY)) {    	
            getPreferenceStore().setDefault(PREFERENCE_KEY, true);
		}
	}

}
