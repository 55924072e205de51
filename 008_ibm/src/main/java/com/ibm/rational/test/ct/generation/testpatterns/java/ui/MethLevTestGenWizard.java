package com.ibm.rational.test.ct.generation.testpatterns.java.ui;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.SUTSelectionPage;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Main wizard of the method test pattern.
 * 	 
 */
public class MethLevTestGenWizard extends NXTTestPatternWizard {	
                                        
	/** 
	 * The base test project.
	 */		
	private IJavaProject testProject = null; 
	/** 
	 * The target class of the SUT.
	 */
	private IType[] scope;
    /**
     * The name of the behavior.
     */
    private String testBehaviorName = null;
    /**
     * The name of the package containing the behavior.
     */
    private String packageName = null;
    /**
     * The only wizard panel. 
     */
    private SUTSelectionPage sutPage;
	
	/**
	 * The constructor of a wizard.
	 */
	public MethLevTestGenWizard() {
		super();	
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(), "icons/wizban/methodlevel_wiz.gif")); //$NON-NLS-1$
		setWindowTitle(TestpatternsPlugin.getString("JAVA_STD_PATTERN")); //$NON-NLS-1$
	}	
	
	/**
	 * Interim initialization methods for one of NXT test pattern wizards.
	 */
    public void addNXTPages() throws CoreException{
		sutPage = createSUTSelectionPage();
		if (sutPage == null)
			Log.throwException(NXTGenerationPlugin.getDefault(), "NULL wizard page" );//$NON-NLS-1$
		sutPage.setScope(scope);
		addPage(sutPage);
	} 
    
    /**
     * The generate button follows only the selection page's own completeness while it is showing;
     * on any other page the base wizard's rule applies.
     */
    public boolean canFinish() {		
		IWizardPage currentPage = getContainer().getCurrentPage();
		if (currentPage == sutPage) {
			return currentPage.isPageComplete();
		} else {
			return super.canFinish();
		}		
	}    

	/**
	 * Method using a test patterns package to generate a NXT test.
	 */
	public IFile[] generate(SubProgressMonitor pm) throws CoreException {
			IFile[] fResult = null;
	
			// Both the page and the data from setData must be present before generation starts;
			// otherwise an exception is raised through Log and nothing is written.
			if ((sutPage != null) && (sutPage.isPageComplete())) {
				// Test all needed data
				if ((testProject != null)  && 
						 (testBehaviorName != null) && (packageName != null)) {
					// Three units of work: one here, one before the file is written and one after
					// the file is resolved.
					pm.beginTask(TestpatternsPlugin.getString("W_PM_SCRIPT_GEN"), 3); //$NON-NLS-1$
					pm.worked(1);
					
	
					TestScriptGenerator tcg = null;
					// Generate test code
					tcg = new TestScriptGenerator(sutPage.getCheckedMethods(), sutPage.isSingleTestCaseMode(), false);
	
					if (tcg == null)
						return null;
					
					TestSuite ts = new TestSuite(testBehaviorName, tcg);
					ts.setPackageName(packageName);
					
					
					
					String testScriptCU = ts.generateTest();
	            
					// all plugins that contain selected elements are needed in the classpath of the test project 
					List elements = sutPage.getCheckedTypes();
					if (elements != null) {
						List allAvailablePlugins = new ArrayList();
						for (Iterator it = elements.iterator(); it.hasNext(); ) {
							IJavaProject jp = ((IType)it.next()).getJavaProject();
							// A list is used with contains, so duplicates are dropped and the
							// first-seen order is kept.
							if (!allAvailablePlugins.contains(jp))
								allAvailablePlugins.add(jp);			
						}
						for (Iterator it = allAvailablePlugins.iterator(); it.hasNext(); ) {
							JavaProjectHelper.addProjectClassPath(testProject, (IJavaProject)it.next());			
						}			
					}
	            
					// Put the result in a compilation unit
					pm.setTaskName(TestpatternsPlugin.getString("W_PM_FILE_GEN")); //$NON-NLS-1$
					pm.worked(1);		
					// The behavior file is created from the generated source first; it is turned
					// into a test script only if it is not one already, so a repeated run does not
					// convert it twice.
					ICompilationUnit cu = ProjectUtils.createBehaviorFile(testProject, testScriptCU, packageName, testBehaviorName);
					if ( ! BehaviorUtils.isTestScript((IFile) cu.getResource()))
					    TestSuiteBehaviorCreator.makeTestScript(cu, false, new NullProgressMonitor());
					fResult = new IFile[1];
					// The result always holds exactly one file, found in the workspace root from
					// the compilation unit's path.
					fResult[0] = ResourcesPlugin.getWorkspace().getRoot().getFile(cu.getPath());
					pm.worked(1);
					return fResult;
				} else 
					Log.throwException(NXTGenerationPlugin.getDefault(), "invalid data transmitted to the test pattern");
			} else 
				Log.throwException(NXTGenerationPlugin.getDefault(), "null wizard page OR page not complete" );			
			// Reached only if Log.throwException returns without throwing.
			return null;
	}


    /**
	 * Method clearing all wizard pages before the restart of the wizard.
	 */
	protected void clearPages() {	
		// no stored values are needed in this implementation
	}

	/**
	 * Implements a nxt wizard method testing if the pattern wizard can be 
	 * applied to the current selected object model element. 
	 */
	public Status isAvailableFor(Object[] selection, IJavaProject dbProject) {
					
		// A null selection is refused outright; an empty array falls through to the error status
		// below.
		if (selection == null) {
			return new Status(IStatus.ERROR, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, "No component under test found", null); //$NON-NLS-1$
		}
		
		// The first public, non-abstract class in the selection makes the wizard available;
		// interfaces and other items are ignored.
		for (int i = 0; i < selection.length; i++) {
			if (selection[i] instanceof IType) {
				IType type = (IType) selection[i];
				try {
                    if (type.isClass()) {
                    	int flags = type.getFlags();
                        if (Flags.isPublic(flags) && ! Flags.isAbstract(flags))	{
                        	return new Status(IStatus.OK, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, "", null); //$NON-NLS-1$
                        }
                    }
				} catch (JavaModelException e) {
					// A type whose flags cannot be read is logged and skipped, and the search goes
					// on with the next element.
					Log.warning(NXTGenerationPlugin.getDefault(), 9112, "The system under test is not coherent", e); //$NON-NLS-1$
				}
			}
		}
		return new Status(IStatus.ERROR, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, "The selected component under test is not public or abstract", null); //$NON-NLS-1$		
	}
	 	
	/**
	 * Gives the test project configured by the wizard.
	 */
	public IJavaProject getTestProject() {
		return testProject;
	}
	

    /**
     * Method creating a wizard page to collect all needed data to perform the work.
     * @throws AssertionError
     * @return The page collecting data.
     */
    protected SUTSelectionPage createSUTSelectionPage() throws AssertionError {
       return new SUTSelectionPage("Single Page"); //$NON-NLS-1$
    }
    
    /**
     * Method setting on the wizard the data to work with.
     * It is a data set based on the test pattern interface.
     * @param td The description of the test to be generated.
     */
    protected void setData(ITestDescription td) {
        if (td == null)
            return;
        testProject = td.getTestProject();
        scope = td.getSUT();
        // The page receives the scope only if it already exists; otherwise addNXTPages passes the
        // scope when it creates the page.
        if (sutPage != null && scope != null) {
            sutPage.setInput(scope);	                
        }
        testBehaviorName = td.getBehaviorName();
        packageName = td.getBehaviorPackage();        
    }

    /**
     * Help context for this wizard
     */
    public String getContextId() {
           // The help context id is the plugin's symbolic name followed by ".javatestwiz001".
           return new StringBuffer().append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName()).append(".").append("javatestwiz001").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
   }
