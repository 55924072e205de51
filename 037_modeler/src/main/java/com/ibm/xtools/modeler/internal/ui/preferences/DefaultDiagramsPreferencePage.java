/*
 * Builds a preference page with four diagram-creation settings: three checkboxes and one combo of
 * diagram types, split into a package group and a model group. addFields stacks the package group
 * above the model group on a one-column panel. It then sets the create-on-package-creation
 * checkbox from the stored boolean and calls setDefaultDiagramTypeEnablement, so the combo starts
 * enabled only when that box is checked. A selection listener on the same checkbox repeats that
 * call on every toggle, keeping the combo in step with the box. Each field editor is built inside
 * its own child composite and handed to addField.
 */
package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.common.core.internal.ui.preferences.CheckBoxFieldEditor;
import com.ibm.xtools.common.core.internal.ui.preferences.ComboFieldEditor;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Preference page for the default diagrams of packages and models.
 *
 */
public class DefaultDiagramsPreferencePage extends
		com.ibm.xtools.common.ui.internal.preferences.AbstractPreferencePage {

	private static final String MODEL_SETTINGS_GROUP_LABEL = ResourceManager
			.getI18NString("DefaultDiagramsPreferencePage.model_settings_group_label"); //$NON-NLS-1$
	private static final String OPEN_DEFAULT_DIAGRAM_ON_MODEL_OPEN_LABEL = ResourceManager
			.getI18NString("DefaultDiagramsPreferencePage.open_default_diagram_on_model_open_label"); //$NON-NLS-1$

	private static final String PACKAGE_SETTINGS_GROUP_LABEL = ResourceManager
			.getI18NString("DefaultDiagramsPreferencePage.package_settings_group_label"); //$NON-NLS-1$	
	private static final String CREATE_DEFAULT_DIAGRAM_ON_PACKAGE_CREATION_LABEL = ResourceManager
			.getI18NString("DefaultDiagramsPreferencePage.create_default_diagram_on_package_creation_label"); //$NON-NLS-1$
	private static final String OPEN_DEFAULT_DIAGRAM_ON_PACKAGE_OPEN_LABEL = ResourceManager
			.getI18NString("DefaultDiagramsPreferencePage.open_default_diagram_on_package_open_label"); //$NON-NLS-1$
	private static final String DEFAULT_DIAGRAM_TYPE_FOR_PACKAGE_LABEL = ResourceManager
			.getI18NString("DefaultDiagramsPreferencePage.default_diagram_type_for_package_label"); //$NON-NLS-1$
	
	// package and model properties
	private ComboFieldEditor defaultDiagramTypeForPackageField;
	/**
	 * The combo control taken from defaultDiagramTypeForPackageField, kept so its items, layout
	 * data and enabled state can be set directly.
	 */
	private Combo defaultDiagramTypeForPackageCombo;
	private CheckBoxFieldEditor openDefaultDiagramOnPackageOpen;
	private CheckBoxFieldEditor openDefaultDiagramOnModelOpen;
	private CheckBoxFieldEditor createDefaultDiagramOnPackageCreation;
	
	/**
	 * The store of the plug-in returned here is the one that addFields reads to seed the
	 * create-on-package-creation checkbox.
	 */
	@Override
	protected XToolsUIPlugin getPluginInstance() {

		return PresentationPlugin.getInstance();
	}

	@Override
	protected void addFields(Composite parent) {

        // One column with horizontal fill, so the two groups sit one above the other at full
        // width.
        Composite panel = new Composite(parent,SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        panel.setLayout(layout);

        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = GridData.FILL;
        data.horizontalSpan = 1;
        panel.setLayoutData(data);

        // The package group must be built before the next two lines run, since they use
        // createDefaultDiagramOnPackageCreation and the combo, which only that method assigns;
        // calling them earlier would fail on null fields.
        createPackageSettingsGroup(panel);
        createModelSettingsGroup(panel);
		// The checkbox is set from the stored value before the enablement check, so the combo's
		// first enabled state matches the stored setting; for example, a stored false leaves the
		// combo disabled when the page opens.
		createDefaultDiagramOnPackageCreation.getCheckbox().setSelection(getPluginInstance().getPreferenceStore().getBoolean("DiagramCreationPreference.create_default_diagram_on_package_creation")); //$NON-NLS-1$
		setDefaultDiagramTypeEnablement();
	}

	/**
	 * Left empty, so this page sets no help context.
	 */
	@Override
	protected void initHelp() {

		/* currently no help page associated with this preference page */

	}
	
    /**
     * Creates the model settings group on the panel.
     * 
     * @param parent
     *            The parent composite on which to create the portion of this
     *            preference page.
     */
    private void createModelSettingsGroup(Composite parent) {

    	// One-column group that fills the width; it holds only the open-on-model-open checkbox.
    	Group group = new Group(parent,SWT.NONE);
		group.setText(MODEL_SETTINGS_GROUP_LABEL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		group.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);

		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);

		Composite block = null;

		// open default diagram on model open property
		block = new Composite(group, SWT.NONE);
		// The editor gets its own child composite as parent instead of the group, the same pattern
		// the package group uses.
		openDefaultDiagramOnModelOpen = new CheckBoxFieldEditor(
				"DiagramCreationPreference.open_default_diagram_on_model_open", //$NON-NLS-1$
				OPEN_DEFAULT_DIAGRAM_ON_MODEL_OPEN_LABEL,
				block);
		addField(openDefaultDiagramOnModelOpen);
	}
    
	/**
	 * Creates the package settings group on the panel.
	 * 
	 * @param parent The parent composite on which to create the portion of this preference page.
	 */
	private void createPackageSettingsGroup(Composite parent) 
	{
		// One-column group that fills the width, holding in order the create checkbox, the
		// diagram-type combo and the open-on-package-open checkbox.
		Group group = new Group(parent,SWT.NONE);
		group.setText(PACKAGE_SETTINGS_GROUP_LABEL);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		group.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		
		// Runs on each toggle of the create checkbox, so unchecking it disables the diagram-type
		// combo and checking it enables the combo again.
		SelectionListener createDefaultDiagramOnPackageCreationCheckBoxUpdater = new SelectionAdapter() {
			@Override
			public void widgetSelected(
					SelectionEvent e) {
				setDefaultDiagramTypeEnablement();
			}
		}; 
				
		 // create default diagram on package create property
		Composite block = new Composite(group, SWT.NONE);
		createDefaultDiagramOnPackageCreation = new CheckBoxFieldEditor(
				"DiagramCreationPreference.create_default_diagram_on_package_creation", //$NON-NLS-1$
				CREATE_DEFAULT_DIAGRAM_ON_PACKAGE_CREATION_LABEL,
				block);
		addField(createDefaultDiagramOnPackageCreation);
		// Attached only after the editor is constructed, since the checkbox control comes from
		// that editor.
		createDefaultDiagramOnPackageCreation.getCheckbox().addSelectionListener(createDefaultDiagramOnPackageCreationCheckBoxUpdater);
				
		// default diagram type for package property
		block = new Composite(group, SWT.NONE);
		defaultDiagramTypeForPackageField = new ComboFieldEditor(
				"DiagramCreationPreference.default_diagram_type_for_package", //$NON-NLS-1$
				DEFAULT_DIAGRAM_TYPE_FOR_PACKAGE_LABEL,
				block,
				1,
				false,
				0,
				0,
				true);
		addField(defaultDiagramTypeForPackageField);
		// Items are added straight to the control, so they appear in the order of the five add
		// calls below: freeform, class, use case, component, deployment.
		defaultDiagramTypeForPackageCombo = defaultDiagramTypeForPackageField.getComboControl();
		defaultDiagramTypeForPackageCombo.add(UMLType.FREEFORM_DIAGRAM.getDisplayName());
		defaultDiagramTypeForPackageCombo.add(UMLType.CLASS_DIAGRAM.getDisplayName());
		defaultDiagramTypeForPackageCombo.add(UMLType.USE_CASE_DIAGRAM.getDisplayName());
		defaultDiagramTypeForPackageCombo.add(UMLType.COMPONENT_DIAGRAM.getDisplayName());
		defaultDiagramTypeForPackageCombo.add(UMLType.DEPLOYMENT_DIAGRAM.getDisplayName());
		
		// A fresh GridData replaces the combo's layout data so that the combo takes the spare
		// horizontal space in its block.
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		defaultDiagramTypeForPackageCombo.setLayoutData(data);

		// open default diagram on package open property
		block = new Composite(group, SWT.NONE);
		openDefaultDiagramOnPackageOpen = new CheckBoxFieldEditor(
				"DiagramCreationPreference.open_default_diagram_on_package_open", //$NON-NLS-1$
				OPEN_DEFAULT_DIAGRAM_ON_PACKAGE_OPEN_LABEL,
				block);
		addField(openDefaultDiagramOnPackageOpen);
	}

	/**
	 * Package-visible and final; called from addFields and from the checkbox listener. Both the
	 * field editor, given the combo's parent composite, and the combo itself are switched together
	 * from the checkbox selection. Precondition: createPackageSettingsGroup has run, or the fields
	 * are null.
	 */
	final void setDefaultDiagramTypeEnablement() 
	{
	
		Button createDefaultDiagramOnPackageCreationCheckbox = createDefaultDiagramOnPackageCreation.getCheckbox();
		
		if (createDefaultDiagramOnPackageCreationCheckbox.getSelection())
		{
			defaultDiagramTypeForPackageField.setEnabled(true, defaultDiagramTypeForPackageCombo.getParent());
			defaultDiagramTypeForPackageCombo.setEnabled(true);
		}
		else
		{
			defaultDiagramTypeForPackageField.setEnabled(false, defaultDiagramTypeForPackageCombo.getParent());
			defaultDiagramTypeForPackageCombo.setEnabled(false);
		}
		
	}
	
}
