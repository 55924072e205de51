/*
 * Creates stubs from enterprise beans or whole EJB JARs: the user picks a target test project on
 * the first page and stub candidates on the definition page. On finish, each candidate is imported
 * into that project inside a workspace operation. The resulting stubs are kept in a list that
 * getStubs returns afterwards, and that list is empty until a finish has run. Finish is offered
 * only on the definition page, and only once that page is complete. After the import, the
 * project's "Stub" folder is revealed and the definition page's selected tab is saved in the
 * dialog settings.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.wizards;

import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.etools.ejb.impl.EnterpriseBeanImpl;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ejb.stub.EjbStubImportFactory;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.pages.StubDefinitionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTStubProjectSelPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.generation.INXTNewStubWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * EJB implementation of the New Stub Wizard.
 */
public class StubWizard extends NXTWizard implements INXTNewStubWizard{

    /**
     * Holds the stubs from the last finish; setStubs replaces it rather than appending to it.
     */
    private List stubs = new ArrayList();
	
    private NXTTestProjectSelectionPage page1 ;
    /**
     * Subclasses may build their own definition page here; performFinish and storeDialogSettings
     * both read it, so addPages must set it.
     */
    protected StubDefinitionPage page2 ;

    /**
     * Constructor that initialize the wizard
     */
    public StubWizard() {
        setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(), "icons/wizban/nxtejbnewstub_wiz.gif"));//$NON-NLS-1$
        setWindowTitle(NXTGenerationEtoolsPlugin.getString("NXTEJBNewStubWizard.title")); //$NON-NLS-1$
        // The container needs this to show progress for the operation that performFinish runs.
        setNeedsProgressMonitor(true);
        initDialogSettings("EJB New Stub Wizard");
    }

    
    /*
     * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard#addPages()
     */
    public void addPages() {
        page1 = new NXTStubProjectSelPage(getWorkbench(), getSelection());
        page2 = new StubDefinitionPage(getWorkbench(), getSelection());
        
        addPage(page1);
        addPage(page2);
    }
    
    /*
     * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard#canFinish()
     */
    public boolean canFinish() {
        IWizardPage page = getContainer().getCurrentPage();
        
        // Finish stays disabled on the project page because no stub candidates have been chosen
        // yet.
        if (page == page1)
        	return false;
        
        if (page == page2)
        	return page2.isPageComplete();

        return super.canFinish();
    }
    
    /*
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // Read before the operation is built because the anonymous class can only capture a final
        // local; it can be null if no project page was added.
        final IJavaProject jproject = getSelectedTestProject();
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            public void execute(IProgressMonitor monitor) throws CoreException {
                try {
                    // setStubs stores this same list object after every candidate, so getStubs
                    // sees the stubs added so far even if a later import throws; with no
                    // candidates it is never called and the earlier list remains.
                    List newStubs = new ArrayList();
                    // One unit of work per candidate, and each import gets a one-unit
                    // SubProgressMonitor, so three candidates make a task of 3.
                    monitor.beginTask("", 1 * page2.getStubCandidates().size()); //$NON-NLS-1$
                    for (Iterator iter = page2.getStubCandidates().iterator(); iter.hasNext();) {
                        Object stubCandidate = iter.next();
                        
                        //Create a stub for an Enterprise bean
                        if(stubCandidate instanceof EnterpriseBeanImpl) {
                        	// The bean's own Java project is added to the test project's classpath
                        	// before its stub is imported into that project.
                        	JavaProjectHelper.addProjectClassPath(jproject, EJBModelUtility.getInstance().getJavaProject(stubCandidate));
                            newStubs.add(EjbStubImportFactory.importEJBStub((EnterpriseBeanImpl)stubCandidate, jproject, new SubProgressMonitor(monitor, 1)));
                        }
                        
                        //Create a full EJB JAR stub
                        if(stubCandidate instanceof EJBJarImpl) {
                        	IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
                        	// The JAR's workspace project is looked up by the JAR's display name,
                        	// so it is found only when the two names match.
                        	JavaProjectHelper.addProjectClassPath(jproject, JavaCore.create(wsRoot.getProject(((EJBJarImpl)stubCandidate).getDisplayName())));
                            // A JAR import returns a list of stubs, so addAll is used here, while
                            // a single bean adds one entry.
                            newStubs.addAll(EjbStubImportFactory.importEJBJARStub((EJBJarImpl)stubCandidate, jproject, new SubProgressMonitor(monitor, 1)));
                        }
                     
                        //Set the stubs information
                        StubWizard.this.setStubs(newStubs);
                    }
                } finally {
                    // Runs even if an import throws, so the progress task is always closed.
                    monitor.done();
                }
            }
        };

        try {
            // Runs in the UI thread (fork false), and the user cannot cancel it (cancelable
            // false).
            getContainer().run(false, false, op);
            // The project's "Stub" folder is obtained through createFolder and revealed; this step
            // and the settings save are skipped when the operation throws.
            IFolder stubFolder = JavaProjectHelper.createFolder(jproject.getProject(), "Stub");
            this.selectAndReveal(stubFolder);
            storeDialogSettings();
        } catch (InvocationTargetException e) {
            // Errors are only logged, and the method still returns true, so the wizard closes
            // either way.
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8413, "Error during the Stub generation", e); //$NON-NLS-1$
        } catch (InterruptedException e) {
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8414, e.getMessage(), e);
        } catch (CoreException e) {
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8415, e.getMessage(), e);
        }

        return true;
    }
    
    protected void storeDialogSettings() {
		 IDialogSettings settings = getDialogSettings();
		 if(null != settings) {
		     // Saves which tab of the definition page was selected, under the key "Selected Tab".
		     settings.put("Selected Tab", page2.getCurrentIndex()); //$NON-NLS-1$
		 }
	 }

    protected IJavaProject getSelectedTestProject() {
        // Null until addPages has created the project page.
        if(page1 == null) return null;
        return page1.getSelectedTestProject();
    }

    /*
     * @see com.ibm.rational.test.ct.ui.generation.INXTNewStubWizard#getStubs()
     */
    public List getStubs() {
        // Returns the stored list itself, not a copy.
        return this.stubs;
    }
    
    protected void setStubs(final List stubs) {
        this.stubs = stubs;
    }
    
    /**
     * Returns the help context id of this wizard.
     */
    public String getContextId() {
	   	String pluginName = NXTGenerationPlugin.getDefault().getBundle().getSymbolicName() ;
		// Builds the help context id "<bundle symbolic name>.ejbstubwiz001".
		return new StringBuffer().append(pluginName).append(".").append("ejbstubwiz001").toString() ;
    }
    
}
