/*
 * Builds a web service test from a WSDL in two pages: a selection page and a scenario page.
 * generate imports the WSDL and reads the test name, package, selected interfaces and scenario
 * SUT. From these it generates the test source, writes it as a behavior file and converts it into
 * a test script if needed. It then attaches generation info naming each selected interface.
 * addNXTPages must run before generate, because generate uses both pages. The static undoOnDispose
 * flag and WsdlSelectionPage.razSynchro decide what cancel and dispose undo.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTWSInterface;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.TestPatternsEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSelectionPage;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * This class is import WebService test wizard
 */
public class NXTWebServiceTestWizard extends NXTTestPatternWizard
{
    /**
     * Target project for the behavior file; null until setData or a subclass constructor sets it.
     */
    protected IJavaProject javaProject=null;
    
    public NXTWebServiceTestWizard() {
    	setWindowTitle(NXTGenerationEtoolsPlugin.getString("NXTWSNewTestWizard.title"));
        setDefaultPageImageDescriptor(
                CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(),"icons/wizban/nxtwsnewtest_wiz.gif"));
    	setNeedsProgressMonitor(true);
    }
    
    private NXTWSTestSelectionPage testPage = null;
    private WSScenarioLevelPage senarioPage = null;

    /**
     * The order matters: the selection page casts its next page to the scenario type, so the
     * scenario page must be added second.
     */
    public void addNXTPages()
    {
       testPage = new NXTWSTestSelectionPage(this, getSelection());
       senarioPage = new WSScenarioLevelPage();
       senarioPage.addSubPanel=false;
       addPage(testPage);
       addPage(senarioPage);
    }

    public IFile[] generate(SubProgressMonitor progressMonitor) throws CoreException
    {
       IFile[] newBehavior = null;
       
       // Five units: one after reading the SUT, one after setting up the suite, one after
       // generating the content, one for conversion or its skip, and one after building the
       // result.
       progressMonitor.beginTask(TestPatternsEtoolsPlugin.getString("NXTWebServiceTestWizard.WebServiceTestGeneration"),5); // Wuse.MagicNumber
       testPage.performWsdlImport();
       IFile behavior = null;
       TestSuiteDefinitionComposite definitionComposite = testPage.getTSDefinition();
       try
       {
          String testName=definitionComposite.getTestName();
          TestMethodList sut=senarioPage.getSUT();
          progressMonitor.worked(1);
          IType[] interfaces = testPage.getInterfaces();
          // One interface named PortA gives PortA; an empty or multi-element array gives
          // InterfaceCluster, and Interface stays only when the array is null.
          String portTypeName="Interface";
          if (interfaces!=null) {
        	  if (interfaces.length==1) {
        		  portTypeName=interfaces[0].getElementName();
        	  } else {
        		  portTypeName+="Cluster";
        	  }
          }
          
          TestScriptGenerator scriptGenerator=new TestScriptGenerator(sut, true, true);
          scriptGenerator.setInterfaceName(portTypeName);
          TestSuite testSuite=new TestSuite(testName,scriptGenerator);
          testSuite.setPackageName(definitionComposite.getBehaviorPackageName());
          progressMonitor.worked(1);
          
          String content=testSuite.generateTest();
          progressMonitor.worked(1);

          
          ICompilationUnit behaviorCU =ProjectUtils.createBehaviorFile(
        		  javaProject, 
        		  content,
        		  definitionComposite.getBehaviorPackageName(),
        		  testName);
          behavior = (IFile)behaviorCU.getResource();
          // Either branch uses exactly one unit, so the total stays five.
          if (!BehaviorUtils.isTestScript(behavior))
          {
             /*
              * "Convert" the behavior into a test script
              */
              boolean doInit = false;
              TestSuiteBehaviorCreator.makeTestScript(behaviorCU, doInit,new SubProgressMonitor(progressMonitor, 1, 4)); // Wuse.MagicNumber
          } else {
        	  progressMonitor.worked(1);
          }
          
          newBehavior =new IFile[] { behavior };
          progressMonitor.worked(1);
          
          // Adds one entry per selected interface, by fully qualified name; the info is attached
          // to the behavior's test suite only when at least one interface exists.
          NXTWSGenerationInfo wsInfo = StubFactory.eINSTANCE.createNXTWSGenerationInfo();
          if (wsInfo!=null && interfaces!=null && interfaces.length!=0) {
	          for (int i = 0; i < interfaces.length; i++) {
					List wsInterfaces = wsInfo.getInterfaces();
					NXTWSInterface item = StubFactory.eINSTANCE.createNXTWSInterface();
					item.setName(interfaces[i].getFullyQualifiedName());
					if (!wsInterfaces.contains(item))
						// This list is empty so contains return false and the first item
						// is added.
						wsInterfaces.add(item);
	          }
	          BehaviorUtils.getTestSuiteBehavior(behavior).setNXTGenerationInfo(wsInfo);
          }
       }
       catch (ModelException ex)
       {
          Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "Error during Web Service Test Creation", ex);
       }
       finally
       {
		// Runs even after a failure, so a later dispose no longer undoes the page. The flag is
		// static, so every instance sees the change.
		undoOnDispose=false;
    	WsdlSelectionPage.razSynchro();
       	progressMonitor.done();
       }
       
       return newBehavior;
    }
    @Override
    public void doCancel(SubProgressMonitor progressMonitor){
		WsdlSelectionPage.razSynchro();
    	if (testPage!=null)
    		testPage.undo(progressMonitor);
    }
    
    static boolean undoOnDispose = true;
    /**
     * Undo happens only while no generate call has cleared undoOnDispose.
     */
    public void dispose() {
    	super.dispose();
		WsdlSelectionPage.razSynchro();
    	if (undoOnDispose && testPage!=null) {
    		testPage.undo();
    	}
    }

    /**
     * Finishing is possible only from a complete scenario page, never from the selection page.
     */
    public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		if (currentPage==senarioPage)
			return currentPage.isPageComplete();
		else
			return false;
    }

    @Override
	public void setData(ITestDescription testDescription) {
		javaProject=testDescription.getTestProject();
		if (testPage!=null)
			testPage.dialogChanged(true);
	}
    
    protected void clearPages(){
    }

	/**
	 * @return the java project of this wizard
	 */
	public IJavaProject getProject() {
		return javaProject;
	}
    @Override
	public Status isAvailableFor(Object[] resourceList, IJavaProject currentProject) {
		return new Status(	IStatus.OK, NXTGenerationEtoolsPlugin.getDefault().getBundle().getSymbolicName(), 0,"",null);
	}
	
    @Override
	public String getContextId() {
		// Help context id: the generation plugin's bundle symbolic name followed by a fixed
		// suffix.
		return NXTGenerationPlugin.getDefault().getBundle().getSymbolicName() +"."+ "wsdltestwiz001";
	}
}
