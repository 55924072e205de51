/*
 * Generates EJB tests: the user picks a test project, sets metric columns and sorting on a
 * definition page, and chooses on a selection page. On finish, the test pattern selection page's
 * pattern wizard generates files, and for each generated file a test suite is created through
 * doFinish with that file's behavior type. addInformation attaches a deployment location to a
 * suite, naming the first EAR project that holds every referenced EJB and the first matching
 * server. After a successful finish, the definition page's columns, sorting and qualified-name
 * flag are written to the metrics preference store.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.wizards;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentFacade;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.deployment.LocationUtils;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.pages.DefinitionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.pages.ITPDataProvider;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.pages.PrjSelPage;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.pages.SelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTNewTestWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.server.NXTServerUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsStoreAdapter;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.IOptionsProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTSorter;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * EJB implementation of the New Test Wizard.
 */

public class TestWizard extends NXTNewTestWizard  {
	
	/**
	 * Subclasses may assign their own page here; performFinish and addInformation take the
	 * selected test project from it.
	 */
	protected NXTTestProjectSelectionPage page1;
    /**
     * Source of the columns, sorter and qualified-name flag that storeDialogSettings saves, so
     * that method relies on addPages having run.
     */
    private DefinitionPage page2;
    
    protected SelectionPage page3;
    /**
     * Set by addPage to the last added page that implements ITPDataProvider, and null until such a
     * page is added.
     */
    private ITPDataProvider tpDataProviderPage; 
 
    public TestWizard() {
        super();
        setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(), "icons/wizban/nxtejbnewtest_wiz.gif"));//$NON-NLS-1$
        setWindowTitle(NXTGenerationEtoolsPlugin.getString("NXTEJBNewTestWizard.title")); //$NON-NLS-1$
        initDialogSettings("EJB New Test Wizard");
        tpDataProviderPage = null;
    }

    /**
     * Adds pages to the wizard.
     */
    public void addPages() {
        page1 = new PrjSelPage(getWorkbench(), getSelection());
        page2 = new DefinitionPage(getWorkbench(), getSelection());
        page3 = new SelectionPage("EJB", page1, getWorkbench(), getSelection());
        addPage(page1);        
        addPage(page2);
        addPage(page3);
    }
    
    /**
     * Retrieve test suite type (1 = local, 2 = remote) from the IFile
     */
    protected int getTestSuiteBehaviorType(IFile file) {
    	NXTTestSuiteBehavior behaviorModel = null; 
    	try {
    		// A ModelException is logged and leaves the model null, which falls through to type 2
    		// below.
    		behaviorModel = BehaviorUtils.getTestSuiteBehavior(file);
		} catch (ModelException e) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8416, "Error while retrieving model associated to test script", e);
		}
		int testSuiteBehaviorType;
		if( behaviorModel != null && behaviorModel.getNXTGenerationInfo() != null) {
	        // The generation info is taken to be EJB generation info, and the cast fails for any
	        // other kind.
	        NXTEJBGenerationInfo generationInfo = (NXTEJBGenerationInfo)(behaviorModel.getNXTGenerationInfo());
	        if (generationInfo.isLocalTesting())
	        	testSuiteBehaviorType = 1;
	        else
	        	testSuiteBehaviorType = 2;
	
		} else {
			// A missing model or missing generation info both default to 2.
			testSuiteBehaviorType = 2;
		}
		return testSuiteBehaviorType;
	}
    
    
    /**
     * This method is called when 'Finish' button is pressed in the wizard.
     * We will create an operation and run it using wizard as execution context.
     */
    public boolean performFinish() {
        
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            public void execute(IProgressMonitor monitor) throws InvocationTargetException {
                 
                try {

                    // When no pattern wizard has been chosen, nothing is generated and finish
                    // still returns true.
                    NXTTestPatternWizard testPatternWizard = getTestPatternSelectionPage().getTestPatternWizard();
                  
                    if (testPatternWizard != null) {
                        // Two units, one for generation and one for doFinish; each generated
                        // file's doFinish is given one unit of this same task.
                        monitor.beginTask("", 2);//$NON-NLS-1$  
                            
                        //Generate the corresponding java file directly in the current workspace
                        // in order to not have side effect between the test class and the test suite behavior (package definition) 
                        IFile[] files = testPatternWizard.generate(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
                        
                        
                        for (int i=0; i<files.length; i++) {
                        	
                        	// Null entries and files that do not exist in the workspace are
                        	// skipped.
                        	if (files[i] != null && files[i].exists()) {   
                         		String testSuiteName;
                         		// The suite name is the file name up to its first dot, so
                         		// "AccountTest.java" gives "AccountTest".
                         		testSuiteName = files[i].getName().substring(0, files[i].getName().indexOf('.'));
                        		int testSuiteBehaviorType = getTestSuiteBehaviorType(files[i]);
                        		
                            	//Create the associated testsuite resource in the tables
                                doFinish(TestWizard.this.page1.getSelectedTestProject().getProject(), files[i], testSuiteName, testSuiteBehaviorType, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
                        	}                        	
                        }
                    }
                } catch(CoreException e){
                    // Wrapping the CoreException lets it reach the handler in performFinish, which
                    // unwraps it for logging.
                    throw new InvocationTargetException(e);
                } finally {
                    monitor.done();
                }
            }
        };

        try {
            getContainer().run(false, false, op);
            // Reached only when the operation completes, so settings are not stored after a
            // failure.
            storeDialogSettings();
        } catch (InterruptedException e) {
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8417, e.getMessage(), e);
        } catch (InvocationTargetException e) {
            // A wrapped CoreException is logged by itself, while any other cause is logged
            // together with its wrapper.
            if (e.getTargetException() instanceof CoreException) {
                Log.error(NXTGenerationEtoolsPlugin.getDefault(),8418, "CoreException: Error during the Test generation", e.getTargetException()); //$NON-NLS-1$
            }
            else {
                Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8419, "InvocationTargetException: Error during the Test generation", e);//$NON-NLS-1$
            }
        }
        
        // Returns true even after a logged error, so the wizard closes in every case.
        return true;
    }
    
    public boolean canFinish() {
        // Finish is always disabled here: the dialog offers it on the pages of the selected
        // pattern wizard (a nested wizard), whose canFinish then applies.
        return false;
    }
    
    /**
     * Converts EJB objects to their full names; a bean whose name lookup throws is logged and left
     * out, so the result can be shorter than the input.
     */
    private List ejbListToString (List ejbs) {
        Iterator iter = ejbs.iterator();
        List names = new ArrayList();
        
        while(iter.hasNext()) {
            Object ejb = iter.next();
            String name;
            try {
                name = EJBModelUtility.getInstance().getEnterpriseBeanFullName(ejb);
                names.add(name);
            } catch (CoreException e) {
                Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8444, "Problem while analyzing EJBs", e);
            }
        }
        
        return names;
        
    }
    
    /**
     * Returns the EJBs referenced by the suite's Java behavior class, or null when the behavior
     * model cannot be read.
     */
    private List getEJBs(TPFTestSuite testSuite) {
        NXTTestSuiteBehavior testSuiteBehavior = null;
        ICompilationUnit testClass = null;
        List ejbs = null;
        try {
            testSuiteBehavior = TestSuiteFacade.getTestSuiteBehavior(testSuite);
            testClass = JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(testSuiteBehavior));
            ejbs = EJBModelUtility.getInstance().getReferencedEJBs(testClass);
        } catch (ModelException e1) {
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8445, "Problem while analyzing behavior",e1);
        }
        return ejbs;
    }
    
    /**
     * For each referenced EJB name, takes the EAR projects that reference that bean and returns
     * the first EAR whose bean names include the whole reference list. With references A and B, an
     * EAR holding A, B and C matches, but one holding only A does not. Returns an empty string
     * when no EAR matches or the references cannot be read.
     */
    private String getFirstMatchingEarProject(TPFTestSuite testSuite) {
        String earName = new String();
        List ejbs = getEJBs(testSuite);
        
        if (ejbs == null) {
            return earName;
        }
        
        Iterator iter = ejbs.iterator();
        while( iter.hasNext() ) {
            try {
                // Each reference is cast to a full-name string, the same form that ejbListToString
                // produces, so the containsAll check below compares names with names.
                String fullName= (String) iter.next();
                Object ejb = EJBModelUtility.getInstance().getEnterpriseBean(fullName);
                IProject eArs[] = EJBModelUtility.getInstance().getReferencingEARProjects(ejb);
                
                // The null check covers a bean that no EAR references.
                for(int i=0;eArs != null && i<eArs.length;i++ ) {
                    List artifacts = EJBModelUtility.getInstance().getEnterpriseBeansInEARModules (eArs[i]);
                    List artifactNames = ejbListToString(artifacts);
                    if( artifactNames.containsAll(ejbs) ) {
                        return eArs[i].getName(); 
                    }
                }    
            } catch(CoreException ce) {
                // A failure for one name is logged, and the search continues with the next name.
                Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8446, "Unable to find EJBs references",ce);
            }
        }
        return earName;
    }
    
    protected void addInformation(TPFTestSuite testSuite) throws CoreException { 
        // The user cannot tell us the rootFileName for each location folder.
        // That's why we start by looking for the first matching EAR Project, we have now.
        // Create a Location for the RemoteJ2EEArtifact.
        IProject currentProject = page1.getSelectedTestProject().getProject();
        // An empty string here means no matching EAR was found.
        String rootFileName = getFirstMatchingEarProject( testSuite );

        if (rootFileName == null || rootFileName.equals("") ) {
            rootFileName = "";
        }
        
        String containerName = null;
	Iterator servers = ServerCore.getResourceManager().getServers().iterator(); 
	// Stops at the first server, in the resource manager's order, that is either a WAS5 or a WAS6
	// server, and uses its name as the container name.
	while (servers.hasNext() && containerName == null) { 
		IServer currentServer = (IServer) servers.next(); 
		if ( NXTServerUtil.getInstance().isWAS5Server(currentServer) ) 
			 containerName = currentServer.getName();
		else
		if ( NXTServerUtil.getInstance().isWAS6Server(currentServer) ) 
			 containerName = currentServer.getName();

	}
	// With no such server, the container name is empty rather than null.
	if (containerName == null) { 
		containerName= ""; 
	}

        // The location is created in the test project's locations folder and names the EAR and
        // container found above.
        CFGLocation theCFGLocation = 
        	LocationUtils.createEARLocation (ProjectUtils.getLocationsFolder(currentProject), 
        			rootFileName, containerName);

        TPFDeployment deployment = DeploymentUtils.getDefaultDeployment(TestSuiteUtils.getTestSuiteResource(testSuite));

        // ...and add it to the Deployment model.
        DeploymentFacade.setLocationForArtifact(deployment, DeploymentFacade.getRemoteJ2EEArtifact(deployment), theCFGLocation);
        
        // Saves the deployment resource so the new location is persisted.
        DeploymentUtils.saveResource(deployment);
    }

    /**
     * Every page passes through here, including pages added by subclasses, and the last
     * ITPDataProvider page added is the one kept.
     */
    public void addPage(IWizardPage page) {
        super.addPage(page);
        if(page instanceof ITPDataProvider){
            tpDataProviderPage = (ITPDataProvider)page;
        }
    }
    
    public ITPDataProvider getTpDataProviderPage(){
        return tpDataProviderPage;
    }
    
    public void storeDialogSettings(){
        final List displayedMetrics = new LinkedList() ;
        // Copies the current column list, so the provider below returns this copy rather than the
        // selector's own list.
        displayedMetrics.addAll(page2.getTableTreeSelector().getColumnsList());
        
        final List sortingMethods = new LinkedList() ;
        SUTSorter sorter = page2.getTableTreeSelector().getSorter() ;
        for(int i=0,l=sorter.getSorterItems().length;i<l;i++)  {
        	// Each sorter item is encoded as metric id times direction, so metric 4 with direction
        	// -1 becomes -4. A product of 0 loses the direction, so the direction is added as an
        	// extra entry right after it.
        	int sortMthd = sorter.getSorterItems()[i].getMetricId() * sorter.getSorterItems()[i].getDirection() ;
            sortingMethods.add(new Integer(sortMthd)) ;
    		if(sortMthd==0) {
            	sortingMethods.add(new Integer(sorter.getSorterItems()[i].getDirection())) ;
    		}
        }
    		
        final boolean showQualifiedNames = page2.getTableTreeSelector().isShowQualifiedNames() ;

        // The provider returns the values captured above, and getSorter builds a new SUTSorter
        // from the encoded list each time it is called.
        MetricsStoreAdapter.convertToPreferenceStore(new IOptionsProvider() {
            public List getMetrics() {return displayedMetrics; }
            public boolean isShowQualifiedNames() { return showQualifiedNames; }
			public SUTSorter getSorter() {
				return new SUTSorter(sortingMethods) ;
			}
        });
    }
    
    /**
     * Returns the help context id of this wizard.
     */
    public String getContextId() {
	   	String pluginName = NXTGenerationPlugin.getDefault().getBundle().getSymbolicName() ;
		// Builds the help context id "<bundle symbolic name>.ejbtestwiz001".
		return new StringBuffer().append(pluginName).append(".").append("ejbtestwiz001").toString() ;
    }



}
