/*
 * Updates an existing test class by adding newly generated test methods to it. init parses the
 * selected compilation unit with an AST visitor and rebuilds a tree of its test methods and the
 * constructor and method calls each one makes. It also collects the types the test uses that lie
 * in the project's scope resources. From these it builds an AnalyzeSUT, either from web service
 * interfaces recorded in the test suite behavior or from public methods of the collected types
 * plus the test class's own helper methods. addPages hands that SUT and the tree to a scenario
 * page or a method selection page, chosen by the constructor's type argument, and only if init has
 * already set sut. performFinish generates code from the page's selection, adds imports, formats
 * and inserts it into the primary type, saves, rebuilds and registers the new test cases in the
 * model.
 */
package com.ibm.rational.test.ct.generation.testpatterns.update;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.builder.NXTBuilder;
import com.ibm.rational.test.ct.core.java.merge.DefaultModelFill;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl;
import com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTWSInterface;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.testpatterns.java.TSGToolBox;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.SUTSelectionPage;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.ScenarioLevelPage;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.generation.util.NXTModelCreator;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.CompilationUnitResources;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The fields carry state across the wizard's life: init fills selected, sut, mother and
 * rootTestScript, addPages reads them to set up a page, and performFinish writes into selected.
 */
public class NXTUpdateWizard extends NXTWizard {

	public static final int SCENARIO_TYPE = 1;//wizard to scenario testing

	public static final int METHOD_TYPE = 2;//wizard to method testing


	/**
	 * Created only in the SCENARIO_TYPE branch of addPages and null otherwise; canFinish and
	 * performFinish compare it with the container's current page to tell which page is active.
	 */
	protected ScenarioLevelPage page1 = null;

	/**
	 * Created only in the method-testing branch of addPages; null when the wizard is in scenario
	 * mode.
	 */
	protected SUTSelectionPage page2 = null;

	/**
	 * Set by init, either from web service interfaces or from the scanned types; it stays null
	 * until init runs, and addPages then shows pages without a SUT.
	 */
	protected AnalyzeSUT sut = null;

	/**
	 * Shared list handed to every TestMethod the visitor creates for constructor and method calls.
	 */
	protected TestMethodList methodsList = new TestMethodList();

	/**
	 * Root of the rebuilt script: each test* method visited becomes one child element, and the
	 * calls found after it are attached to the last child, so calls are grouped by the test method
	 * they appear in.
	 */
	protected TestMethodElement rootTestScript = new TestMethodElement("test_method");

	/**
	 * Compilation unit being updated; set by init and used by addPages, performFinish and
	 * updateImports through its primary type.
	 */
	protected ICompilationUnit selected = null;

	/**
	 * Return type of a getInstance method declared in the selected unit, resolved during the AST
	 * visit; passed to ScenarioLevelPage and used to switch the generator into interface mode for
	 * abstract test classes.
	 */
	protected IType mother = null;

	/**
	 * Any value other than SCENARIO_TYPE selects the method-testing page in addPages and the
	 * method help id in getContextId.
	 */
	protected int type = SCENARIO_TYPE;

	/**
	 * 
	 * NXTWizard : Constructor, the update wizard shows a scenario test page
	 * or a method test page according to type
	 *  
	 */
	public NXTUpdateWizard() {
		super();
		// performFinish runs its workspace operation through the wizard container, which shows
		// progress only when this flag is set.
		setNeedsProgressMonitor(true);
	}

	public NXTUpdateWizard(int type) {
		// Calls the default constructor first so the progress monitor flag is still set before the
		// type is recorded.
		this();
		this.type = type;
	}

	/*
	 * ====================================== (non-Javadoc) 
	 * 
	 * @see
	 * org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {

		if (type == SCENARIO_TYPE) {

			setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(),
					"icons/wizban/updatescenariotest_wiz.gif"));
			//Image for this wizard
			setWindowTitle(TestpatternsPlugin.getString("NXTUpdateWizard.title"));
			//title for this wizard
			page1 = new ScenarioLevelPage("PreScript Page", true, mother);
			page1.setTitle(TestpatternsPlugin.getString("NXTUpdateWizard.title1"));
			page1.setDescription(TestpatternsPlugin.getString("NXTUpdateWizard.description1"));
			this.addPage(page1);

			// sut is null when init has not run; the page is then added without a SUT or script
			// tree.
			if (sut != null) {

				page1.setSut(sut, rootTestScript);
			}

		} else {

			setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(),
					"icons/wizban/updatemethtest_wiz.gif"));
			//Image for this wizard
			setWindowTitle(TestpatternsPlugin.getString("NXTUpdateWizard.title"));
			//title for this wizard
			page2 = new SUTSelectionPage("PresScript Page", false, true);
			page2.setTitle(TestpatternsPlugin.getString("NXTUpdateWizard.title1"));
			page2.setDescription(TestpatternsPlugin.getString("NXTUpdateWizard.description1"));
			this.addPage(page2);

			if (sut != null) {
				// The selected unit's primary type is removed from the candidate types so the
				// class being updated is not offered as a target for its own tests; this uses
				// selected, so init must have set it.
				List matMuts = sut.getCuts();
				IType mainType = selected.findPrimaryType();
				if (matMuts.contains(mainType))
					matMuts.remove(mainType);
				page2.setSut(matMuts.toArray(), rootTestScript);
			}

		}
	}

	/*
	 * ====================================== (non-Javadoc)
	 * 
	 * @param sel the selected CompilationUnit
	 * 
	 * @param monitor the ProgressMonitor
	 *
	 * description : parse the selected CompilationUnit to update a scenario or a
	 * method and make a rootTestScript we need to a little research in the heritage
	 * class (if it exists), during ASTVisiting since we need to access to some
	 * elements of the AST
	 */
	public void init(ICompilationUnit sel, SubProgressMonitor monitor) {

		// ClassesList gathers types the test code refers to that are also in scope; cunits holds
		// every type of every compilation unit in the project's scope resources and is read by the
		// visitor to test scope membership.
		final List ClassesList = new ArrayList();
		final List cunits = new ArrayList();

		// A final copy of the parameter so the anonymous visitor below can read it.
		final ICompilationUnit sel2;
		sel2 = sel;
		selected = sel;

		try {

			// Any exception in this block is logged and scanning stops, leaving cunits partly
			// filled; the visitor then treats fewer types as in scope and records fewer calls.
			EList scopeList = ProjectUtils.getNXTProject(sel.getJavaProject().getProject()).getScopeResources();

			List scopeObjectList = new ArrayList();

			// Ten work units in total: 2 + 2 while reading the scope here, then 3 + 3 after the
			// visit; the web service path ends the task before the last six.
			monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.MonitorBegin"), 10);
			monitor.worked(2);

			Iterator iter = scopeList.iterator();
			while (iter.hasNext()) {
				NXTScopeResourceImpl impl = (NXTScopeResourceImpl) iter.next();
				scopeObjectList.add(impl.getJavaElement());
			}
			monitor.worked(2);
			CompilationUnitResources units = new CompilationUnitResources();
			// Only Unit entries contribute types; getAllTypes includes nested types as well as
			// top-level ones.
			for (Object o : units.getCompilationUnits(scopeObjectList.toArray())) {
				if (o instanceof CompilationUnitResources.Unit) {
					IType[] types = ((CompilationUnitResources.Unit) o).getCompilationUnit().getAllTypes();
					for (int kk = 0; kk < types.length; kk++) {
						cunits.add(types[kk]);
					}
				}
			}

			IType[] allsut = new IType[cunits.size()];
			allsut = (IType[]) cunits.toArray(allsut);

		} catch (ModelException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9067, "ModelException during scope generation for Update", e);
		} catch (JavaModelException e1) {
			Log.error(NXTGenerationPlugin.getDefault(), 9068, "JavaModelException during scope generation for Update", e1);
		} catch (CoreException e2) {
			Log.error(NXTGenerationPlugin.getDefault(), 9069, "CoreException during scope generation for Update", e2);

		}

		// The visitor keeps a stack of local variables as {type signature, name} pairs in
		// declaration order; index marks where the current block or method began, and the matching
		// endVisit trims the list back to that mark so names leave scope with their block.
		ASTVisitor astv = new ASTVisitor() {
			List variables = new ArrayList();
			int index = 0;

			public boolean visit(ClassInstanceCreation node) {

				// The created class is resolved to its IType from its binary name, with the test's
				// primary type as the lookup context.
				IType declaringType = CodeAnaUtil.findType(node.resolveTypeBinding().getBinaryName(), sel2.findPrimaryType());
				if (cunits.contains(declaringType))
					if (!ClassesList.contains(declaringType))
						ClassesList.add(declaringType);

				// Argument types are recovered only for arguments whose text equals a known local
				// variable name. For new Foo(a, 3) with a declared as Bar, temp becomes ["QBar;"],
				// so findMethod matches only a one-parameter constructor.
				List args = node.arguments();

				List temp = new ArrayList();
				Object[] current1 = variables.toArray();

				Iterator iter2 = args.iterator();
				while (iter2.hasNext()) {
					String parameter = iter2.next().toString();
					// Searching backwards finds the most recently declared variable with that
					// name, so an inner declaration shadows an outer one; the match ignores case.
					int j = current1.length - 1;

					while ((j >= 0) && (((String[]) current1[j])[1].equalsIgnoreCase(parameter) == false)) {
						j--;
					}
					if (j >= 0) {
						String parameterType = ((String[]) current1[j])[0];
						temp.add(parameterType);
					}
				}

				// For a source type, a constructor's element name is the simple class name, which
				// is what getName gives for new Foo(...).
				IMethod constructor = NXTUpdateWizard.findMethod(node.getName().toString(), temp, declaringType);

				// The best constructor is used only when no argument type was recovered; with a
				// partial list and no match, the creation is not recorded.
				if ((constructor == null) && temp.isEmpty()) {
					constructor = TSGToolBox.getBestConstructor(declaringType);
				}

				if (constructor != null) {
					try {
						TestMethod tMethod = new TestMethod(methodsList, constructor.getElementName(), TestMethodList.CTOR_KIND, constructor, false);
						// The instance name comes from the left-hand side of foo = new Foo() or
						// the name in Foo foo = new Foo(); other contexts leave it unset.
						if (node.getParent() instanceof Assignment) {
							tMethod.setInstanceName(((Assignment) node.getParent()).getLeftHandSide().toString());
						} else if (node.getParent() instanceof VariableDeclarationFragment) {
							tMethod.setInstanceName(((VariableDeclarationFragment) node.getParent()).getName().toString());
						}

						// Creations that appear before any test method has been visited have no
						// element to attach to and are dropped.
						Object[] childrenList = rootTestScript.getChildren();
						if (childrenList.length > 0) {
							TestMethodElement rootelem = (TestMethodElement) childrenList[childrenList.length - 1];
							rootelem.addChildren(tMethod);
						}

					} catch (CoreException e1) {
						Log.error(NXTGenerationPlugin.getDefault(), 9070, "CoreException during testmethod creation for updating", e1);
					}
				}
				return true;
			}

			// Parameter types of the class's own methods are added to ClassesList when they are
			// simple, non-primitive types in scope; the variable itself is not pushed onto the
			// variables stack.
			public boolean visit(SingleVariableDeclaration node) {

                Type pType = node.getType();
                if (!pType.isPrimitiveType()) {

					if (pType.isSimpleType()) {
						String pName = pType.resolveBinding().getBinaryName();

						IType mainType = sel2.findPrimaryType();
						IType declaringType = CodeAnaUtil.findType(pName, mainType);

						if (cunits.contains(declaringType))
							if (!ClassesList.contains(declaringType))
								ClassesList.add(declaringType);

					}

				}
				return true;
			}

			public boolean visit(Block node) {

				// Marks the start of this block's variables so endVisit can drop exactly the names
				// declared inside it.
				index = variables.size();
				return true;
			}

			public void endVisit(Block node) {
				variables.subList(index, variables.size()).clear();
			}

			// Argument types are built from resolved bindings: a primitive gives its binary name
			// and any other type gives an unresolved signature from its simple name. For foo(1, s)
			// with s a String, temp is ["I", "QString;"], matching the form getParameterTypes
			// returns for source methods.
			public boolean visit(MethodInvocation node) {

				List args = node.arguments();

				List temp = new ArrayList();

				Iterator iter = args.iterator();

				while (iter.hasNext()) {
					Expression exp = (Expression) iter.next();
					ITypeBinding ptype = exp.resolveTypeBinding();

					String t;
					if (ptype.isPrimitive())
						t = ptype.getBinaryName();
					else
						t = Signature.createTypeSignature(ptype.getName(), false).toString();

					temp.add(t);
				}

				IType declaringType = null;
				int elementKind = TestMethodList.METHOD_KIND;

				// mainType here is the type the call returns, not its receiver.
				IType mainType = CodeAnaUtil.findType(node.resolveTypeBinding().getBinaryName(), sel2.findPrimaryType());
				// A call whose result type is one of the scope types is treated like a constructor,
				// so its result can be tracked as an instance. Any other call is a plain
				// method.
				if (cunits.contains(mainType))
					elementKind = TestMethodList.CTOR_KIND;

				// ===============================================
				if (node.getExpression() != null) {
					// The receiver text is tried first as a type name, as for a static call
					// Foo.bar(); if that fails, it is looked up among the local variables, and the
					// last matching entry decides the type. An entry "QFoo;" becomes "Foo" through
					// Signature.toString.
					String expName = node.getExpression().toString();

					IType exp = CodeAnaUtil.findType(expName, sel2.findPrimaryType());

					if (exp == null) {

						Iterator iter3 = (variables.iterator());
						while (iter3.hasNext()) {
							String[] var = (String[]) iter3.next();
							if (var[1].equalsIgnoreCase(expName)) {
								exp = CodeAnaUtil.findType(Signature.toString(var[0]), sel2.findPrimaryType());
							}
						}

					}
					declaringType = exp;

				} else {
					// An unqualified call targets the test class itself, which is then added to
					// cunits so calls to its own helper methods can be recorded.
					declaringType = sel2.findPrimaryType();
					if (!cunits.contains(declaringType))
						cunits.add(declaringType);
				}

				if ((declaringType != null) && cunits.contains(declaringType)) {

					TestMethod tMethod = null;

					// findMethod returns null when no overload matches the collected argument
					// types. Such a call is then not added to the script.
					IMethod method = findMethod(node.getName().toString(), temp, declaringType);
					if (method == null)
						return true;

					try {
						tMethod = new TestMethod(methodsList, method.getElementName(), elementKind, method, false);
					} catch (CoreException e1) {
						Log.error(NXTGenerationPlugin.getDefault(), 9071, "CoreException during testmethod creation for updating", e1);
					}

					// For constructor-like calls the instance name is the variable receiving the
					// result; for plain calls it is the receiver text. An unqualified plain call
					// has no instance to name and is not added.
					if (tMethod.getKind() == TestMethodList.CTOR_KIND) {
						if (node.getParent() instanceof Assignment) {
							tMethod.setInstanceName(((Assignment) node.getParent()).getLeftHandSide().toString());
						} else if (node.getParent() instanceof VariableDeclarationFragment) {
							tMethod.setInstanceName(((VariableDeclarationFragment) node.getParent()).getName().toString());
						}
					} else if (node.getExpression() != null) {
						tMethod.setInstanceName(node.getExpression().toString());
					} else {
						return true;
					}

					Object[] children = rootTestScript.getChildren();
					// Calls seen before the first test method has been visited have no element
					// to attach to and are dropped.
					if (children.length > 0) {
						TestMethodElement rootelem = (TestMethodElement) children[children.length - 1];
						rootelem.addChildren(tMethod);
					}
				}

				return true;
			}

			// index is reset for each method so its parameters and locals are cleared at endVisit.
			// Names starting with "test" open a new script element; a getInstance method records
			// its return type in mother.
			public boolean visit(MethodDeclaration node) {

				index = variables.size();
				if (node.getName().toString().startsWith("test")) {
					TestMethodElement elem = new TestMethodElement(node.getName().toString());
					rootTestScript.addChildren(elem);
				} else if (node.getName().toString().equalsIgnoreCase("getInstance")) {
					mother = CodeAnaUtil.findType(node.resolveBinding().getReturnType().getBinaryName(), sel2.findPrimaryType());
					if (cunits.contains(mother))
						if (!ClassesList.contains(mother))
							ClassesList.add(mother);
				}

				return true;
			}

			public void endVisit(MethodDeclaration node) {
				variables.subList(index, variables.size()).clear();
			}

			public boolean visit(TypeDeclaration node) {
				return true;
			}

			// Every fragment of a declaration is pushed with the declaration's type, so Foo a, b =
			// x; adds two entries, both with "QFoo;".
			public boolean visit(VariableDeclarationStatement node) {

				Type pType = node.getType();
				if (!pType.isPrimitiveType()) {
                    if (pType.isSimpleType()) {
						String pName = pType.resolveBinding().getBinaryName();

						IType mainType = sel2.findPrimaryType();
						IType declaringType = CodeAnaUtil.findType(pName, mainType);

						if (cunits.contains(declaringType))
							if (!ClassesList.contains(declaringType))
								ClassesList.add(declaringType);
					}
				}

				List vlist = node.fragments();
				Iterator iter = vlist.iterator();
				while (iter.hasNext()) {

					String name = iter.next().toString();

					// Each entry is {type signature, variable name}. A fragment such as "x=new
					// Foo()" is cut at the first '=', giving the name "x". The declared type is
					// stored as an unresolved signature, for example "QFoo;".
					String[] newvar = new String[] { "", "" };
					if (name.indexOf("=") != -1) {
						String varName = new String(name.substring(0, name.indexOf("=")));
						newvar[0] = Signature.createTypeSignature(node.getType().toString(), false);
						newvar[1] = varName;
					} else {
						newvar[0] = Signature.createTypeSignature(node.getType().toString(), false);
						newvar[1] = name;
					}

					variables.add(newvar);
				}

				return true;
			}

			// Non-primitive Type nodes are added as AST nodes, not ITypes; the loop after the
			// visit uses only IType entries, so these are skipped there.
			public boolean visit(Type node) {

				if (!node.isPrimitiveType())
					ClassesList.add(node);

				return true;

			}
		};
		// Parsing and visiting fills rootTestScript, ClassesList, mother and the extended cunits
		// in one pass.
		ASTNode unit = (ASTNode) LowLevelUtil.getASTCompilationUnit(sel);
		unit.accept(astv);

		// ===========================================================
		// NOW do some research on WS Interfaces 
		// and build SUT and return 
		sut = buildWSAnalyseSUT(sel);
		if (sut != null) {
			monitor.done();
			return;
		}
		// ===========================================================

		monitor.worked(3);

		// From each collected type, public methods are kept, except constructors and getInstance
		// methods of abstract types, which cannot serve to create an instance.
		List<IMethod> imeth = new ArrayList<IMethod>();

		for (Object o : ClassesList) {
			if (o instanceof IType) {

				try {
					IType type = (IType) o;
					IJavaElement[] methods = type.getChildren();
					for (int k = 0; k < methods.length; k++) {
						if (methods[k] instanceof IMethod) {
							IMethod meth = (IMethod) methods[k];
							if (Flags.isPublic((meth.getFlags())) && !(Flags.isAbstract((type.getFlags()))
									&& (meth.isConstructor() || meth.getElementName().equalsIgnoreCase("getInstance"))))
								imeth.add(meth);
						}
					}
				} catch (JavaModelException e2) {
					Log.error(NXTGenerationPlugin.getDefault(), 9072, "JavaModelException during sut generation for Update", e2);
				}
			}
		}

		// The remaining two steps add the test class's own non-test methods to the SUT.
		sut = new AnalyzeSUT(imeth, false);

		monitor.worked(3);

		IType type1 = sel2.findPrimaryType();
		try {
			IMethod[] methods = type1.getMethods();
			for (int j = 0; j < methods.length; j++) {
				if (!methods[j].getElementName().startsWith("test")) {

					// A helper whose return type is in scope is added as a constructor, for
					// example a public Foo makeFoo() with Foo in scope. A non-public helper of
					// that kind is skipped by continue and added to nothing.
					IType declaringType = CodeAnaUtil.findType(Signature.toString(methods[j].getReturnType()), sel2.findPrimaryType());
					if (cunits.contains(declaringType)) {
						if (((Flags.isAbstract((declaringType.getFlags()))) && (methods[j].isConstructor())) || !(Flags.isPublic((methods[j]
								.getFlags()))))
							continue;
						sut.addCtor(methods[j]);
					}

					// Every remaining helper other than a constructor or getInstance is also added
					// as a method under test, so makeFoo above ends up in both lists.
					if (methods[j].isConstructor() || methods[j].getElementName().equalsIgnoreCase("getInstance"));
					else {
						sut.addMut(methods[j]);
					}
				}
			}
		} catch (JavaModelException e2) {
			Log.error(NXTGenerationPlugin.getDefault(), 9073, "JavaModelException during research of methods in update");
		}

		monitor.done();
	}

	/**
	 * Returns null when the unit has no Java project, when the behavior lookup throws, when the
	 * generation info is not web service info, when no package fragment root is named
	 * "JavaSource", or on any exception while scanning; otherwise returns the SUT built from the
	 * first root with that name.
	 */
	private AnalyzeSUT buildWSAnalyseSUT(ICompilationUnit iCompilationUnitParameter) {

		NXTGenerationInfo nXTWSGenerationInfoS = null;
		AnalyzeSUT returnValue = null;

		IJavaProject fJavaProject = iCompilationUnitParameter.getJavaProject();
		if (fJavaProject == null) {
			// Report error message: no java project found
			Log.error(NXTGenerationPlugin.getDefault(), 9074, "WS method and constructor analyse: no java project found.");
			return null;
		}

		try {
			// Any exception here, including one from a missing behavior, is logged and ends the
			// web service path.
			nXTWSGenerationInfoS = BehaviorUtils.getTestSuiteBehavior(iCompilationUnitParameter).getNXTGenerationInfo();
		} catch (Exception e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9075, "Exception during WS method and constructor analyse.", e);
			return null;
		}

		// Analyzing Web Services
		if (nXTWSGenerationInfoS instanceof NXTWSGenerationInfo) {

			NXTWSGenerationInfo nXTWSGenerationInfo = (NXTWSGenerationInfo) nXTWSGenerationInfoS;
			EList webS = nXTWSGenerationInfo.getInterfaces();

			// Get list of analyzed WS's interfaces
			IType[] webTypes = new IType[webS.size()];
			int index = 0;
			// Each interface name is resolved in the project; a name that cannot be resolved, or
			// whose lookup throws, leaves a null slot, which the instanceof checks below skip.
			for (Iterator i = webS.iterator(); i.hasNext();) {
				NXTWSInterface ws = (NXTWSInterface) i.next();
				try {
					webTypes[index] = fJavaProject.findType(ws.getName());
				} catch (JavaModelException e1) {
					Log.error(NXTGenerationPlugin.getDefault(), 9076, "Exception during WS method and constructor analyse.", e1);
					webTypes[index] = null;
				}
				index++;
			}
			if (webTypes == null) {
				// Report error message: no interfaces found
				Log.error(NXTGenerationPlugin.getDefault(), 9077, "WS method and constructor analyse: no interfaces found.");
				return null;
			}
			else {
				try {
					IJavaElement[] packageFragmentRootsInJavaProject = fJavaProject.getChildren();
					for (int rootIndex = 0; rootIndex < packageFragmentRootsInJavaProject.length; rootIndex++) {
						// A fresh AnalyzeSUT is made for each root, but only the one for the
						// "JavaSource" root is returned.
						AnalyzeSUT analyze = new AnalyzeSUT();
						if (packageFragmentRootsInJavaProject[rootIndex] instanceof IPackageFragmentRoot) {
							IPackageFragmentRoot packageFragmentRoot = (IPackageFragmentRoot) packageFragmentRootsInJavaProject[rootIndex];
							if (packageFragmentRoot.getElementName().equals("JavaSource")) {

								// Every method of each resolved interface becomes a method under
								// test; resolved types that are not interfaces add nothing.
								for (int typeIndex = 0; typeIndex < webTypes.length; typeIndex++) {

									Object addicit = webTypes[typeIndex];
									if (addicit instanceof IType) {
										IType wtype = webTypes[typeIndex];
										if (wtype.isInterface()) {
											IMethod[] webMetas = wtype.getMethods();
											for (int metaIndex = 0; metaIndex < webMetas.length; metaIndex++) {
												analyze.addMut(webMetas[metaIndex]);
											}
										}
									}
								}

								IJavaElement[] fragmentsInRoot = packageFragmentRoot.getChildren();
								for (int fragmentIndex = 0; fragmentIndex < fragmentsInRoot.length; fragmentIndex++) {
									if (fragmentsInRoot[fragmentIndex] instanceof IPackageFragment) {
										IPackageFragment fragment = (IPackageFragment) fragmentsInRoot[fragmentIndex];
										ICompilationUnit[] unitsInFragments = fragment.getCompilationUnits();
										for (int unitIndex = 0; unitIndex < unitsInFragments.length; unitIndex++) {
											IType[] typesInUnit = unitsInFragments[unitIndex].getTypes();
											for (int cavIndex = 0; cavIndex < typesInUnit.length; cavIndex++) {
												if (typesInUnit[cavIndex].isClass()) {
													// Class methods returning one of the WS interfaces
													// are used as constructors.
													IMethod[] constructorsInClass = typesInUnit[cavIndex].getMethods();
													for (int ctorIndex = 0; ctorIndex < constructorsInClass.length; ctorIndex++) {
														for (int wtIndex = 0; wtIndex < webTypes.length; wtIndex++) {

															Object addiobj = webTypes[wtIndex];
															if (addiobj instanceof IType) {
																IType wtType = webTypes[wtIndex];
																// The match is textual: Signature.toString of a
																// source method's return type gives the name as
																// written, so it equals the interface's fully
																// qualified name when the return type is written in
																// that form.
																if (wtType.getFullyQualifiedName().equals(
																		Signature.toString(constructorsInClass[ctorIndex].getReturnType()))) {
																	analyze.addCtor(constructorsInClass[ctorIndex]);
																}
															}
														}
													}
												}
											}
										}
									}
								}
								returnValue = analyze;
								// Only the first root named "JavaSource" is scanned.
								break;
							}
						}
					}
				} catch (Exception e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9078, "Exception during WS method and constructor analyse", e);
					return null;
				}
			}
		}
		return returnValue;
	}

	/*
	 * ====================================== (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 * 
	 * description : tells if it is possible to finish the wizard
	 */
	public boolean canFinish() {
		// On either wizard page, finishing depends on that page's own completion state.
		IWizardPage currentPage = getContainer().getCurrentPage();

		if (currentPage == page1) {
			return currentPage.isPageComplete();
		} else if (currentPage == page2) {
			return currentPage.isPageComplete();
		} else {
			return super.canFinish();
		}
	}

	// ===============================================

	protected TestScriptGenerator createGenerator(List sut, boolean isScenarioGeneration) {
		// Overridable hook for the generator; the second constructor argument is fixed to false
		// here and the page decides whether generation is by scenario.
		return new TestScriptGenerator(sut, false, isScenarioGeneration);
	}

	/*
	 * ====================================== (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish() description :
	 * generation of the test methods inside the selected CompilationUnit
	 */
	public boolean performFinish() {

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) {

				List sut = null;

				TestScriptGenerator generator = null;

				IMethod[] origMethods = null;

				try {
					// The methods present before insertion are kept so the ones added by this
					// update can be identified after the rebuild; if they cannot be read, nothing
					// is generated.
					origMethods = selected.findPrimaryType().getMethods();
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9079, "JavaModelException in performFinish in NXTUpdate WIzard", e);
					return;
				}
				// Three work units: generation, method insertion and saving.
				monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.MonitorUpdate"), 3);

				IWizardPage currentPage = getContainer().getCurrentPage();

				// The scenario page supplies a SUT list directly; the method page supplies the
				// methods its user checked.
				if ((currentPage == page1) && page1.isPageComplete()) {

					sut = page1.getSUT();
					generator = createGenerator(sut, true);

				} else if ((currentPage == page2) && page2.isPageComplete()) {

					sut = page2.getCheckedMethods();
					generator = createGenerator(sut, false);

					try {
						// When the test class is abstract and a getInstance return type was found,
						// the generator writes tests against that type by name in interface mode.
						if ((mother != null) && Flags.isAbstract(selected.findPrimaryType().getFlags())) {
							generator.setInterfaceMode(true);
							generator.setInterfaceName(mother.getElementName());
						}
					} catch (JavaModelException e1) {
						Log.error(NXTGenerationPlugin.getDefault(), 9080, "JavaModelException during flags analyse", e1);
					}
				}

				generator.setUpdateMode(true);

				// The names of the test methods already in the class are passed to the generator.
				Object[] methods = rootTestScript.getChildren();
				List names = new ArrayList();
				for (int i = 0; i < methods.length; i++) {
					names.add(((TestMethodElement) methods[i]).getName());
				}
				generator.setMethodNames(names);

				// Imports are added to the compilation unit before the new methods are inserted.
				updateImports(sut);

				String content = generator.generateTest();

				monitor.worked(1);

				IDocument document2 = new Document(content);

				Map options = DefaultCodeFormatterConstants.getJavaConventionsSettings();
				CodeFormatter codeFormatter = ToolFactory.createCodeFormatter(options);
				// The generated text is formatted as class body declarations at indentation level
				// 1, matching members placed inside the class; when the formatter returns null,
				// the text is used unformatted.
				TextEdit te = codeFormatter.format(CodeFormatter.K_CLASS_BODY_DECLARATIONS, content, 0, content.length(), 1, null);

				try {
					if (te != null)
						te.apply(document2);
				} catch (MalformedTreeException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9082, "MalformedTreeException in text edition in NXT Update wizard", e);
				} catch (BadLocationException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9083, "BadLocationException in text edition in NXT Update wizard", e);
				}

				content = document2.get();

				// Two trailing newlines separate the inserted block from whatever follows it in
				// the type.
				String commentary = new StringBuffer().append(content).append("\n\n").toString();

				try {
					// A null sibling appends the generated members at the end of the primary type,
					// and force true allows inserting even if a member of the same name already
					// exists.
					selected.findPrimaryType().createMethod(commentary, null, true, new SubProgressMonitor(monitor, 1));

					try {
						// If committing the working copy throws, the unit is saved directly
						// instead, with force true.
						selected.commitWorkingCopy(false, new SubProgressMonitor(monitor, 1));
					} catch (Exception e) {
						selected.save(new SubProgressMonitor(monitor, 1), true);
					}
					// The build runs before reading back the methods so the model holds test case
					// behaviors for the new methods when they are looked up below.
					NXTBuilder.buildNow((IFile) selected.getCorrespondingResource());
					IMethod[] updatedMethods = selected.findPrimaryType().getMethods();

					List listMethods = Arrays.asList(origMethods);
					List newlyCreatedMethods = new ArrayList();

					for (int i = 0; i < updatedMethods.length; i++) {
						// IMethod handles compare by name and parameter types, so a method absent
						// from the original list is one added by this update.
						if (!listMethods.contains(updatedMethods[i])) {
							newlyCreatedMethods.add(updatedMethods[i]);
							NXTTestCaseBehavior tcb = BehaviorUtils.getTestCaseBehavior(updatedMethods[i]);
							if (tcb != null) {
								// Each new test case gets default model contents and its suite
								// behavior is saved; a missing behavior is only logged, and that
								// method then lacks its default equivalence class.
								new DefaultModelFill(tcb);
								BehaviorUtils.saveResource(tcb.getTestSuiteBehavior());
							}
							else
								Log.error(NXTGenerationPlugin.getDefault(), 9112, "Test Case Behavior not found in model after script merge in NXTUpdate Wizard. Default Equivalence Class will be missing.");
						}
					}
					NXTModelCreator.populateTestSuitesWithNewTestCases((IFile) selected.getCorrespondingResource(), newlyCreatedMethods);

					JavaUI.openInEditor(selected);

				} catch (CoreException exc) {
					Log.error(NXTGenerationPlugin.getDefault(), 9113, "CoreException caught in NXTUpdate Wizard", exc);
				}

				monitor.done();
			}

		};

		try {
			// Runs in the UI thread without cancel support. Failures are logged, and performFinish
			// returns true in every case, so the wizard closes even after an error.
			getContainer().run(false, false, op);
		} catch (InterruptedException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9088, e.getMessage(), e);
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			if (realException instanceof CoreException) {
				Log.error(NXTGenerationPlugin.getDefault(), 9089, "CoreException: Error during the Test generation",
						e.getTargetException());
			} else {
				Log.error(NXTGenerationPlugin.getDefault(), 9090, "InvocationTargetException: Error during the Test generation", e);
			}
		}
		return true;
	}

	// ============================

	public static IMethod findMethod(String metName, List types, IType mainType) {
		// Looks up a method by name, ignoring case, and by the exact number and case-insensitive
		// text of its parameter signatures, then walks up the superclass chain if nothing matches.
		IMethod[] methods;
		IMethod method = null;

		try {
			methods = mainType.getMethods();
			// The loop does not stop at a match, so when several methods qualify, the last one in
			// getMethods order is returned.
			for (int i = 0; i < methods.length; i++) {
				boolean found = true;
				if (methods[i].getElementName().equalsIgnoreCase(metName)) {
					String[] mtypes = methods[i].getParameterTypes();
					if (mtypes.length != types.size())
						found = false;

					else {

						int j = 0;
						Iterator iter = types.iterator();

						while (iter.hasNext()) {
							String type = (String) iter.next();
							// Types are compared as signature strings, so ["I", "QString;"]
							// matches foo(int, String) in a source type, whose parameter types
							// read the same; the search is not type-aware beyond this text.
							if (!mtypes[j].toString().equalsIgnoreCase(type)) {
								found = false;
							}

							j++;
						}

					}
				} else {
					found = false;
				}
				if (found) {
					method = methods[i];
				}

			}
		} catch (JavaModelException e1) {
			Log.error(NXTGenerationPlugin.getDefault(), 9091, "JavaModelException during finding method in class", e1);
		}

		try {
			// The recursion ends when a type has no superclass name or the superclass cannot be
			// resolved from mainType; the result is then null.
			if ((method == null) && (mainType.getSuperclassName() != null)) {

				// findType can return null for a superclass outside the workspace. Such a
				// superclass is then not searched.
				IType unit = CodeAnaUtil.findType(mainType.getSuperclassName(), mainType);

				if (unit != null)
					method = findMethod(metName, types, unit);
			}

		} catch (JavaModelException e2) {
			Log.error(NXTGenerationPlugin.getDefault(), 9092, "JavaModelException during superclass analyse in findmethods", e2);
		}
		return method;
	}

	// ============================
	protected void updateImports(List sut) {

		// Fully qualified names are collected without duplicates and imported once each at the
		// end.
		List importList = new ArrayList();

		Iterator iter = sut.iterator();
		while (iter.hasNext()) {

			IMethod method = null;

			Object o = iter.next();
			// Entries may be bare IMethods or TestMethods wrapping one, depending on which page
			// produced the list.
			if (o instanceof IMethod)
				method = (IMethod) o;
			else if (o instanceof TestMethod)
				method = (IMethod) ((TestMethod) o).getMethod();

			IType impType = method.getDeclaringType();

			// Members of the test class itself need no imports; for any other declaring type, the
			// type, its best constructor's type, and the types in the method's signature are
			// imported.
			if (!impType.equals(selected.findPrimaryType())) {

				IType icu = impType;
				if (!importList.contains(icu.getFullyQualifiedName()))
					importList.add(icu.getFullyQualifiedName());

				IMethod insMeth = TSGToolBox.getBestConstructor(icu);

				try {
					int flag = icu.getFlags();
					// For a concrete class with no best constructor, a no-argument constructor
					// handle is used so its declaring type is still imported.
					if ((insMeth == null) && !Flags.isAbstract(flag) && !Flags.isInterface(flag))
						insMeth = icu.getMethod(icu.getElementName(), null);
				} catch (JavaModelException e1) {
					Log.error(NXTGenerationPlugin.getDefault(), 9093, "JavaModelException during perform finish in NXTUpdatewizard", e1);
				}
				if (insMeth != null) {
					IType insImp = insMeth.getDeclaringType();
					if (!importList.contains(insImp.getFullyQualifiedName()))
						importList.add(insImp.getFullyQualifiedName());
				}

				String[] parameters = method.getParameterTypes();
				String[] exceptions = new String[] {};
				try {
					exceptions = method.getExceptionTypes();
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9094, "JavaModelException during exeption analyse in NXT update wizard", e);
				}

				// Primitive parameters are skipped; an array parameter is reduced to its element
				// type, so "[QFoo;" becomes "Foo" before the lookup. '$' in a nested type name
				// becomes '.', so a.Outer$Inner is imported as a.Outer.Inner.
				for (int j = 0; j < parameters.length; j++) {
					int kind = Signature.getTypeSignatureKind(parameters[j]);
					if (kind != Signature.BASE_TYPE_SIGNATURE) {
						String el = Signature.toString(Signature.getElementType(parameters[j]));

						IType ptype = CodeAnaUtil.findType(el, selected.findPrimaryType());
						if (ptype != null) {
							String impor = ptype.getFullyQualifiedName().replace('$', '.');
							if (!importList.contains(impor))
								importList.add(impor);
						}
					}
				}

				// Declared exception types are imported the same way as parameter types.
				for (int j = 0; j < exceptions.length; j++) {
					int kind = Signature.getTypeSignatureKind(exceptions[j]);
					if (kind != Signature.BASE_TYPE_SIGNATURE) {
						String el = Signature.toString(Signature.getElementType(exceptions[j]));
						IType etype = CodeAnaUtil.findType(el, selected.findPrimaryType());
						if (etype != null) {
							String impor = etype.getFullyQualifiedName().replace('$', '.');
							if (!importList.contains(impor))
								importList.add(impor);
						}
					}
				}

				try {
					String returnType = method.getReturnType();
					// An array return type is unwrapped to its element type first; primitive
					// returns and java.lang.Void add no import.
					if (Signature.getTypeSignatureKind(returnType) == Signature.ARRAY_TYPE_SIGNATURE)
						returnType = Signature.getElementType(returnType);

					if (Signature.getTypeSignatureKind(returnType) != Signature.BASE_TYPE_SIGNATURE) {

						IType returnTypeElement = CodeAnaUtil.findType(Signature.toString(returnType), selected.findPrimaryType());
						if (returnTypeElement != null) {
							String impor = returnTypeElement.getFullyQualifiedName();
							impor = impor.replace('$', '.');
							if (!importList.contains(impor) && (!impor.equalsIgnoreCase("java.lang.Void")))
								importList.add(impor);
						}
					}
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9095, "JavaModelException during exeption analyse in NXT update wizard", e);
				}
			}
		}

		Iterator iter2 = importList.iterator();
		while (iter2.hasNext()) {
			String imp = (String) iter2.next();

			try {
				// A failure for one import is logged and the remaining imports are still created.
				selected.createImport(imp, null, new NullProgressMonitor());
			} catch (JavaModelException e) {
				Log.error(NXTGenerationPlugin.getDefault(), 9096, "JavaModelException during create import in NXT Update Wizard", e);
			}
		}
	}

	/*
	 * ==================================================================
	 * 
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard#getContextId()
	 * 
	 * description : returns the help id of this context
	 */
	public String getContextId() {
		// Help context ids are the plug-in bundle's symbolic name, a dot, and a fixed suffix
		// chosen by the wizard mode.
		if (type == SCENARIO_TYPE)
			return new StringBuffer().append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName()).append(".").append(
					"updatescenariotestwiz001").toString();
		else
			return new StringBuffer().append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName()).append(".").append(
					"updatemethtestwiz001").toString();
	}

}
