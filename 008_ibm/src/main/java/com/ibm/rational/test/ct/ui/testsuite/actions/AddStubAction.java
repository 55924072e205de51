package com.ibm.rational.test.ct.ui.testsuite.actions;

import com.ibm.rational.test.ct.core.facade.stub.AbstractStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.stub.StubFactory;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;
import com.ibm.rational.test.ct.ui.testsuite.wizards.AddStubWizard;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Adds existing stub files, chosen in a wizard, to the test suite as stub references.
 */
public class AddStubAction extends TestSuiteEditorAction
{

	/**
	 * Constructor
	 */
	public AddStubAction()
	{
		super(TestsuitePlugin.getString("BTN_ADD_STUB"));
		setToolTipText(TestsuitePlugin.getString("BTN_ADD_STUB_TT"));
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
		EObject element=null;
		
		// Falls back to the last root element seen when the current selection has none, so the
		// action stays enabled after the selection moves off the suite.
		element = getHyadesRootElement(selection);
		if (element == null)
		{
			if (getLastHyadesRootElement() instanceof TPFTestSuite)
			{
				element = (TPFTestSuite) getLastHyadesRootElement();
			}
		}
			
		if (element == null )
		{
			return false;
		}
		// Unlike run, a non-null root element that is not a test suite still enables the action.
		return true;	
	}

	/* (non-Javadoc)
	* @see org.eclipse.jface.action.Action#run()
	*/
	public void run()
	{
		TPFTestSuite 						testSuite = null;
		
		IStructuredSelection selection = getStructuredSelection();
			
		// Same fallback as updateSelection, but here only a test suite is accepted.
		if (getHyadesRootElement(selection) instanceof TPFTestSuite)
			testSuite = (TPFTestSuite) getHyadesRootElement(selection);
		if (testSuite == null)
		{
			if (getLastHyadesRootElement() instanceof TPFTestSuite)
			{
				testSuite = (TPFTestSuite) getLastHyadesRootElement();
			}
		}

		if (testSuite == null)
			return;
		
		// get the project (skip the device path prefix)
		String uri = testSuite.eResource().getURI().devicePath().substring(9);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri));
		if (file == null)
		{
			return;
		}
		IProject project = file.getProject();
		if (project == null)
		{
			return;
		}
			
		// The wizard needs the project to browse stub files inside it.
		AddStubWizard wizard = new AddStubWizard(project);
		
		// open wizard
		openWizard(testSuite, wizard);
		
		
		// add the stubs
		List files = wizard.getStubs();
		
		// Runs after the wizard closes; a null list from the wizard adds nothing.
		addStubs(testSuite, files);

		// refresh the viewer
		getStructuredViewer().refresh();
		
	}
	
	/**
	 * Adds the stuffs in the list to the test suite
	 * @param testSuite the test suite
	 * @param list the list of elements
	 */
	private void addStubs(TPFTestSuite testSuite, List list)
	{
		// Non-IFile entries are skipped; a stub that fails to load is logged and the loop goes on.
		if (list == null)
			return;
		
		StubFactory factory = new StubFactory();
		
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			AbstractStubHandle handle = null;
			Object element = iter.next();
			if (! (element instanceof IFile) )
				continue;
				
			try 
			{
				// The factory result is cast to AbstractStubHandle, because contains compares test
				// components.
				handle = (AbstractStubHandle) factory.loadStub((IFile)element);
				// add the reference to the test suite
				if (!contains(testSuite, handle))
				{
					StubFacade.addStubReference(testSuite, handle);
				}
			} catch (CoreException e)
			{
				Log.warning(NXTUiPlugin.getDefault(), 2200, "Unable to add element", e);
			}
		}
	}
	
	/**
	 * Indicates if the test suite contains a reference to the handle
	 * @param testSuite the test suite to perform the check on
	 * @param handle the test handle
	 * @return true if the test suite contains a reference to the handle, fales otherwise
	 */
	private boolean contains(TPFTestSuite testSuite, AbstractStubHandle handle)
	{
		// Two stubs count as the same when their test components are equal, which keeps duplicate
		// references out.
		boolean 								result = false;
		
		IStubHandle[] handles = StubFacade.getStubs(testSuite);
		if (handles == null)
			return result;
		
		for (int i=0; i<handles.length && !result; i++)
		{
			if (handles[i].getTestComponent().equals(handle.getTestComponent()))
				result = true;
		}
		return result;
	}
}
