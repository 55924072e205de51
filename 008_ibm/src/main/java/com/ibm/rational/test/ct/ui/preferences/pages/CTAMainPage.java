/*
 * Preference page that shows five settings, reads their stored values when its controls are built,
 * and writes them back on OK. Four keys live in the UI plugin's preferences, and the run-project
 * setting lives in the core plugin's; the two fields captured when the page is created hold these
 * stores. The monitoring choice is split into a prompt/auto radio pair plus a combo that is
 * enabled only while auto is selected. performDefaults restores the widgets from default values
 * without storing anything, and performOk writes every widget back.
 */
package com.ibm.rational.test.ct.ui.preferences.pages;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Main page of the preferences for the Client Test Automation module.
 */
public
class CTAMainPage
         extends PreferencePage
         implements IWorkbenchPreferencePage {

    /**
     * Captured once at construction; both preference objects are read in createContents and
     * performDefaults and written in performOk.
     */
    private
    Preferences corePreferences = NXTCore.getDefault().getPluginPreferences();

    private
    Preferences uiPreferences   = NXTUiPlugin.getDefault().getPluginPreferences();

    private
    Button      checkboxShowScopeAnalysisStatus;

    private
    Button      radioPromptMonitor;

    protected
    Button      radioAutoMonitor;

    /**
     * Item 0 maps to a true decision preference and item 1 to false, the same way in
     * createContents, performDefaults and performOk.
     */
    protected
    Combo       comboMonitoringDecision;

    private
    Button      checkBoxDeleteRunProject;

    private
    Button      checkBoxAutoSelectResults;
    
    public
    CTAMainPage() {
        super(NXTUiPlugin.getString("CTARunMainPage.mainTitle")); //$NON-NLS-1$
    }

    protected
    Control createContents(final Composite parent) {
        final Composite mainPage = new Composite(parent, SWT.NONE);
        
        mainPage.setLayout(new GridLayout(1, false));
        mainPage.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        
        this.checkboxShowScopeAnalysisStatus = new Button(mainPage, SWT.CHECK);
        this.checkboxShowScopeAnalysisStatus.setText(NXTUiPlugin.getString("CTAMetricsMainPage.showDialog")); //$NON-NLS-1$
        // A key absent from the store reads as false unless a default has been registered for it.
        this.checkboxShowScopeAnalysisStatus.setSelection(this.uiPreferences.getBoolean("showDialog")); //$NON-NLS-1$
        
        // Monitoring Composite
        // --------------------
        final Group groupMonitoring = new Group(mainPage, SWT.NONE);
        groupMonitoring.setText(NXTUiPlugin.getString("CTAMainPage.sutMonitoringGroup"));
        groupMonitoring.setLayout(new GridLayout(2, false));
        groupMonitoring.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Label
        final Label message = new Label(groupMonitoring, SWT.NONE);
        message.setText(NXTUiPlugin.getString("CTAMainPage.javaProjectToScope"));
        final GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
        // The label spans both columns so the radios and combo start on the next row.
        layoutData.horizontalSpan = 2;
        message.setLayoutData(layoutData);
        // Ask
        this.radioPromptMonitor = new Button(groupMonitoring, SWT.RADIO);
        this.radioPromptMonitor.setText(NXTUiPlugin.getString("CTAMainPage.doAskAction"));
        final GridData layoutData_1 = new GridData(GridData.FILL_HORIZONTAL);
        // The prompt radio also spans two columns, leaving the auto radio and the combo to share
        // the following row.
        layoutData_1.horizontalSpan = 2;
        layoutData_1.horizontalIndent = 20;
        this.radioPromptMonitor.setLayoutData(layoutData_1);
        // Both radios are set from one flag: prompt is selected when rememberDecision is false,
        // and auto when it is true.
        this.radioPromptMonitor.setSelection(!this.uiPreferences.getBoolean("rememberDecision"));
        // Always
        this.radioAutoMonitor = new Button(groupMonitoring, SWT.RADIO);
        this.radioAutoMonitor.setSelection(this.uiPreferences.getBoolean("rememberDecision"));
        this.radioAutoMonitor.setText(NXTUiPlugin.getString("CTAMainPage.doAlwaysAction"));
        // SWT radio buttons in one parent notify both the newly selected and the deselected
        // button, so this single listener, reading the auto radio's state at event time, also
        // disables the combo when the prompt radio is chosen.
        this.radioAutoMonitor.addSelectionListener(new SelectionListener() {
            public
            void widgetSelected(final SelectionEvent e) {
                comboMonitoringDecision.setEnabled(radioAutoMonitor.getSelection());
            }

            public
            void widgetDefaultSelected(final SelectionEvent e) {
                // cannot happen
            }
        });
        // - combo
        final GridData layoutData_2 = new GridData(GridData.BEGINNING);
        layoutData_2.horizontalIndent = 20;
        this.radioAutoMonitor.setLayoutData(layoutData_2);
        this.comboMonitoringDecision = new Combo(groupMonitoring, SWT.BORDER | SWT.READ_ONLY);
        this.comboMonitoringDecision.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        this.comboMonitoringDecision.setItems(new String[] { NXTUiPlugin.getString("CTAMainPage.autoMonitorAction"),
        												     NXTUiPlugin.getString("CTAMainPage.doNothingAction") });
        // Initial enablement must match the auto radio because the listener only reacts to later
        // clicks.
        this.comboMonitoringDecision.setEnabled(radioAutoMonitor.getSelection());
        // Example: rememberDecision true and decision false give auto selected, combo enabled and
        // item 1 shown.
        this.comboMonitoringDecision.select(this.uiPreferences.getBoolean("decision") ? 0 : 1);
        
        // Execution Composite
        // -------------------
        final Group groupExecutionSettings = new Group(mainPage, SWT.NONE);
        groupExecutionSettings.setText(NXTUiPlugin.getString("CTAMainPage.executionGroup"));
        groupExecutionSettings.setLayout(new GridLayout(1, false));
        groupExecutionSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // - The new temporary run project must be deleted checkbox
        this.checkBoxDeleteRunProject = new Button(groupExecutionSettings, SWT.CHECK);
        this.checkBoxDeleteRunProject.setText(NXTUiPlugin.getString("CTARunMainPage.deleteTmpRunProj")); //$NON-NLS-1$
        // Unlike the other settings, this checkbox reads and writes the core plugin's runTest key.
        this.checkBoxDeleteRunProject.setSelection(this.corePreferences.getBoolean("runTest")); //$NON-NLS-1$
        // - auto select newest result when the test is run or it's results are refreshed
        this.checkBoxAutoSelectResults = new Button(groupExecutionSettings, SWT.CHECK);
        this.checkBoxAutoSelectResults.setText(NXTUiPlugin.getString("CTAMainPage.autoSelectResults")); //$NON-NLS-1$
        this.checkBoxAutoSelectResults.setSelection(this.uiPreferences.getBoolean("autoSelectResults")); //$NON-NLS-1$
        

        return parent;
    }

    public
    void init(final IWorkbench workbench) {
        // nothing to do here
    }

    protected
    void performDefaults() {
        // Show Scope Analysis Results
        // ---------------------------
        // Show Scope Analysis Results in a dialog
        this.checkboxShowScopeAnalysisStatus.setSelection(this.uiPreferences.getDefaultBoolean("showDialog"));
        // Scope monitoring rememberDecision radio and combo
        // -------------------------------------------------
        this.radioPromptMonitor.setSelection(!this.uiPreferences.getDefaultBoolean("rememberDecision"));
        // Auto is derived from prompt so the pair stays exclusive, since a programmatic
        // setSelection does not deselect sibling radios.
        this.radioAutoMonitor.setSelection(!this.radioPromptMonitor.getSelection());
        this.comboMonitoringDecision.select(this.uiPreferences.getDefaultBoolean("decision") ? 0 : 1);
        // A programmatic setSelection sends no selection event, so the combo's enablement is
        // updated by hand after the radios change.
        this.comboMonitoringDecision.setEnabled(this.radioAutoMonitor.getSelection());
        // Delete the temporary execution results project in the workspace
        // ---------------------------------------------------------------
        this.checkBoxDeleteRunProject.setSelection(this.corePreferences.getDefaultBoolean("runTest"));
        // Execution results viewer auto filter mode
        // -----------------------------------------
        this.checkBoxAutoSelectResults.setSelection(this.uiPreferences.getDefaultBoolean("autoSelectResults"));
        
        // Only widgets change here; nothing reaches the preference stores until performOk.
        super.performDefaults();
    }

    public
    boolean performOk() {
        // Show Scope Analysis Results
        // ---------------------------
        // Show Scope Analysis Results in a dialog
        this.uiPreferences.setValue("showDialog", this.checkboxShowScopeAnalysisStatus.getSelection());
        // Scope monitoring rememberDecision radio and combo
        // -------------------------------------------------
        this.uiPreferences.setValue("rememberDecision", this.radioAutoMonitor.getSelection());
        // Item 0 stores true, and any other index, including -1 for no selection, stores false.
        // For example, choosing item 1 with auto selected saves rememberDecision true and decision
        // false.
        this.uiPreferences.setValue("decision", this.comboMonitoringDecision.getSelectionIndex() == 0);
        // Delete the temporary execution results project in the workspace
        // ---------------------------------------------------------------
        this.corePreferences.setValue("runTest", this.checkBoxDeleteRunProject.getSelection());
        // Execution results viewer auto filter mode
        // -----------------------------------------
        this.uiPreferences.setValue("autoSelectResults", this.checkBoxAutoSelectResults.getSelection());

        // Returns whatever PreferencePage.performOk returns after all five values have been set.
        return super.performOk();
    }

    public
    void performHelp() {
        final String pluginId = NXTUiPlugin.getDefault().getBundle().getSymbolicName();
        // The help context id is the bundle's symbolic name followed by a dot and the page suffix.
        PlatformUI.getWorkbench().getHelpSystem().displayHelp(pluginId + "." + "prefct0001");
        
        super.performHelp();
    }
}
