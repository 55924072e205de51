/*
 * Generates a web-service test from a scenario of port locators and operation calls. setData
 * stores the test project and AnalyzeSUT, keeps only one-parameter constructors, and loads the
 * result into the starting page. addNXTPages builds a WSScenarioLevelPage from the same sut.
 * generate imports the WSDL and reads the test name and package from the WSDL page's test-suite
 * definition. It then builds the test from the scenario list under a derived interface name,
 * writes the behavior file, makes it a test script if needed, and stores the interface names on
 * the behavior. Finishing is allowed only on the scenario page, once it is complete.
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
import com.ibm.rational.test.ct.generation.etools.testpatterns.TestPatternsEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.IWSTestDescription;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.WSTestWsdlSelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.wizards.TestWizard2;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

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

/*
   This wizard generates a web service test from the user-defined scenario
 of port locators and operation calls.
*/

public class WSTestScenarioWizard extends NXTTestPatternWizard {
	protected IJavaProject javaProject = null;
	private AnalyzeSUT sut;
	private WSTestWsdlSelectionPage testPage = null;
	private WSScenarioLevelPage senarioPage=null;

	public WSTestScenarioWizard() {
		this.setWindowTitle(NXTGenerationEtoolsPlugin
		    .getString("NXTWSNewTestWizard.title"));
		this.setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationEtoolsPlugin.getDefault(), "icons/wizban/wsscenario_wiz.gif")); //$NON-NLS-1$
		this.setNeedsProgressMonitor(true);
	}
	
	public void setWsdlSelPageForTest(WSTestWsdlSelectionPage testPage){
		this.testPage = testPage;
	}

	public void addNXTPages() {	    
		senarioPage = new WSScenarioLevelPage();
		// Turning addSubPanel off before populate makes the page skip its sub-panel.
		senarioPage.addSubPanel=false;
		senarioPage.setSut(sut);
		senarioPage.populate();
		addPage(senarioPage);
		
	}

	public IFile [] generate(SubProgressMonitor monitor)throws CoreException{	
		IFile[] ifiles = null;
		// Five work units are consumed: after reading the scenario list, after the suite setup,
		// after generateTest, by the script conversion or its else branch, and after ifiles is
		// set.
		monitor.beginTask(TestPatternsEtoolsPlugin
	             .getString("NXTWebServiceTestWizard.WebServiceTestGeneration"), //$NON-NLS-1$
	            5); 	       	
		// testPage must have been set through setWsdlSelPageForTest, because it supplies the
		// import, the suite definition and the interfaces.
		testPage.performWsdlImport();
		TestSuiteDefinitionComposite tsDefinition = testPage.getTSDefinition();
	    try {

	        String testName = tsDefinition.getTestName();
	        TestMethodList testList = senarioPage.getSUT();
	        monitor.worked(1); 
	        
	        IType[] interfacesType=testPage.getInterfaces();
	        // One interface gives its own element name, for example "Port1"; an array of zero or
	        // several entries gives "InterfaceCluster"; a null array keeps "Interface".
	        String interfaceName = "Interface";
			if (interfacesType != null) {
				if (interfacesType.length == 1) {
					interfaceName = interfacesType[0].getElementName();
				} else {
					interfaceName = interfaceName + "Cluster";
				}
			}
     		// Unlike the method-level wizard, this always passes true for both flags and builds
     		// from the scenario rows of the page.
     		WSTestScriptGenerator testGen = new WSTestScriptGenerator(testList, sut, true, true);
			testGen.setInterfaceName(interfaceName);
	        TestSuite ts = new TestSuite(testName, testGen);
	        ts.setPackageName(tsDefinition.getBehaviorPackageName());
	        monitor.worked(1);
	        
	        String content= ts.generateTest();
	        monitor.worked(1); 
	        
	        // The file goes into the project stored by setData, under the package and name from
	        // the suite definition.
	        ICompilationUnit icompilationUnit= ProjectUtils. createBehaviorFile(javaProject, content, tsDefinition.getBehaviorPackageName(), testName);	         
	        IFile ifile= (IFile )icompilationUnit.getResource();  
	        if (!BehaviorUtils.isTestScript(ifile)) {
	          TestSuiteBehaviorCreator.makeTestScript(icompilationUnit, false, new SubProgressMonitor(monitor, 1, 4));
	        } else {
	          monitor.worked(1);
	        }
	        ifiles = new IFile[] {ifile};
	        monitor.worked(1);

            NXTWSGenerationInfo wsGenInfo = StubFactory.eINSTANCE.createNXTWSGenerationInfo();
    	    if (wsGenInfo != null){            
    	    	// Interface names are stored on the behavior only when the WSDL page reports at
    	    	// least one interface.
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
	    }finally {
	      TestWizard2.undoOnDispose = false;    	 
     	  WsdlSelectionPage.razSynchro();
	      monitor.done();	        
		}		    
	    
	    return ifiles;
	}
	
	  public void doCancel(SubProgressMonitor monitor) {
	    
	  }
	  
	  public boolean canFinish() {
	    IWizardPage page = getContainer().getCurrentPage();
	    // Finishing is possible only from the scenario page and only when it is complete; any
	    // other page returns false.
	    if (page == senarioPage) {
	      return page.isPageComplete();
	    } else {
	      return false;
	    }
	  }
	
	public void setData(ITestDescription testDesc) {
		javaProject =testDesc.getTestProject();
		if (testDesc instanceof IWSTestDescription) {			
			sut =((IWSTestDescription)testDesc).getAnalyzeSUT();
			
			// keep only the constructors taking exactly one parameter
			List ctors = sut.getCtors();
			List ctorsToRemove = new ArrayList();
			
			if(ctors != null){
				for (Iterator itCtors = ctors.iterator(); itCtors.hasNext();){
					IMethod currCtor = (IMethod)itCtors.next();
					if(currCtor.getNumberOfParameters()!= 1)
						ctorsToRemove.add(currCtor);
				}
				
				// The removal happens after the loop, because removing from the list while its
				// iterator is in use would raise ConcurrentModificationException.
				sut.getCtors().removeAll(ctorsToRemove);
			}
			// now load data:
			IWizardPage page = this.getStartingPage();
			// Repopulates the starting page when it already exists, so data that arrives after
			// addNXTPages still reaches it.
			if (page instanceof WSScenarioLevelPage) {
			  WSScenarioLevelPage sPage = (WSScenarioLevelPage) page;
			  sPage.setSut(sut);
			  sPage.populate();		    
			}
		}	
	}
	protected void clearPages() {
	}
	public IJavaProject getProject() {
	    return javaProject;
	}
	
	
	public Status isAvailableFor(Object[] elem, IJavaProject jProject) {
	    // Always OK, whatever elements or project are passed.
	    return new Status(Status.OK, NXTGenerationEtoolsPlugin.getDefault().getBundle().getSymbolicName(), 
	    		Status.OK, "", null);
	}

	@Override
	public String getContextId() {
	    String bundleId = NXTGenerationPlugin.getDefault().getBundle().getSymbolicName();
	    // The help context id is the generation bundle's symbolic name followed by
	    // ".wsdltestwiz001".
	    return new StringBuffer().append(bundleId).append(".").append("wsdltestwiz001").toString();
	}
}
