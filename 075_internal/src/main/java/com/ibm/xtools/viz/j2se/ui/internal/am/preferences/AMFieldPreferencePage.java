/*
 * Builds the preference page for the default settings of new fields, extending AMPreferencePage
 * with transient and volatile check boxes and an initial-value text box. createContents lets the
 * superclass build its contents, adds the value group, loads every widget from
 * AMPreferenceAdapter, and only then attaches event handling. performOk writes each widget back
 * through AMPreferenceAdapter, and performDefaults reloads the adapter's default getters. Both
 * loading paths end in performValidation, which keeps final and volatile from being selected
 * together and then checks the names group. initDefaults seeds the preference store keys for all
 * these settings.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.preferences;

import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Preference page for the default settings of new fields.
 */
public class AMFieldPreferencePage
		extends AMPreferencePage {

	/**
	 * Created in createModifiersGroup; it gets no selection listener because no other modifier is
	 * checked against it.
	 */
	private Button transientButton = null;

	/**
	 * Disabled and cleared by performValidation whenever final is selected.
	 */
	private Button volatileButton = null;

	/**
	 * Free text for the field's initial value; it is stored as typed, and nothing on this page
	 * checks it.
	 */
	private Text textInitValue = null;

	/**
	 * The value group must exist before initializeValues, because that method writes to
	 * textInitValue. Event handling is attached only after the stored values have been loaded.
	 */
	protected Control createContents(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.xtools.viz.ui.vz_u_field_page_pref" //$NON-NLS-1$
				);
		Composite main = (Composite) super.createContents(parent);
		createValueGroup(main);
		initializeValues();
		attachEventHandling();
		return main;
	}

	protected Composite createNameGroup(Composite parent) {
		// The cast assumes the superclass returns a Group; any other Composite would throw
		// ClassCastException here.
		Group nameGroup = (Group) super.createNameGroup(parent);
		nameGroup.setText(IAMUIConstants.FIELD_NAME_GROUP);
		return nameGroup;
	}

	protected Composite createTypeGroup(Composite parent) {
		Group typeGroup = (Group) super.createTypeGroup(parent);
		typeGroup.setText(IAMUIConstants.TYPE_AND_DIM_LABEL);
		return typeGroup;
	}

	protected Composite createModifiersGroup(Composite parent) {
		Group modifiersGroup = (Group) super.createModifiersGroup(parent);
		// The new two-column layout applies to every child of the group, including controls the
		// superclass has already added.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		modifiersGroup.setLayout(layout);

		transientButton = new Button(modifiersGroup, SWT.CHECK);
		transientButton.setText("transient"); //$NON-NLS-1$
		volatileButton = new Button(modifiersGroup, SWT.CHECK);
		volatileButton.setText("volatile"); //$NON-NLS-1$

		// A single shared listener reruns performValidation when final or volatile is toggled. A
		// default selection is handled exactly like a normal selection.
		SelectionListener validateSelectionListener = new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				performValidation();
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		};

		volatileButton.addSelectionListener(validateSelectionListener);

		// finalButton must already have been created by super.createModifiersGroup; otherwise the
		// assertion fails here, before the listener is attached.
		Assert.isNotNull(finalButton);
		finalButton.addSelectionListener(validateSelectionListener);
		return modifiersGroup;
	}

	/**
	 * Adds a titled group below the inherited groups holding a single-line, bordered text box that
	 * stretches horizontally.
	 */
	protected Composite createValueGroup(Composite parent) {
		Group panel = new Group(parent, SWT.NONE);
		panel.setText(IAMUIConstants.INITIAL_VALUE_LABEL);

		// set layout
		panel.setLayout(new GridLayout());
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		/* Create value text field */
		textInitValue = new Text(panel, SWT.SINGLE | SWT.BORDER);
		textInitValue.setEditable(true);

		// set layout data
		textInitValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return panel;
	}

	/**
	 * The superclass initialises first, then each widget takes its value from the adapter's field
	 * settings.
	 */
	protected void initializeValues() {
		super.initializeValues();
		nameText.setText(AMPreferenceAdapter.getFieldName());
		prefixText.setText(AMPreferenceAdapter.getFieldNamePrefix());
		suffixText.setText(AMPreferenceAdapter.getFieldNameSuffix());
		publicButton.setSelection(AMPreferenceAdapter.isFieldPublic());
		protectedButton.setSelection(AMPreferenceAdapter.isFieldProtected());
		privateButton.setSelection(AMPreferenceAdapter.isFieldPrivate());
		packageButton.setSelection(AMPreferenceAdapter.isFieldPackage());
		typeCombo.setText(AMPreferenceAdapter.getFieldType());
		// The spinner range is set before the selection, so a stored dimension count above the
		// spinner's previous maximum is not clamped.
		dimensionsSpin.setMinimum(0);
		dimensionsSpin.setMaximum(999999);
		dimensionsSpin.setSelection(AMPreferenceAdapter.getFieldDimensions());
		staticButton.setSelection(AMPreferenceAdapter.isFieldStatic());
		finalButton.setSelection(AMPreferenceAdapter.isFieldFinal());
		transientButton.setSelection(AMPreferenceAdapter.isFieldTransient());
		volatileButton.setSelection(AMPreferenceAdapter.isFieldVolatile());
		textInitValue.setText(AMPreferenceAdapter.getFieldInitValue());
		// Resolves a stored state that has both final and volatile set. Final wins, so volatile is
		// cleared and disabled, while final stays enabled.
		performValidation(); // validate

	}

	/**
	 * Fills the type combo from IAMUIConstants.TYPES but skips the two void entries, since a field
	 * cannot be declared void.
	 */
	protected void initTypeCombo() {
		// add all the types except for void and java.lang.void
		for (int i = 0; i < IAMUIConstants.TYPES.length; i++) {
			if (!IAMUIConstants.TYPES[i].equals("void") //$NON-NLS-1$
					&& !IAMUIConstants.TYPES[i].equals("java.lang.void")) //$NON-NLS-1$
				typeCombo.add(IAMUIConstants.TYPES[i]);
		}

	}

	/**
	 * Copies every widget into the adapter and returns true unconditionally, so the page is always
	 * accepted.
	 */
	public boolean performOk() {

		AMPreferenceAdapter.setFieldName(nameText.getText());
		AMPreferenceAdapter.setFieldNamePrefix(prefixText.getText());
		AMPreferenceAdapter.setFieldNameSuffix(suffixText.getText());
		AMPreferenceAdapter.setFieldPublic(publicButton.getSelection());
		AMPreferenceAdapter.setFieldProtected(protectedButton.getSelection());
		AMPreferenceAdapter.setFieldPrivate(privateButton.getSelection());
		AMPreferenceAdapter.setFieldPackage(packageButton.getSelection());
		AMPreferenceAdapter.setFieldType(typeCombo.getText());
		AMPreferenceAdapter.setFieldDimensions(dimensionsSpin.getSelection());
		AMPreferenceAdapter.setFieldStatic(staticButton.getSelection());
		AMPreferenceAdapter.setFieldFinal(finalButton.getSelection());
		AMPreferenceAdapter.setFieldTransient(transientButton.getSelection());
		AMPreferenceAdapter.setFieldVolatile(volatileButton.getSelection());
		AMPreferenceAdapter.setFieldInitValue(textInitValue.getText());
		return true;
	}

	/**
	 * Mirrors initializeValues but reads the adapter's default getters. Nothing is saved until
	 * performOk runs.
	 */
	protected void performDefaults() {
		nameText.setText(AMPreferenceAdapter.getFielddNameDefault());
		prefixText.setText(AMPreferenceAdapter.getFieldNamePrefixDefault());
		suffixText.setText(AMPreferenceAdapter.getFieldNameSuffixDefault());
		publicButton.setSelection(AMPreferenceAdapter.isFieldPublicDefault());
		protectedButton
			.setSelection(AMPreferenceAdapter.isFieldProtectedDefault());
		privateButton
			.setSelection(AMPreferenceAdapter.isFieldPrivateDefault());
		packageButton
			.setSelection(AMPreferenceAdapter.isFieldPackageDefault());
		typeCombo.setText(AMPreferenceAdapter.getFieldTypeDefault());
		dimensionsSpin.setMinimum(0);
		dimensionsSpin.setMaximum(999999);
		dimensionsSpin
			.setSelection(AMPreferenceAdapter.getFieldDimensionsDefault());
		staticButton.setSelection(AMPreferenceAdapter.isFieldStaticDefault());
		finalButton.setSelection(AMPreferenceAdapter.isFieldFinalDefault());
		transientButton.setSelection(AMPreferenceAdapter.isFieldTransientDefault());
		volatileButton.setSelection(AMPreferenceAdapter.isFieldVolatileDefault());
		textInitValue.setText(AMPreferenceAdapter.getFieldInitValueDefault());
		performValidation(); // validate user interface
	}

	/**
	 * Makes final and volatile mutually exclusive. Because final is checked first, it takes
	 * precedence: with both selected, volatile is cleared and disabled, and the second test then
	 * finds volatile unselected and re-enables final.
	 */
	public void performValidation() {
		Assert.isNotNull(finalButton);
		Assert.isNotNull(volatileButton);
		if (finalButton.getSelection()) {
			volatileButton.setSelection(false);
			volatileButton.setEnabled(false);
		} else {
			volatileButton.setEnabled(true);

		}
		if (volatileButton.getSelection()) {
			finalButton.setSelection(false);
			finalButton.setEnabled(false);
		} else {
			finalButton.setEnabled(true);
		}
		// After the modifier states are settled, the inherited name validation runs, and it may
		// set the page message.
		validateNamesGroup();
	}

	/**
	 * Registers store defaults: private is the only visibility set to true, the type defaults to
	 * int with zero dimensions, every modifier is off, and the prefix, suffix and initial value
	 * are empty.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(
				"field_name", //$NON-NLS-1$
				J2SEResourceManager.getI18NString("FieldDefaults.newFieldName")); //$NON-NLS-1$

		store
			.setDefault("field_suffix", ""); //$NON-NLS-1$ //$NON-NLS-2$

		store
			.setDefault("field_prefix", ""); //$NON-NLS-1$ //$NON-NLS-2$

		store.setDefault(
				"field_visibility_public", false); //$NON-NLS-1$

		store.setDefault(
				"field_visibility_protected", false); //$NON-NLS-1$

		store.setDefault(
				"field_visibility_private", true); //$NON-NLS-1$

		store.setDefault(
				"field_visibility_package", false); //$NON-NLS-1$

		store.setDefault(
				"field_type", //$NON-NLS-1$
				"int"); //$NON-NLS-1$

		store.setDefault(
				"field_dimensions", //$NON-NLS-1$
				0);

		store.setDefault(
				"field_Static", false); //$NON-NLS-1$

		store.setDefault(
				"field_Final", false); //$NON-NLS-1$

		store.setDefault(
				"field_Transient", false); //$NON-NLS-1$

		store.setDefault(
				"field_Volatile", false); //$NON-NLS-1$
		store.setDefault(
				"field_init_value", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Lets the superclass initialise first, then sets the page description shown above the
	 * controls.
	 */
	public void init(IWorkbench workbench) {
		super.init(workbench);
		setDescription(IAMUIConstants.PREFS_FIELD_DESCRIPTION);
	}

	/**
	 * An empty name reports that a name is required. Any other name is checked with
	 * JavaConventions.validateFieldName. For example, "count" returns OK and clears the message,
	 * while "1count" is rejected because an identifier cannot start with a digit. Both failures
	 * show an error message and return false.
	 */
	protected boolean validateName(String fieldName) {
		if (fieldName.length() > 0) {
			if (JavaConventions.validateFieldName(fieldName).getCode() ==
				IStatus.OK) {
				setMessage(null);
				return true;
			} else {
				setMessage(IAMUIConstants.ERROR_INVALID_FIELD_NAME,
					IMessageProvider.ERROR);
				return false;
			}
		} else {
			setMessage(IAMUIConstants.ERROR_FIELD_NAME_REQUIRED,
				IMessageProvider.ERROR);
			return false;
		}
	}

}
