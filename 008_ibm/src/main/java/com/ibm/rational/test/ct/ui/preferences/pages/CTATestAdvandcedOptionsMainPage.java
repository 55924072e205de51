/*
 * Builds a preference page with two tabs that edit values in the core plugin's preference store: a
 * text field for the "genVarPattern" string and seven checkboxes, one per Java statement kind,
 * that toggle instrumentation flags. createContents first fetches the preference store, then
 * builds the tab folder and both tabs, and each widget starts from the stored value.
 * performDefaults copies the store's default values into the widgets, and performOk writes the
 * widget states back to the store. performHelp picks a help context from whichever tab is
 * selected.
 */
package com.ibm.rational.test.ct.ui.preferences.pages;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.infrastructure.ui.util.TabFolderLayout;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Every widget field is assigned only in createContents, so performDefaults, performOk and
 * performHelp must not run before it.
 */
public class CTATestAdvandcedOptionsMainPage extends PreferencePage implements IWorkbenchPreferencePage {
	private TabFolder tabFolder;
	private TabItem codeGenTab;

	private TabItem instrTab;

	/**
	 * Assigned in createContents rather than at construction, so it is null until the page
	 * contents exist.
	 */
	private Preferences  corePreferences; 
	
	// General tab's controls
	private Label  lblGenVarPattern;
	/**
	 * Edits the "genVarPattern" string preference; read in performOk and reset in performDefaults.
	 */
	private Text    txtGenVarPattern;
 
	// Instrumentation tab's controls
	private Button checkBoxIfInstrumentationEnabled;
	private Button checkBoxForInstrumentationEnabled;
	private Button checkBoxWhileInstrumentationEnabled;
	private Button checkBoxDoInstrumentationEnabled;
	private Button checkBoxSwitchInstrumentationEnabled;
	private Button checkBoxSynchronizedInstrumentationEnabled;
	private Button checkBoxAssertInstrumentationEnabled;
	
	/**
	 *	Create the general tab controls
	 */
	private void createCodeGenTab() {
		// Created before the instrumentation tab, so it appears first in the folder.
		codeGenTab = new TabItem(tabFolder, 2);
		codeGenTab.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.General"));

		Composite composite = new Composite(tabFolder, SWT.NONE);
		// Two columns, so the label and the text field sit side by side on one row.
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(tabFolder.getFont());

		lblGenVarPattern = new Label(composite, SWT.NONE);
		lblGenVarPattern.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.VarGenPattern"));

		txtGenVarPattern = new Text(composite, SWT.BORDER);
		txtGenVarPattern.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Starts from the stored value, not the default; performDefaults is what applies the
		// default.
		txtGenVarPattern.setText(corePreferences.getString("genVarPattern"));
		
		codeGenTab.setControl(composite);
	}

	/**
	 *	Create the advanced tab controls
	 */
	private void createInstrTab() {
		// Added after the general tab, so this becomes the second tab.
		instrTab = new TabItem(tabFolder, 2);
		instrTab.setText(NXTUiPlugin.getString("CTAEditorsSubPages.Tab.Advanced"));

		Composite composite = new Composite(tabFolder, SWT.NONE);
				
		// A one-column grid stacks the instruction label above the checkbox group.
		composite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		composite.setLayoutData(gd);

		composite.setFont(tabFolder.getFont());

		// Instructions for the group
		gd = new GridData(GridData.FILL_HORIZONTAL);
		Label label=new Label(composite,SWT.SHADOW_OUT);
		label.setLayoutData(gd);
		label.setText(NXTUiPlugin.getString("CTAEditorsSubPages.Tab.Advanced.Statements"));
				
		// Create checkbox buttons for the instrumented statements
		Composite checkBoxComposite = new Composite(composite, SWT.NONE);
		GridLayout checkBoxLayout = new GridLayout();
		// Zero margins line the checkboxes up with the indent set below, not with extra padding.
		checkBoxLayout.marginWidth = 0;
		checkBoxLayout.marginHeight = 0;
        checkBoxComposite.setLayout(checkBoxLayout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		// Indents the checkboxes 15 pixels under the instruction label.
		gd.horizontalIndent = 15;
		checkBoxComposite.setLayoutData(gd);		 
		
		// If
		checkBoxIfInstrumentationEnabled = new Button(checkBoxComposite,SWT.CHECK);
	    // Each checkbox reads its own "<statement>InstrEnabled" boolean key; performDefaults and
	    // performOk use the same seven keys.
	    checkBoxIfInstrumentationEnabled.setSelection(corePreferences.getBoolean("ifInstrEnabled"));

	    checkBoxIfInstrumentationEnabled.setText(" \"if\" "); //$NON-NLS-1$
		
		// For
		checkBoxForInstrumentationEnabled = new Button(checkBoxComposite,SWT.CHECK);
	    checkBoxForInstrumentationEnabled.setSelection(corePreferences.getBoolean("forInstrEnabled"));
		checkBoxForInstrumentationEnabled.setText(" \"for\" "); //$NON-NLS-1$

		// While
		checkBoxWhileInstrumentationEnabled = new Button(checkBoxComposite,SWT.CHECK);
	    checkBoxWhileInstrumentationEnabled.setSelection(corePreferences.getBoolean("whileInstrEnabled"));
		checkBoxWhileInstrumentationEnabled.setText(" \"while\" "); //$NON-NLS-1$

		// Do
		checkBoxDoInstrumentationEnabled = new Button(checkBoxComposite,SWT.CHECK);
	    checkBoxDoInstrumentationEnabled.setSelection(corePreferences.getBoolean("doInstrEnabled"));

		checkBoxDoInstrumentationEnabled.setText(" \"do\" "); //$NON-NLS-1$

		// Synchronized
		checkBoxSynchronizedInstrumentationEnabled = new Button(checkBoxComposite,SWT.CHECK);
	    checkBoxSynchronizedInstrumentationEnabled.setSelection(corePreferences.getBoolean("synchInstrEnabled"));
		checkBoxSynchronizedInstrumentationEnabled.setText(" \"synch\" "); //$NON-NLS-1$

		// Assert
		checkBoxAssertInstrumentationEnabled = new Button(checkBoxComposite,SWT.CHECK);
	    checkBoxAssertInstrumentationEnabled.setSelection(corePreferences.getBoolean("assertInstrEnabled"));
		checkBoxAssertInstrumentationEnabled.setText(" \"assert\" "); //$NON-NLS-1$

		// Switch
		checkBoxSwitchInstrumentationEnabled = new Button(checkBoxComposite,SWT.CHECK);
		checkBoxSwitchInstrumentationEnabled.setSelection(corePreferences.getBoolean("switchInstrEnabled"));
	    checkBoxSwitchInstrumentationEnabled.setText(" \"switch\" "); //$NON-NLS-1$

		instrTab.setControl(composite);
	}

	@Override
	protected Control createContents(Composite parent) {
		// Must run before the tabs are built, because both create methods read initial values from
		// this store.
		corePreferences = NXTCore.getDefault().getPluginPreferences();
		// The two tab methods use this field as the parent, so it has to be set before they are
		// called.
		tabFolder = createTabFolder(parent);
		createCodeGenTab();
		createInstrTab();
		
		return parent;
	}

	private TabFolder createTabFolder(Composite parent) {
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new TabFolderLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		return tabFolder;
	}
	/**
	 * @see IWorkbenchPreferencePage
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 *	The user clicked F1.
	 */
	public void performHelp() {
		// Only the first entry of the selection array is used to choose the help context.
		TabItem tab[] = tabFolder.getSelection();
		String pluginName = NXTUiPlugin.getDefault().getBundle().getSymbolicName();
		// The context always starts with the UI plugin's bundle name and a dot; the tab check
		// below adds the suffix.
		String context = pluginName + "."; //$NON-NLS-1$

		// Each of the two checks compares against one tab, so at most one suffix is appended; any
		// other tab leaves only the "<bundle>." prefix.
		if (tab[0].equals(instrTab)) {
			context += "prefdtadvanced0001"; //$NON-NLS-1$
		}

		if (tab[0].equals(codeGenTab)) {
			context += "preftgadvanced0001"; //$NON-NLS-1$
		}

		PlatformUI.getWorkbench().getHelpSystem().displayHelp(context);

		super.performHelp();
	}

	
	/**
	 * Sets default values
	 */				
	protected void performDefaults() {
		// Only the widgets change here; the store is not written until performOk.
		txtGenVarPattern.setText(corePreferences.getDefaultString("genVarPattern"));

		checkBoxAssertInstrumentationEnabled.setSelection(corePreferences.getDefaultBoolean("assertInstrEnabled"));
		checkBoxDoInstrumentationEnabled.setSelection(corePreferences.getDefaultBoolean("doInstrEnabled"));
		checkBoxForInstrumentationEnabled.setSelection(corePreferences.getDefaultBoolean("forInstrEnabled"));
		checkBoxIfInstrumentationEnabled.setSelection(corePreferences.getDefaultBoolean("ifInstrEnabled"));
		checkBoxSwitchInstrumentationEnabled.setSelection(corePreferences.getDefaultBoolean("switchInstrEnabled"));
		checkBoxSynchronizedInstrumentationEnabled.setSelection(corePreferences.getDefaultBoolean("synchInstrEnabled"));
        checkBoxWhileInstrumentationEnabled.setSelection(corePreferences.getDefaultBoolean("whileInstrEnabled"));

        super.performDefaults();
	}

	@Override
	public boolean performOk() {
		
		// Saves the current text as is, with no validation on this page.
		corePreferences.setValue("genVarPattern",txtGenVarPattern.getText());
		
		// All seven flags are written, whether or not their checkbox was changed.
		corePreferences.setValue("assertInstrEnabled", checkBoxAssertInstrumentationEnabled.getSelection());
		corePreferences.setValue("doInstrEnabled", checkBoxDoInstrumentationEnabled.getSelection());
		corePreferences.setValue("forInstrEnabled", checkBoxForInstrumentationEnabled.getSelection());
		corePreferences.setValue("ifInstrEnabled", checkBoxIfInstrumentationEnabled.getSelection());
		corePreferences.setValue("switchInstrEnabled", checkBoxSwitchInstrumentationEnabled.getSelection());
		corePreferences.setValue("synchInstrEnabled", checkBoxSynchronizedInstrumentationEnabled.getSelection());
        corePreferences.setValue("whileInstrEnabled", checkBoxWhileInstrumentationEnabled.getSelection());
        	    		
		return super.performOk();
	}
}
