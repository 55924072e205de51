/*
 * Action that removes the viewer's selected elements from the test suite editor. Model objects are
 * detached from their container's list. Stub handles are removed through StubFacade from the suite
 * cached by updateSelection.
 */
package com.ibm.rational.test.ct.ui.testsuite.actions;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;

public class RemoveTestSuiteElementAction extends TestSuiteEditorAction
{
	/**
	 * @return the test suite the removed stubs belong to
	 */
	public TPFTestSuite getTestSuite()
	{
		return testSuite;
	}

	/**
	 * @param suite the test suite the removed stubs belong to
	 */
	public void setTestSuite(TPFTestSuite suite)
	{
		testSuite = suite;
	}

	/**
	 * Set by the first updateSelection call whose selection has a test suite root, and never
	 * replaced afterwards; stub removal in run depends on it.
	 */
	private TPFTestSuite testSuite;
	
	/**
	 * Constructor
	 */
	public RemoveTestSuiteElementAction()
	{
		super(TestsuitePlugin.getString("BTN_REMOVE"));
		ImageDescriptor imageDescriptor = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_DELETE");
		setImageDescriptor(imageDescriptor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.testsuite.actions.TestSuiteEditorAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) 
	{
		if (getTestSuite() == null)
		{
			EObject element = getHyadesRootElement(selection);		
			if ( element instanceof TPFTestSuite )
			{	
				setTestSuite((TPFTestSuite)element);
			}
		}
		// Enablement reads the viewer's own selection rather than the selection argument, which is
		// only used to find the suite.
		if (getStructuredViewer() == null || getStructuredViewer().getSelection().isEmpty() ||
				!(getStructuredViewer().getSelection() instanceof IStructuredSelection) )
		{
			return false;
		}

		return true;
	}

	/* (non-Javadoc)
	* @see org.eclipse.jface.action.Action#run()
	*/
	public void run()
	{
		IStructuredSelection selection = (IStructuredSelection) getStructuredViewer().getSelection();
		Iterator iter = selection.iterator();
		while (iter.hasNext())
		{
			Object element = iter.next();	
			if (element == null)
				continue;
			if (element instanceof EObject)
			{
				EObject eElement = (EObject) element;
				EObject parent = eElement.eContainer();
				if (parent != null)
				{
					// Only multi-valued containment is handled: when the containing feature yields
					// an EObjectEList, the element is removed from it; a single-valued container
					// is left unchanged.
					Object obj = parent.eGet(eElement.eContainingFeature());
					if (obj != null && obj instanceof EObjectEList)
					{
						EObjectEList list = (EObjectEList) obj;
						if (list.contains(eElement))
						{
							list.remove(eElement);	
						}
					}
				}
			}
			if (element instanceof IStubHandle)
			{
				// Without a cached suite the stub is silently kept. An element that is both an
				// EObject and a stub handle goes through both removals.
				TPFTestSuite testSuite = getTestSuite();
				if (testSuite != null)
				{
					StubFacade.removeStub(testSuite, (IStubHandle) element);
				}
			}
		}
		
		// refresh the viewer
		getStructuredViewer().refresh();
	}
}
