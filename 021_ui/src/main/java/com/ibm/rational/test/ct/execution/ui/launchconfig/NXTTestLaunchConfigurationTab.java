/*
 * Lets the user check test suites in a tree of the workspace and stores them as the tests of an
 * Eclipse launch configuration. createControl builds a label, the TreeSelector and a column of
 * select/deselect buttons. initializeFrom copies the configuration's tests into the tree's checks,
 * and performApply writes the checked elements back, filling in an execution history name and
 * location when they are missing. isValid requires a non-empty tree and at least one test stored
 * in the configuration. Check changes and both buttons call updateLaunchConfigurationDialog so the
 * dialog refreshes, and setDefaults seeds the tests from the workbench selection via getContext.
 */
package com.ibm.rational.test.ct.execution.ui.launchconfig;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.execution.launchconfig.NXTTestLaunchConfigurationFacade;
import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;
import com.ibm.rational.test.ct.execution.ui.launchconfig.providers.TestContentProvider;
import com.ibm.rational.test.ct.execution.ui.launchconfig.providers.TestLabelProvider;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.launch.configurations.ExecutionHistoryLaunchConfigurationFacade;
import org.eclipse.hyades.test.ui.launch.extensions.IExecutionHistoryDefaultsProvider2;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Launch configuration tab for NXTTests.
 * 
 */
public class  NXTTestLaunchConfigurationTab 
	extends AbstractLaunchConfigurationTab 
	implements ICheckStateListener 
{
	private static final String TAB_CONTEXT_ID = "runtab001"; //$NON-NLS-1$
	
	/**
	 * Created by createSelector during createControl; setAllSelections, initializeFrom,
	 * performApply and isValid dereference it, so they rely on createControl having run first.
	 */
	private TreeSelector tsSelector ;

	/** 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{
		// Two-column grid: the tree goes in column one and the button group in column two, while
		// the label above them spans both columns.
		Composite comp = new Composite(parent, SWT.NONE);
		
		GridLayout topLayout = new GridLayout();
		topLayout.numColumns = 2;
		comp.setLayout(topLayout);

		comp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		comp.setFont(parent.getFont());

		Label lb = new Label(comp, SWT.NONE);
		GridData lGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lGridData.horizontalSpan = 2;
		lb.setLayoutData(lGridData);
		lb.setText(NXTExecutionUiPlugin.getString("NXTTestLaunchConfigurationTab.selectTest"));

		// The selector must be created before the button group, because grid cells fill in
		// creation order and this puts the tree left of the buttons.
		createSelector(comp);
		createButtonsGroup(comp);

		String pluginId = NXTExecutionUiPlugin.getDefault().getBundle().getSymbolicName();
		PlatformUI.getWorkbench().getHelpSystem().setHelp
			(comp, new StringBuffer().append(pluginId).append(".").append(TAB_CONTEXT_ID).toString()); //$NON-NLS-1$

		// Registers the composite as this tab's top-level control for the dialog.
		setControl(comp);
	}

	/**
	 * Creates the tree of projects/categories/testsuites.
	 * 
	 * @param comp The Composite parent object.
	 */
	private void createSelector(Composite comp) 
	{
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The tree is rooted at the workspace root; the content and label providers decide which
		// children appear and how they are shown.
		tsSelector = new TreeSelector(comp, root, new TestContentProvider(),
				new TestLabelProvider(), SWT.BORDER);
		// The tab listens to its own tree so that every check or uncheck reaches
		// checkStateChanged.
		tsSelector.getTreeViewer().addCheckStateListener(this);
	}

	/**
	 * Creates a groups with the "select all" and "deselect all" buttons.
	 * 
	 * @param parent The Composite parent object.
	 */
	private void createButtonsGroup(Composite parent) 
	{
		Composite page = new Composite(parent, SWT.NONE);
		page.setFont(parent.getFont());

		GridLayout gridLayout = new GridLayout();
		// Zero vertical margin lines the first button up with the top of the tree.
		gridLayout.marginHeight = 0;
		page.setLayout(gridLayout);

		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL);
		page.setLayoutData(gd);
		final Button selectAllButton = createPushButton(page, 
			NXTExecutionUiPlugin.getString("NXTTestLaunchConfigurationTab.selectAll"), null);
		selectAllButton.addSelectionListener(new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent event) 
			{
				setAllSelections(true);
			}
		});

		final Button deselectAllButton = createPushButton(page, 
			NXTExecutionUiPlugin.getString("NXTTestLaunchConfigurationTab.deselectAll"), null );
		deselectAllButton.addSelectionListener(new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent event) 
			{
				setAllSelections(false);
			}
		});
	}

	/**
	 * Updates all the selection states and update the action buttons.
	 * 
	 * @param state The state of all the elements.
	 */
	protected void setAllSelections(boolean state) 
	{
		tsSelector.setAllSelections(state);
		// The tree's own listener is not relied on here; the dialog is refreshed explicitly after
		// the bulk change.
		updateLaunchConfigurationDialog();
	}

	/** 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy config) 
	{
		// The default tests are whatever suites getContext finds in the workbench selection,
		// possibly none.
		NXTTestLaunchConfigurationFacade.setTests(config, getContext());

		config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_SOURCE_PATH_PROVIDER, "com.ibm.rational.test.ct.execution.sourcePathProvider"); //$NON-NLS-1$
	}

	/** 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration)  
	{
		try 
		{
			// Clearing first stops checks from a previously shown configuration leaking into this
			// one.
			tsSelector.clear();
			List nxtTestSuites = NXTTestLaunchConfigurationFacade.getTests(configuration);
			tsSelector.setInitialCheckedElements(nxtTestSuites);
		} 
		catch (CoreException ce) 
		{
			// On a read failure the error is only logged and the tree stays cleared.
			abort(ce);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy config) 
	{
		// The configuration always takes the current checked elements, even when none are checked.
		List runnableTestObjects= tsSelector.getSelectedElements();
	
		NXTTestLaunchConfigurationFacade.setTests(config, runnableTestObjects);
		try 
		{
			// History attributes are filled in only when at least one test is selected.
			if (!runnableTestObjects.isEmpty()) 
			{
				// ensure these project-level attributes are set (for execution history)
				String name = ExecutionHistoryLaunchConfigurationFacade.getExecutionHistoryName(config);
				// An existing name is kept; a default is written only if the provider returns a
				// non-null one.
				if (name == null) 
				{
					IExecutionHistoryDefaultsProvider2 defaultsProvider = new NXTExecutionHistoryDefaultsProvider();
					name = defaultsProvider.getDefaultName(config);
					if (name != null)
						ExecutionHistoryLaunchConfigurationFacade.setExecutionHistoryName(config, name);
				}
				
				IContainer location = ExecutionHistoryLaunchConfigurationFacade.getExecutionHistoryLocation(config);
				// Same pattern as the name: an existing location is kept and a null default leaves
				// it unset.
				if (location == null) 
				{
					IExecutionHistoryDefaultsProvider2 defaultsProvider = new NXTExecutionHistoryDefaultsProvider();
					location = defaultsProvider.getDefaultLocation(config);
					if (location != null)
						ExecutionHistoryLaunchConfigurationFacade.setExecutionHistoryLocation(config, location);
				}
			}
		} 
		catch (Throwable e) 
		{
			Log.error(NXTExecutionUiPlugin.getDefault(), 
					3511,
					"Unexpected exception in performApply", e); //$NON-NLS-1$
		}
	}

	/** 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void activated(ILaunchConfigurationWorkingCopy workingCopy) { }

	/** 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#deactivated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) { }

	/**
	 * Only logs under 3512; nothing is rethrown and no error message is shown in the dialog.
	 */
	private void abort(CoreException ce)
	{
		Log.error(NXTExecutionUiPlugin.getDefault(), 
				3512,
				"Exception caught when saving launch configuration", ce); //$NON-NLS-1$
	}

	/** 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() 
	{
		return NXTExecutionUiPlugin.getString("NXTTestLaunchConfigurationTab.tabName");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration config) 
	{
		boolean valid = true;
		
		// Clearing first keeps an older error from lingering once the problem is gone.
		setErrorMessage(null);
		
		// An empty tree means the content provider offered nothing under the workspace root.
		if (tsSelector.getTreeViewer().getTree().getItemCount() <= 0) 
		{
			setErrorMessage(NXTExecutionUiPlugin.getString("NXTTestLaunchConfigurationTab.noTestProjectError"));
			valid = false;
		}
		else
		{
			// Starts true so a failure to read the configuration does not block launching.
			boolean haveSuite = true;
			try
		    {
		        // Reads the configuration, not the tree, so newly checked suites count only after
		        // performApply has stored them.
		        List nxtTestSuites = NXTTestLaunchConfigurationFacade.getTests(config);
		        haveSuite = !nxtTestSuites.isEmpty();
		    } 
		    catch (CoreException e)
		    {
		    	// if we cannot determine if we have a suite for some reason
		    	// we'll try anyway
		    	Log.error(NXTExecutionUiPlugin.getDefault(), 
		    			3513, 
		    			"Unexpected expection when reading Launch Configuration", e); //$NON-NLS-1$
		    }		   
			
			if (!haveSuite) 
			{
				setErrorMessage(NXTExecutionUiPlugin.getString("NXTTestLaunchConfigurationTab.noSelectedTestSuiteError"));
				valid = false;
			}
		}

		return valid;
	}

	/** 
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) 
	{
		// Any single check change makes the dialog refresh.
		updateLaunchConfigurationDialog();
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() 
	{
		// A new image is created on every call from the plugin's icon path.
		return CommonPluginImages.createImage(NXTExecutionUiPlugin.getDefault(), 
				"/icons/obj16/ct_launchconfig_testlab_obj.gif"); //$NON-NLS-1$
	}
	
	/**
	 * Collects suites from the active page's structured selection: TPFTestSuite elements as they
	 * are, and files with extension "testsuite" loaded through TestSuiteUtils. For example, a
	 * selection of one suite object, one .testsuite file and one folder yields two suites, or one
	 * if the file fails to load. A missing active window causes an exception here, which ends up
	 * in the catch and yields an empty list.
	 */
	public static List getContext()
	{
		List ret = new ArrayList();
		try{
			IWorkbenchWindow currentWindow = NXTExecutionUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage page = currentWindow.getActivePage();
			if (page!=null){
				ISelection sel = page.getSelection();
				if (sel instanceof IStructuredSelection){
					IStructuredSelection structuredSel = (IStructuredSelection)sel;
					if (!structuredSel.isEmpty()){
						for (Iterator iterator= ((IStructuredSelection)sel).iterator();iterator.hasNext();){
							Object elem= iterator.next();
							if (elem instanceof TPFTestSuite){
								ret.add(elem);
							}
							
							if (elem instanceof IFile){
								IFile file = (IFile)elem;
								// test suite files are recognised by their extension
								if ("testsuite".equals(file.getFileExtension())) { //$NON-NLS-1$
									TPFTestSuite suite = TestSuiteUtils.loadNXTTestSuite(file);
									// A file that loads as null is skipped rather than added.
									if (suite!=null) ret.add(suite);
								}
							}
						}
					}
				}
			}
		}catch (Throwable t){
			Log.warning(NXTExecutionUiPlugin.getDefault(), 3523, "Caught an exception when retrieving context", t); //$NON-NLS-1$
			// Partial results gathered before the exception are thrown away, so callers get all or
			// nothing.
			ret = new ArrayList();
		}
		return ret;
	}
	
}
