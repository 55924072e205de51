/*
 * Builds a preference page with two tabs, test and stub, that edit code-generation values in the
 * core plugin's preference store. createContents builds the tab folder, adds the test tab and then
 * the stub tab, and reselects the tab index saved in the UI plugin's dialog settings. The page
 * listens to edits in the suffix and package text fields: each edit validates both against Java
 * naming rules and marks the page valid or invalid. performOk writes every widget value to the
 * store and saves the selected tab index; performDefaults reloads the widgets from the store's
 * default values.
 */
package com.ibm.rational.test.ct.ui.preferences.pages;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.infrastructure.ui.util.TabFolderLayout;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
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
 * The page is its own ModifyListener; modifyText is registered on the two test-tab text fields.
 */
public class CTATestGenerationMainPage extends PreferencePage
							 implements ModifyListener, IWorkbenchPreferencePage {

    TabFolder         tabFolder;
    TabItem           advancedTab, testTab, stubTab;
    Label             lblTestNameSuffix;
    Text              txtTestNameSuffix;
    
    Label             lblTestPackageName;
	Text              txtTestPackageName;
	
	Button            checkBoxGenerateInSamePackage ;
		
	Label             lblWSJavaGeneration;
	Combo             comboWSJavaGeneration;
			
	Button            checkBoxPrivateGenEnabled;

	/**
	 * Replaced with a new instance on each validateInput call; it holds that call's result.
	 */
	PreferenceStatus  preferencestatus;
	/**
	 * Fetched when the page is constructed, so it is ready before any create method reads from it.
	 */
	Preferences       corePreferences = NXTCore.getDefault().getPluginPreferences();
	
	public CTATestGenerationMainPage() {
		super(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.title"));
	}

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		tabFolder = createTabFolder(parent);
		createTabItems();
		
		// Runs after the tabs exist, because setSelection needs items to select by index.
		readDialogSettings();
		// Tab selected previously is restored
		return parent;
		
	}

	private TabFolder createTabFolder(Composite parent) {
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new TabFolderLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		return tabFolder;
	}
	
	/*
	 * Create each tab
	 */
	private void createTabItems() {		
		// This order fixes the tab indexes (test 0, stub 1), which is what the stored "Selected
		// Tab" index refers to.
		createTestTab();
		createStubTab();
	}
	
	/*
	 * Create all the controls under the test tab
	 */
	private void createTestTab() {
		testTab = new TabItem(tabFolder, 2); 
		testTab.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.Test"));	//$NON-NLS-1$

		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(tabFolder.getFont());

		// Sub-composite hosting the test label/text fields
		Composite gd_composite = new Composite(composite, SWT.NONE);
		// Two columns pair each label with its text field; the checkbox below spans both columns.
		GridLayout gd_layout = new GridLayout(2, false);
		gd_layout.marginWidth = 0;
		gd_layout.marginHeight = 0;
		gd_composite.setLayout(gd_layout);
		GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.horizontalSpan = 2;
		gd_composite.setLayoutData(gdata);
		gd_composite.setFont(tabFolder.getFont());
		
		// First text box is for the test name suffix
		lblTestNameSuffix = new Label(gd_composite, SWT.NONE);
		lblTestNameSuffix.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.Test.Suffix"));

		txtTestNameSuffix = new Text(gd_composite, SWT.BORDER);
		txtTestNameSuffix.setLayoutData( new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL) );
		txtTestNameSuffix.setText(corePreferences.getString("testNameSuffix"));	
		// Every change to this text, typed or set by performDefaults, runs modifyText and so
		// revalidates the page.
		txtTestNameSuffix.addModifyListener(this);

		// Second text box is for the test default package name
		lblTestPackageName = new Label(gd_composite, SWT.NONE); 
		lblTestPackageName.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.Test.packageDefaultName"));

		txtTestPackageName = new Text(gd_composite, SWT.BORDER);
		txtTestPackageName.setLayoutData( new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL) );
		txtTestPackageName.setText(corePreferences.getString("testPackageDefaultName"));
		txtTestPackageName.addModifyListener(this);
		
		// Flag to generate the tests in the same package; disables the package name field when checked
		checkBoxGenerateInSamePackage = new Button(gd_composite, SWT.CHECK);
		// The package field's enabled state is changed only by the listener below, so it follows
		// this checkbox only after the user clicks it.
		checkBoxGenerateInSamePackage.setSelection(corePreferences.getBoolean("genTestInSamePackage"));
		checkBoxGenerateInSamePackage.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.Test.generateInSamePackage"));	//$NON-NLS-1$		
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		checkBoxGenerateInSamePackage.setLayoutData( gd);
		checkBoxGenerateInSamePackage.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				// Checked means the tests go in the same package, so the package name field is
				// disabled; unchecked enables it again.
				txtTestPackageName.setEnabled(! checkBoxGenerateInSamePackage.getSelection());
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Add the web service java generation option
		Composite ws_composite = new Composite(composite, SWT.NONE);
		// Kept apart from the test-field composite so the combo row gets its own two-column grid.
		GridLayout ws_layout = new GridLayout(2, false);
		ws_layout.marginWidth = 0;
		ws_layout.marginHeight = 0;
		ws_composite.setLayout(ws_layout);
		ws_composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		ws_composite.setFont(tabFolder.getFont());
		
		lblWSJavaGeneration = new Label(ws_composite, SWT.NONE); 
		lblWSJavaGeneration.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.Test.WS.javaGeneration")); //$NON-NLS-1$

		comboWSJavaGeneration = new Combo(ws_composite,SWT.BORDER);
		comboWSJavaGeneration.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		// The style has no SWT.READ_ONLY, so the user may type text other than these two items,
		// and performOk stores that text as is.
		comboWSJavaGeneration.setItems(new String[]  {"IBM WebSphere",
                                                      "Apache Axis"});
		// A stored value is shown even if it matches neither item.
		comboWSJavaGeneration.setText(corePreferences.getString("javaGeneration"));	

		testTab.setControl(composite);
	}	

	
	/*
	 * Create all the controls under the stub tab
	 */
	private void createStubTab() {
		stubTab = new TabItem(tabFolder, 2);
		stubTab.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.Stub"));	//$NON-NLS-1$

		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(tabFolder.getFont());

		checkBoxPrivateGenEnabled = new Button(composite,SWT.CHECK);
		// Edits the "privateGen" boolean; this is the only control on the stub tab.
		checkBoxPrivateGenEnabled.setSelection(corePreferences.getBoolean("privateGen"));
		checkBoxPrivateGenEnabled.setText(NXTUiPlugin.getString("CTADeploymentMainPage.CodeGenPreferencesPage.Stub.enablePrivateGen"));	//$NON-NLS-1$

		stubTab.setControl(composite);
	}
	
	/*
	 * Initialize the selected index in the tab folder from the dialog settings.
	 */
	private void readDialogSettings() {
		IDialogSettings s = NXTUiPlugin.getDefault().getDialogSettings();
		// The section is only read here; if it does not exist, the default below is kept.
		IDialogSettings section = s.getSection("CodeGenPreferencePage");
        // Falls back to the first tab, the test tab.
        int selectedTab = 0;
        try{
			if(section != null)
				selectedTab = section.getInt("Selected Tab");
        } catch (NumberFormatException e){}
		this.tabFolder.setSelection(selectedTab);
	}

	/**
	 * @see IWorkbenchPreferencePage
	 */
	public void init(IWorkbench workbench) {
	}

	
	@Override
	protected void performDefaults() {
		txtTestNameSuffix.setText(corePreferences.getDefaultString("testNameSuffix"));	
		txtTestPackageName.setText(corePreferences.getDefaultString("testPackageDefaultName"));	
		checkBoxGenerateInSamePackage.setSelection(corePreferences.getDefaultBoolean("genTestInSamePackage"));
		// As in createTestTab, the default text is set whether or not it matches a combo item.
		comboWSJavaGeneration.setText(corePreferences.getDefaultString("javaGeneration"));	
		 
        checkBoxPrivateGenEnabled.setSelection(corePreferences.getDefaultBoolean("privateGen"));

    	// The store is not touched here; the defaults reach it only through performOk.
    	super.performDefaults();
	}
		
	@Override
	public boolean performOk() {
			 							        	
		// Saved without checking validation; the page's valid flag is what controls whether OK can
		// be used.
		corePreferences.setValue("testNameSuffix",txtTestNameSuffix.getText());
		corePreferences.setValue("testPackageDefaultName", txtTestPackageName.getText());
		corePreferences.setValue("genTestInSamePackage", checkBoxGenerateInSamePackage.getSelection());
		corePreferences.setValue("javaGeneration", comboWSJavaGeneration.getText());

        corePreferences.setValue("privateGen", checkBoxPrivateGenEnabled.getSelection());
    	    			
		// Saves the tab index so the next readDialogSettings can restore it.
		storeDialogSettings();

		return super.performOk();
	}
	
	/**
	 *  Save the dialog settings 
	 */
	protected void storeDialogSettings() {
		IDialogSettings s = NXTUiPlugin.getDefault().getDialogSettings();
		IDialogSettings section = s.getSection("CodeGenPreferencePage");

		if (null != section) {
			// The index is written only when the section already exists; this class never creates
			// the section.
			section.put("Selected Tab", this.tabFolder.getSelectionIndex());
		}
	}

	/* (non-Javadoc)
	 * @see PreferencePage#performHelp()
	 */
	public void performHelp() {
		TabItem tab[] = tabFolder.getSelection();
		String pluginName = NXTUiPlugin.getDefault().getBundle().getSymbolicName();
		String context = pluginName + "."; //$NON-NLS-1$
		// Each check appends its own suffix; if the selected tab matches none of them, only the
		// "<bundle>." prefix is passed to the help system.
		if (tab[0].equals(advancedTab)) {
			context += "preftgadvanced0001"; //$NON-NLS-1$
		}
		if (tab[0].equals(testTab)) {
			context += "preftgtest0001"; //$NON-NLS-1$
		}
		if (tab[0].equals(stubTab)) {
			context += "preftgstub0001"; //$NON-NLS-1$
		}
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(context);
		super.performHelp();
	}
	
	// Management of the message status
    class PreferenceStatus extends Status
    {  
    	/**
    	 * Re-declared so the enclosing page can change the message and severity of an existing
    	 * status through _setStatusMsg.
    	 */
    	protected void setMessage(String message)
		{
    		super.setMessage(message);
		}
		protected void setSeverity(int severity)
		{
			super.setSeverity(severity);
		}
		
		/**  
         * Creates a status initialized to <em>ok</em> ({@link #OK}).
         */
        public PreferenceStatus() 
        {
            // Starts with OK severity, an OK code, an empty message and no exception, so a call
            // with no failing check returns a status that passes.
            super(OK, NXTUiPlugin.getPluginId(), OK, "", null /*$NON-NLS-1$ */); //$NON-NLS-1$
        }
    }
    
    public void modifyText(ModifyEvent e)
	{
		// Both fields are checked on every edit, whichever field changed.
		IStatus status = validateInput();
		// Only OK keeps the page valid. A WARNING, for example, makes the page invalid but clears
		// the error message, because only ERROR is shown below.
		setValid(status.getSeverity() == IStatus.OK);
		
		if(status.getSeverity() == IStatus.ERROR){
    		setErrorMessage(status.getMessage());
    	}
    	else{
    		setErrorMessage(null);
    	}
	}

	private IStatus validateInput()
	{
		String packageName = null;
		String error = null;
		
		// A fresh status per call, so a message from an earlier failed check never carries over.
		preferencestatus = new PreferenceStatus();		
		packageName = txtTestPackageName.getText();		
		// The suffix is checked as a full Java type name; for example "Test" passes, but "1Test"
		// fails because an identifier cannot start with a digit.
		IStatus status = JavaConventions.validateJavaTypeName(txtTestNameSuffix.getText());
		if(status.getSeverity() != IStatus.OK){
			error = status.getMessage();
			 _setStatusMsg(preferencestatus,error,status.getSeverity());
			}


		// Checked second, so when both fields fail, the package name's message and severity
		// overwrite those of the suffix.
		status = JavaConventions.validatePackageName(packageName);		
		if(status.getSeverity() != IStatus.OK){
			error = status.getMessage();
			_setStatusMsg(preferencestatus,error,status.getSeverity());
			}
		return preferencestatus;
	}   

    /**
     * Sets the message and severity together on the given status; validateInput calls it once for
     * each failing check.
     */
    private void _setStatusMsg (PreferenceStatus status, String message, int typeOfMessage)
	{
		status.setMessage(message);
		status.setSeverity(typeOfMessage);
	}	
}
