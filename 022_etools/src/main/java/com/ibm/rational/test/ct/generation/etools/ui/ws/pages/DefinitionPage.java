/*
 * Supplies the first page of a wizard-selection flow whose nested test-pattern wizard is built by
 * WsdlExtensionReader. When this page is current, initNextPages hands that wizard a description
 * that holds only the chosen test project. Scope, custom contents and project validation fall back
 * to plain defaults from the shared base classes.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlExtensionReader;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.pages.DefaultWizardSelectionPage;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class DefinitionPage extends DefaultWizardSelectionPage
{
	public DefinitionPage( IType[] selectedTestPatternsWizard, 
																				IWorkbench workbench, 
                                                IStructuredSelection selection )
	{
		super( selectedTestPatternsWizard, workbench, selection );
	}

    public DefinitionPage( IType[] selectedTestPatternsWizard, 
                                                ImageDescriptor icon,
                                                IWorkbench workbench, 
                                                IStructuredSelection selection )
    {
        super( selectedTestPatternsWizard, icon, workbench, selection );
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.pages.DefaultWizardSelectionPage#initializeTestPatternWizard()
	 */
	protected NXTTestPatternWizard initializeTestPatternWizard() 
	{
		// A new reader is made on every call, so each request from the base class gets a freshly
		// read wizard; initNextPages checks the stored wizard for null before using it.
		return new WsdlExtensionReader().read();
	}

	protected void initNextPages() throws CoreException
	{
		NXTTestPatternWizard wizard = getTestPatternWizard();
		// Initialization runs only while this page is showing and a wizard exists, so calls made
		// while another page is current change nothing.
		if ( isCurrentPage() && wizard != null ) 
		{
			// The anonymous description reads the test project lazily through
			// getSelectedTestProject, so each call reflects the current selection rather than the
			// value at initialization time.
			wizard.initialize( new ITestDescription() {
        public IJavaProject getTestProject()
        {
          return getSelectedTestProject();
        }
        public String getTestSuiteName()
        {
          // Suite name, system under test, behavior package and behavior name are all null here,
          // so the nested wizard has to work without them.
          return null;
        }
        public IType[] getSUT()
        {
          return null;
        }
        public String getBehaviorPackage()
        {
          return null;
        }
        public String getBehaviorName()
        {
          return null;
        }
			});
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.pages.DefaultWizardSelectionPage#addCustomContents(org.eclipse.swt.widgets.Composite)
	 */
	protected void addCustomContents( Composite composite ) 
	{
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.pages.DefaultWizardSelectionPage#retrieveTestScope(org.eclipse.core.resources.IProject)
	 */
	protected List retrieveTestScope( IProject project ) 
	{
		// Every project yields a new, empty scope list, whatever project is passed in.
		return new LinkedList();
	}

	protected TestProjectValidator createTestProjectValidator() 
	{
		// The base validator and dialog are used unchanged, with no web-service-specific checks.
		return new TestProjectValidator();
	}

	protected TestProjectSelectionDialog createTestProjectSelectionDialog( Shell shell,                                                              
                                                                                                                            IJavaProject[] projects,
                                                                                                                            TestProjectValidator validator ) 
	{
		return new TestProjectSelectionDialog(shell, projects, validator);
	}
}
