/*
 * Action that opens the behavior editor for selected test cases. It passes the current selection
 * to the navigator's OpenTestCaseBehaviorAction through selectionChanged, then runs that action.
 * updateSelection only decides enablement: the first element must lead to a test suite root, and
 * at least one element must be a test case of the expected type.
 */
package com.ibm.rational.test.ct.ui.testsuite.actions;

import com.ibm.rational.test.ct.ui.navigator.actions.OpenTestCaseBehaviorAction;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;

public class EditTestCaseAction extends TestSuiteEditorAction
{

	/**
	 * Constructor
	 */
	public EditTestCaseAction()
	{
		super(TestsuitePlugin.getString("BTN_EDIT_TST_CASE"));
		setToolTipText(TestsuitePlugin.getString("BTN_EDIT_TST_CASE_TT"));
		ImageDescriptor imageDescriptor = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_FORWARD");
		setImageDescriptor(imageDescriptor);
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
		if (selection.size() < 1)
		{
			return false;
		}
		
		// get the test suite through the first element
		Object firstElement = selection.getFirstElement();
		// Only the first element is wrapped and checked, so the suite root is judged from it alone
		// even when several elements are selected.
		EObject element = getHyadesRootElement(new StructuredSelection(firstElement));
		if (element == null || !(element instanceof TPFTestSuite))
		{
			return false;
		}
		
		// Check that at least one element is a test case of the right type
		Iterator iter = selection.iterator();
		while (iter.hasNext())
		{
			Object obj = iter.next();
			// Test cases whose type differs from this exact string do not enable the action; for
			// example, a selection holding only such test cases returns false.
			if (obj instanceof TPFTestCase && ((TPFTestCase) obj).getType().equals("com.ibm.rational.test.ct.testCase"))
			{
				return true;
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		// this also does the error handling
		OpenTestCaseBehaviorAction action = new OpenTestCaseBehaviorAction();
		// update selection
		action.selectionChanged(this, getStructuredSelection());
		// open editor
		action.run(this);
	}

}
