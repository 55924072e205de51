/*
 * Generates a web-service test from methods chosen at method level. setData stores the test
 * project, AnalyzeSUT scope, behavior name and package from an IWSTestDescription, and loads the
 * declaring types of the methods under test into the starting SUT selection page built by
 * addNXTPages. setWsdlSelPageForTest must be called before generate, which uses testPage first.
 * generate imports the WSDL, builds test source from the checked methods, and adds the classpath
 * of each project owning a checked type. It then writes the behavior file, turns it into a test
 * script if needed, and records the WSDL interface names as generation info. Once the try block is
 * entered, TestWizard2.undoOnDispose and WsdlSelectionPage synchronization are reset whatever the
 * outcome.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTWSInterface;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.IWSTestDescription;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.WSTestWsdlSelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.wizards.TestWizard2;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.SUTSelectionPage;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.util.SUTContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

public class WSTestMethLevWizard extends NXTTestPatternWizard {
  
  protected SUTSelectionPage sutPage;

  /**
   * Holds the methods under test; it is set by setData only for an IWSTestDescription, so it may
   * stay null.
   */
  protected AnalyzeSUT scope;

  /**
   * Passed as the third argument of every WSTestScriptGenerator built here.
   */
  protected boolean urlLocator = true;
  
  /**
   * These three values come from setData, and generate refuses to run while any of them is null.
   */
  private IJavaProject testProject = null;
  private String testBehaviorName = null;
  private String packageName = null;
  private WSTestWsdlSelectionPage testPage = null;

  public WSTestMethLevWizard() {
    this.setWindowTitle(NXTGenerationEtoolsPlugin
        .getString("NXTWSNewTestWizard.title")); //$NON-NLS-1$ 
    
    this.setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(
        NXTGenerationEtoolsPlugin.getDefault(),
        "icons/wizban/wsmethod_wiz.gif")); //$NON-NLS-1$

    this.setNeedsProgressMonitor(true);
  }

  @Override
  public void addNXTPages()throws CoreException {  
	
    sutPage = createSUTSelectionPage();
    if (null == sutPage) {
      // Called with a message when the factory returns null, before the page is added.
      Log.throwException(NXTGenerationPlugin.getDefault(), "NULL wizard page");
    }
    addPage(sutPage);

  }
  protected void clearPages() {
  }
  public boolean canFinish() {
    IWizardPage page = getContainer().getCurrentPage();
    // On the SUT page, finishing depends only on that page being complete; on other pages the
    // superclass decides.
    if (page == sutPage) {
      return page.isPageComplete();
    } else {
      return super.canFinish();
    }
  }

  public IFile[] generate(SubProgressMonitor monitor)throws CoreException {
	IFile[] ifiles = null;
	IFile ifile = null;
	// The WSDL import runs before the checks below, so it happens even when generate then returns
	// null.
	testPage.performWsdlImport();
	// Preliminary checks
	if ((sutPage == null) || !sutPage.isPageComplete()) {
      Log.throwException(NXTGenerationPlugin.getDefault(), 
    		  "null wizard page OR page not complete");
      return null;
    }

    if (null == testProject || null == testBehaviorName || null == packageName) {
      Log.throwException(NXTGenerationPlugin.getDefault(), 
      "invalid data transmitted to the test pattern");
      return null;
    }

	// Three work units in total: one here, one from the script conversion or its else branch, and
	// one after ifiles is set.
	monitor.beginTask(TestpatternsPlugin.getString("W_PM_SCRIPT_GEN"), 3);
	monitor.worked(1);
	
	ICompilationUnit icompilationUnit = null;
    String content = ""; //$NON-NLS-1$
	 
	try{
  	   // The checked methods drive generation, while scope gives the generator the analysed system
  	   // under test.
  	   List suts = sutPage.getCheckedMethods();
  	   WSTestScriptGenerator testGen = new WSTestScriptGenerator(suts, scope, this.urlLocator, false);
  	   if (testGen == null) {	
  		  return null;
  	   }
  	   TestSuite testSpecs = new TestSuite(testBehaviorName, testGen);
  	   testSpecs.setPackageName(packageName);
  	  
       content = testSpecs.generateTest();
       // Each distinct project owning a checked type is added once to the test project's
       // classpath. For example, three checked types spread over two projects cause two additions.
       List interfacesList = sutPage.getCheckedTypes();
       if(interfacesList!=null){
         List projectList = new ArrayList();
         Iterator i = interfacesList.iterator();
         IType iType;
         while(i.hasNext()){
           iType=(IType)i.next();
                      
           IJavaProject project = iType.getJavaProject();
           if(!projectList.contains(project)){
             projectList.add(project);
           }
         }
          i = projectList.iterator();
          while(i.hasNext()){
            IJavaProject javaProjectFrom = (IJavaProject) i.next();
            JavaProjectHelper.addProjectClassPath(testProject, javaProjectFrom);
          }
        }
        icompilationUnit = ProjectUtils.createBehaviorFile(testProject,
          content, packageName, testBehaviorName);
        ifile = (IFile) icompilationUnit.getResource();
         
        // Both branches consume one unit, so the task total stays at three.
        if (!BehaviorUtils.isTestScript(ifile)) {
          TestSuiteBehaviorCreator.makeTestScript(icompilationUnit, 
        		  			false, new SubProgressMonitor(monitor, 1, 4));
        } else {
          monitor.worked(1);
        }
        ifiles = new IFile[] { ifile };
        monitor.worked(1);
        
        // Interface names come from the WSDL page, not from the types checked on the SUT page.
        IType[] interfacesType = testPage.getInterfaces();
        NXTWSGenerationInfo wsGenInfo = StubFactory.eINSTANCE.createNXTWSGenerationInfo();
	    if (wsGenInfo != null){            
	    	// Generation info is saved on the behavior only when at least one interface exists;
	    	// with a null or empty array the behavior is left without it.
	    	if(interfacesType != null && interfacesType.length != 0){    						             
				for (int i = 0; i < interfacesType.length; i++) {
					List list =wsGenInfo.getInterfaces();
					NXTWSInterface wsInterface = StubFactory.eINSTANCE.createNXTWSInterface();										
						wsInterface.setName(interfacesType[i].getFullyQualifiedName());
						if(!list.contains(wsInterface))
							list.add(wsInterface);				   
				}
	    								
				NXTTestSuiteBehavior testBehavior = BehaviorUtils.getTestSuiteBehavior(ifile);
				testBehavior.setNXTGenerationInfo(wsGenInfo);
				BehaviorUtils.saveResource(testBehavior);
	    	}
		}
	 } catch (ModelException e) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(),
            "Error during Web Service Test Creation", e);
     } finally {
    	 TestWizard2.undoOnDispose = false;    	 
    	 WsdlSelectionPage.razSynchro();
          monitor.done();          
     }
	 return ifiles;
  }
  

  public Status isAvailableFor(Object[] elem, IJavaProject jProject) {
    // Always OK, whatever elements or project are passed.
    return new Status(Status.OK, NXTGenerationEtoolsPlugin.getDefault().getBundle().getSymbolicName(), 
    		Status.OK, "", null);
  }

  public IJavaProject getTestProject() {
    return testProject;
  } 
  
  public void setWsdlSelPageForTest(WSTestWsdlSelectionPage testPage){
	  this.testPage = testPage;
  }
  
  /**
   * The anonymous page derives its scope when its controls are created and overrides
   * createSubPanel with an empty body, so no sub-panel is built.
   */
  protected SUTSelectionPage createSUTSelectionPage() throws AssertionError {
	      return new SUTSelectionPage("Single Page",true) { //$NON-NLS-1$

	      public void createControl(Composite parent) {
	        IType[] types;
	        	 // The scope is recomputed only when both the page field and the wizard's scope
	        	 // are set.
	        	 if (sutPage != null && WSTestMethLevWizard.this.scope != null) {	        		
	        		 
	        		// the scope is the set of types declaring the methods under test
	        		List muts =  WSTestMethLevWizard.this.scope.getMuts();
	        		List interfaces = new ArrayList();
	        		
	        		     
	        	    for (Iterator itInterface = muts.iterator(); itInterface.hasNext();){
	        	    	IMethod currentInterface = (IMethod)itInterface.next();	
	        	    	
	        	    	if (!interfaces.contains(currentInterface.getDeclaringType()))
	        	    		interfaces.add(currentInterface.getDeclaringType());
	        	    }	        	    
	        	    types = (IType[])interfaces.toArray(new IType[interfaces.size()]);
		            
	        		 
	        		 sutPage.setScope(types);
	        	    }	 
	        // The content provider must be assigned before super.createControl, which builds the
	        // viewer that uses it.
	        contentProvider = new SUTContentProvider(0,false,true,false);
	        super.createControl(parent);

	    	
	      }
	      protected void createSubPanel(Composite parentComposite) {
	    	  
	      }	 
	    };
  }
  
  protected void setData(ITestDescription testDesc) {
	// A null description is ignored and leaves all fields unchanged.
	if(testDesc == null){
		return;
	}
	IType[] types;
	this.testProject = testDesc.getTestProject();

	if (testDesc instanceof IWSTestDescription) {
	  // Identify the panel for which we have data
	  scope = ((IWSTestDescription) testDesc).getAnalyzeSUT();
	  testBehaviorName = testDesc.getBehaviorName();
	  packageName = testDesc.getBehaviorPackage();
	  	
	}

	// now load data:
	IWizardPage page = this.getStartingPage();
	// scope is read here only when it is set; it stays null when testDesc was not an
	// IWSTestDescription.
	if (page instanceof SUTSelectionPage && scope != null) {
	  SUTSelectionPage sPage = (SUTSelectionPage) page;
	  // the scope is the set of types declaring the methods under test
	  List interfaces = new ArrayList();
  	  List muts =  scope.getMuts();
  	  for (Iterator itIt = muts.iterator(); itIt.hasNext();){
      	IMethod currentInterface = (IMethod)itIt.next();	      	
      	if (!interfaces.contains((currentInterface.getDeclaringType())))
      		interfaces.add((currentInterface.getDeclaringType()));      	
      }
  	  types = (IType[])interfaces.toArray(new IType[interfaces.size()]);
	  sPage.setScope(types);
	  sPage.setInput(types);
	  
	}
  }
  @Override
  public String getContextId() {
    String bundleId = NXTGenerationPlugin.getDefault().getBundle().getSymbolicName();
    // The help context id is the generation bundle's symbolic name followed by ".javatestwiz001".
    return new StringBuffer().append(bundleId).append(".").append("javatestwiz001").toString();
  }
}
