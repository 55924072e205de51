/*
 * Runs a two-page Eclipse wizard that first lists interface methods and then lists implementers.
 * setData copies the test project, the scope types, the behavior name and the package from an
 * ITestDescription into fields and onto both pages. generate acts on whichever page is current. On
 * the method page it only writes the test interface and opens it in an editor. On the implementor
 * page it writes the interface, reads its name back and generates test scripts for the checked
 * methods. canFinish defers to the current page's completion state.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.test.IAbstractTestDescription;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.ImplementorListPage;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.InterfaceMethodPage;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestGeneToolBox;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Wizard to creates an Abstract Test class
 */
public class AbstractTestGenWizard extends NXTTestPatternWizard {
	private ImplementorListPage    implementorPage;
	private InterfaceMethodPage    methodPage;
	private IJavaProject           testProject;
	/**
	 * Filled by setData; generate reads scope[0], so it needs a non-empty array by then.
	 */
	protected IType [] scope;
	/**
	 * Replaced in generate by the name methodPage reports after writing the interface.
	 */
	private String                 testInterfaceName = "defaultInterface";
	private String                 testBehaviorName  = "" ;
	private String                 packageName       = "" ;

	/**
	 * Flag passed to methodPage in setData comes from the description, not from this field.
	 */
	protected boolean hasChild=false;
	
	public final static int INTERFACE_MODE = 1;
	public final static int ABSTRACT_MODE = 2;
	public final static int INHERIT_MODE = 3;

	
	public AbstractTestGenWizard() {
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(),
		"icons/wizban/nxtjavanewabstracttest_wiz.gif"));
		setWindowTitle(NXTGenerationPlugin.getString("NXTJavaNewAbstractTestWizard.Title"));
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#addNXTPages()
	 */
	protected void addNXTPages() {
		// Pages are added in this order, so the method list is shown before the implementer list.
		methodPage = new InterfaceMethodPage("Methods List Page");
    	implementorPage = new ImplementorListPage("Implementers  List Page");
    	addPage(methodPage);
    	addPage(implementorPage);
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#canFinish()
	 */
	public boolean canFinish() {
		// On either wizard page, Finish is enabled only when that page is complete; other pages
		// use the superclass rule.
		IWizardPage page = getContainer().getCurrentPage();
		if (page == implementorPage) {
			return (page.isPageComplete());
		} else if (page == methodPage) {
			return (page.isPageComplete());
		} else {
			return super.canFinish();
		}
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#generate(SubProgressMonitor)
	 */
	public IFile[] generate(SubProgressMonitor monitor) throws CoreException {		
		IType type = scope[0];
		IFile[] res=null;
		
		// Three work units: one at the start, one handed to the script generator through a
		// SubProgressMonitor, and one before done.
		monitor.beginTask("Generate abstract test", 3);
		monitor.worked(1);
	
		IWizardPage p = getContainer().getCurrentPage();					
		// On the method page only the interface is written and opened, and the method returns a
		// one-slot array without the script generation step.
		if (p == methodPage) {
			IFile file= methodPage.generateTestInterface(testBehaviorName, packageName, testProject);	
			JavaUI.openInEditor(JavaCore.createCompilationUnitFrom(file));
			res=new IFile[1];
			return res;
		}
		
		if (p == implementorPage) {
		 
			// The interface is written before getTestInterfaceName is read, so the generated
			// scripts refer to the name that was just produced.
			methodPage.generateTestInterface(testBehaviorName, packageName, testProject);
																		
			testInterfaceName = methodPage.getTestInterfaceName();	
			List methods = implementorPage.getCheckedMethods();
			res = TestGeneToolBox.testScriptGenerator(testProject, methods, type, packageName,
			                                               testInterfaceName, new SubProgressMonitor(monitor,1));																	
		}					

		monitor.worked(1);			
		monitor.done();	
		return res;
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#clearPages()
	 */
	protected void clearPages() {

	}
	
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#setData(ITestDescription)
	 */
	protected void setData(ITestDescription data) {
		// Uses methodPage and implementorPage, which addNXTPages creates, so the pages must exist
		// before this runs.
		testProject = data.getTestProject();	
		
		scope = data.getSUT();
		testBehaviorName = data.getBehaviorName();						
		
		
		methodPage.setInput(scope);
		// Assumes the description is an IAbstractTestDescription; any other type fails this cast.
		methodPage.setHasChild(((IAbstractTestDescription)data).hasChild());		
		packageName = data.getBehaviorPackage();		
		// Page setup that depends on the scope is done only when the description supplied one.
		if (scope!=null) {		
			methodPage.setCarac();
			implementorPage.setTestProject(testProject.getProject());
		}				
	}
	
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#isAvailableFor(Object[] elems, IJavaProject testProject)
	 */
	public Status isAvailableFor(Object[] elems, IJavaProject testProject) { 		
		// Always reports OK, whatever the selection or project.
		return new Status(Status.OK, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, "", null); //$NON-NLS-1$; 
	}
	
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#getContextId()
	 */
	public String getContextId() {
		// Help context id built as the bundle's symbolic name, then a dot, then the fixed suffix.
		return new StringBuffer().append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName())
		                         .append(".")
		                         .append("javaabstracttestwiz001")
		                         .toString();
	}
}
