package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.stub.StubImportFactory;
import com.ibm.rational.test.ct.generation.ui.pages.NXTStubContentsDefinitionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTStubProjectSelPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.util.LibraryElement;
import com.ibm.rational.test.ct.generation.ui.util.StubImportOverwrite;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The NXTJavaNewStubWizard class is the wizard allowing the creation of stubs.
 * @see NXTWizard 
 * @see com.ibm.rational.test.ct.ui.generation.INXTNewStubWizard
 */
public class NXTJavaNewStubWizard extends NXTWizard  implements com.ibm.rational.test.ct.ui.generation.INXTNewStubWizard 
{

	/** 
	 * List stubs :
	 * This is the list of generated stubs.
	 */
	private List stubs = new ArrayList();
	
	/** 
	 * NXTTestProjectSelectionPage page1 :
	 * This is one of the wizard's pages.
	 */
	private NXTTestProjectSelectionPage page1;
	
	/** 
	 * NXTStubContentsDefinitionPage page2 :
	 * This is one of the wizard's pages.
	 */
	protected NXTStubContentsDefinitionPage page2;
	
	/**
	 * NXTJavaNewStubWizard constructor.
	 */
	public NXTJavaNewStubWizard()
	{
		super();
		
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTUiPlugin.getDefault(),
                "icons/wizban/nxtjavanewstub_wiz.gif"));
		setWindowTitle(NXTGenerationPlugin.getString("NXTJavaNewStubWizard.Title"));
		setNeedsProgressMonitor(true);
		initDialogSettings("Java New Stub Wizard");
	}
	
	/**
	 * This method is defined in Wizard.
	 * @see Wizard
	 */	
	public void addPages() 
	{
		page1 = new NXTStubProjectSelPage(getWorkbench(), getSelection());
		page2 = new NXTStubContentsDefinitionPage(getWorkbench(), getSelection());
		addPage(page1);
		addPage(page2);
	}

	/**
     * This method is defined in Wizard.
     * 
	 * @see Wizard
	 */	
	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		// Finish is blocked on the project page so that the contents page is always visited.
		if (currentPage == page1)
			return false;
		else if (currentPage == page2)
			return page2.isPageComplete();
		return super.canFinish();
	}

	/**
     * This method is defined in Wizard.
     * 
	 * @see Wizard
	 */		
	public boolean performFinish() {

		final IJavaProject jproject = getSelectedTestProject();

		WorkspaceModifyOperation operation = new WorkspaceModifyOperation()
		{
			public void execute(IProgressMonitor monitor)
			throws InvocationTargetException
			{
				try
				{
					List importedStubs = new ArrayList();
					// One tick per candidate, yet a project candidate opens a one-tick sub-monitor
					// for every source root, so the monitor can be over-consumed when projects are
					// selected.
					monitor.beginTask("", page2.getStubCandidates().size() * 1);
					// A single overwrite object is shared by every import in this run, so an
					// overwrite answer given for one candidate can carry over to the next.
					StubImportOverwrite stubImportOverwrite = new StubImportOverwrite();					
					for (Iterator it = page2.getStubCandidates().iterator(); it.hasNext(); ) 
					{
						Object candidate = it.next();
						if(candidate instanceof ICompilationUnit) 
						{							
							/* Stub a simple ICompilationUnit */
							importedStubs.add(
								StubImportFactory.importStubAndCreateTestComponent((ICompilationUnit)candidate,
									jproject,
									new SubProgressMonitor(monitor, 1),
									stubImportOverwrite));
						}
						else if(candidate instanceof IPackageFragmentRoot)
						{
							/* Stub all the ICompilationUnit of this package fragment root */
							importedStubs.addAll(
								StubImportFactory.importStub((IPackageFragmentRoot)candidate,
									jproject,
									new SubProgressMonitor(monitor, 1),
									stubImportOverwrite));			
						}
						else if(candidate instanceof IPackageFragment)
						{
							/* Stub all the ICompilationUnit of this package fragment */
							importedStubs.addAll(
								StubImportFactory.importStub((IPackageFragment)candidate,
									jproject,
									new SubProgressMonitor(monitor, 1),
									stubImportOverwrite));					
						}
						else if(candidate instanceof IJavaProject)
						{
							/* Stub all the ICompilationUnit of the source roots of this project */
							IPackageFragmentRoot[] pfrs = ((IJavaProject)candidate).getAllPackageFragmentRoots();
							for(int i=0;i<pfrs.length;++i)
							{
								// Only source roots are stubbed for a whole project; archive and
								// binary roots are skipped.
								if(pfrs[i].getKind()==IPackageFragmentRoot.K_SOURCE)
								{
									importedStubs.addAll(
										StubImportFactory.importStub(pfrs[i],
											jproject,
											new SubProgressMonitor(monitor, 1),
											stubImportOverwrite));
								}
							}
						}
						else if(candidate instanceof LibraryElement)
						{
							LibraryElement lEl = (LibraryElement)candidate;
							if(lEl.getPackageFragmentRoot() == null)
							{
								/* Add library to project and stub it */
								JavaProjectHelper.addLibrary(jproject, lEl.getPath());
								// The library is added first so that it shows up among the
								// project's roots; the loop then finds it by matching the raw
								// classpath path and stops at the first match.
								IPackageFragmentRoot[] pfrs = jproject.getAllPackageFragmentRoots();
								int nbPFR = pfrs.length;
								// Integer division: with any number of roots above one this is 0,
								// and with one root it is 1, so library stubbing usually adds no
								// progress ticks.
								int nbTicks = nbPFR==0?0:1/nbPFR;
								for(int i=0;i<pfrs.length;++i)
								{
									if(pfrs[i].isArchive() && pfrs[i].getRawClasspathEntry().getPath().equals(lEl.getPath()))
									{
										importedStubs.addAll(
											StubImportFactory.importStub(pfrs[i],
												jproject,
												new SubProgressMonitor(monitor, nbTicks),
												stubImportOverwrite));
										break;
									}
								}
							}
							else
							{
								/* Stub all the ICompilationUnit of this package fragment root */
								importedStubs.addAll(
									StubImportFactory.importStub(lEl.getPackageFragmentRoot(),
										jproject,
										new SubProgressMonitor(monitor, 1),
										stubImportOverwrite));			
							}
						}
						else
						{
							// Non-Java candidates get an empty name in the error message.
							String elemName = candidate instanceof IJavaElement?((IJavaElement)candidate).getElementName():""; //$NON-NLS-1$
							Log.throwException(
                                NXTGenerationPlugin.getDefault(),  
                                new StringBuffer()
											.append("Element not stubbed: ")
											.append(elemName).toString()); 

						}
                        // Called inside the loop with the same list each time, so after the loop
                        // the stored list holds every stub imported; if an exception escapes, the
                        // stubs already imported are still visible through getStubs.
                        setStubs(importedStubs);
					}
				}catch(IOException ioe) {
					throw new InvocationTargetException(ioe);
				}catch(CoreException ce) {
					throw new InvocationTargetException(ce);
				}finally{
					monitor.done();
				}
			}
		};		
		try {
			// Runs in the UI thread (fork false) and cannot be cancelled; wrapped IOException and
			// CoreException come back as InvocationTargetException.
			getContainer().run(false, false, operation);
			// Only reached when the operation succeeded; creating the "Stub" folder may itself
			// throw CoreException, which is logged below.
			selectAndReveal(JavaProjectHelper.createFolder(jproject.getProject(), "Stub")); //$NON-NLS-1$
			storeDialogSettings();
		} catch (InvocationTargetException e) {
			if(e.getTargetException() instanceof CoreException) {
                Log.error(
                    NXTGenerationPlugin.getDefault(),
                    8070,
                    "CoreException: Error during the Test generation",
                    e.getTargetException()); 
		
			} else if(e.getTargetException() instanceof IOException) {
				Log.error(
                    NXTGenerationPlugin.getDefault(),  
                    8071,
    				"IOException: Error during the Test generation",
    				e.getTargetException()); 
		
			} else {
				Log.error(
                    NXTGenerationPlugin.getDefault(),  
                    8072,
    				"InvocationTargetException: Error during the Test generation",
    				e); 
			}
		} catch (InterruptedException e) {
            Log.error(
                NXTGenerationPlugin.getDefault(),  
			    8073,
				"Exception caught",
				e);
		} catch (CoreException e) {
            Log.error(
                NXTGenerationPlugin.getDefault(),  
			    8074,
				"Exception caught",
				e);
		}
		
		// Always true, so the wizard closes even after an error, which is only logged.
		return true;
	}
	
	/**
	 * Return the selected test project.
	 * @return the selected test project.
	 */
	protected IJavaProject getSelectedTestProject()
	{
		return page1.getSelectedTestProject();
	}
	
	/**
	 * Method to store the dialog settings.
	 */
	protected void storeDialogSettings() 
	{
		IDialogSettings settings = getDialogSettings();
		if (settings != null) 
		{
			// Persists which tab of the contents page was active, for the next time the wizard
			// opens.
			settings.put("Selected Tab", page2.getCurrentIndex()); //$NON-NLS-1$
		}
	}
	
	/**
	 * At the end of the generation, the generated stubs are set in this list.
	 * @return the list of generated stubs.
	 */
	public List getStubs()
	{
		return stubs;
	}

	/**
	 * At the end of the generation, the generated stubs are set in this list.
	 * @param stubs
	 */
	protected void setStubs(List stubs)
	{
		this.stubs = stubs;
	}

	/**
     * Returns the help context id of this wizard.
	 */       
    public String getContextId() 
    {
        // Builds the help id from the bundle's symbolic name, e.g. "<bundle>.javastubwiz001".
        return new StringBuffer()
                 .append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName())
                 .append(".") //$NON-NLS-1$
                 .append("javastubwiz001")
                 .toString();
    }

}
