/*
 * Single-page wizard that collects a test method, a name and a description for a new test case of
 * the given suite behavior. init creates the page and must run before addPages. performFinish
 * copies the page's values into fields only when the page is complete, and the getters return
 * those copies, which stay null until then.
 */
package com.ibm.rational.test.ct.ui.testsuite.wizards;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 *
 * Wizard that allows the user to specify details to create a TestCase
 */

public class AddTestCaseWizard extends Wizard implements IWorkbenchWizard {

	private NXTTestSuiteBehavior behavior;
	private AddTestCasePage page;
	private NXTTestCaseBehavior testMethod;	
	private String testCaseName;
	private String testCaseDesc;
	
	public AddTestCaseWizard(NXTTestSuiteBehavior behavior) {
		setDefaultPageImageDescriptor(CommonPluginImages
						.createImageDescriptor(NXTUiPlugin.getDefault(), "icons/wizban/nxtjavanewtest_wiz.gif"));
		setWindowTitle(TestsuitePlugin.getString("P_ADD_TC_WIZ_TITLE"));
		this.behavior = behavior;
	}

	/**
	 * Returning false when the page is missing or incomplete keeps the wizard open. Copying the
	 * values here lets callers read them after the dialog has closed.
	 */
	public boolean performFinish() {
		if (page != null && page.isPageComplete()) {		    
			testMethod = page.getTestMethod();
			testCaseName = page.getTestCaseName();
			testCaseDesc = page.getTestCaseDescription();
			return true;
		} else {
			return false;
		}
	}

	public void addPages() {
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The page gets the suite behavior from the constructor so that it can list the behavior's
		// test cases.
		page = new AddTestCasePage("addPage", behavior);
	}
	
	public String getTestCaseName() {
		return this.testCaseName;
	}
	
	public String getTestCaseDescription() {
		return this.testCaseDesc;
	}
	
	public NXTTestCaseBehavior getTestMethod() {
		return this.testMethod;
	}
}
