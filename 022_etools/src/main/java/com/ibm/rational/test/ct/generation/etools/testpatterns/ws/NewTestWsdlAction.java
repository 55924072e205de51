/*
 * Popup action for .wsdl files. It enables itself when the selection holds such a file and
 * remembers the file. For a NeXT project it also remembers the Java project. When the wizard is
 * launched, getInstanceOfNXTWizard creates a TestWizard2 preset with whichever of these values is
 * set.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.etools.ui.ws.wizards.TestWizard2;
import com.ibm.rational.test.ct.generation.ui.popup.actions.LaunchNewWizardAction;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This class is the action of the popup menu for the WSDL test wizard creation
 */
public class NewTestWsdlAction extends LaunchNewWizardAction {

    private IJavaProject javaProject=null;
	private IFile wsdlFile = null;
    
    @Override
	protected NXTWizard getInstanceOfNXTWizard(IAction action) throws CoreException {
		TestWizard2 wiz = new TestWizard2();
		if (javaProject!=null)
			wiz.setTestProject(javaProject);		
		
		if (wsdlFile != null)
			wiz.setWsdlFile(wsdlFile);
		return wiz;
	}
    
	public void selectionChanged(IAction action, ISelection selection) 
	{
        // The action is disabled and the project cleared before the selection is scanned again.
        action.setEnabled(false);
		javaProject=null;
		if (selection instanceof IStructuredSelection) {
            Iterator iterator = ((IStructuredSelection)selection).iterator();
			// When several .wsdl files are selected, the last one scanned is the one kept.
			while (iterator.hasNext()) {
                Object selectedObject = iterator.next();
                if (selectedObject instanceof IFile) {		
                    IFile sourceFile = (IFile) selectedObject;
                    String extension = sourceFile.getFullPath().getFileExtension();
                    // The comparison is case-sensitive, so a file ending in .WSDL does not enable
                    // the action.
                    if (extension == null ? false : extension.equals("wsdl")) 
                    {
                        action.setEnabled(true);
                        wsdlFile = sourceFile;
                        IProject project = sourceFile.getProject();
                        // Only a NeXT project gives the wizard a Java project.
                        if (ProjectUtils.isNeXTProject(project))
                        {
                            javaProject = JavaCore.create(project);
                        }
                    }
                }	
            }
		}
	}
}
