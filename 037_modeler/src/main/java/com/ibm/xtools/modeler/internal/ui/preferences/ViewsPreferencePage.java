/*
 * Builds a preference page with three titled groups of field editors, one for the model explorer,
 * one for the properties view and one for miscellaneous settings. createFieldEditors makes a
 * one-column panel and hands it to the three section builders in turn. Each builder creates its
 * editors against fixed preference keys, keeps them in fields and passes every one to addField.
 * Only after all three builders have run does createFieldEditors attach the shared help context to
 * the editors' controls, since those fields are assigned nowhere else. performOk lets the
 * superclass finish and then saves the plug-in's preferences.
 */
package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.common.core.internal.ui.preferences.CheckBoxFieldEditor;
import com.ibm.xtools.common.core.internal.ui.preferences.ComboFieldEditor;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Preference page for the model explorer, properties view and miscellaneous
 * settings.
 */
public class ViewsPreferencePage
		extends AbstractFieldEditorPreferencePage
		implements IWorkbenchPreferencePage {
	/**
	 * Combo editor for the "modelexplorerstereotype" key, created in createModelExplorerSection.
	 */
	private ComboFieldEditor stereoField;

	/**
	 * Combo editor for the "modelexplorerrepair" key, created alongside stereoField.
	 */
	private ComboFieldEditor repairField;

	/**
	 * The SWT combo inside stereoField, kept so its items can be added and help can be attached to
	 * it.
	 */
	private Combo stereoCombo;

	/**
	 * The SWT combo inside repairField, kept for the same two uses as stereoCombo.
	 */
	private Combo repairCombo;

	/**
	 * The checkbox editors below are each assigned once by their section builder and read again
	 * when createFieldEditors attaches help.
	 */
	private CheckBoxFieldEditor warnIntermodelField;

	private CheckBoxFieldEditor warnFilteredField;

	private CheckBoxFieldEditor showSuppressedField;

	private CheckBoxFieldEditor aliasField;
	
	private CheckBoxFieldEditor warnNonReleasedProfileField;

	// Localizable strings
	// ModelExplorer Group
	private static final String MODEL_EXPLORER_GROUP_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.ModelExplorerSettingsGroup.Text"); //$NON-NLS-1$

	// Properties View Group
	private static final String PROPERTIES_GROUP_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.PropertiesViewSettingsGroup.Text"); //$NON-NLS-1$

	// Misc Group
	private static final String MISC_GROUP_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.MiscSettingsGroup.Text"); //$NON-NLS-1$
	
	// Stereo Combo Stuff
	private static final String STEREO_FIELD_LABEL = ResourceManager
		.getI18NString("ViewsPreferencePage.StereotypeStyleDropDownFieldEditor.Name"); //$NON-NLS-1$

	// Repair Combo Stuff
	private static final String REPAIR_FIELD_LABEL = ResourceManager
		.getI18NString("ViewsPreferencePage.RepairDropDownFieldEditor.Name"); //$NON-NLS-1$

	// Combo Stuff Continued
	private static final String STEREO_COMBO_NONE_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.StereotypeStyleCombo.NoneComboItem"); //$NON-NLS-1$

	/**
	 * Item texts are added to the combos in the order of these constants, so that order fixes each
	 * item's position.
	 */
	private static final String STEREO_COMBO_LABEL_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.StereotypeStyleCombo.TextComboItem"); //$NON-NLS-1$

	private static final String STEREO_COMBO_DECORATION_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.StereotypeStyleCombo.DecorationComboItem"); //$NON-NLS-1$

	private static final String REPAIR_COMBO_AUTOMATICALLY_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.RepairCombo.AutomaticallyComboItem"); //$NON-NLS-1$

	private static final String REPAIR_COMBO_MANUALLY_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.RepairCombo.ManuallyComboItem"); //$NON-NLS-1$

	private static final String REPAIR_COMBO_PROMPT_TEXT = ResourceManager
		.getI18NString("ViewsPreferencePage.RepairCombo.PromptComboItem"); //$NON-NLS-1$

	// Warn Field Stuff
	private static final String WARN_INTERMODEL_FIELD_LABEL = ResourceManager
		.getI18NString("ViewsPreferencePage.WarnIntermodelReferenceBooleanFieldEditor.Name"); //$NON-NLS-1$
	
	private static final String WARN_FILTERED_FIELD_LABEL = ResourceManager
	.getI18NString("ViewsPreferencePage.WarnFilteredElementsBooleanFieldEditor.Name"); //$NON-NLS-1$

	// Show Suppressed Field Stuff
	private static final String SHOW_SUPPRESSED_LABEL = ResourceManager.getI18NString("ViewsPreferencePage.ShowSuppressedPropertiesBooleanFieldEditor.Name"); //$NON-NLS-1$
	
	// Show Alias Field Stuff	
	private static final String ALIAS_ON_GENERAL_TAB_LABEL = ResourceManager.getI18NString("ViewsPreferencePage.AliasOnGeneralTabBooleanFieldEditor.Name"); //$NON-NLS-1$
	
	// MISC
	// Warn Field Stuff
	private static final String WARN_NON_RELEASED_PROFILE_FIELD_LABEL = ResourceManager
		.getI18NString("ViewsPreferencePage.WarnApplyNonReleasedProfileBooleanFieldEditor.Name"); //$NON-NLS-1$	

	/**
	 * Lays out the page root and then fills it; the help calls further down depend on the fields
	 * the section builders set.
	 */
	protected void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout panelLayout = new GridLayout();
		panelLayout.numColumns = 1;
		panelLayout.marginWidth = 0;
		// Puts 15 pixels of vertical space between the three groups, and the zero margin lets them
		// line up with the page edge.
		panelLayout.verticalSpacing = 15;
		panel.setLayout(panelLayout);
		GridData blockData = new GridData();
		blockData.grabExcessHorizontalSpace = true;
		blockData.horizontalAlignment = GridData.FILL;
		blockData.horizontalSpan = 1;
		panel.setLayoutData(blockData);

		// The order of these calls sets the top-to-bottom order of the groups, since each one adds
		// a Group to the one-column panel.
		createModelExplorerSection(panel);
		createPropertiesViewSection(panel);
		createMiscSection(panel);

		// Must follow the section builders, because stereoCombo, repairCombo and every checkbox
		// field are still null until they run.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(stereoCombo,
			"com.ibm.xtools.modeler.help.default_cs_help"); //$NON-NLS-1$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(repairCombo,
			"com.ibm.xtools.modeler.help.default_cs_help"); //$NON-NLS-1$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(warnIntermodelField.getCheckbox(),
			"com.ibm.xtools.modeler.help.default_cs_help"); //$NON-NLS-1$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(warnFilteredField.getCheckbox(),
				"com.ibm.xtools.modeler.help.default_cs_help"); //$NON-NLS-1$
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(showSuppressedField.getCheckbox(), 
			"com.ibm.xtools.modeler.help.default_cs_help"); //$NON-NLS-1$
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(aliasField.getCheckbox(), 
			"com.ibm.xtools.modeler.help.default_cs_help"); //$NON-NLS-1$
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(warnNonReleasedProfileField.getCheckbox(),
				"com.ibm.xtools.modeler.help.default_cs_help"); //$NON-NLS-1$
		
		setPageHelpContextId("com.ibm.xtools.modeler.help.default_cs_help"); //$NON-NLS-1$
	}
	

	/**
	 * Uses a two-column grid: the combo block fills one column and the checkbox block spans both,
	 * so the checkboxes wrap onto a full-width row below it.
	 */
	private void createModelExplorerSection(Composite parent) {
		Group meGroup = new Group(parent, SWT.NONE);
		meGroup.setText(MODEL_EXPLORER_GROUP_TEXT);

		GridLayout meLayout = new GridLayout();
		meLayout.numColumns = 2;
		// Equal columns keep the combo block at half the group's width, leaving the second column
		// of the first row empty.
		meLayout.makeColumnsEqualWidth = true;
		meGroup.setLayout(meLayout);

		Composite grid = new Composite(meGroup, SWT.NONE);

		GridData blockData = new GridData();
		blockData.grabExcessHorizontalSpace = true;
		blockData.horizontalAlignment = GridData.FILL;
		blockData.horizontalSpan = 1;
		grid.setLayoutData(blockData);

		// Created right after grid so that, with a span of 2, it falls onto the next row of the
		// group's grid.
		Composite lastBlock = new Composite(meGroup, SWT.NONE);

		blockData = new GridData();
		blockData.horizontalAlignment = GridData.FILL;
		blockData.grabExcessHorizontalSpace = true;
		blockData.horizontalSpan = 2;
		lastBlock.setLayoutData(blockData);

		GridData data = new GridData(GridData.GRAB_HORIZONTAL
			| GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = true;
		meGroup.setLayoutData(data);

		// Both combo editors are parented to grid, so they stack inside the left half.
		stereoField = new ComboFieldEditor(
			"modelexplorerstereotype", //$NON-NLS-1$
			STEREO_FIELD_LABEL, grid, 1, true, SWT.NONE, SWT.NONE, true);
		addField(stereoField);

		repairField = new ComboFieldEditor(
			"modelexplorerrepair", //$NON-NLS-1$
			REPAIR_FIELD_LABEL, grid, 1, true, SWT.NONE, SWT.NONE, true);
		addField(repairField);

		// Items are added after the editor is built; these three adds give the combo positions 0,
		// 1 and 2 in this order.
		stereoCombo = stereoField.getComboControl();
		stereoCombo.add(STEREO_COMBO_NONE_TEXT);
		stereoCombo.add(STEREO_COMBO_LABEL_TEXT);
		stereoCombo.add(STEREO_COMBO_DECORATION_TEXT);

		repairCombo = repairField.getComboControl();
		repairCombo.add(REPAIR_COMBO_AUTOMATICALLY_TEXT);
		repairCombo.add(REPAIR_COMBO_MANUALLY_TEXT);
		repairCombo.add(REPAIR_COMBO_PROMPT_TEXT);

		// Both checkboxes share lastBlock, so they sit one above the other across the full width
		// of the group.
		warnIntermodelField = new CheckBoxFieldEditor(
			"modelexplorerwarnintermodel", //$NON-NLS-1$
			WARN_INTERMODEL_FIELD_LABEL, lastBlock);
				
		warnFilteredField = new CheckBoxFieldEditor(
				"modelexplorerwarnfiltered", //$NON-NLS-1$
				WARN_FILTERED_FIELD_LABEL, lastBlock);		

		addField(warnIntermodelField);
		
		addField(warnFilteredField);
	}

	/**
	 * Wraps a one-column panel in the group and parents both checkboxes to that panel rather than
	 * to the group itself.
	 */
	private void createPropertiesViewSection(Composite parent) {
		Group pvGroup = new Group(parent, SWT.NONE);
		pvGroup.setText(PROPERTIES_GROUP_TEXT);

		GridLayout pvLayout = new GridLayout();
		pvLayout.numColumns = 1;
		pvGroup.setLayout(pvLayout);

		GridData data = new GridData(GridData.GRAB_HORIZONTAL
			| GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = true;
		pvGroup.setLayoutData(data);

		Composite panel = new Composite(pvGroup, SWT.NONE);
		GridLayout panelLayout = new GridLayout();
		panelLayout.numColumns = 1;
		panel.setLayout(panelLayout);

		data = new GridData(GridData.GRAB_HORIZONTAL
			| GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = true;
		panel.setLayoutData(data);

		showSuppressedField = new CheckBoxFieldEditor(
			"propertiesview.showsuppressed", //$NON-NLS-1$
			SHOW_SUPPRESSED_LABEL, panel);		

		addField(showSuppressedField);

		aliasField = new CheckBoxFieldEditor(
			"propertiesview.aliasongeneraltab", //$NON-NLS-1$
			ALIAS_ON_GENERAL_TAB_LABEL, panel);		
		
		addField(aliasField);
	}
	
	/**
	 * Same group-plus-inner-panel structure as the properties section, holding a single checkbox.
	 */
	private void createMiscSection(Composite parent) {
		Group miscGroup = new Group(parent, SWT.NONE);
		miscGroup.setText(MISC_GROUP_TEXT);

		GridLayout pvLayout = new GridLayout();
		pvLayout.numColumns = 1;
		miscGroup.setLayout(pvLayout);

		GridData data = new GridData(GridData.GRAB_HORIZONTAL
			| GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = true;
		miscGroup.setLayoutData(data);

		Composite panel = new Composite(miscGroup, SWT.NONE);
		GridLayout panelLayout = new GridLayout();
		panelLayout.numColumns = 1;
		panel.setLayout(panelLayout);

		data = new GridData(GridData.GRAB_HORIZONTAL
			| GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = true;
		panel.setLayoutData(data);

		warnNonReleasedProfileField = new CheckBoxFieldEditor(
				"misc.warnnonreleasedprofile", //$NON-NLS-1$
				WARN_NON_RELEASED_PROFILE_FIELD_LABEL, panel);			
		
		addField(warnNonReleasedProfileField);
	}
	

	/**
	 * Runs the superclass's OK handling first, then writes the plug-in's preferences through
	 * ModelerPlugin; it returns true in every case.
	 */
	public boolean performOk() {
		super.performOk();
		ModelerPlugin.getInstance().savePluginPreferences();
		return true;
	}
}
