/*
 * Editor action that adds one test case to the selected test suite through a wizard.
 * updateSelection enables it only when the selection's root element is a test suite. run fetches
 * that suite's behavior model and opens a wizard built on it. After the wizard returns, run reads
 * the chosen name, description and test method, then creates, names and selects the new test case.
 */
package com.ibm.rational.test.ct.ui.testsuite.actions;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;
import com.ibm.rational.test.ct.ui.testsuite.wizards.AddTestCaseWizard;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class AddTestCaseAction extends TestSuiteEditorAction
{

	/**
	 * Constructor
	 */
	public AddTestCaseAction()
	{
		super(TestsuitePlugin.getString("BTN_ADD_TST_CASE"));
		setToolTipText(TestsuitePlugin.getString("BTN_ADD_TST_CASE_TT"));
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.testsuite.actions.TestSuiteEditorAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) 
	{
		if (selection == null) 
		{
			return false;
		}
		
		EObject element = getHyadesRootElement(selection);
		// Unlike the stub actions, there is no fallback to the last root element: without a test
		// suite in the current selection the action stays disabled.
		if (element == null || !(element instanceof TPFTestSuite))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		TPFTestSuite 						testSuite = (TPFTestSuite) getHyadesRootElement(getStructuredSelection());
		NXTTestSuiteBehavior 				tscBehavior = null;
		
		// abord in some cases
		try
		{
			tscBehavior = TestSuiteFacade.getTestSuiteBehavior(testSuite);
		} catch (ModelException e)
		{
			// A lookup failure is logged and leaves tscBehavior null, so the null check below ends
			// run without opening the wizard.
			Log.error(NXTUiPlugin.getDefault(), 2201, 
						"Unable to get the model associated to this test suite", 
						e);
		}
		if (tscBehavior == null)
			return;
		
		AddTestCaseWizard wizard = new AddTestCaseWizard(tscBehavior);
		// open wizard
		openWizard(testSuite, wizard);
		
		String testCaseName = wizard.getTestCaseName();
		String testCaseDescription = wizard.getTestCaseDescription();
		NXTTestCaseBehavior method = wizard.getTestMethod();
		// Nothing is added unless the wizard yields both a non-empty name and a method; for
		// example, a name of "" stops here.
		if ( ( testCaseName== null) || ( testCaseName.equals("") ) )
			return;
		
		if (method == null)
		{
			return;
		}
		TPFTestCase element = TestSuiteFacade.addTestCase(testSuite, method);
		if (element==null)
			return;
			
		element.setName(testCaseName);

		// A null or empty description leaves the new test case's description as addTestCase
		// created it.
		if ( ( testCaseDescription!= null) && ( !testCaseDescription.equals("") ) )
			element.setDescription(testCaseDescription);
		
		
		// refresh the viewer
		if (getStructuredViewer() != null)
		{
			// The viewer is refreshed first so the new element is present before it is selected.
			getStructuredViewer().refresh();
			getStructuredViewer().setSelection(new StructuredSelection(element));	
		}
	}

}
