/*
 * Builds a preference page with two check boxes that turn the field and method assistant dialogs
 * on or off, stored through AMPreferenceAdapter. createContents builds the group and loads the
 * current values right away. performOk saves both check boxes, performDefaults only resets the
 * widgets to the adapter defaults, init binds the plugin's preference store, and initDefaults
 * turns both dialogs on by default.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.preferences;

import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Main preference page that turns the field and method assistant dialogs
 * on or off.
 */
public class AMMainPreferencePage
		extends PreferencePage
		implements IWorkbenchPreferencePage, IAMPreferenceConstants,
		IAMUIConstants {

	/**
	 * Both check boxes stay null until createContents runs, so initializeValues, performOk and
	 * performDefaults all depend on it having run first.
	 */
	protected Button methodCheckbox = null;
	protected Button fieldCheckbox = null;

	protected Control createContents(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.xtools.viz.ui.vz_u_modeling_page_pref" //$NON-NLS-1$
				);
		Group main = new Group(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		main.setText(IAMUIConstants.AM_DIALOGS_LABEL);
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(main, SWT.NONE);
		label.setText(IAMUIConstants.USE_DIALOGS_LABEL);
		fieldCheckbox = new Button(main, SWT.CHECK);
		fieldCheckbox.setText(IAMUIConstants.FIELDS_LABEL);
		methodCheckbox = new Button(main, SWT.CHECK);
		methodCheckbox.setText(IAMUIConstants.METHODS_LABEL);

		// Called only after both check boxes exist, because it sets their selection.
		initializeValues();

		return main;
	}

	protected void initializeValues() {
		methodCheckbox
			.setSelection(AMPreferenceAdapter.isMethodAssistantOn());
		fieldCheckbox
			.setSelection(AMPreferenceAdapter.isFieldAssistantOn());
	}

	/**
	 * Saves both selections and returns true, so the page is always accepted.
	 */
	public boolean performOk() {
		AMPreferenceAdapter
			.setMethodAssistantOn(methodCheckbox.getSelection());
		AMPreferenceAdapter
			.setFieldAssistantOn(fieldCheckbox.getSelection());

		return true;
	}

	protected void performDefaults() {
		methodCheckbox
			.setSelection(AMPreferenceAdapter.isMethodAssistantOnDefault());
		fieldCheckbox
			.setSelection(AMPreferenceAdapter.isFieldAssistantOnDefault());
	}

	public void init(IWorkbench workbench) {
		// Binds this page to the plugin's preference store rather than a store of its own.
		setPreferenceStore(UMLJDTUIPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * Both assistant dialogs are on unless the user turns them off.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store
			.setDefault(
					"method_assistant_on", true); //$NON-NLS-1$
		store
			.setDefault(
					"field_assistant_on", true); //$NON-NLS-1$
	}
}
