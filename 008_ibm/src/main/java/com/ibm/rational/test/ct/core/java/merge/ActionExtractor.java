/*
 * Walks a parsed Java test class and rebuilds its behavior model: each qualifying test method
 * becomes an NXTTestCaseBehavior added to the given NXTTestSuiteBehavior, with a main NXTBlock
 * filled with expression actions, initialization/verification points and timer points. An
 * ActionVisitor drives the work by calling back beginTestSuite, beginTestCase, analyze and
 * endTestCase in source order, and the fields hold the suite, test case, block and action list
 * currently being filled. In regenerate mode, set by reGenerateScript before extract, each
 * Internal runtime call also yields a CodeDelta in allBloc. Init/Check/Exception/Return commands
 * between a begin and an end command are buffered and then written into the data of the last
 * memorized expression. Calls expected: construct, optionally reGenerateScript, extract, then
 * getCodeDelta.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionVisitor;
import com.ibm.rational.test.ct.infrastructure.java.codegen.CounterVisitor;
import com.ibm.rational.test.ct.infrastructure.java.codegen.IActionVisitorOptions;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.VisitorStatus;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * Analyse inner action of testCase
 * build a graph of testCase
 * 
 */

public class ActionExtractor extends ActionAnalyser {
	
	private BehaviorFactory	factory			= null;			// 	the current factory 				 
    private NXTBlock 		currentBlock	= null;			// 	the current block being build
    private	NXTTestCaseBehavior	currentTestCase	= null;		//	the current test case being build

	/**
	 * Same list object as currentBlock.getActions(), so adding to it fills the block of the
	 * current test case.
	 */
	private List 					allActions 		= null;	// 	current action list (from currentBlock)
	/**
	 * Re-read lazily from testSuite in beginTestCase when null, so a null here does not stop a
	 * test case from being added.
	 */
	private	List					allTestCase		= null; //	current list of test case (from testSuite)
	private NXTTestSuiteBehavior	testSuite		= null; 
	private CounterVisitor			counterVisitor	= null; // 	to scan nested expression
	
	/**
	 * Set only by reGenerateScript; initialize does not reset it, so the mode stays on for later
	 * extract calls on the same instance.
	 */
	private boolean					toBeRegenerated	= false;// 	if true, a code delta is build
	/**
	 * Replaced with a new empty list by initialize and reGenerateScript, so it holds only the
	 * deltas of the latest extraction.
	 */
	private List					allBloc			= null; //	to build all Codedelata

	/**
	 * Non-null only between an Internal begin command and its end command; init, check, exception
	 * and return commands are buffered only while it exists.
	 */
	private	List					internalStack	= null;	// 	to memorize IC for current action
	private	NXTExpression			currentExpression	= null;	// 	to fill data of this action constructed coming from IC.init/check
	/**
	 * Assigned only in regenerate mode, so data lookups with it in analyze and fillData use
	 * whatever value is left from an earlier test case, or null, when regeneration is off.
	 */
	private NXTEquivalenceClass		currentEq			= null; // 	the current equivalence class (only one from a methode)
	/**
	 * Prefix of every generated variable name built in memorizeExpression, read from the visitor
	 * options at each initialize.
	 */
	private String					ROOT_INSTRUMENT		= null;
	private	int						currentMethodPos	= 0;	// 	position of current method (for actions to stick on it)

	/**
	 * Node whose source range becomes the semantic position of expressions memorized while it is
	 * set; cleared at the end of memorizeExpression.
	 */
	private ASTNode					currentRule					= null;	// 	currentRule (if../...)
	/**
	 * Start and end of the declared variable's name, written before memorizeAnExpression is called
	 * for an initializer so the argument gets that span.
	 */
	private	int						currentInstanciatePosBegin	= 0;	// 	used for constructor call (var = ..)
	private	int						currentInstanciatePosEnd	= 0;	// 	used for constructor call (var = ..)
	private IProject				currentProject				= null;	

	/**
	 * Shared options instance passed to every ActionVisitor and used for the generated-name
	 * prefix.
	 */
	private IActionVisitorOptions	avOptions		= 	ActionVisitorOptions.INSTANCE;	
	
	// standard initialize at construction
	private void initialize() {
		// Commands.image is read by the regenerate branch of analyze, so Commands is initialized
		// before any extraction.
		Commands.initialize();
		factory				= 	ActionUtils.getActionFactory();
		// Resets per-extraction state only; toBeRegenerated, currentEq, currentExpression,
		// counterVisitor and currentProject are left as they were.
		allActions 			= 	null;
		currentTestCase 	= 	null;
		currentBlock 		= 	null;
		testSuite			=	null;
		allTestCase			=	null;
		allBloc				= 	new ArrayList();
		internalStack		= 	null;
		currentMethodPos	=	0;
       	ROOT_INSTRUMENT = avOptions.getGeneratedVariablesPrefix();
	}
	
	/**
	 * The stored project can be replaced in beginTestSuite by the project of the suite's storage
	 * file when an ancestor suite is searched.
	 */
	public ActionExtractor(IProject iProject) {
		super();
		toBeRegenerated	=	false;
		initialize(); 
		currentProject	=	iProject;
	}

	public ActionExtractor() {
		super();
		toBeRegenerated	=	false;
		initialize(); 
		currentProject	=	null;
	}

	// call this to update the model with new code
	public void reGenerateScript() {
		// Must be called before extract so that the callbacks see the flag; for example new
		// ActionExtractor(p), reGenerateScript(), extract(unit, suite), then getCodeDelta().
		toBeRegenerated		=	true; 
		allBloc				=	new ArrayList();
		internalStack		= 	null; 
	}
  
	/**
	 * Returns the live list, which stays empty unless regenerate mode was on during the last
	 * extract.
	 */
	public List getCodeDelta() {
		return allBloc;
	}
	
    // at the end, you will find the necessary information in behavior	
	// if you use internal command, it must be in this format:
	// Internal.LITTERALE(stringDesc1, StringValue, StringDesc2)
	public void extract(String fileName, NXTTestSuiteBehavior mergeComponent) throws JavaModelException, CoreException{
		// Both public overloads end in the private extract, which resets state and assigns
		// codeSource again, so the value set here is overwritten with the same text.
		codeSource 		=	LowLevelUtil.ConvertFileToString(fileName);
		CompilationUnit 	cu	=	LowLevelUtil.getASTCompilationUnit(codeSource.toCharArray());
		extract(cu, codeSource, mergeComponent);
	}


	public void extract(ICompilationUnit unit, NXTTestSuiteBehavior mergeComponent) 
	throws JavaModelException, CoreException{
		CompilationUnit 	cu	=	LowLevelUtil.getASTCompilationUnit(unit);
		codeSource 			=	unit.getBuffer().getContents();
		extract(cu, codeSource, mergeComponent);
	}

	private void extract(CompilationUnit unit, String codeSrc, NXTTestSuiteBehavior testSuite)
												 throws CoreException {
		// initialize sets testSuite to null, so it has to run before the suite argument is stored
		// below.
		initialize();
		this.codeSource = codeSrc;
		this.testSuite	= testSuite;
		// Status is cleared before the visit and checked afterwards, so problems recorded by
		// callbacks through setStatus are reported once the whole unit has been visited.
		this.initStatus();	
		ActionVisitor vis = new ActionVisitor(this, avOptions);
		unit.accept(vis);
		this.checkStatus(NXTCore.getDefault());
	}

	// to regenerate only import of internal
	public void beginImports(ImportDeclaration node, boolean isOneOfMany) {
		if (toBeRegenerated) {
			// Only the import of the runtime Internal class, matched by its full qualified name,
			// gets a delta carrying the import's text.
			if (node.getName().toString().equals("com.ibm.rational.test.ct.execution.runtime.Internal")) {
				int		pos			= 	node.getStartPosition();
				CodeDelta	myDelta	= 	new CodeDelta(pos, "", nodeImage(node));
				allBloc.add(myDelta);
			}
		}
	}
	
	// beginTestCase and endTestCase must be balanced
	// only methods declared as a non-static
	// void test#name#() without parameters are extracted as test cases
	public void beginTestCase(MethodDeclaration node) {
		if (node == null) return; // no possible informations in that case
		// The start position is recorded before the signature checks, so any method, test or not,
		// becomes the anchor for positions set by fillExpressionParameter.
		currentMethodPos	=	node.getStartPosition();
		
		// verify methode signature
		String   methName   = node.getName().getIdentifier();
		// Prefix check is case-sensitive: "testAdd" and "testing" pass, "Test" and "tes" are
		// rejected.
		if (methName.length() < 4) return;
		if (!methName.substring(0,4).equals("test")) return;
		
		Type retType	= 	node.getReturnType();
		// A missing or non-primitive return type (String, Object) rejects the method; only
		// primitive void is accepted below.
		if (!(retType instanceof PrimitiveType) ) return;
		PrimitiveType retPrimitType = (PrimitiveType)retType; 
		if (!retPrimitType.getPrimitiveTypeCode().equals(PrimitiveType.VOID)) return;
		List parms   =  node.parameters();
		// Any parameter rejects the method; a null list counts as no parameters.
		if (parms != null && parms.size() != 0) return;
		if (Flags.isStatic(node.getModifiers())) return;
		
		// test case acctually is building only at this point test is ok 
		// because allTestCase must only contain method respect previous signature
		if (allTestCase == null)
			allTestCase = testSuite.getTestCaseBehaviors();
		if (allTestCase == null) return; // a testSuite without testcase ?? ==> doesn't extract
		
		// Reaching this point means the method is a test case; the new behavior is appended to the
		// suite's list and gets its own empty main block.
		currentTestCase	= 	factory.createNXTTestCaseBehavior();
		allTestCase.add(currentTestCase);
		currentTestCase.setMethodName(methName);
		currentBlock	= 	factory.createNXTBlock();
		allActions	= 	currentBlock.getActions(); 
		currentTestCase.setMainBlock(currentBlock);	
		if (toBeRegenerated) {
			// Exactly one equivalence class named "default" with id 0 is created per test case,
			// and it becomes currentEq for the data written by analyze and fillData.
			List		equis		= 	currentTestCase.getEquivalenceClasses();
			NXTEquivalenceClass	nxtEq 		=	factory.createNXTEquivalenceClass();
			nxtEq.setName("default");
			nxtEq.setUniqueId(0);// only one should exist
			equis.add(nxtEq);
			currentEq		=	nxtEq;
		}
		// Private test methods are still extracted, only flagged as private.
		currentTestCase.setPrivate(Flags.isPrivate(node.getModifiers()));
	}

    private void fillExpressionParameter(NXTExpression expr, ASTNode node) throws CoreException {
		// Parameters are collected by a separate visitor over the same node; the status is cleared
		// before and checked right after this visit, which also clears any status recorded earlier
		// by the outer visit.
		ActionParameterExtractor	pExt	=	new ActionParameterExtractor(this);
		this.initStatus();
		pExt.init(expr);
		node.accept(pExt);
		NXTPosition		varPos	= 	factory.createNXTPosition();
		// The expected exception gets a zero-length position at the start of the enclosing method,
		// for example start = end = 120 when that method begins at offset 120.
		expr.getExpectedException().setVariablePosition(varPos);
		varPos.setStart(currentMethodPos);
		varPos.setEnd(currentMethodPos);
		this.checkStatus(NXTCore.getDefault());
    }

    public void endTestCase() {
		// Clearing currentTestCase makes analyze ignore statements until the next accepted test
		// method.
		currentBlock 	=	null;
		currentTestCase 	= 	null;
	}
	
	// a public top level class is a test suite; its ancestor is looked up
	// unless it directly extends junit.framework.TestCase
	public void beginTestSuite(TypeDeclaration node) {
		// Only public top-level classes are suites; interfaces, non-public types and member types
		// set allTestCase to null instead.
		if (!node.isInterface() && Modifier.isPublic(node.getModifiers())
				&& node.isPackageMemberTypeDeclaration()) {
			allTestCase = testSuite.getTestCaseBehaviors();
			ITypeBinding			typeB			=	node.resolveBinding();
			NXTTestSuiteBehavior	parentTestSuite	=	null;
			// Without a binding no ancestor can be resolved, and the suite's ancestor ends up
			// null.
			if (typeB == null) {
				testSuite.setAncestor(null);
			} else {
				ITypeBinding	superB	=	typeB.getSuperclass();
				if (superB != null) {
					String	parentName	=	superB.getQualifiedName();
					// A superclass other than junit.framework.TestCase is looked up as a parent
					// suite in the project of the model's storage file.
					if (!parentName.equals("junit.framework.TestCase")) {
						IFile	storageFile	=	BehaviorUtils.getStorageFile(testSuite);
						// Returning here skips setAncestor, so the suite keeps whatever ancestor
						// it already had.
						if (storageFile == null) {
							setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), 
									"trying to merge when model isn't yet persisted"));
							return;
						}
						currentProject = storageFile.getProject();
						IJavaProject	javaProject	=	JavaCore.create(currentProject);
						try {
							// Any failure, including a type that findType cannot resolve, is
							// caught below and recorded as status; the ancestor then stays null.
							ICompilationUnit	parentUnit	=	javaProject.findType(parentName).getCompilationUnit();
							if (parentUnit != null) {
								parentTestSuite = BehaviorUtils.getTestSuiteBehavior(parentUnit);
							}
						} catch (Throwable thro) {
							setStatus(VisitorStatus.StatusPB(thro, "can't find parent class in project"));
						}
					}
				}
			}
			// Reached when the ancestor was found, not needed or not found; a class that directly
			// extends junit.framework.TestCase gets a null ancestor.
			testSuite.setAncestor(parentTestSuite);
		} else {
			allTestCase = null;
		}
	}

	public void endTestSuite() {
		allTestCase = null;
	} 
	
	/**
	 * Callback required by the visitor; nothing is recorded here.
	 */
	public void remove(ASTNode node,List imgBlock){
	}
	
	private void memorizeAnExpression(Expression expr) throws CoreException { 
		// Plain memorization: no variable name, so the action gets no argument and its description
		// is the cleaned source text.
		memorizeAnExpression(expr,null,false, NXTGeneratedVariableKind.NONE_LITERAL);
	}

	/**
	 * Turns one expression into an NXTExpression action when it contains at least one method or
	 * constructor call, and returns null otherwise (also for a null expression). The action is
	 * appended to allActions, gets one NXTMethod with the declared exceptions of the resolved
	 * call, its parameters from fillExpressionParameter and its source position. When eqClassName
	 * is given, a CHECK argument with that name and the expression's type is added.
	 */
	private NXTExpression memorizeAnExpression(Expression expr, String eqClassName, boolean generated, NXTGeneratedVariableKind generatedKind) throws CoreException {
		if (expr == null) return null;
		// The counter visitor is created once and reused; init resets it before each scan.
		if (counterVisitor == null) counterVisitor = new CounterVisitor(this);
		counterVisitor.init();
		expr.accept(counterVisitor);
		if (counterVisitor.hasMethodCall()) {
			List				methodCall		= 	null;	// 	current methodeCall
			methodCall = counterVisitor.getAllMethodCall();	
			NXTExpression	action 		=	factory.createNXTExpression();
			// Inside a loop or if, currentRule is the body or then-statement, so the semantic
			// position spans that statement instead of the expression.
			if (currentRule != null)
			{
				NXTPosition		semPos		=	factory.createNXTPosition();
				semPos.setStart(currentRule.getStartPosition());
				semPos.setEnd(currentRule.getStartPosition() + currentRule.getLength());
				action.setSemanticPosition(semPos);
			}
			// A declared variable gives a description such as "total = calc.sum(a, b)"; generated
			// names and unnamed expressions use the cleaned expression text alone.
			if ((eqClassName != null) && !generated)// s'il y a une affectation 
				action.setDescription(eqClassName + 
								" = " + nodeImage(expr)); 
			else
				action.setDescription(LowLevelUtil.cleanName(nodeImage(expr)));
			allActions.add(action);
			List				methods 		= 	action.getMethods();
			ITypeBinding[]		excepts			= 	null; // declared exception
			int					i				=	0;
			int					length			=	0;
			ClassInstanceCreation	cic				=	null;
			MethodInvocation		mi 				= null;
			IMethodBinding			methBind		=	null;
			NXTMethod				methodeCall		= factory.createNXTMethod();

			// Each call node overwrites the name and binding, so the single NXTMethod ends with
			// the name and binding of the last node in the list.
			for(Iterator iterator = methodCall.iterator() ; iterator.hasNext() ; ) {
				ASTNode   node = (ASTNode)iterator.next();
				switch (node.getNodeType()) {
					case ASTNode.CLASS_INSTANCE_CREATION :
						cic = (ClassInstanceCreation)node;
						methodeCall.setName(nodeImage(cic.getName()));
						methBind	= cic.resolveConstructorBinding();
						break;
					case ASTNode.METHOD_INVOCATION :
						mi = (MethodInvocation)node;
						methodeCall.setName(mi.getName().getIdentifier());
						methBind	= mi.resolveMethodBinding();
						break;
					default: 
						Log.throwException(NXTCore.getDefault(), "unknow kind of method call");
						break;
				}
			}
			// The method is attached to the action before its exceptions are filled; the list is
			// the one held by the method, so the filled entries stay on it.
			List			exceptList		= methodeCall.getExceptions();
			methods.add(methodeCall);
			// With a binding, every declared exception type of the call is copied by qualified
			// name; a null binding is reported through Log.throwException.
			if (methBind != null) {
				excepts = methBind.getExceptionTypes();
				length = excepts.length;
				for (i = 0; i<length; i++){
					NXTException except = factory.createNXTException();
					except.setQualifiedName(excepts[i].getQualifiedName());
					exceptList.add(except);
				}
			} else {
				Log.throwException(NXTCore.getDefault(), 
						"binding pb on " + nodeImage(expr) );
			}
			fillExpressionParameter(action,expr);
			// The action position covers the whole expression text, for example start 40 and
			// length 15 give 40..55; declaration callers later narrow it.
			NXTPosition			actPos 		=	factory.createNXTPosition();
			actPos.setStart(expr.getStartPosition());
			actPos.setEnd(expr.getStartPosition()+expr.getLength());
			action.setActionPosition(actPos);

			// Later Internal init/check/exception/return commands are applied to this action when
			// the end command is analysed.
			currentExpression	= action; // must not be null if internal commands befo init/check/ret
			if (eqClassName != null) {
				ITypeBinding	typeB	=	expr.resolveTypeBinding();
				String			type	= "<bind failure>"; 
				if (typeB != null) {
					// For an int[][] result the element type is "int" and two "[]" are appended,
					// giving "int[][]"; for a non-array type getDimensions is 0 and the name is
					// kept as is.
					StringBuffer	bufType		=	new StringBuffer(typeB.isArray() ? typeB.getElementType().getQualifiedName() : typeB.getQualifiedName());
					for (int i2 = 0; i2 < typeB.getDimensions(); i2++) {
						bufType.append("[]");			
					}
					type = bufType.toString();
				}
				
				NXTValueDirection direction	=	NXTValueDirection.CHECK_LITERAL;
				NXTArgument		arg				=	factory.createNXTArgument();
				arg.setName(eqClassName);
				arg.setType(type);
				NXTPosition		varPos	= 	factory.createNXTPosition();
				arg.setVariablePosition(varPos);
				arg.setGenerated(generated);
				arg.setGeneratedVariableKind(generatedKind);
				// A generated variable has no name in the source, so its position is the whole
				// expression; a declared variable uses the name span set by the caller.
				if (generated) {
					varPos.setStart(expr.getStartPosition());
					varPos.setEnd(expr.getStartPosition() + expr.getLength());
				} else {// declared variable: position of its name
					varPos.setStart(currentInstanciatePosBegin);
					varPos.setEnd(  currentInstanciatePosEnd  );				
				}
				arg.setKind(direction);
				List			argList	= action.getArguments();
				argList.add(arg);
			}
			return action;
		}
		return null;
	}
	
  /**
   * Memorizes the calls of one statement as actions of the current block. The first switch picks
   * the expression to examine and the rule used for semantic positions; the second builds the
   * variable name and kind for each statement type. Constructor and super constructor invocations
   * produce nothing, and other node types are reported as unknown.
   */
  private void memorizeExpression(ASTNode node) throws CoreException {
		Expression expr 	= 	null;	
		int					i;

		// The statement itself is the default semantic range; loops and if statements narrow it to
		// their body or then-statement below.
		currentRule	= node;
		switch(node.getNodeType()) {
			case  ASTNode.ASSERT_STATEMENT :
				AssertStatement aSe = (AssertStatement)node;
				expr				= aSe.getExpression();
				break;
			case ASTNode.CONSTRUCTOR_INVOCATION :
			case ASTNode.SUPER_CONSTRUCTOR_INVOCATION :
			case ASTNode.VARIABLE_DECLARATION_STATEMENT :
				break;
			case ASTNode.DO_STATEMENT :
				DoStatement dSta = (DoStatement)node;
				// Only the body is kept as the rule here; for statements do not set expr in this
				// switch because their parts are handled in the second switch.
				currentRule = dSta.getBody();
				expr	= dSta.getExpression();
				break ;
			case ASTNode.EXPRESSION_STATEMENT :
				ExpressionStatement eSta = (ExpressionStatement)node;
				expr = eSta.getExpression();
				break ;
			case ASTNode.FOR_STATEMENT :
				ForStatement fSta = (ForStatement)node;
				currentRule = fSta.getBody();
				break;
			case ASTNode.IF_STATEMENT :
				IfStatement ifSta = (IfStatement)node;
				currentRule 	= ifSta.getThenStatement();
				expr			= ifSta.getExpression();
				break;
			case ASTNode.RETURN_STATEMENT :
				ReturnStatement		retSta = (ReturnStatement)node;
				expr						= retSta.getExpression();
				break ;
			case ASTNode.SWITCH_STATEMENT :
				SwitchStatement		swSta = (SwitchStatement)node;
				expr						= swSta.getExpression();
				break ;
			case ASTNode.SYNCHRONIZED_STATEMENT :
				SynchronizedStatement synSta = (SynchronizedStatement)node;
				expr						= synSta.getExpression();
				break;
			case ASTNode.THROW_STATEMENT :
				ThrowStatement		thSta	=	(ThrowStatement)node;
				expr					=	thSta.getExpression();
				break;
			case ASTNode.WHILE_STATEMENT :
				WhileStatement whiStat = (WhileStatement)node;
				currentRule	= whiStat.getBody();
				expr					=  whiStat.getExpression();
				break;
			default: 
				Log.throwException(NXTCore.getDefault(), "unknown kind of node");
				break;
		}
		// The generated names are numbered from the action count: with 2 actions already in the
		// block, an if condition is named with "if_cond3" after the prefix.
		i		=	allActions.size()+1;
		switch(node.getNodeType()) {
			case  ASTNode.ASSERT_STATEMENT : {
				memorizeAnExpression(expr, 
									 ROOT_INSTRUMENT + "assert_expr"+i,
									 true,
									 NXTGeneratedVariableKind.ASSERT_EXPRESSION_LITERAL);
				Expression	assMsg	=	((AssertStatement)node).getMessage();
				if (null != assMsg) { // then memorize it
					// The message is numbered one past the condition, so with i = 3 the names end
					// in "assert_expr3" and "assert_msg4".
					memorizeAnExpression(assMsg,ROOT_INSTRUMENT + "assert_msg"+(i+1), true, NXTGeneratedVariableKind.ASSERT_MESSAGE_LITERAL);
				}
				break;
			}
			case ASTNode.CONSTRUCTOR_INVOCATION :
			case ASTNode.SUPER_CONSTRUCTOR_INVOCATION :
				break;
			case ASTNode.DO_STATEMENT :
				memorizeAnExpression(expr,ROOT_INSTRUMENT + "do_cond"+i, true,NXTGeneratedVariableKind.DO_LITERAL);
				break ;
			case ASTNode.EXPRESSION_STATEMENT :
				memorizeAnExpression(expr);
				break ;
			case ASTNode.FOR_STATEMENT :
				ForStatement fSta = (ForStatement)node;
				// j starts at i and grows by one for each initializer that has a call, so with i =
				// 3 and one such initializer the condition is named "for_cond_4".
				int j = i;
				List initializers = fSta.initializers();
				Expression expInitFor;
				if (null != initializers) {
					// A single declaration such as "int k = size()" is handled per fragment so
					// each declared name becomes a CHECK argument; any other initializer list is
					// memorized as plain expressions.
					if ((initializers.size() == 1)&&  (initializers.get(0) instanceof VariableDeclarationExpression)) {
						VariableDeclarationExpression vdec = (VariableDeclarationExpression) initializers.get(0);
						List decs = vdec.fragments();
						for (Iterator iter=decs.iterator(); iter.hasNext();) {
							Object obj=iter.next();
							if (obj instanceof VariableDeclarationFragment) {
								VariableDeclarationFragment vdf = (VariableDeclarationFragment) obj;
								expInitFor = vdf.getInitializer();
								if (counterVisitor == null) counterVisitor = new CounterVisitor(this);
								counterVisitor.init();
								if (null != expInitFor) {
									expInitFor.accept(counterVisitor);
									if (counterVisitor.hasMethodCall()) {
										// Fragment "k = size()" at offset 40 gives the name span
										// 40..41; the action position is then narrowed below to
										// 41..50, the text after the name.
										currentInstanciatePosBegin = vdf.getStartPosition();
										currentInstanciatePosEnd = currentInstanciatePosBegin+vdf.getName().getIdentifier().length();
										NXTExpression expressionMemorized = memorizeAnExpression(expInitFor,vdf.getName().getIdentifier(),false,NXTGeneratedVariableKind.NONE_LITERAL);
										if (null != expressionMemorized) {
											// on ressort là avec un NXTExpression
											expressionMemorized.setMandatory(true);
											expressionMemorized.setLast(false);
											NXTPosition aPos = expressionMemorized.getActionPosition();
											aPos.setStart(currentInstanciatePosEnd);
											aPos.setEnd(vdf.getStartPosition() + vdf.getLength());
										}
										j++;
									}
								}
							} else {
								Log.throwException(NXTCore.getDefault(), "error in AST model");
							}
						}
					} else {
						for (Iterator iter=initializers.iterator(); iter.hasNext();) {
							Object obj=iter.next();
							if (obj instanceof Expression ) {
								Expression initExpr = (Expression)obj;
								if (counterVisitor == null) counterVisitor = new CounterVisitor(this);
								counterVisitor.init();
								if (null != initExpr) {
									initExpr.accept(counterVisitor);
									if (counterVisitor.hasMethodCall()) {
										memorizeAnExpression(initExpr);
										j++;
									}
								} //fin if not null
							} else {
								Log.throwException(NXTCore.getDefault(), "error in AST model");
							}
						} //fin for
					} //fin else initializers is not singleton
				} //fin if there are initializers 

				// Called even without a condition; memorizeAnExpression returns null for a null
				// expression.
				memorizeAnExpression(fSta.getExpression(),
														 ROOT_INSTRUMENT + "for_cond_"+j,
														 true,NXTGeneratedVariableKind.FOR_LITERAL);

				// Updaters have no generated name and are memorized as plain expressions, in
				// source order.
				List updaters = fSta.updaters();
				for (Iterator iter=updaters.iterator(); iter.hasNext();) {
					Object obj=iter.next();
					if (obj instanceof Expression ) {
						Expression updExpr = (Expression)obj;
						memorizeAnExpression(updExpr);

					}
				}
				break;
			case ASTNode.IF_STATEMENT :
				memorizeAnExpression(expr,ROOT_INSTRUMENT + "if_cond"+i, true,NXTGeneratedVariableKind.IF_LITERAL);
				break;
			case ASTNode.RETURN_STATEMENT :
				// A return or throw with a call becomes a mandatory action marked as last in the
				// block.
				NXTExpression expraction	=	memorizeAnExpression(expr,ROOT_INSTRUMENT + "return"+i, true,NXTGeneratedVariableKind.RETURN_LITERAL);
				if (null != expraction) {
					expraction.setMandatory(true);
					expraction.setLast(true);
				}
				break ;
			case ASTNode.SWITCH_STATEMENT :
				memorizeAnExpression(expr,ROOT_INSTRUMENT + "switch_cond"+i, true,NXTGeneratedVariableKind.SWITCH_LITERAL);
				break ;
			case ASTNode.SYNCHRONIZED_STATEMENT :
				memorizeAnExpression(expr,ROOT_INSTRUMENT + "synch"+i, true,NXTGeneratedVariableKind.SYNCHRONIZED_LITERAL);
				break;
			case ASTNode.THROW_STATEMENT :
				expraction	=	memorizeAnExpression(expr,ROOT_INSTRUMENT + "throw"+i, true,NXTGeneratedVariableKind.THROW_LITERAL);
				if (null != expraction) {
					expraction.setMandatory(true);
					expraction.setLast(true);
				}
				break;
			case ASTNode.VARIABLE_DECLARATION_STATEMENT :
				VariableDeclarationStatement varDecl = (VariableDeclarationStatement)node;
				List decs = varDecl.fragments();
				for (Iterator iter=decs.iterator(); iter.hasNext();) {
					Object obj=iter.next();
					if (obj instanceof VariableDeclarationFragment) { 
						VariableDeclarationFragment vdf = (VariableDeclarationFragment) obj;
						// on entre ici pour chaque fragment
						currentInstanciatePosBegin = vdf.getStartPosition();
						currentInstanciatePosEnd = currentInstanciatePosBegin+vdf.getName().getIdentifier().length();
						expraction = memorizeAnExpression(vdf.getInitializer(),vdf.getName().getIdentifier(),false,NXTGeneratedVariableKind.NONE_LITERAL);
						if (null != expraction) {
							// on ressort là avec un NXTExpression
							expraction.setMandatory(true);
							expraction.setLast(false);
							NXTPosition aPos = expraction.getActionPosition();
							aPos.setStart(currentInstanciatePosEnd);
							aPos.setEnd(vdf.getStartPosition() + vdf.getLength());
						}
					}
				}
				break;
			case ASTNode.WHILE_STATEMENT :
				memorizeAnExpression(expr,ROOT_INSTRUMENT + "while_cond"+i, true,NXTGeneratedVariableKind.WHILE_LITERAL);
				break;
			default: 
				Log.throwException(NXTCore.getDefault(), "unknown kind of node");
				break;
		} 
		// Cleared so later actions are not tied to this statement's range.
		currentRule		=	null;
	} 

	/**
	 * Callback required by the visitor; nothing is recorded here.
	 */
	public void endAnalyze(ASTNode node) {
		
	}
	
	/**
	 * Numeric ids of the Internal runtime commands; each id is also the index of the command's
	 * method name in image.
	 */
	public static class InternalCommands{
		public static final int	IMPLICIT_CALL	= 0;

        public static final int BEGIN		        = 1;
        public static final int END		            = 2;
        public static final int IP	                = 3;
        public static final int VP				    = 4;
        public static final int INIT		        = 5;
        public static final int CHECK		        = 6;
        public static final int EXCEPTION           = 7;
        public static final int RETURN              = 8;
		
		private static final int	nbCommand	=		9;
		
		public static final String RuntimeInternalClassName    = "Internal";
		
		/**
		 * Index 0 holds an empty string and is skipped by getInternalActionId, so an implicit call
		 * never matches a method name.
		 */
		public static  String image[] ; 
		
		public static void initialize() {
			// Filled once on first use; later calls return at once.
			if (initialized) return;			
			image = new  String[nbCommand]; 
			image[0] = "";
			image[1] = "beginExpr"; 
			image[2] = "endExpr";  
			image[3] = "IP"; 
			image[4] = "VP";
			image[5] = "Init";
			image[6] = "Check";
			image[7] = "Exception";
			image[8] = "Return";
			initialized = true;
		}
		private	static boolean	initialized	=	false;
	}
	
	/**
	 * One buffered Internal command: variable name, value text and command id, replayed by
	 * fillData when the end command is reached.
	 */
	public class InternalMemo {
			
		private String _var		= 	null;
		private String _val		= 	null;
		private int	   _kind	=	 InternalCommands.IMPLICIT_CALL;

		public InternalMemo(String var, String val, int kind){
			_var	=	var;
			_val	=	val;
			_kind	=	kind;
		}

		public String getVar() {
			return _var;
		}
		public String getVal() {
			return _val;
		}
		public int getKind() {
			return _kind;
		}
		
	}
	
	/**
	 * Maps a call to a command id: the receiver must print exactly as "Internal" and the method
	 * name must equal an entry of image, so Internal.Init(...) gives 5 (INIT). A null node, a call
	 * without receiver, another receiver or an unknown name gives IMPLICIT_CALL.
	 */
	private int getInternalActionId(MethodInvocation node) {
		InternalCommands.initialize();
		if (node == null) return InternalCommands.IMPLICIT_CALL;
		Expression	expr	=	node.getExpression();
		if (expr == null) return InternalCommands.IMPLICIT_CALL;
		if (!nodeImage(expr).equals(InternalCommands.RuntimeInternalClassName)) return InternalCommands.IMPLICIT_CALL;
		String methodName = node.getName().getIdentifier();
		int len = InternalCommands.image.length;
		for (int i = 1; i < len; i++) {
			if (InternalCommands.image[i].equals(methodName)){
				return i;
			}
		}
		return InternalCommands.IMPLICIT_CALL;
	}
	
	/**
	 * Returns one entry per argument with the literal's unquoted value; a non-literal argument is
	 * reported and its entry stays null. A null node gives null.
	 */
	private String[] extractInternalParam(MethodInvocation node) throws CoreException {
		String[]			param = null;
		if (node != null){
			List	args 		=	node.arguments();
			int		i			=	0;
			param = new String[args.size()];
			for(Iterator iterator = args.iterator() ; iterator.hasNext() ; ) {
				Expression expr =	(Expression)iterator.next();
				if (expr instanceof StringLiteral) {
					StringLiteral strLit =	(StringLiteral)expr;
					param[i] = strLit.getLiteralValue();
				} else{
					Log.throwException(NXTCore.getDefault(), 
							"internal command must have string parameters " + nodeImage(node));
				}
				i++;
			}
		}
		return param;
		
	}
	
	// perform binding according to kind of NXT data
	private void fillData(String var, String val, int kind) throws CoreException {
		// Applies one buffered command to currentExpression. INIT and CHECK find the argument with
		// the same name and set the input or output value of its data for currentEq; EXCEPTION
		// sets the type of the expected exception data. Every path that does not return, including
		// IMPLICIT_CALL, an unmatched variable and an unknown kind, ends at the final
		// Log.throwException.
		DataFactory			dataFactory	=	ActionUtils.getDataFactory();
		switch(kind) {
			case InternalCommands.IMPLICIT_CALL : 
				break;
			case InternalCommands.INIT :
			case InternalCommands.CHECK : 
			case InternalCommands.RETURN : 
				List args = currentExpression.getArguments();
				if (args != null) {
					for(Iterator iterator = args.iterator() ; iterator.hasNext() ; ) {
						Object obj = iterator.next();
						if (obj instanceof NXTArgument) {
							NXTArgument arg = (NXTArgument)obj;
							// For RETURN only the first argument of GENERATE kind is taken, and
							// the method returns there.
							if ((kind == InternalCommands.RETURN) && 
									     (arg.getKind().equals(NXTValueDirection.GENERATE_LITERAL))) {
								NXTSingleValue singleVal = dataFactory.createNXTSingleValue();
								singleVal.setComplex(false);
								singleVal.setValue(val);
								return; // there should be only one generator by EC
							} else if ((kind != InternalCommands.RETURN)&&(arg.getName().equals(var))){
								// sure arg doesn't have the good kind but is the good variable
								NXTData data = arg.getData(currentEq);
								// In-out data accepts both commands: INIT writes its input side,
								// CHECK its output side; plain input data takes only INIT and
								// output data only CHECK.
								NXTSingleValue singleVal = dataFactory.createNXTSingleValue();
								singleVal.setComplex(false);
								singleVal.setValue(val);
								if (kind == InternalCommands.INIT) {
									if (data instanceof NXTInOutData) {
										((NXTInOutData)data).setInputValue(singleVal);
										return;
									} else if (data instanceof NXTInputData) {
										((NXTInputData)data).setInputValue(singleVal);
										return;
									}
								}
								if (kind == InternalCommands.CHECK) {
									if (data instanceof NXTInOutData) {
										((NXTInOutData)data).setOutputValue(singleVal);
										return;
									} else if (data instanceof NXTOutputData) {
										((NXTOutputData)data).setOutputValue(singleVal);
										return;
									}
								}
							}
						} else 	Log.throwException(NXTCore.getDefault(), "error in AST tree");
					}
					
				} else {
					Log.throwException(
							NXTCore.getDefault(), 
							"internal init/check/return must have parameters " +
							   currentExpression.getDescription());	
				}
				break;
			case InternalCommands.EXCEPTION :
				// The expected exception's data for the current class is cast to
				// NXTExpectedExceptionData, and the value text becomes its type name.
				NXTExpectedExceptionData 	exptData 	= (NXTExpectedExceptionData) currentExpression.getExpectedException().getData(currentEq);
				NXTTypeValue			ntv			= dataFactory.createNXTTypeValue();
				ntv.setType(val);
				exptData.setType(ntv);
				return;			
			default: 
				break;
		}
		// Reached only when no case returned above.
		Log.throwException(
				NXTCore.getDefault(), 
		"unknown internal command");
	}
	
	// builds the actions of the current test case from one analysed statement
	public void analyze(ASTNode node, List imgBlock) 
	{
		// The statement is classified by the first node of imgBlock: a constructor call gives 0, a
		// method call the id from getActionId, anything else 19.
		DataFactory					dataFactory		=	ActionUtils.getDataFactory();
		// Statements with no call image, or outside an accepted test case, are ignored.
		if (imgBlock == null) {
			return;
		}
		if (imgBlock.size() == 0) return;
		if(currentTestCase== null) return;
		ASTNode	adjacent 	= (ASTNode)imgBlock.get(0);
		int					type		=	0;
		Expression			expres		=	null;
		MethodInvocation	methInv		=	null;
		switch(adjacent.getNodeType()) {
		case ASTNode.CLASS_INSTANCE_CREATION:
			type		=	0;
			break;
		case ASTNode.METHOD_INVOCATION:
			{
				methInv	= (MethodInvocation)adjacent;
				type		=	getActionId(methInv);
			}
			break;
		default:
			type		=	19;
		};
		switch(type) {
			case 1 :{
				List methodArgs  =  methInv.arguments();
				// Needs one or two arguments; the first one names the variable, and a wrong count
				// only records a status.
				if ((methodArgs == null) || (methodArgs.size() > 2) || (methodArgs.size() == 0))  {
					setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), "bads args of IP"));
				} else {
					Object obj = methodArgs.iterator().next();
					if (!(obj instanceof Expression)) {
						setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), "error in AST tree"));
					} else {
						expres = (Expression)obj;
						{
							String				varName		=	nodeImage(expres);
							ITypeBinding		typeB		=	expres.resolveTypeBinding();
							String				type0		= "<no binding>"; 
							if (typeB != null) {
								type0 = typeB.getQualifiedName();
							}
							NXTInitializationPoint	ip			=	factory.createNXTInitializationPoint();
							ip.setName(varName);
							ip.setType(type0);
							// The point is added to the block with the whole statement as action
							// position and the first argument's text as variable position.
							allActions.add(ip);
							NXTPosition		actPos 		=	factory.createNXTPosition();
							actPos.setStart(node.getStartPosition());
							actPos.setEnd(node.getStartPosition()+node.getLength());
							NXTPosition		varPos	= 	factory.createNXTPosition();
							varPos.setStart(expres.getStartPosition());
							varPos.setEnd(expres.getStartPosition()+expres.getLength());
							ip.setActionPosition(actPos);
							ip.setVariablePosition(varPos);
						}
					}
				}
			}
				break;
			case 2 :{
				List methodArgs  =  methInv.arguments();
				if ((methodArgs == null) || (methodArgs.size() > 2) || (methodArgs.size() == 0))  {
					setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), "bads args of VP"));
				} else {
					Object obj = methodArgs.iterator().next();
					if (!(obj instanceof Expression)) {
						setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), "error in AST tree"));
					} else {
						expres = (Expression)obj;
						{
							String				varName		=	nodeImage(expres);
							ITypeBinding		typeB		=	expres.resolveTypeBinding();
							String				type0		= "<no binding>"; 
							if (typeB != null) {
								type0 = typeB.getQualifiedName();
							}
							NXTVerificationPoint	vp			=	factory.createNXTVerificationPoint();
							vp.setName(varName);
							vp.setType(type0);
							allActions.add(vp);
							NXTPosition		actPos 		=	factory.createNXTPosition();
							actPos.setStart(node.getStartPosition());
							actPos.setEnd(node.getStartPosition()+node.getLength());
							NXTPosition		varPos	= 	factory.createNXTPosition();
							varPos.setStart(expres.getStartPosition());
							varPos.setEnd(expres.getStartPosition()+expres.getLength());
							vp.setActionPosition(actPos);
							vp.setVariablePosition(varPos);
						}
					}
				}
			}
				break;
			case 3 :{
				List methodArgs  =  methInv.arguments();
				// Timer commands take exactly one argument, whose text becomes the timer name.
				if (methodArgs == null || (methodArgs.size() != 1)) {
					setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), "bads args of Start timer"));
				} else {
					Object obj = methodArgs.iterator().next();
					if (!(obj instanceof Expression)) {
						setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), "error in AST tree"));
					} else {
						expres = (Expression)obj;
						{
							String				varName		=	nodeImage(expres);
							NXTTimerInitializationPoint		timerIP		=	factory.createNXTTimerInitializationPoint();
							timerIP.setTimerName(varName);
							allActions.add(timerIP);
							NXTPosition			actPos 		=	factory.createNXTPosition();
							actPos.setStart(node.getStartPosition());
							actPos.setEnd(node.getStartPosition()+node.getLength());
							timerIP.setActionPosition(actPos);
						}
					}
				}
			}
				break;
			case 4 :{
				List methodArgs  =  methInv.arguments();
				if (methodArgs == null || (methodArgs.size() != 1)) {
					setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), "bads args of Check timer"));
				} else {
					Object obj = methodArgs.iterator().next();
					if (!(obj instanceof Expression)) {
						setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), "error in AST tree"));
					} else {
						expres = (Expression)obj;
						{
							String				varName		=	nodeImage(expres);
							NXTTimerVerificationPoint	timerVP	=	factory.createNXTTimerVerificationPoint();
							timerVP.setName(varName);
							allActions.add(timerVP);
							NXTPosition		actPos 		=	factory.createNXTPosition();
							actPos.setStart(node.getStartPosition());
							actPos.setEnd(node.getStartPosition()+node.getLength());
							NXTPosition		varPos	= 	factory.createNXTPosition();
							varPos.setStart(expres.getStartPosition());
							varPos.setEnd(expres.getStartPosition()+expres.getLength());
							timerVP.setActionPosition(actPos);
							timerVP.setVariablePosition(varPos);
						}
					}
				}
			}
				break;
			case 5   :
				// Ids 5 and 6 switch scanning of the CounterVisitor off and on, while 14 and 18
				// produce nothing.
				CounterVisitor.disableScan();
				break;
			case 6   :
				CounterVisitor.enableScan();
				break;
			case 14:
			case 18:
				break;
						
			// Every failure below, including an index error from too few Internal arguments, is
			// caught and stored as status instead of stopping the visit.
			default: // either normal (ie not internal or internal with not NXT)
				try {
					if(toBeRegenerated) {
						// methInv is null unless the first image node is a method call, and
						// getInternalActionId then gives IMPLICIT_CALL, so the statement is
						// memorized.
						switch (getInternalActionId(methInv)) {
							case InternalCommands.IMPLICIT_CALL :
								memorizeExpression(node);
								break;
							case InternalCommands.BEGIN :
								// Starts a new buffer for the commands that follow; a delta
								// holding the begin command's text is recorded.
								internalStack		= 	new ArrayList(); 
								CodeDelta myDelta	= 	new CodeDelta(node.getStartPosition(), "", nodeImage(node)); 
								allBloc.add(myDelta);
								break;
							case InternalCommands.END : 
								// Buffered commands are replayed in the order they were analysed,
								// onto the expression memorized last; without a buffer or an
								// expression they are dropped.
								if ((internalStack != null) && (currentExpression != null))
									for (int i = 0 ; i < internalStack.size(); i++) {
										InternalMemo im = (InternalMemo)internalStack.get(i);
										fillData(im.getVar(),im.getVal(),im.getKind());
									}
								// Clearing both means a later command needs a new begin command
								// and a new expression.
								currentExpression = null;
								internalStack = null;
								myDelta	= 	new CodeDelta(node.getStartPosition(), "", nodeImage(node));
								allBloc.add(myDelta);
								break;
							case InternalCommands.IP :{
								// IP and VP commands need at least three string arguments: name,
								// value and type.
								String[]			param 		=	extractInternalParam(methInv);
								String				varName		=	param[0];
								String				varValue	=	param[1];
								String				varType		=	param[2];
								myDelta	= 	new CodeDelta(node.getStartPosition(), "", nodeImage(node));
								// The replacement text is built from this prefix plus the variable
								// name, so the variable position below is relative to it: with the
								// node at offset 100 and a prefix of length L, a name "x" spans
								// 100+L to 101+L.
								String ll = "ComponentTest." + Commands.image[1] + "(";
								myDelta.addTxt(ll + varName + ");");
								allBloc.add(myDelta);
								NXTInitializationPoint	ip			=	factory.createNXTInitializationPoint();
								ip.setName(varName);
								ip.setType(varType);
								allActions.add(ip);
								NXTPosition		actPos 		=	factory.createNXTPosition();
								actPos.setStart(node.getStartPosition());
								actPos.setEnd(node.getStartPosition()+node.getLength());
								NXTPosition		varPos	= 	factory.createNXTPosition();
								varPos.setStart(node.getStartPosition()+ll.length());
								varPos.setEnd(node.getStartPosition()+ll.length()+varName.length());
								ip.setActionPosition(actPos);
								ip.setVariablePosition(varPos);
								// do possible link IP <-> IC.init;
						
								NXTInputData	data = (NXTInputData)ip.getData(currentEq);
								// The value text from the command becomes the input value of the
								// point's data in the current equivalence class.
								NXTSingleValue  nSV  = dataFactory.createNXTSingleValue();	
								nSV.setComplex(false);
								nSV.setValue(varValue);
								data.setInputValue(nSV);
							}
								break;
							case InternalCommands.VP :{
								String[]			param 		=	extractInternalParam(methInv);
								String				varName		=	param[0];
								String				varValue	=	param[1];
								String				varType		=	param[2];
								myDelta	= 	new CodeDelta(node.getStartPosition(), "", nodeImage(node));
								// Same layout as the IP case, but a verification point is created
								// and the value becomes its output value.
								String ll =  "ComponentTest." + Commands.image[2] + "(";
								myDelta.addTxt(ll + varName + ");");
								allBloc.add(myDelta);
								NXTVerificationPoint	vp			=	factory.createNXTVerificationPoint();
								vp.setName(varName);
								vp.setType(varType);
								allActions.add(vp);
								NXTPosition		actPos 		=	factory.createNXTPosition();
								actPos.setStart(node.getStartPosition());
								actPos.setEnd(node.getStartPosition()+node.getLength());
								NXTPosition		varPos	= 	factory.createNXTPosition();
								varPos.setStart(node.getStartPosition()+ll.length());
								varPos.setEnd(node.getStartPosition()+ll.length()+varName.length());
								vp.setActionPosition(actPos);
								vp.setVariablePosition(varPos);
								NXTOutputData	data = (NXTOutputData)vp.getData(currentEq);
								NXTSingleValue  nSV  = dataFactory.createNXTSingleValue();	
								nSV.setComplex(false);
								nSV.setValue(varValue);
								data.setOutputValue(nSV);
							}
								break;
							case InternalCommands.INIT :
								// Without an open buffer the command is not stored, but its delta
								// is still recorded.
								if (internalStack != null) { 
									String[]  param      =  extractInternalParam(methInv);
									String	varName		=	param[0];
									String	varValue	=   param[1];
									InternalMemo im		=	new InternalMemo(varName, varValue, InternalCommands.INIT);
									internalStack.add(im);							
								}
								myDelta = new CodeDelta(node.getStartPosition(), "", nodeImage(node));
								allBloc.add(myDelta);
								break;
							case InternalCommands.CHECK : 
								if (internalStack != null) {
									String [] 	param 		= 	extractInternalParam(methInv);
									String		varName		=	param[0];
									String		varValue	=	param[1];
									InternalMemo im			=	new InternalMemo(varName, varValue, InternalCommands.CHECK);
									internalStack.add(im);
								}
								myDelta = new CodeDelta(node.getStartPosition(), "", nodeImage(node));
								allBloc.add(myDelta);
								break;
							case InternalCommands.EXCEPTION : 
								if (internalStack != null) {
									String []	param 		= 	extractInternalParam(methInv);
									// Exception and return commands carry only a value, so the
									// name is empty and fillData does not look it up.
									String		varName		=	"";
									String		varValue	=	param[0];
									InternalMemo im			=	new InternalMemo(varName, varValue, InternalCommands.EXCEPTION);
									internalStack.add(im);
								}
								
								myDelta = new CodeDelta(node.getStartPosition(), "", nodeImage(node));
								allBloc.add(myDelta);

								break;
							case InternalCommands.RETURN : 
								if (internalStack != null) {
									String []	param 		= 	extractInternalParam(methInv);
									String		varName		=	"";
									String		varValue	=	param[0];
									// The memo is stored with kind RETURN, so fillData handles
									// it as a return value.
									InternalMemo im			=	new InternalMemo(varName, varValue, InternalCommands.RETURN);
									internalStack.add(im);
								}
								myDelta = new CodeDelta(node.getStartPosition(), "", nodeImage(node));
								allBloc.add(myDelta);
								break;
							default : 
								// Reached for ids of InternalCommands not handled above, such as
								// IMPLICIT_CALL never reaching here, or any future id.
								setStatus(VisitorStatus.StatusPB(NXTCore.getDefault(), 
								  "unknown internal command"));
								break;
						}
					} else {
						// Without regeneration Internal calls are not treated specially and are
						// memorized like any other statement.
						memorizeExpression(node); // s'il y a des appels dans imgBlock il faudra les capturer
					}

				}catch (Throwable thro){
					setStatus(VisitorStatus.StatusPB(thro, "internal error while building model"));
				}
			}
	}

	/**
	 * Callback required by the visitor; nothing is recorded here.
	 */
	public void midAnalyze(ASTNode node) {
		
	}
}
