package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

/**
 * This page allows the creation of a TestSuite (sub-category of Test) definition.
 * In particular, the user can chose a Test project and define the scope, 
 * the input-output behavior, the consistency and the test objective of the test.
 *
 */
public abstract class TestDefinitionPage extends TestProjectSelectionPage
implements ITestPatternDataProvider, IContainerListener {

	//Composite of all the tab items defining the Test
	private TestSuiteDefinitionComposite TSDef;	
	
	/**
	 * TestDefinitionPage constructor.
	 * @param workbench IWorkbench:
	 * @param selection IStructuredSelection:
	 */
	public TestDefinitionPage(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);
	}
	
	/**
	 * TestDefinitionPage constructor.
	 * @param imageDescriptor ImageDescriptor:
	 * @param workbench IWorkbench:
	 * @param selection IStructuredSelection:
	 */
	public TestDefinitionPage(ImageDescriptor imageDescriptor, IWorkbench workbench, IStructuredSelection selection){
		super(imageDescriptor, workbench, selection);
	}
		
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Runs after super.createControl so the controls built there, including the definition
		// composite, exist before the project selection is processed.
		handleProjectSelectionChanged();
	}
	
	/**
	 * Adds the test suite definition composite to the page.
	 */
	protected void addCustomContents(Composite container) {
		//Create and add the Composite with the tab (scope, IO behavior, consistency and test objective)
		TSDef = new TestSuiteDefinitionComposite(container, null);
		TSDef.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Registering this page makes every change inside the composite call containerModified and
		// revalidate the page.
		TSDef.addContainerListener(this);
	}

	/**
	 * Called by the TestSuiteDefinitionComposite
	 * when the inside data has changed.
	 */
	public void containerModified()
	{
		// Page completion is recomputed on each composite change, so an error in any tab blocks
		// the Next or Finish step.
		setPageComplete(validatePage(false));
	}

	/**
	 * Checks for any error in the different tabs of the TSDef composite
	 * @return Status:
	 */
	protected IStatus additionalAnalysis() {
		// The composite exists only after addCustomContents; before that, validation reports OK
		// rather than failing.
		if (TSDef == null)
			return StatusUtil.createOKStatus();
		
		return TSDef.getMostSevereStatus();
	}

	/**
	 * Returns the test suite definition (Composite containing all the different tab items).
	 * @return TestSuiteDefinitionComposite: the test suite definition
	 */
	public TestSuiteDefinitionComposite getTSDefinition (){
		return TSDef;
	}
	
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.ITestPatternDataProvider#getTestProject()
	 */
	public IJavaProject getTestProject() {
		// Returns whatever project is currently selected; this may be null when nothing is
		// selected.
		return getSelectedTestProject();
	}
	
	/**
	 * Creates the validator used to check the selected test project.
	 * @return TestProjectValidator: the test project validator
	 */
	protected abstract TestProjectValidator createTestProjectValidator();
}
