/*
 * Wizard that creates web-service stubs from a WSDL. A project page and a stub selection page
 * collect the choices, and performFinish runs generateStub inside the wizard container.
 * generateStub imports the WSDL through the stub page, then for each selected stub type imports
 * its compilation unit, creates a WS stub handle, fills it from the WSDL file, project and server,
 * and saves it. Created handles are collected for getStubs. Cancel and dispose undo the stub
 * page's import, the latter governed by a static flag that generateStub clears, and each of those
 * paths calls WsdlSelectionPage.razSynchro.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.wizards;

import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.ProjectSelPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.StubSelPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSelectionPage;
import com.ibm.rational.test.ct.generation.stub.IStubImportOverwrite;
import com.ibm.rational.test.ct.generation.stub.StubImportFactory;
import com.ibm.rational.test.ct.generation.ui.wizards.INXTNewStubWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util.ProjectManagerUtil;
import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;

public class StubWizard extends NXTWizard implements INXTNewStubWizard {
	public StubWizard() {
		super();
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(),"icons/wizban/nxtwsnewstub_wiz.gif")); //$NON-NLS-1$
		
		setWindowTitle(NXTGenerationEtoolsPlugin.getString("NXTWSNewStubWizard.title")); //$NON-NLS-1$
		// Needed so the getContainer().run call in performFinish can show a progress monitor.
		setNeedsProgressMonitor(true);
	}
	/**
	 * Protected so a subclass can put its own page here, as AltWizard does in its addPages.
	 */
	protected StubSelPage stubPage=null;
	private ProjectSelPage projectPage=null;

	/* (non-Javadoc)
	* @see org.eclipse.jface.wizard.IWizard#addPages()
	*/
	public void addPages() {
		
		projectPage = new ProjectSelPage(getWorkbench(),getSelection());
		stubPage = new StubSelPage(this,getSelection());
		addPage(projectPage);
		addPage(stubPage);
	}

	/* (non-Javadoc)
	* @see org.eclipse.jface.wizard.IWizard#performFinish()
	*/
	public boolean performFinish() {
		// generateStub catches the failure of a single stub itself, so this error dialog appears
		// only when the whole generation fails.
		IRunnableWithProgress operation = new IRunnableWithProgress() {
			// Any throwable from generateStub is shown, logged and wrapped, so the container's run
			// reports the failure to performFinish.
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					generateStub(monitor);
				} catch (Throwable e) {
					e.printStackTrace();
					MessageDialog.openError(getShell(), NXTGenerationEtoolsPlugin.getString("StubWizard.Error"), NXTGenerationEtoolsPlugin.getString("StubWizard.STUB_CREATION_FAILED_ERROR_")); //$NON-NLS-1$ //$NON-NLS-2$
					Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8436, "Error during stub creation." , e); //$NON-NLS-1$
					throw new InvocationTargetException(e);
				}
			}
		};
		try {
			// Not forked, so the operation runs on the UI thread and can open dialogs with
			// getShell; cancellation is allowed.
			getContainer().run(false, true, operation);
		} catch (InterruptedException ie) {
			// Cancellation returns false without an error dialog, which keeps the wizard open.
			return false;
		} catch (Throwable t) {
			MessageDialog.openError(getShell(), NXTGenerationEtoolsPlugin.getString("StubWizard.Error"), NXTGenerationEtoolsPlugin.getString("StubWizard.STUB_CREATION_FAILED_ERROR_")); //$NON-NLS-1$ //$NON-NLS-2$
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8437, "Error during stub creation.", t); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * Handles are added as soon as they are created and removed when they are destroyed on
	 * failure, so getStubs lists only the surviving stubs.
	 */
	private List createdStubHandle = new ArrayList();

	protected void generateStub(IProgressMonitor monitor) {
			// Several selections that resolve to the same type are processed only once.
			Vector alreadyAdded=new Vector();
			String selections[]=stubPage.getStubSelections();
			// Five units per selection plus two for the refreshes before and after the loop; for
			// example, 3 selections give 17 units.
			monitor.beginTask(NXTGenerationEtoolsPlugin.getString("NXTWSNewStubWizard.WebServiceStubGeneration"),selections.length*5+2); //$NON-NLS-1$
			
			// Runs before the refresh, so the refresh brings the files it writes on disk into the
			// workspace.
			stubPage.performWsdlImport();
			try {
				IJavaProject project=getSelectedProject();
				IProject iproject=project.getProject();
				// The sub-monitor always reports not cancelled, so a user cancel does not
				// interrupt the refresh; the later import and delete sub-monitors do the same.
				iproject.refreshLocal(IProject.DEPTH_INFINITE,new SubProgressMonitor(monitor,1){public boolean isCanceled(){return false;}});
				for(int i=0;i<selections.length;i++){
					// A selection whose type is not found in the project is skipped silently.
					IType stub=project.findType(selections[i]);
					if((stub!=null)&&(!alreadyAdded.contains(stub))){
						alreadyAdded.add(stub);
						WSStubHandle handle=null;
						try{
							ICompilationUnit iCU=stub.getCompilationUnit();
							IFile stubFile=(IFile)iCU.getResource();
							// Answers true for every file, so the import always overwrites; the
							// context needs no setup.
							IStubImportOverwrite overwriter = new IStubImportOverwrite() {
								public boolean toBeOverwrited(IFile file) {
									return true;
								}
								public void initializeContext() {
									/* Do nothing */
								}
							};
							// The import step uses one unit of this selection's budget.
							IFile importedStubFile=StubImportFactory.importStub(iCU, project, new SubProgressMonitor(monitor,1){public boolean isCanceled(){return false;}}, overwriter);
						
							// When the import produced a different file, the originally generated
							// stub is deleted so only the imported copy remains.
							if ( (importedStubFile != null ) && (!stubFile.equals(importedStubFile))){
								stubFile.delete(true,new SubProgressMonitor(monitor,1){public boolean isCanceled(){return false;}});
							}
							IContainer c=importedStubFile.getParent();
							// Strips the extension, e.g. "FooImpl.java" gives "FooImpl".
							String stubName=importedStubFile.getName().substring(0,importedStubFile.getName().lastIndexOf(".")); //$NON-NLS-1$
							
							handle = (WSStubHandle) StubFacade.getStubFactory().createStub("com.ibm.rational.test.ct.stub.ws",c,stubName); //$NON-NLS-1$
	
							// Registered before the rest of the setup, so both failure paths below
							// can remove it again.
							createdStubHandle.add(handle);
							handle.setMainJavaStub(importedStubFile);
							IWorkspace workspace = ResourcesPlugin.getWorkspace();
							String wsdlLocation = stubPage.getWsdlLocation();
							IFile wsdlFile =workspace.getRoot().getFileForLocation(new Path(wsdlLocation));
							// A WSDL outside the workspace destroys this handle and ends the whole
							// generation; remaining selections and the final refresh are skipped,
							// but the finally block still runs.
							if (wsdlFile == null) {
								handle.destroy(new SubProgressMonitor(monitor,1));
								createdStubHandle.remove(handle);
								Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8438, "Could not find the WSDL file in the workspace: "+stubPage.getWsdlLocation()); //$NON-NLS-1$
								return;
							}

							// The returned definition is not used; a RuntimeException thrown here
							// reaches the per-stub handler below.
							WSDLUtils.getWSDLDefinition(wsdlFile.getLocation().toString());
							ICompilationUnit cu = JavaCore.createCompilationUnitFrom(importedStubFile);
	
							handle.setOriginalWsdlFileLocation(wsdlFile);
	
							handle.setName(stubName);
							handle.setTestProject(iproject);
							// The test resources are taken from the stub page's generator.
							handle.setTestResources(stubPage.getWsdlToJava().getGeneratedResources());
							handle.setApplicationServerName(getSelectedServer().getName());
							handle.setUrlLocation(ProjectManagerUtil.getUrlLocation(iproject, getSelectedServer(), stubName, wsdlFile.getLocation().toString()));
							// E.g. "FooImpl" gives "Foo". A name without "Impl" makes indexOf
							// return -1, so substring throws; the RuntimeException handler then
							// destroys the handle.
							handle.setBindingLocalPart(stubName.substring(0, stubName.indexOf("Impl")));
							handle.setPackageName(getPackageName(cu));
							// Import 1, deletion 1, then 1 here and 2 after save make up the five
							// units budgeted per selection.
							monitor.worked(1);
							handle.save();
							monitor.worked(2);
						}catch(RuntimeException e){
							// the handle is only set once the stub has been created
							if (handle != null) {
								// Only a RuntimeException is handled per stub. A checked exception
								// from the block, such as a CoreException from delete, goes to the
								// outer handler and ends the whole generation.
								handle.destroy(new SubProgressMonitor(monitor,1));
								createdStubHandle.remove(handle);
							}
							Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8439, "Error generating stub", e); //$NON-NLS-1$
						}
					}
				}
				iproject.refreshLocal(IProject.DEPTH_INFINITE,new SubProgressMonitor(monitor,1){public boolean isCanceled(){return false;}});
			} catch (Exception e) {
				Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8440, "Error during stub generation.", e); //$NON-NLS-1$
				// Wrapped as unchecked so it reaches the runnable in performFinish, which shows
				// the error.
				throw new RuntimeException(e);
			}finally {
				monitor.done();
				// Runs on success or failure. Because undoOnDispose is static, clearing it stops
				// the undo in dispose for every StubWizard instance.
				undoOnDispose=false;
			    WsdlSelectionPage.razSynchro();
			}
	}
	
	/* (non-Javadoc)
	* @see org.eclipse.jface.wizard.IWizard#performCancel()
	*/
	public boolean performCancel() {
		// Cancel undoes the stub page whatever the undoOnDispose flag says, and returns true so
		// the wizard closes.
		WsdlSelectionPage.razSynchro();
		if ( stubPage != null ){
			stubPage.undo();
		}
		return true;
	}

	/* (non-Javadoc)
	* @see org.eclipse.jface.wizard.Wizard#canFinish()
	*/
	public boolean canFinish() {
		IWizardPage page=getContainer().getCurrentPage();
		// Finish is possible only while the stub page is showing and complete; it stays disabled
		// on the project page.
		if ((page!=null) && (page==stubPage)){
				return page.isPageComplete();
		}
		return false;

	}
	
	public IJavaProject getSelectedProject(){
		// Reads the project page, which only StubWizard's own addPages creates; subclasses that
		// skip it override this method and getSelectedServer.
		return projectPage.getSelectedTestProject();
	}
	
	public IApplicationServer getSelectedServer() {
		return projectPage.getApplicationServer();
	}
	
	public List getStubs() {
		// Returns the live list, not a copy.
		return createdStubHandle;
	}

	static boolean undoOnDispose=true;
	public void dispose() {
		super.dispose();
		// The stub page's work is undone only if no generation has cleared the flag; razSynchro
		// runs in every case, so on cancel it runs a second time after performCancel.
		if (undoOnDispose && (stubPage != null) ) {
			stubPage.undo();			
		}
		WsdlSelectionPage.razSynchro();
	}
	
	@Override
	public String getContextId() {
		 // Help context id made from the plugin's bundle symbolic name plus ".wsdlstubwiz001".
		 return NXTGenerationEtoolsPlugin.getDefault().getBundle().getSymbolicName()+"."+"wsdlstubwiz001"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
    /**
     * Returns an empty string when the unit's parent is not a package fragment; otherwise the
     * package fragment's name.
     */
    private static String getPackageName(ICompilationUnit cu) {
		IJavaElement parent = cu.getParent();
		if (parent instanceof IPackageFragment)
			return ((IPackageFragment)parent).getElementName();
		else
			return ""; //$NON-NLS-1$
    }
}
