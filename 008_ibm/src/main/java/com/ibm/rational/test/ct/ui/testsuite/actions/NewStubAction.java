/*
 * Action that creates new stubs through a wizard contributed by another plug-in and adds
 * references to them to a test suite. updateSelection and run both take the suite from the
 * selection's root element, falling back to the last root element seen. run then resolves the
 * suite's workspace file, project and Java project, and lets getWizard pick a wizard matching the
 * suite kind. It opens that wizard with the Java project as data and passes the returned stubs to
 * addStubs before refreshing the viewer.
 */
package com.ibm.rational.test.ct.ui.testsuite.actions;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonMessageBox;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.generation.INXTNewStubWizard;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;
import com.ibm.rational.test.ct.ui.testsuite.wizards.INXTAltNewStubWizard;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;

public class NewStubAction extends TestSuiteEditorAction
{

	/**
	 * Constructor
	 */
	public NewStubAction()
	{
		super(TestsuitePlugin.getString("BTN_NEW_STUB"));
		setToolTipText(TestsuitePlugin.getString("BTN_NEW_STUB_TT"));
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
		EObject element = null;
			
		element = getHyadesRootElement(selection);
		// The fallback keeps the action enabled when the current selection has no root element, as
		// long as the last root seen was a test suite.
		if (element == null)
		{
			if (getLastHyadesRootElement() instanceof TPFTestSuite)
			{
				element = (TPFTestSuite) getLastHyadesRootElement();
			}
		}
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
		// The trimmed device path is treated as a workspace-relative path to the suite's file,
		// from which its project is found.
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
		
		IJavaProject jProject = JavaCore.create(project);
		if (jProject == null)
		{
			return;
		}
		Wizard wizard = getWizard(testSuite);
		if (wizard == null)
			return;
		
		// A wizard is used only if it implements INXTAltNewStubWizard and the suite's type is not
		// -1; otherwise an error message is shown and no wizard opens.
		if (wizard instanceof INXTAltNewStubWizard && 
			TestSuiteFacade.getTestSuiteType(testSuite) != -1)
		{
			((INXTAltNewStubWizard)wizard).setData(jProject);	
			// open wizard
			openWizard(testSuite, wizard);
			// add the reference to the test suite
			addStubs(testSuite, ((INXTNewStubWizard)wizard).getStubs());

			// refresh the viewer
			getStructuredViewer().refresh();
		} 
		else 
		{
			CommonMessageBox.openErrorMessage(TestsuitePlugin.getString("_ERROR_NOT_VALID"));
		}
	}
	
	/**
	 * Returns the first instantiable Wizard among the alternateStub elements of the alternate stub
	 * wizard extension point whose type attribute fits the suite: java, ejb or webservice for
	 * Java, J2EE or web services suites. Both loops stop as soon as wizard is non-null. For
	 * example, with elements typed ejb then java on a Java suite, the ejb one is passed over and
	 * the java one is returned.
	 */
	private Wizard getWizard(TPFTestSuite testSuite)
	{
		Wizard 	wizard = null;
		
		// Extract the available extensions
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.rational.test.ct.generation.alternateStubWizards");
		if (point == null)
			return null;
		IExtension[] extensions = point.getExtensions();

		// Process the extensions
		for (int i=0; wizard == null && i<extensions.length; i++)
		{
			IConfigurationElement[] 	elements;
			
			// Extract the configuration elements
			elements = extensions[i].getConfigurationElements();
			for (int j=0; wizard == null && j<elements.length; j++)
			{
				if ( elements[j].getName().equals("alternateStub") )
				{
					String 				type = null;
					Object 				res = null;
					
					// extract the major type
					type = elements[j].getAttribute("type");
					// the the type is part of the right type
					if (type != null
							&& ((type.equals("java") && TestSuiteFacade.isJavaTestSuite(testSuite))
							|| (type.equals("ejb") && TestSuiteFacade.isJ2EETestSuite(testSuite))
							|| (type.equals("webservice") && TestSuiteFacade.isWebServicesTestSuite(testSuite))) )
					{
						// create the object from the type
						try
						{
							// A failed instantiation is logged and leaves res null, so the search
							// moves on to the next element.
							res = elements[j].createExecutableExtension("class");
						}
						catch (CoreException e)
						{
							Log.error(NXTUiPlugin.getDefault(), 2202,
								"Unable to instantiate New Stub Wizard",
								e);
						}
					}
					// Objects that are not Wizard instances are ignored the same way, leaving
					// wizard null so the loops continue.
					if (res != null && res instanceof Wizard)
					{
						wizard = (Wizard) res;
					}
					else
					{
						wizard = null;
					}	
				}
			}	
		}
		
		return wizard;
	}
	
	/**
	 * Adds the stuffs in the list to the test suite
	 * @param testSuite the test suite
	 * @param list the list of elements
	 */
	private void addStubs(TPFTestSuite testSuite, List list)
	{
		// Unlike AddStubAction, no duplicate check is made here: every stub handle in the list
		// gets a reference added.
		if (list == null)
			return;

		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			Object element = iter.next();	
			if (element == null)
				continue;
			if (! (element instanceof IStubHandle) )
				continue;
				
			// A failure on one stub is logged as a warning, and the remaining stubs are still
			// added.
			try 
			{
				// add the reference to the test suite
				StubFacade.addStubReference(testSuite, (IStubHandle) element);
			} catch (CoreException e)
			{
				Log.warning(NXTUiPlugin.getDefault(), 2213, "Unable to add element", e);
			}
		}
	}
}
