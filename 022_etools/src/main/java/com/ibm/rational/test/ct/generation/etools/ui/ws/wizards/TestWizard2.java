/*
 * Guides the user through three linked pages, which choose a test project, then a WSDL file, then
 * a test pattern, and then generates web-service tests. The project and WSDL can be preset through
 * setTestProject and setWsdlFile, which only take effect if called before addPages builds the
 * pages. On finish, the chosen pattern wizard receives the WSDL page when it is a scenario or
 * method-level wizard. It then generates files, and each existing file is registered in the
 * project that the WSDL page reports. The pattern id is saved to dialog settings for later use.
 * Cancelling and disposing both reset the WsdlSelectionPage synchronization and ask the WSDL page
 * to undo its changes.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ws.WSTestMethLevWizard;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ws.WSTestScenarioWizard;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.WSPatternSelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.WSTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.WSTestWsdlSelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.util.TestPatternElement;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTNewTestWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This is the WSDL Test Wizard.
 */
public class TestWizard2 extends NXTNewTestWizard {

	/**
	 * p2 is built on p1 and p3 on both, so the pages must be created in this order.
	 */
	protected NXTTestProjectSelectionPage p1;	
	protected WSTestWsdlSelectionPage p2;	
	protected WSPatternSelectionPage p3;	

	/**
	 * Optional preset. When it is non-null it replaces the workbench selection as the initial
	 * selection of the project page.
	 */
	private IJavaProject testProject = null;
	private IFile wsdlFile = null;
	
	public TestWizard2() {
		super();
		setWindowTitle(NXTGenerationEtoolsPlugin.getString("NXTWSNewTestWizard.title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(), "icons/wizban/nxtwsnewtest_wiz.gif")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
		// The dialog settings are set up in the constructor, before any page exists, so that
		// storeDialogSettings can read them after finishing.
		initDialogSettings("Webservices New Test Wizard"); 
	}

	/*
	 * @see Wizard#addPages
	 */
	public void addPages() {
		// A preset project, for example one passed by a caller that launched the wizard from a
		// project, is wrapped as a one-element StructuredSelection so the page sees it like a
		// normal selection.
		if(testProject==null){
			p1=new WSTestProjectSelectionPage(getWorkbench(), getSelection());
		} else {
			p1=new WSTestProjectSelectionPage(getWorkbench(), new StructuredSelection(testProject));
		}
		addPage(p1);	    
	  
	    if(wsdlFile==null){
	    	p2=new WSTestWsdlSelectionPage(p1,getSelection());
		} else {
			p2=new WSTestWsdlSelectionPage(p1,new StructuredSelection(wsdlFile));
		}
	    addPage(p2);
		
		// The pattern page is always seeded from the workbench selection, not from the presets.
		p3=new WSPatternSelectionPage("WebServices", p1, p2, getWorkbench(), getSelection()); //$NON-NLS-1$
		addPage(p3);
	}

	public boolean performFinish() {
		WorkspaceModifyOperation o = new WorkspaceModifyOperation() {
						
			public void execute(IProgressMonitor monitor) throws InvocationTargetException{
				try {
					
					NXTTestPatternWizard wiz = getTestPatternSelectionPage().getTestPatternWizard();
					// Only these two pattern wizard types are given the WSDL page; any other type
					// generates without it.
					if (wiz instanceof WSTestScenarioWizard) {
				       ((WSTestScenarioWizard)wiz).setWsdlSelPageForTest(p2);						
					} else if (wiz instanceof WSTestMethLevWizard) {
						((WSTestMethLevWizard)wiz).setWsdlSelPageForTest(p2);						
					}
										
					if (wiz != null) {
						monitor.beginTask("", 2); //$NON-NLS-1$
						
						IFile[] files = wiz.generate(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
						
                        for(int i = 0; i < files.length; i++){
                            if (files[i] != null && files[i].exists()){
                                String testId = files[i].getName().substring(0, files[i].getName().indexOf('.'));
                                // The target project comes from the WSDL page rather than from p1.
                                // The test id is the file name cut at its first dot, as in
                                // "Echo.testsuite" giving "Echo".
                                doFinish(p2.getTestProject().getProject(), files[i], testId, 3, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
                            }
                        }
						
							
					}
					
				} catch (CoreException ex) {
					throw new InvocationTargetException(ex);
					
				} finally {
					monitor.done();
				}
			}
		};
		
		try {
			getContainer().run(false, false, o);
			// Reached only when the operation completes without an exception, so a failed
			// generation does not store the last pattern.
			storeDialogSettings();

		} catch (InterruptedException ex) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8441, ex.getMessage(), ex); 

		} catch (InvocationTargetException ex) {
			if (ex.getTargetException() instanceof CoreException) {
				Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8442, "CoreException: Error during the Test generation", ex.getTargetException()); //$NON-NLS-1$
			} else {
				Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8443, "InvocationTargetException: Error during the Test generation", ex); //$NON-NLS-1$
			}
		}

		// Returns true even after a logged failure, so the wizard closes in every case.
		return true;
	}	
	

	public boolean canFinish() {		
		// Reports false whatever the page state, so the container keeps the Finish button
		// disabled.
		return false;
	}
	
	
	/**
	 * Add specific resources from this Test to the test project
	 */
	protected void addInformation(TPFTestSuite aTest) throws CoreException {
		
	}	
	
	
	
	public String getContextId() {
		return NXTGenerationPlugin.getDefault().getBundle().getSymbolicName() + "." + "wsdltestwiz001"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	
	public void doCancel(IProgressMonitor monitor){
	    // Resets the WsdlSelectionPage synchronization before the undo, passing the caller's
	    // monitor through to p2.
	    WsdlSelectionPage.razSynchro();
	    if(p2!=null)
	        p2.undo(monitor);
	}
	
    /**
     * Static, so the setting applies to every instance of this wizard; when it is false, dispose
     * still resets synchronization but keeps p2's changes.
     */
    static public boolean undoOnDispose=true; 
	public void dispose(){
	    super.dispose();
	    WsdlSelectionPage.razSynchro();     
	    if(undoOnDispose && p2!=null){
	        p2.undo();
	    }
	}	
	
	/**
	 * Only takes effect if called before addPages, because it is read only there.
	 */
	public void setTestProject(IJavaProject project) {
		testProject = project;
	}
	
	public void setWsdlFile(IFile file) {
		wsdlFile = file;        
	}

	public void storeDialogSettings(){				
		IDialogSettings settings = this.getDialogSettings();
		IDialogSettings wsSettings = null;
		if(settings!=null){
			// Stores the configuration id of the chosen pattern under the key "Last Pattern".
			// Nothing is written when no pattern is selected or the element has no id.
			TestPatternElement e = p3.getSelectedTestPatternElement();
			if (e != null) {
				String id = e.getConfigurationElement().getAttribute("id"); //$NON-NLS-1$
				if (id != null) {
					settings.put("Last Pattern", id);
				}
			}
		}
	}

}
