package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionWithScopeDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestScopeValidator;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * This page allows the selection of a NeXT Test project during the creation of a test suite.
 */
public  abstract class TestProjectSelectionPage extends NXTTestProjectSelectionPage 
{	
	/**
	 * TestProjectSelectionPage constructor.
	 * Calls the super constructor with the given parameters
	 * 
	 * @param workbench IWorkbench: 
	 * @param selection IStructuredSelection:
	 */	
	public TestProjectSelectionPage(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);
	}

	/**
	 * TestProjectSelectionPage constructor.
	 * 
	 * @param image ImageDescriptor:
	 * @param workbench IWorkbench:
	 * @param selection IStructuredSelection:
	 */
	public TestProjectSelectionPage(ImageDescriptor image, IWorkbench workbench, IStructuredSelection selection ){
		super(image, workbench, selection);
	}	

	/**
	 * Creates the page controls and validates the test project.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		
    	// Page is complete if everything is ok (all required fields are correctly entered).  
        setPageComplete(validatePage(false, 4));
	}

	/**
	 * Get the scope of a test project to see which Java elements are in the scope
	 */
	protected List retrieveTestScope(IProject projectHandle) {
		// An empty list is returned when the project has no scope resources or its model cannot be
		// loaded.
		List result = new LinkedList();
		try {
			for (Iterator iter = ProjectUtils.getNXTProject(projectHandle).getScopeResources().iterator(); iter.hasNext();) {
				// Every scope resource is assumed to be an NXTScopeResourceImpl; any other type
				// would throw ClassCastException here.
				NXTScopeResourceImpl scopeResource = (NXTScopeResourceImpl) iter.next();
				result.add(scopeResource.getJavaElement());
			}
		} catch (ModelException e) {
			// A load failure is only logged, and the elements collected before the failure are
			// still returned.
			Log.error(NXTGenerationPlugin.getDefault(), -1, "Unable to load the test project");
		}
		return result;
	}
	
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#createTestProjectSelectionDialog(org.eclipse.swt.widgets.Shell, org.eclipse.jdt.core.IJavaProject[], com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator)
	 */
	protected TestProjectSelectionDialog createTestProjectSelectionDialog(Shell parent, IJavaProject[] testProjects, TestProjectValidator validator) {
		// The default dialog shows the scope of each candidate project; plug-in subclasses replace
		// it.
		return new TestProjectSelectionWithScopeDialog(parent, testProjects, validator);
	}
	
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#createTestProjectValidator()
	 */
	protected TestProjectValidator createTestProjectValidator() {
		return new TestScopeValidator();
	}	
}
