package com.ibm.rational.test.ct.generation.testpatterns.update;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.ImplementorListPage;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestGeneToolBox;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Update wizard that adds implementers to an abstract test: it reads the type that the abstract
 * test script's getInstance returns (the mother), offers the implementers of that type that no
 * test script of the project tests yet, and generates one implementer test script for each
 * constructor checked.
 */
public class NXTUpdateImplementers extends NXTWizard {

	/** The page listing the implementers of the mother */
	protected ImplementorListPage page = null;

	/** The abstract test script the wizard updates */
	protected ICompilationUnit selected = null;

	/** The type returned by the getInstance method of the abstract test script */
	protected IType mother = null;

	/** One Object[] {implementer type, test script} per implementer already tested */
	protected List alreadyTested = new ArrayList();

	/** The return type found by the last getInstance visit */
	private IType instanceType = null;

	/**
	 * Constructor.
	 */
	public NXTUpdateImplementers() {
		super();
		// The container shows a progress monitor while performFinish runs the generation.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Parses the selected abstract test script and the test scripts of its project.
	 * 
	 * @param sel the selected abstract test script
	 * @param monitor the progress monitor
	 * @return the type returned by the getInstance method of the script, or null when it has none
	 */
	public IType init(ICompilationUnit sel, SubProgressMonitor monitor) {
		// Resets all state so that a second call keeps neither the mother nor the tested list of
		// an earlier script.
		selected = sel;
		mother = null;
		alreadyTested.clear();
		// Two units of work: the parse of the abstract script, then the scan of the project's test
		// scripts.
		monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.MonitorBegin"), 2);

		final IType testType = sel.findPrimaryType();
		if (testType == null) {
			monitor.done();
			return null;
		}
		// The abstract script declares "abstract <Mother> getInstance()".
		((ASTNode) LowLevelUtil.getASTCompilationUnit(sel)).accept(new ASTVisitor() {
			public boolean visit(MethodDeclaration node) {
				// The name match ignores case, and only a method whose binding resolves is used.
				// Returning false skips its body, but later getInstance methods are still visited
				// and set mother again.
				if (node.getName().toString().equalsIgnoreCase("getInstance") && node.resolveBinding() != null) {
					ITypeBinding ret = node.resolveBinding().getReturnType();
					mother = CodeAnaUtil.findType(ret.getBinaryName(), testType);
					return false;
				}
				return true;
			}
		});
		monitor.worked(1);
		// Without a mother there are no implementers to list, so the caller gets null.
		if (mother == null) {
			monitor.done();
			return null;
		}

		// The implementer scripts extend the abstract script; their getInstance creates the
		// implementer tested.
		final List scripts = new ArrayList();
		try {
			// Returning true makes the walk enter every subfolder of the behavior folder.
			ProjectUtils.getBehaviorFolder(sel.getJavaProject().getProject()).accept(new IResourceVisitor() {
				public boolean visit(IResource resource) throws CoreException {
					if (resource instanceof IFile && BehaviorUtils.isTestScript((IFile) resource)) {
						ICompilationUnit cu = JavaCore.createCompilationUnitFrom((IFile) resource);
						if (cu != null)
							scripts.add(cu);
					}
					return true;
				}
			});
		} catch (CoreException e) {
			// A failed walk is only logged; the scripts collected so far are still checked.
			Log.error(NXTGenerationPlugin.getDefault(), 9114, "CoreException while looking for implementer tests", e);
		}
		for (int i = 0; i < scripts.size(); i++) {
			ICompilationUnit cu = (ICompilationUnit) scripts.get(i);
			IType primary = cu.findPrimaryType();
			try {
				// Skips the abstract script itself and any script that names no superclass.
				if (primary == null || primary.equals(testType) || primary.getSuperclassName() == null)
					continue;
				String superName = primary.getSuperclassName();
				// The superclass name is taken as written in the source, so both the simple and
				// the qualified name of the abstract test are accepted.
				if (!superName.equals(testType.getElementName()) && !superName.equals(testType.getFullyQualifiedName()))
					continue;
			} catch (JavaModelException e) {
				// An unreadable script is logged and skipped.
				Log.error(NXTGenerationPlugin.getDefault(), 9115, "JavaModelException while reading an implementer test", e);
				continue;
			}
			// A script whose getInstance creates no resolvable type is not counted as tested.
			IType implementer = findCreatedType(cu, primary);
			if (implementer != null)
				alreadyTested.add(new Object[] { implementer, cu });
		}
		monitor.worked(1);
		monitor.done();
		return mother;
	}

	/**
	 * @return the type that the getInstance method of the script instantiates, or null
	 */
	private IType findCreatedType(ICompilationUnit cu, final IType primary) {
		// The anonymous visitor must write its result to a field. It is reset so that an earlier
		// script's result does not carry over.
		instanceType = null;
		((ASTNode) LowLevelUtil.getASTCompilationUnit(cu)).accept(new ASTVisitor() {
			boolean inGetInstance = false;

			public boolean visit(MethodDeclaration node) {
				// Descends only into methods named getInstance, in any case. The flag holds until
				// the next method declaration is visited.
				inGetInstance = node.getName().toString().equalsIgnoreCase("getInstance");
				return inGetInstance;
			}

			public boolean visit(ClassInstanceCreation node) {
				ITypeBinding binding = node.resolveTypeBinding();
				// Only the first creation with a resolved type counts. The outer node is visited
				// before its arguments, so for "return new Foo(new Bar())" the type is Foo.
				if (inGetInstance && instanceType == null && binding != null)
					instanceType = CodeAnaUtil.findType(binding.getBinaryName(), primary);
				return true;
			}
		});
		return instanceType;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(),
				"icons/wizban/implabstract_wiz.gif"));
		setWindowTitle(TestpatternsPlugin.getString("NXTUpdateWizard.title"));
		// init must have run first, because selected is read here.
		page = new ImplementorListPage("Implementers List Page", true);
		page.setAlreadyTested(alreadyTested);
		page.setTestProject(selected.getJavaProject().getProject());
		addPage(page);
	}

	/**
	 * Fills the implementer page once its controls exist.
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#createPageControls(Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// The page is filled only once its controls exist, and only when init found a mother.
		if (mother != null)
			page.populate(new Object[] { mother });
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish() {
		// False until addPages has created the page.
		return page != null && page.isPageComplete();
	}

	/**
	 * Generates one implementer test script per checked constructor, in the package of the
	 * abstract test script, each extending it.
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		final List methods = page.getCheckedMethods();
		final IJavaProject testProject = selected.getJavaProject();
		final String packageName = selected.getParent().getElementName();
		final String interfaceName = selected.findPrimaryType().getElementName();
		// A one-slot array lets the anonymous operation hand the created files back.
		final IFile[][] created = new IFile[1][];
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) {
				monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.MonitorUpdate"), 1);
				created[0] = TestGeneToolBox.testScriptGenerator(testProject, methods, mother, packageName, interfaceName,
						new SubProgressMonitor(monitor, 1));
				monitor.done();
			}
		};
		try {
			// Runs in the UI thread (fork false) and cannot be cancelled (cancelable false).
			getContainer().run(false, false, op);
		} catch (InterruptedException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9116, e.getMessage(), e);
			// Returning false keeps the wizard open.
			return false;
		} catch (InvocationTargetException e) {
			// Logs the generator's own exception, not the wrapper around it.
			Log.error(NXTGenerationPlugin.getDefault(), 9117, "Error during the implementer test generation", e.getTargetException());
			return false;
		}
		// Only the first created script is revealed, and nothing is shown when none were made.
		if (created[0] != null && created[0].length > 0 && created[0][0] != null)
			selectAndReveal(created[0][0], true);
		return true;
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard#getContextId()
	 */
	public String getContextId() {
		// The help context ID is the plug-in's symbolic name followed by
		// ".updateimplementerswiz001".
		return new StringBuffer().append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName()).append(".").append(
				"updateimplementerswiz001").toString();
	}
}
