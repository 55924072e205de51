/*
 * Abstract base wizard that turns a selected EJB test pattern into a generated test suite in a
 * test project. setData supplies the test project, suite name, package and EJB under test before
 * generation, and canFinish decides from the current page whether generation may start. generate
 * takes the pattern from the current page and generates source through TestPatternController and
 * TestSuite. It then writes that source as a behavior file, adds the EJB project to the test
 * project's class path, builds the full test script and saves whether testing is local. Failures
 * are logged and turn into a null result.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ejb.test.ITestDesc;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.EJBTesPattern;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestSessionFacadePattern;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestPatternController;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

/**
 * Class for the input wizard
 */
public abstract class EJBTPWizard extends NXTTestPatternWizard {
	
	protected ISelection selection;

	public EJBTPWizardPageOne pageOne;
	public IWizardPage pageTwo;
	
	public EJBTPWizardModel model;
	
	public EJBTesPattern pattern;
	
	/**
	 * EJB under test, taken from the ITestDesc in setData and handed to pageOne.onEnterPage.
	 */
	protected Object SUTselection = null;

	protected IJavaProject testProject; // project that owns the behavior file
	protected String behaviorName; // test suite name
	/**
	 * When null, getCurrentPackageName falls back to the testPackageDefaultName preference.
	 */
	protected String behaviorPackage = null; // generation package

	/**
	 * Constructor for EJBTPWizard.
	 */
	public EJBTPWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle(Messages.getString("EJBTestPatternWizard.WindowTitle"));
	}

	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}
	
	/**
	 * can only finish if all the pages are complete
	 */
	@Override
	public boolean canFinish(){
		IWizardPage currentPage = getContainer().getCurrentPage();
		if (currentPage==null)
			return false;
		if (currentPage==pageOne)
			return pageOne.canFinish();

		if (currentPage==pageTwo) {
			// last page for Session Façade
				if (pageTwo instanceof TestSFPWizardPageTwo)
					return false;
			return pageTwo.isPageComplete();
		}
		// 3rd page for Session Façade
		return currentPage.isPageComplete();
	}
	
	/**
	 * Uses 10 monitor units: 1 at the start, 8 passed to makeTestScript and 1 after the file is
	 * created. It returns a single-element file array, or null when the current page is
	 * unrecognised or any Throwable is caught.
	 */
	public IFile[] generate(SubProgressMonitor sub_monitor) throws CoreException
	{
		sub_monitor.beginTask(Messages.getString("EJBTestPatternWizard.Generating_the_test..._1"), 10);
		
		sub_monitor.worked(1);
		
		try
		{
			TestPatternController patternController = 
				new TestPatternController();	
			
			// The pattern comes from whichever page is current; on TestSFPWizardPageTwo nothing is
			// saved, so pattern keeps whatever value it already holds.
			if(getContainer().getCurrentPage()==pageOne)
			{
				pattern = pageOne.saveDatas();	
			}
			else if(getContainer().getCurrentPage()==pageTwo)
			{
				if(pageTwo instanceof TestBLCPWizardPageTwo)
				{
					pattern = ((TestBLCPWizardPageTwo)pageTwo).saveDatas();
				}
				else if(pageTwo instanceof TestMPWizardPageTwo)
				{
					pattern = ((TestMPWizardPageTwo)pageTwo).saveDatas();
				}
				else //TestSFPWizardPageTwo
				{
					// no data
				}
			}
			else if (getContainer().getCurrentPage()instanceof TestSFPWizardPageThree)
			{
				pattern = ((TestSFPWizardPageThree)getContainer().getCurrentPage()).saveDatas();
			}
			else
			{
				// This early return still runs the finally block, so the monitor is marked done.
				return null;
			}
			
			patternController.add(pattern);
			
			// create test suite (real test code)		

			String packageName = null;
			// With the genTestInSamePackage preference set, the test goes into the bean's package;
			// otherwise it goes into behaviorPackage or the default package preference.
			if (generateInSamePackage())
				packageName = pattern.getBeanPackageName();
			else
				packageName = getCurrentPackageName();

			// The name returned here is used both as the TestSuite name and as the behavior file
			// name, so the class and file agree.
			String uniqueBehaviorName = ProjectUtils.getFinalBehaviorName(testProject, packageName, behaviorName);

			TestSuite t = new TestSuite(uniqueBehaviorName,patternController,packageName);
			String testCode = t.generateTest();
			
			// get the EJB Project from the TestedProject (pattern)
			IJavaProject ejbProject = EJBModelUtility.getInstance().getJavaProject(pattern.getTheSUT().iterator().next());
			
			// add the EJB project to the class path of the test project
			JavaProjectHelper.addProjectClassPath(testProject, ejbProject);
	
			// create the java class - the java class will automatically derive from TestScript
			ICompilationUnit cu =ProjectUtils.createBehaviorFile(testProject, testCode, packageName, uniqueBehaviorName);

			// make the full test script
			TestSuiteBehaviorCreator.makeTestScript(cu, true, new SubProgressMonitor(sub_monitor,8));
			
			NXTTestSuiteBehavior testSuite = BehaviorUtils.getTestSuiteBehavior(cu);
			NXTEJBGenerationInfo gen_data = StubFactory.eINSTANCE.createNXTEJBGenerationInfo();
			// Session facade patterns always record local testing, while other patterns record
			// their own isLocal value.
			if (pattern instanceof TestSessionFacadePattern) {
				// We do it locally for Session Facades
				gen_data.setLocalTesting(true);
			} else {
				// We do it locally if better for remote patterns
				gen_data.setLocalTesting(pattern.isLocal());
			}
			testSuite.setNXTGenerationInfo(gen_data);
			BehaviorUtils.saveResource(testSuite);
			
			// Maps the compilation unit's workspace path to the IFile handed back to the caller.
			IFile[] toBeAdded = {ResourcesPlugin.getWorkspace().getRoot().getFile(cu.getPath())};
			sub_monitor.worked(1);
			
			return toBeAdded;
		}
		catch(Throwable t)
		{
			// Any Throwable, including runtime errors, is logged rather than rethrown, and control
			// then reaches the final return null.
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(),"",t);
		}
		finally
		{
			sub_monitor.done();
		}
		return null;
		
	}

	/**
	 * The description must also be an ITestDesc, otherwise the cast throws. If pageOne does not
	 * exist yet, the selection is only stored.
	 */
	public void setData(ITestDescription description) {
		testProject = description.getTestProject();
		behaviorName = description.getBehaviorName();
		behaviorPackage = description.getBehaviorPackage();
		SUTselection = ((ITestDesc) description).getEjbUnderTest();
		if (pageOne != null) {
			pageOne.onEnterPage(SUTselection);
		}
	}
	
	public String getContextId() {
		// The help context id is the bundle's symbolic name followed by ".ejbtestwiz001".
		return NXTGenerationPlugin.getDefault().getBundle().getSymbolicName()
		    + "." + "ejbtestwiz001";  // $NON-NLS-1$
	}
	
	private boolean generateInSamePackage(){
		return NXTCore.getDefault().getPluginPreferences().getBoolean("genTestInSamePackage");
	}
	
	private String getCurrentPackageName() {
		if (behaviorPackage == null) {
			return NXTCore.getDefault().getPluginPreferences().getString("testPackageDefaultName");
		}
		return behaviorPackage;
	}
}
