/*
 * Runs a wizard that generates a test class for a selected implementer class from an existing
 * abstract test script. isAvailableFor must run first. It accepts a single IType, builds its
 * supertype hierarchy and collects behavior scripts through getAddables. It parses each abstract
 * primary type to find which type its getInstance method returns. Those results are grouped in
 * allTestScript and then matched against the selection's super-interfaces and superclasses to fill
 * availables. addNXTPages gives availables to the selection page. generate builds a TestSuite from
 * the chosen constructors and the returned type, then writes it as a behavior file marked as a
 * test script.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.java.merge.DefaultModelFill;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.test.ITestDescription;
import com.ibm.rational.test.ct.generation.test.TestSuiteBehaviorCreator;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestClassesGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.AbstractTestSelectionPage;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * Wizard to creates an Implementers test class for an Abstract test class
 */
public class AppliAbstractTestWizard extends NXTTestPatternWizard {	
	protected IJavaProject testProject; //Test project
    protected String packageName; //Package containing the behavior script
    protected String behaviorName; //Name of the behavior script	
    protected IType[] scope;
    /**
     * Maps the qualified name of the type returned by getInstance to the list of abstract script
     * types that return it; rebuilt on each isAvailableFor call.
     */
    protected HashMap allTestScript;   
    /**
     * Scratch value written by the AST visitor in isAvailableFor and reset before each compilation
     * unit is parsed.
     */
    protected String  testedType; //The class returned by the getInstance method of the abstract test class
    /**
     * Each entry is an Object[2] holding a supertype's simple name and its List of matching
     * abstract script types.
     */
    protected List availables;
    protected AbstractTestSelectionPage page1; //Choose Implementers classes    
    protected ITypeHierarchy hierarchy; //Used for supertypes extraction 

	public AppliAbstractTestWizard() {
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(
			NXTGenerationPlugin.getDefault(), "icons/wizban/implabstract_wiz.gif"));
		setWindowTitle(TestpatternsPlugin.getString("AppliAbstractTestWizard.Title"));
	}

	/*
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#addNXTPages()
	 */
	protected void addNXTPages() throws CoreException {		
		// availables is assigned only in isAvailableFor, so that call must come first; when it is
		// empty the page gets neither availables nor the class.
		page1 = new AbstractTestSelectionPage("Abstract Test Selection Page");		
		addPage(page1);
		if (!availables.isEmpty()) {
			page1.setAvailables(availables);
			page1.setClasse(scope[0]);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#generate(org.eclipse.core.runtime.SubProgressMonitor)
	 */
	public IFile[] generate(SubProgressMonitor monitor) throws CoreException {
		monitor.beginTask(TestpatternsPlugin.getString("AppliAbstractTestWizard.MonitorTitle"), 1);
		// A single slot that receives the generated file once the behavior file is written.
		IFile[] res = new IFile[]{null};
		
		List constructors = page1.getConstructor();
		//The Implementer class selected
		IType choosedclass = page1.getSelected();
		
		//The class returned by the getInstance Method of the Abstract test class selected
		IType t2 = CodeAnaUtil.findType(page1.getCorresponding(), choosedclass);
		
		monitor.worked(1);
		
		TestClassesGenerator g = new TestClassesGenerator(constructors,t2);
		g.addToImportList(choosedclass);	
		if (g == null) return null;
			
		// The test interface name given to the suite is the simple name of the selected class.
		TestSuite ts = new TestSuite(behaviorName,g);
		ts.setPackageName(packageName);
		ts.setTestInterfaceName(page1.getSelected().getElementName());
		String gen = ts.generateTest();
		
		IJavaProject tempProject = t2.getJavaProject();
		// Adds the tested type's project to the test project's classpath; a failure is logged and
		// generation stops with null.
		if (testProject !=null && tempProject !=null) 
			try
			{
				JavaProjectHelper.addProjectClassPath(testProject, tempProject);
			}
			catch(JavaModelException e)
			{
				Log.error(NXTGenerationPlugin.getDefault(), 9025, "JavaModelException during updating project Classpath", e);
				return null;
			}
			
		
		try {				
			ICompilationUnit cu = ProjectUtils.createBehaviorFile(testProject, gen, packageName, behaviorName);
			Object model = null;
			// A newly written file is turned into a test script only if BehaviorUtils does not
			// already see it as one.
			if (!BehaviorUtils.isTestScript((IFile)cu.getResource()))  {
			   TestSuiteBehaviorCreator.makeTestScript(cu,false, new NullProgressMonitor());
			} 
			NXTTestSuiteBehavior nxtTestSuiteBehavior = BehaviorUtils.getTestSuiteBehavior(cu);	
			DefaultModelFill fill = new DefaultModelFill(nxtTestSuiteBehavior,1);
				
			// Maps the compilation unit's path back to a workspace IFile for the caller.
			res[0] = ResourcesPlugin.getWorkspace().getRoot().getFile(cu.getPath());
		}
		catch(ModelException e)
		{
			// Model and core failures are logged under separate codes and both return null instead
			// of a partial result.
			Log.error(NXTGenerationPlugin.getDefault(), 9026, "ModelException during generate", e);
			return null;									
		} 
		catch (CoreException e) 
		{
			Log.error(NXTGenerationPlugin.getDefault(), 9027, "CoreException during generate", e);
			return null;			
		}	
		
		return res;	
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#clearPages()
	 */
	protected void clearPages() {
	}
	
	/*
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#setData(ITestDescription)
	 */
	protected void setData(ITestDescription data) {
		// A null description leaves all fields at their previous values.
		if (data == null) return;
		
		testProject = data.getTestProject();	
				
		scope = data.getSUT();				
		packageName = data.getBehaviorPackage();
		behaviorName = data.getBehaviorName();			
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#isAvailableFor(java.lang.Object[], org.eclipse.jdt.core.IJavaProject)
	 */
	public Status isAvailableFor(Object[] elems, IJavaProject testProject) {
		// Stored first because getAddables, called below, reads testProject.
		this.testProject = testProject;		
		IType type=null;		
		IType [] supers=null;
		IType [] interf=null;
		// Exactly one selected element is required.
		if ((elems==null)||(elems.length>1)||(elems.length==0))
			return new Status(Status.ERROR, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), 0, 
								TestpatternsPlugin.getString("AppliAbstractTestWizard.AvailableMessage2"), null);
			
		if (elems[0] instanceof IType)
		  type = (IType) elems[0];
		else return new Status(Status.ERROR, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), 0, 
								TestpatternsPlugin.getString("AppliAbstractTestWizard.AvailableMessage"), null);
		try {			
		  // The supertype hierarchy supplies both superclasses and super-interfaces; a
		  // JavaModelException is logged and leaves both arrays null.
		  hierarchy = type.newSupertypeHierarchy(new NullProgressMonitor());				
		  supers = hierarchy.getAllSuperclasses(type);
  		  interf = hierarchy.getAllSuperInterfaces(type);  
  		} catch (JavaModelException e) {
  			Log.error(NXTGenerationPlugin.getDefault(), 9028, "JavaModelException during hierarchy analyse", e);
  		}		  		
		// A type with neither superclasses nor super-interfaces cannot have an abstract test to
		// apply, so it is rejected.
		if (((supers==null)||(supers.length==0))&&((interf==null)||(interf.length==0)))
			return new Status(Status.ERROR, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), 0, 
								TestpatternsPlugin.getString("AppliAbstractTestWizard.AvailableMessage"), null);  		
		
		allTestScript = new HashMap();
        // For a method named getInstance (case ignored), records the qualified name of its
        // resolved return type and skips that method's body; all other nodes are descended into.
        // When several match, the last one visited wins.
        ASTVisitor visitor = new ASTVisitor() {
           public boolean visit(MethodDeclaration node) {
           	 if (node.getName().toString().equalsIgnoreCase("getInstance")){
           	   testedType = node.resolveBinding().getReturnType().getQualifiedName();
           	   return false;
           	}
        	return true;
           }        
       }; //end visitor    
    //Analize the test script in the project
	   Object[] toTest = getAddables();
	   for (int i=0;i<toTest.length;i++) {	   		
	   	 ICompilationUnit cu = (ICompilationUnit) toTest[i];	   	 
	   	 // Reset so that a unit without getInstance does not reuse the previous unit's value.
	   	 testedType = null;        	 
	   	 IType primaryType= cu.findPrimaryType();         
	     if (primaryType!=null){
	          try {       	 
	             // Only units whose primary type is abstract are parsed; others leave testedType
	             // null and are skipped below.
	             if (Flags.isAbstract(primaryType.getFlags())){
	                ASTNode astcu = (ASTNode) LowLevelUtil.getASTCompilationUnit(cu);
			        astcu.accept(visitor);		        
			     }
			  } catch (JavaModelException e) {
			  	Log.error(NXTGenerationPlugin.getDefault(), 9029, "Unable to analyze primary type", e);
			  }	           
	          if (testedType!=null) {
	          	// Groups scripts by returned type: two abstract scripts whose getInstance returns
	          	// a.Shape give one key "a.Shape" with a two-element list.
	          	if (allTestScript.containsKey(testedType)) {
	          		  ((List)allTestScript.get(testedType)).add(primaryType);	          		
	          	} else {			      	
			      	List list = new ArrayList();
			      	list.add(primaryType);
			      	allTestScript.put(testedType, list);
	          	}	
	      	  }	          	
	     }		
	   }  	 
		
 	   // With no abstract script defining getInstance, the wizard is unavailable.
 	   if (allTestScript.isEmpty()) return new Status(Status.ERROR, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), 0, 
								TestpatternsPlugin.getString("AppliAbstractTestWizard.AvailableMessage"), null);
		
	   
	   availables = new ArrayList();
	   // Super-interfaces are checked before superclasses, so interface matches come first in
	   // availables; keys are compared by fully qualified name, as the visitor records them.
	   for (int i=0; i<interf.length;i++){
	   	  if (allTestScript.containsKey(interf[i].getFullyQualifiedName())) {
	   	  	Object[] corr = new Object[]{interf[i].getElementName(), allTestScript.get(interf[i].getFullyQualifiedName())};
	   	  	availables.add(corr);
	   	  }  
	   }
			
	   for (int i=0; i<supers.length;i++){
	   	  if (allTestScript.containsKey(supers[i].getFullyQualifiedName())) {
	   	  	Object[] corr = new Object[]{supers[i].getElementName(), allTestScript.get(supers[i].getFullyQualifiedName())};
	   	  	availables.add(corr);
	   	  }  
	   }
	   			
	   // Available only when at least one supertype of the selection is returned by some abstract
	   // script.
	   if (availables.size()  > 0 ) 
	      return new Status(Status.OK, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, "", null); //$NON-NLS-1$;
	   else return new Status(Status.ERROR, NXTGenerationPlugin.getDefault().getBundle().getSymbolicName(), 0, 
								TestpatternsPlugin.getString("AppliAbstractTestWizard.AvailableMessage"), null);
					
	}
	
	/**
	 * @return an Object array, containing the behavior scripts available in the project
	 */
	private Object[] getAddables() {
		// Walks the project's behavior folder recursively, since the visitor returns true for
		// every resource. It collects a compilation unit for each file that BehaviorUtils treats
		// as a test script. Files that cannot form a compilation unit are skipped, and a
		// CoreException is logged with the units found so far still returned.
		final List res = new ArrayList();
	    try {  	
			ProjectUtils.getBehaviorFolder(testProject.getProject()).accept(new IResourceVisitor() {
				 public boolean visit(IResource resource) throws CoreException {
					if (resource instanceof IFile) {	
					  IFile f = (IFile) resource;
					  if (BehaviorUtils.isTestScript(f)) {
						  ICompilationUnit cu = null;
				 		try {
				 			cu= JavaCore.createCompilationUnitFrom(f);
			       		 } catch(IllegalArgumentException iae) {
			       		 	return true; //Not a Java file
				 		}				 		
				 		if (cu == null) return true;
					    res.add(cu);					 
					  }		
					}  
					return true;
				}
			});	
		} catch (CoreException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9030, "CoreException during resource visitor", e);}																			
		return res.toArray();
	}
	
	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard#getContextId()
	 */
	public String getContextId() {
		// Help context id built as the bundle's symbolic name, then a dot, then the fixed suffix.
		return new StringBuffer().append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName())
		                         .append(".")
		                         .append("javatestwiz001")
		                         .toString();
	}

	
}
