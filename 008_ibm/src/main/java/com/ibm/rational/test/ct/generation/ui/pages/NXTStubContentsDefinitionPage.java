/*
 * Stub wizard page on which the user picks what to stub: libraries from a table selector on one
 * tab and Java source elements from a checkbox tree of the workspace on another, plus a hook for a
 * custom tab. Changes in either selector trigger revalidation through the NXTStatusWizardPage
 * mechanism, and getStubCandidates merges both selections into one list. The page starts
 * incomplete. The tab shown first comes from the "Selected Tab" value in the "Java New Stub
 * Wizard" dialog settings section.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.util.LibrariesSelector;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.infrastructure.ui.util.TabFolderLayout;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;
import com.ibm.rational.test.ct.ui.project.TestScopeElementContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;

/**
 * Specifies what is going to be stubbed.
 */
public class NXTStubContentsDefinitionPage extends NXTStatusWizardPage implements IContainerListener, ICheckStateListener {

	/**
	 * The tab folder and both selectors stay null until createControl builds them. Methods that
	 * use them, such as getStubCandidates and the tab index accessors, need createControl to have
	 * run first.
	 */
	private TabFolder tabFolder;
	private LibrariesSelector librariesSelector;
	private TreeSelector sourcesSelector;

	public NXTStubContentsDefinitionPage(IWorkbench workbench,
			IStructuredSelection selection) {
		super (
			"NXTStubContentsDefinitionPage"); //$NON-NLS-1$
		setTitle(NXTGenerationPlugin.getString("NXTStubContentsDefinitionPage.Title")); //$NON-NLS-1$
		setDescription(NXTGenerationPlugin.getString("NXTStubContentsDefinitionPage.Description")); //$NON-NLS-1$

		init();
	}

	public NXTStubContentsDefinitionPage(ImageDescriptor descriptor,
			IWorkbench workbench, IStructuredSelection selection) {
		this(workbench,selection);

		setImageDescriptor(descriptor);
	}

	private void init() {
		tabFolder = null;
		librariesSelector = null;
		sourcesSelector = null;
		// Starting incomplete means the page stays incomplete until a selector listener
		// revalidates it.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {

		Composite root = new Composite(parent, SWT.NONE);
		// set the layout
		GridLayout layout = new GridLayout();
		root.setLayout(layout);

		GridData gridData;

		gridData = new GridData(GridData.FILL_BOTH);
		root.setLayoutData(gridData);
		root.setFont(parent.getFont());

		// Order matters here. The selectors exist only after createTabItems, and
		// readDialogSettings and addListeners both use what it created.
		tabFolder = createTabFolder(root);
		createTabItems();
		readDialogSettings();
		addListeners();

		setControl(root);
	}

	protected void readDialogSettings() {
		IDialogSettings settings = NXTGenerationPlugin.getDefault().getDialogSettings().getSection("Java New Stub Wizard"); //$NON-NLS-1$
		// Falls back to the first tab if the section is absent or the stored value is not an
		// integer.
		int selectedTab = 0;
		try {
			if (settings != null) {
				selectedTab = settings.getInt("Selected Tab"); //$NON-NLS-1$
			}
		} catch (NumberFormatException nfe) {
			// no stored tab index: keep the first tab
		}
		tabFolder.setSelection(selectedTab);
	}

	// sub function used by createControl()
	private void createTabItems() {
		createLibrariesTab();
		createSourceTab();

		// create the "Custom" tab
		createCustomTab(tabFolder);

	}

	/**
	 * Adds the listeners on the different tabs.
	 */
	protected void addListeners() {
		librariesSelector.getTableSelector().addContainerListener(this);
		sourcesSelector.getTreeViewer().addCheckStateListener(this);
	}

	/**
	 * Creates the tab folder holding the selector tabs.
	 */
	private TabFolder createTabFolder(Composite parent) {
		TabFolder folder = new TabFolder(parent, SWT.NONE);

		// set the TabLayout for resizes.
		folder.setLayout(new TabFolderLayout());

		GridData gridData = new GridData(GridData.FILL_BOTH);
		folder.setLayoutData(gridData);
		return folder;
	}

	/**
	 * Libraries Tab UI components creation
	 */
	private void createLibrariesTab() {
		TabItem item = new TabItem(tabFolder, 2);
		item.setText(NXTGenerationPlugin.getString("NXTStubContentsDefinitionPage.Libraries")); //$NON-NLS-1$
		item.setImage(CommonPluginImages.createImage(NXTGenerationPlugin.getDefault(), "icons/obj16/jar_stub_obj.gif"));		//$NON-NLS-1$

		librariesSelector = new LibrariesSelector();
		item.setControl(librariesSelector.getControl(tabFolder));
	}

	/**
	 * Source Tab UI components creation
	 */
	private void createSourceTab() {
		TabItem item;
		item = new TabItem(tabFolder, 2);
		item.setText(NXTGenerationPlugin.getString("NXTStubContentsDefinitionPage.Source")); 	//$NON-NLS-1$
		item.setImage(CommonPluginImages.createImage(NXTGenerationPlugin.getDefault(), "icons/obj16/source_stub_obj.gif"));		//$NON-NLS-1$
		int bits = JavaElementLabelProvider.SHOW_DEFAULT;

		// Tree rooted at the Java model of the workspace root, with children from
		// TestScopeElementContentProvider and default Java element labels.
		sourcesSelector = new TreeSelector(
			tabFolder,
			JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()),
			new TestScopeElementContentProvider(),
			new JavaElementLabelProvider(bits),
			SWT.BORDER);
		item.setControl(sourcesSelector.getControl());
	}


	/**
	 * Hook for subclasses to add a custom tab; does nothing by default.
	 */
	protected void createCustomTab(TabFolder folder) {
	}

	/**
	 * Libraries come first, then checked source elements. The result is a new list, and an element
	 * returned by both selectors appears twice.
	 */
	public List getStubCandidates() {
		List candidates = new ArrayList();
		candidates.addAll(librariesSelector.getTableSelector().getElements());
		candidates.addAll(sourcesSelector.getSelectedElements());
		return candidates;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.pages.NXTStatusWizardPage#analysePage()
	 */
	protected IStatus[] analysePage() {
		List list = new ArrayList();
		// An error status is added only if no library and no source element is selected, which is
		// what hasAtLeastOneCandidate checks. Otherwise the returned array is empty.
		if (hasAtLeastOneCandidate()) {
			list.add(StatusUtil.createStatus(NXTGenerationPlugin.getString("NXTStubContentsDefinitionPage.NoComponents_ERROR_"), //$NON-NLS-1$
				IStatus.ERROR, NXTGenerationPlugin.getPluginId()));
		}

		IStatus[] result= new IStatus[list.size()];
		list.toArray(result);
		return result;
	}

	/**
	 * @return true when neither a source element nor a library is selected
	 */
	protected boolean hasAtLeastOneCandidate() {
		return sourcesSelector.getSelectedElements().size() == 0 &&
			librariesSelector.getTableSelector().getElements().isEmpty();
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		// A newly checked element is itself a candidate, so the page is marked complete without
		// running analysePage.
		if (event.getChecked()) {
			setPageComplete(true);
			setErrorMessage(null);
			setMessage(null);
		} else {
			// On uncheck, revalidates with stop level INFO, so any status of INFO or worse leaves
			// the page incomplete.
			setPageComplete(validatePage(false, IStatus.INFO));
		}
	}

	public void containerModified() {
		// Called when the libraries table changes; runs the same revalidation as an uncheck.
		setPageComplete(validatePage(false, IStatus.INFO));
	}


	public int getCurrentIndex() {
		return tabFolder.getSelectionIndex();
	}

	public void setCurrentIndex(int index) {
		tabFolder.setSelection(index);
	}

}
