/*
 * Builds an Eclipse preference page with two tabs for the UML-to-C++ transform. The general tab
 * binds four operation checkboxes and the preface and ending texts to keys in the plugin
 * preference store, which are read when the tab is built and written in performOk. The template
 * tab shows a tree built from a cloned template list taken from the template manager. Focus
 * listeners on the header and body fields write edits back into the selected template in that
 * list. The list reaches the manager only through saveTemplates, which OK, Export and the
 * update-warning checkbox flow all rely on.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.ui;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPTemplate;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPTemplateManager;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import java.io.File;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Widgets are created in createContents, so every widget field is null until the page has been
 * shown.
 */
public class CPPPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Shared by the import and export file dialogs to restrict the listing to XML files.
	 */
	private final static String[] extensionFilter = { "*.xml" }; //$NON-NLS-1$
	/**
	 * Offered as the initial file name in both the import and export dialogs.
	 */
	private static final String defaultFileName = "cpp_templates"; //$NON-NLS-1$

    //General tab
	private Button constructorButton;
	private Button copy_constructorButton;    
	private Button destructorButton;
	private Button assignmentButton;
	private StyledText prefaceText;
	private StyledText endingText;
    
    //Template tab
	private Tree templateTree = null;
	private StyledText headerText = null;
	private StyledText bodyText = null;
    private Button warnUpdates ;
    
	/**
	 * Template whose text is being edited, recorded on focus gain and written then cleared on
	 * focus loss, so each write-back targets the template shown when editing began.
	 */
	CPPTemplate currentTemplate = null;
	/**
	 * Working copy from getTemplatesClone; edits land here and reach the manager only when
	 * saveTemplates hands the list over.
	 */
	List currentTemplates = null;

	public CPPPreferencePage() {
		super();
	}

	public void init(IWorkbench workbench) {
		// The store must be set here, before createContents, because loadGeneralTab and
		// createTemplatePage read from getPreferenceStore.
		setPreferenceStore(uml2cppPlugin.getInstance().getPreferenceStore());
	}

	protected Control createContents(Composite parent) {
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Order matters: the tabs are inserted at indexes 0 and 1, and inserting at index 1 needs
		// the index-0 tab to exist already.
		createGeneralPage(folder);
		createTemplatePage(folder);
		
		return folder;
	}

	private void createGeneralPage(final TabFolder folder) {
		TabItem generalPage = new TabItem(folder, SWT.NONE, 0);
		String generalPageTitle = CPPString.getIString("Property.GeneralPage"); //$NON-NLS-1$
		generalPage.setText(generalPageTitle);

		Composite generalComposite = new Composite(folder, SWT.NONE);
		generalComposite.setLayout(new GridLayout());

		Group operationsGroup = new Group(generalComposite, SWT.NONE);
		operationsGroup.setLayout(new GridLayout());
		operationsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		operationsGroup.setText(CPPString.getIString("Property.Gen.OpGroup")); //$NON-NLS-1$

		constructorButton = new Button(operationsGroup, SWT.CHECK);
        String constructorText = CPPString.getIString("Property.Gen.Constructor"); //$NON-NLS-1$
		constructorButton.setText(constructorText);

		copy_constructorButton = new Button(operationsGroup, SWT.CHECK);
        String copy_constructorText = CPPString.getIString("Property.Gen.CopyConstructor"); //$NON-NLS-1$
		copy_constructorButton.setText(copy_constructorText);

		destructorButton = new Button(operationsGroup, SWT.CHECK);
        String destructorText = CPPString.getIString("Property.Gen.Destructor"); //$NON-NLS-1$
		destructorButton.setText(destructorText);

		assignmentButton = new Button(operationsGroup, SWT.CHECK);
        String assignmentText = CPPString.getIString("Property.Gen.Assignment"); //$NON-NLS-1$
		assignmentButton.setText(assignmentText);

		Label prefaceLabel = new Label(generalComposite, SWT.NONE);
        String text = CPPString.getIString("Property.Gen.FilePreface"); //$NON-NLS-1$
		prefaceLabel.setText(text);

		prefaceText = new StyledText(generalComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		prefaceText.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The label above the field is a separate widget, so screen readers get the field's name
		// from this listener instead.
		prefaceText.getAccessible().addAccessibleListener(new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {
						e.result = CPPString.getIString("Property.Gen.FilePrefaceName"); //$NON-NLS-1$
					}
				});

		Label endingLabel = new Label(generalComposite, SWT.NONE);
        text = CPPString.getIString("Property.Gen.FileEnding"); //$NON-NLS-1$
		endingLabel.setText(text);

		endingText = new StyledText(generalComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		endingText.getAccessible().addAccessibleListener(new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {
						e.result = CPPString.getIString("Property.Gen.FileEndingName"); //$NON-NLS-1$
					}
				});
		endingText.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Runs after all general widgets exist, because it sets their state from the store.
		loadGeneralTab();

		generalPage.setControl(generalComposite);
	}

	private void createTemplatePage(final TabFolder folder) {
		TabItem templatePage = new TabItem(folder, SWT.NONE, 1);
		String text = CPPString.getIString("Property.TemplatesPage"); //$NON-NLS-1$
		templatePage.setText(text);

		Composite templateComposite = new Composite(folder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		templateComposite.setLayout(gridLayout);

		Label label0 = new Label(templateComposite, SWT.NONE);
        text = CPPString.getIString("Property.TemplatesPage.Label0"); //$NON-NLS-1$
		label0.setText(text);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		label0.setLayoutData(data);

		// Created without SWT.MULTI, so a selection count other than 1 means nothing is selected.
		templateTree = new Tree(templateComposite, SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(50);
		data.heightHint = convertHeightInCharsToPixels(8);
		templateTree.setLayoutData(data);

		// A plain selection shows the chosen template's text, while a default selection
		// (double-click or Enter) jumps back to the first root item.
		templateTree.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						treeSelectionChanged();
					}

					public void widgetDefaultSelected(SelectionEvent e) {
						treeSelectionDefault();
					}
				});

		Composite buttonGroup = new Composite(templateComposite, SWT.NONE);
		buttonGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonGroup.setLayout(layout);

		Button importButton = new Button(buttonGroup, SWT.PUSH);
        text = CPPString.getIString("Property.TemplatesPage.Import"); //$NON-NLS-1$
		importButton.setText(text);
		data = new GridData(GridData.FILL_HORIZONTAL);
		importButton.setLayoutData(data);
		importButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				importTemplates();
			}
		});

		Button exportButton = new Button(buttonGroup, SWT.PUSH);
        text = CPPString.getIString("Property.TemplatesPage.Export"); //$NON-NLS-1$
		exportButton.setText(text);
		data = new GridData(GridData.FILL_HORIZONTAL);
		exportButton.setLayoutData(data);
		exportButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				exportTemplates();
			}
		});

		Label label3 = new Label(templateComposite, SWT.NONE);
        text = CPPString.getIString("Property.TemplatesPage.Header"); //$NON-NLS-1$
		label3.setText(text);
		data = new GridData();
		data.horizontalSpan = 2;
		label3.setLayoutData(data);

		headerText = new StyledText(templateComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(60);
		data.heightHint = convertHeightInCharsToPixels(7);
		data.horizontalSpan = 2;
		headerText.setLayoutData(data);
		// Gaining focus records the selected template and losing focus writes both fields into it,
		// so tabbing from header to body saves, clears, then records again.
		headerText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				prepareTemplateText();
			}
			public void focusLost(FocusEvent e) {
				saveTemplateText();
			}
		});
		headerText.getAccessible().addAccessibleListener(new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {
						e.result = CPPString.getIString("Property.TemplatesPage.HeaderName"); //$NON-NLS-1$
					}
				});


		Label label4 = new Label(templateComposite, SWT.NONE);
        text = CPPString.getIString("Property.TemplatesPage.Body"); //$NON-NLS-1$
		label4.setText(text);
		data = new GridData();
		data.horizontalSpan = 2;
		label4.setLayoutData(data);

		bodyText = new StyledText(templateComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(60);
		data.heightHint = convertHeightInCharsToPixels(7);
		data.horizontalSpan = 2;
		bodyText.setLayoutData(data);
		bodyText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				prepareTemplateText();
			}
			public void focusLost(FocusEvent e) {
				saveTemplateText();
			}
		});

		bodyText.getAccessible().addAccessibleListener(new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {
						e.result = CPPString.getIString("Property.TemplatesPage.BodyName"); //$NON-NLS-1$
					}
				});

        warnUpdates = new Button(templateComposite, SWT.CHECK);
        String updatesText = CPPString.getIString("Property.TemplatesPage.WarnUpdate"); //$NON-NLS-1$
        warnUpdates.setText(updatesText);
        
		templatePage.setControl(templateComposite);

		//Init template tree
		initTemplateTree();
        // The store holds the default template version the user chose not to be warned about. An
        // int that was never set reads as 0 from a JFace store, so, for example, a default version
        // of 3 against a stored 0 checks the box, while a stored 3 leaves it unchecked.
        int nRejectedVersion = getPreferenceStore()
		        .getInt("com.ibm.xtools.transform.uml2.cpp.updatePrefNumeric"); //$NON-NLS-1$

        int nDefaultVersion = CPPTemplateManager.getDefaultTemplateVersion();
        
        boolean bWarnUpdates = nDefaultVersion > nRejectedVersion;
        warnUpdates.setSelection(bWarnUpdates);
	}
	
	/**
	 * Shared by page creation, performDefaults and a successful import: it rebuilds the tree from
	 * a fresh manager clone and then selects the first root.
	 */
	private void initTemplateTree()
	{
		templateTree.removeAll();
		fillTemplateTree();
		treeSelectionDefault();
	}
	
	/**
	 * Expects a flat list where each entry is followed by its descendants, each child having a
	 * context equal to its parent's id. The loop has no increment because fillTemplateItem returns
	 * the index of the next entry it did not consume.
	 */
	private void fillTemplateTree()
	{
		CPPTemplateManager manager = uml2cppPlugin.getInstance().getTemplateManager();
		currentTemplates = manager.getTemplatesClone();
		for (int i=0 ; i<currentTemplates.size() ;)
		{
			CPPTemplate template = (CPPTemplate)currentTemplates.get(i);
			TreeItem treeItem = new TreeItem(templateTree, SWT.NONE);
			treeItem.setText(template.getDescription());
			treeItem.setData(template);
			// Example: for [A(id a), B(context a), C(context b), D(context x)], A becomes a root,
			// B goes under A and C under B. D matches neither b nor a, so both nested calls return
			// 3 and D becomes a root.
			i = fillTemplateItem(treeItem, template.getId(), currentTemplates, i+1);
		}
	}
	
	/**
	 * Adds the run of consecutive entries from pos whose context equals contextId as children of
	 * the given item, recursing for each one's own children. It returns the first index it did not
	 * consume, which is pos itself when the very next entry belongs elsewhere.
	 */
	private int fillTemplateItem(TreeItem context, String contextId, List templates, int pos)
	{
		int i;
		for (i=pos ; i<templates.size() ;)
		{
			CPPTemplate template = (CPPTemplate)templates.get(i);
			// Stops at the first mismatch, so children of the same parent must be adjacent in the
			// list, or later ones end up as roots or under another parent.
			if (!contextId.equals(template.getContext()))  //next template, other context
				break;
			TreeItem treeItem = new TreeItem(context, SWT.NONE);
			treeItem.setText(template.getDescription());
			treeItem.setData(template);
			i = fillTemplateItem(treeItem, template.getId(), templates, i+1);
		}
		return i;
	}
	
	protected void treeSelectionChanged()
	{
		// With no single selection there is no template to show, so both editors are emptied.
		if (templateTree.getSelectionCount()!=1)
		{
			headerText.setText(""); //$NON-NLS-1$
			bodyText.setText(""); //$NON-NLS-1$
		}
		else
		{
			TreeItem[] selection = templateTree.getSelection();
			TreeItem selected = selection[0];
			// Every tree item carries its CPPTemplate as data, set by fillTemplateTree and
			// fillTemplateItem.
			CPPTemplate template = (CPPTemplate)selected.getData();
			headerText.setText(template.getHeader());
			bodyText.setText(template.getBody());
		}
		
	}
	
	/**
	 * Needs at least one root item: with an empty template list, allItems[0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void treeSelectionDefault()
	{
		TreeItem[] allItems = templateTree.getItems();
		TreeItem[] selectedItems = {allItems[0]};
		templateTree.setSelection(selectedItems);
		// Calling this directly is needed because setSelection does not itself fire the tree's
		// selection listener.
		treeSelectionChanged();
	}
	
	/**
	 * Records the template to which the next focus loss will write the header and body text.
	 */
	private void prepareTemplateText()
	{
		if (templateTree.getSelectionCount()==1)
		{
			TreeItem[] selection = templateTree.getSelection();
			TreeItem selected = selection[0];
			currentTemplate = (CPPTemplate)selected.getData();
		}
		else
			currentTemplate = null;
	}
	
	/**
	 * Writes both fields into the recorded template, an element of currentTemplates, so the change
	 * stays in the working list until saveTemplates. Clearing the field means a focus loss without
	 * a preceding focus gain logs an error instead of writing into a stale template.
	 */
	private void saveTemplateText()
	{
		if (currentTemplate != null)
		{
			currentTemplate.setHeader(headerText.getText());
			currentTemplate.setBody(bodyText.getText());
			currentTemplate = null;
		}
		else
		{
			Log.error(uml2cppPlugin.getInstance(), 4,
					CPPString.getIString("CantSaveTemplate_ERROR_")); //$NON-NLS-1$
		}
	}

	/**
	 * The general widgets only change on screen and reach the store on OK, but the template
	 * manager is reset at once. The tree is then rebuilt from a fresh clone so it shows those
	 * defaults.
	 */
	protected void performDefaults() {
		constructorButton.setSelection(true);
		copy_constructorButton.setSelection(false);
		destructorButton.setSelection(true);
		assignmentButton.setSelection(false);
		prefaceText.setText(""); //$NON-NLS-1$
		endingText.setText(""); //$NON-NLS-1$
		
		CPPTemplateManager manager = uml2cppPlugin.getInstance().getTemplateManager();
		manager.resetToDefaults();
		
		// Checked means performOk stores 0, so the next newer default template version triggers
		// the warning again.
		warnUpdates.setSelection(true);
		initTemplateTree();

		super.performDefaults();
	}

	
	/**
	 * Writes the general keys, commits the template list to the manager and workspace, and then
	 * records the update-warning choice.
	 */
	public boolean performOk() {
		saveGeneralTab();
		saveTemplates();
        
        // Guards the case where the page contents were never created.
        if (warnUpdates != null)
        {
            boolean shouldWarnUpdates = warnUpdates.getSelection();
            if (shouldWarnUpdates)
            {
                // Storing 0 clears any declined version, so the check in createTemplatePage passes
                // for any default version above 0.
                getPreferenceStore().setValue("com.ibm.xtools.transform.uml2.cpp.updatePrefNumeric", 0); //$NON-NLS-1$
            }
            else
            {
                // Storing the current default version marks it as declined. Because
                // createTemplatePage uses a strict greater-than test, the box stays unchecked
                // until the default version rises.
                int nRejectedVersion = CPPTemplateManager.getDefaultTemplateVersion();
                getPreferenceStore().setValue("com.ibm.xtools.transform.uml2.cpp.updatePrefNumeric", nRejectedVersion); //$NON-NLS-1$
            }
        }

		return super.performOk();
	}

	/* general settings tab */
	private void loadGeneralTab() {
		// Each widget maps to one store key, and saveGeneralTab writes the same six keys back.
		boolean constructor = getPreferenceStore().getBoolean("com.ibm.xtools.transform.uml2.cpp.constructorPref"); //$NON-NLS-1$
		constructorButton.setSelection(constructor);
		boolean copyConstructor = getPreferenceStore().getBoolean("com.ibm.xtools.transform.uml2.cpp.copyConstructorPref"); //$NON-NLS-1$
		copy_constructorButton.setSelection(copyConstructor);
		boolean destructor = getPreferenceStore().getBoolean("com.ibm.xtools.transform.uml2.cpp.destructorPref"); //$NON-NLS-1$
		destructorButton.setSelection(destructor);
		boolean assignment = getPreferenceStore().getBoolean("com.ibm.xtools.transform.uml2.cpp.assignmentPref"); //$NON-NLS-1$
		assignmentButton.setSelection(assignment);
		prefaceText.setText(getPreferenceStore().getString("com.ibm.xtools.transform.uml2.cpp.prefacePref")); //$NON-NLS-1$
		endingText.setText(getPreferenceStore().getString("com.ibm.xtools.transform.uml2.cpp.endingPref")); //$NON-NLS-1$
	}
	
	/**
	 * Called only from performOk, so Cancel leaves the store untouched.
	 */
	private void saveGeneralTab() {
		boolean constructor = constructorButton.getSelection();
		getPreferenceStore().setValue("com.ibm.xtools.transform.uml2.cpp.constructorPref", constructor); //$NON-NLS-1$
		boolean copyConstructor = copy_constructorButton.getSelection();
		getPreferenceStore().setValue("com.ibm.xtools.transform.uml2.cpp.copyConstructorPref", copyConstructor); //$NON-NLS-1$
		boolean destructor = destructorButton.getSelection();
		getPreferenceStore().setValue("com.ibm.xtools.transform.uml2.cpp.destructorPref", destructor); //$NON-NLS-1$
		boolean assignment = assignmentButton.getSelection();
		getPreferenceStore().setValue("com.ibm.xtools.transform.uml2.cpp.assignmentPref", assignment); //$NON-NLS-1$
		getPreferenceStore().setValue("com.ibm.xtools.transform.uml2.cpp.prefacePref", prefaceText.getText()); //$NON-NLS-1$
		getPreferenceStore().setValue("com.ibm.xtools.transform.uml2.cpp.endingPref", endingText.getText()); //$NON-NLS-1$
	}
	
	/**
	 * Replaces the manager's templates with the working list, including edits already saved from
	 * the text fields, and persists them to the workspace.
	 */
	private void saveTemplates()
	{
		CPPTemplateManager manager = uml2cppPlugin.getInstance().getTemplateManager();
		manager.setTemplates(currentTemplates);
		manager.saveToWorkspace();
	}

    /**
	* Export templates
	*/
	final void exportTemplates() {
		
        // If WB is open, use its shell, get possibly null shell.  Otherwise get it from the current WB.
        FileDialog dialog = new FileDialog(
                Display.getCurrent().getActiveShell()!=null ? Display.getCurrent().getActiveShell() : 
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    SWT.SAVE );
		// Opened in SWT.SAVE mode, so the dialog lets the user choose a file that does not exist
		// yet.
		dialog.setText(CPPString.getIString("Property.TemplatesPage.ExportDlg")); //$NON-NLS-1$
		dialog.setFilterExtensions(extensionFilter);
		dialog.setFileName(defaultFileName);

		// A null path means the dialog was cancelled, and nothing is written.
		String path = dialog.open();
		if (path != null) {
			File file = new File(path);
			if (file.exists()) {
				// An existing file is written only if it is writable and the user confirms the
				// overwrite; either refusal returns before anything is committed.
				if (!file.canWrite()) {
					MessageDialog.openError(getShell(), CPPString
							.getIString("Property.TemplatesPage.ReadOnlyTitle"), //$NON-NLS-1$
							CPPString.getIString("Property.TemplatesPage.ReadOnlyMsg")); //$NON-NLS-1$
					return;
				}
				boolean bOverwrite = MessageDialog.openQuestion(getShell(),
						CPPString.getIString("CommonDialog.Title"), CPPString //$NON-NLS-1$
								.getIString("Property.TemplatesPage.OverwriteMsg")); //$NON-NLS-1$
				if (!bOverwrite)
					return;
			}
			// Commits the working list first so the file contains the current edits. As a result,
			// exporting also saves the templates to the workspace, even if the page is later
			// cancelled.
			saveTemplates();

			CPPTemplateManager manager = uml2cppPlugin.getInstance().getTemplateManager();
			// The manager's save reports failure through a false result, which is shown to the
			// user as an error dialog.
			if (!manager.save(new File(path)))
				MessageDialog.openError(getShell(), CPPString
						.getIString("Property.TemplatesPage.BadSaveTitle"), //$NON-NLS-1$
						CPPString.getIString("Property.TemplatesPage.BadSaveMsg")); //$NON-NLS-1$
		}
	}
	
    /**
	* Import templates
	*/
	final void importTemplates() {

        // If WB is open, use its shell, get possibly null shell.  Otherwise get it from the current WB.
        FileDialog dialog = new FileDialog(
                Display.getCurrent().getActiveShell()!=null ? Display.getCurrent().getActiveShell() : 
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
		// Unlike the export dialog, this one uses the default style, which is an open dialog.
		dialog.setText(CPPString.getIString("Property.TemplatesPage.ImportDlg")); //$NON-NLS-1$
		dialog.setFilterExtensions(extensionFilter);
		dialog.setFileName(defaultFileName);

		String path = dialog.open();
		if (path != null) {
			CPPTemplateManager manager = uml2cppPlugin.getInstance().getTemplateManager();
			// On success the tree and currentTemplates are rebuilt from the manager, which drops
			// any unsaved edits held in the previous working list.
			if (manager.load(new File(path))) {

				initTemplateTree();
			} else {
				// On failure the tree and working list are left as they were.
				MessageDialog.openError(getShell(), CPPString
						.getIString("Property.TemplatesPage.BadLoadTitle"), CPPString //$NON-NLS-1$
						.getIString("Property.TemplatesPage.BadLoadMsg")); //$NON-NLS-1$
			}
		}
	}
	
}
