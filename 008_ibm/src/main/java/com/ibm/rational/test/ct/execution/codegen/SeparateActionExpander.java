/*
 * Rewrites the source of a test class into instrumented code, returned as CodeDelta edits plus
 * named template blocks held by a JavaCodeGenerator. The behaviour model is numbered first. An
 * ActionVisitor then walks the JDT tree and calls back here for the suite, the imports, each test
 * method, its statements and its end. Inside a test that matches a behaviour, text is copied from
 * codeSource into a template named after the method, starting at beginCurrentTxtPos. Action calls
 * become instrumented code or numbered slots, whose per-class data sits in "data <test> <slot>
 * <class>" blocks. endTestCase swaps each body for a switch that expands these blocks, and added
 * run_ and run methods drive the equivalence classes.
 */
package com.ibm.rational.test.ct.execution.codegen;

import com.ibm.rational.test.ct.core.facade.test.TestCaseFacade;
import com.ibm.rational.test.ct.core.java.datagen.ModelUtil;
import com.ibm.rational.test.ct.core.java.datagen.ValueGenerator;
import com.ibm.rational.test.ct.core.java.merge.ActionVisitorOptions;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTComparator;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTEmptyData;
import com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerUnit;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.codegen.templateUtility.JavaCodeGenerator;
import com.ibm.rational.test.ct.infrastructure.codegen.templateUtility.TemplateBloc;
import com.ibm.rational.test.ct.infrastructure.codegen.templateUtility.TemplateCall;
import com.ibm.rational.test.ct.infrastructure.codegen.templateUtility.TemplateParam;
import com.ibm.rational.test.ct.infrastructure.codegen.templateUtility.TemplateTxt;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionVisitor;
import com.ibm.rational.test.ct.infrastructure.java.codegen.CounterVisitor;
import com.ibm.rational.test.ct.infrastructure.java.codegen.GenerationConfig;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.VisitorStatus;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.CodeGenerationUtil;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * Receives the ActionAnalyser callbacks: beginTestSuite, beginImports, beginTestCase, analyze,
 * midAnalyze, remove, endAnalyze and endTestCase. They all share the cursor and counter fields
 * below, so one instance handles one extraction at a time. extract resets the suite-level fields,
 * beginTestSuite resets the per-type ones and beginTestCase the per-method ones.
 */
public class SeparateActionExpander
extends ActionAnalyser   {
	
	/**
	 * Behaviour model for the whole suite. Test methods are matched to it by name,
	 * instanciateModelID numbers its test cases, equivalence classes and actions, and
	 * completeTemplateWithData reads it for the added fields and the run method.
	 */
	private NXTTestSuiteBehavior originalsuite = null;
	/**
	 * Behaviour of the test method being visited. It stays null outside a method whose name starts
	 * with "test" and has a behaviour. While it is null, analyze, midAnalyze, remove and the two
	 * fake helpers return without copying any text.
	 */
	private NXTTestCaseBehavior currentTestCase = null;
	/**
	 * Main-block actions of the current test. getCurrentAction indexes it from 1, in the order the
	 * action statements are met.
	 */
	private List allActions = null;
	/**
	 * Number of the next TemplateParam slot in the current test, starting at 1. An instrumented
	 * expression takes two slots: input data before it, checks after it. An initialization point,
	 * a verification point and a timer check take one each. endTestCase binds slot i to block
	 * "data <test> i <class>".
	 */
	private int currentParamIdx = -1;
	/**
	 * Position, counted from 1, of the next action in allActions. It selects the action for the
	 * next action statement and also suffixes generated variable names. It must therefore advance
	 * once per action, in the same order the model lists them.
	 */
	private int currentActionIdx = -1;
	/**
	 * Number of the current test method in the type. beginTestSuite resets it to 1 and endTestCase
	 * advances it only for instrumented methods. It is the second word of every "data" and "core"
	 * block name.
	 */
	private int currentTestIdx = -1;
	/**
	 * Offset in codeSource up to which text has already been copied into testCaseBloc. Statement
	 * callbacks copy from here up to the node they handle, then move it past what they rewrote.
	 * Nodes must arrive in source order, or the substring calls get a start beyond their end.
	 */
	private int beginCurrentTxtPos = -1;
	/**
	 * Declaration of the test method being visited. endTestCase needs it for the body range, the
	 * indentation and the method name.
	 */
	private MethodDeclaration currentTestCaseNode = null;
	/**
	 * Template named after the current test method. It receives copied source, generated code and
	 * slot markers in order, and the core blocks built in endTestCase call it by that name.
	 */
	private TemplateBloc testCaseBloc = null;
	/**
	 * Reports whether an expression contains a method invocation. In declarations and for headers,
	 * only such parts become separate instrumented actions. Call init before every accept, because
	 * the result carries over from the previous visit.
	 */
	private CounterVisitor counterVisitor = new CounterVisitor(this);
	/**
	 * One past the highest slot number used in the current test. endTestCase passes data blocks 1
	 * to maxparam - 1 as arguments of the test template.
	 */
	private int maxparam = -1;
	/**
	 * Set by beginTestSuite when the type declares a method named setUp or tearDown. The generated
	 * run_ methods then call them around each individual test.
	 */
	private boolean _hasSetUp = false;
	private boolean _hasTearDown = false;
	/**
	 * True only until the first type of a compilation unit is visited, so the imports, the fields,
	 * init and run are added once.
	 */
	private boolean firstclass = false;
	/**
	 * Prefix of every generated identifier, read from the visitor options. It is put in front of
	 * runtime, eqid_, cpt_, val_ and the temporaries.
	 */
	private String ROOT_INSTRUMENT = null;
	/**
	 * TPF test suite whose test cases decide what run() executes. When it is null, run() falls
	 * back to the behaviours in originalsuite.
	 */
	private TPFTestSuite originalTestSuite = null;
	/**
	 * Equivalence classes allowed in run(). Null lets every class run.
	 */
	private List allEQToBeGenerated = null;
	/**
	 * CodeDelta edits gathered during one extraction, handed to the output as its delta list at
	 * the end.
	 */
	private List allBloc = null;	
	/**
	 * Holds the test templates and data blocks by name. templateImage expands a core block into
	 * text in endTestCase.
	 */
	private JavaCodeGenerator generator = null;
	/**
	 * Result of the current extraction. Besides the deltas it records whether datapool runtime
	 * code was generated.
	 */
	private ActionExpanderOutput currentOutput = null;
	
	/**
	 * Loads the code templates once per instance. The printable action names go into a static
	 * array, so each new instance writes the same six entries again.
	 */
	public SeparateActionExpander() {
		super();
		ROOT_INSTRUMENT = ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix();
		generator = new JavaCodeGenerator();
		generator.loadTemplates();
		ActionCode.image[ActionCode.Expression] = "Expression";
		ActionCode.image[ActionCode.IP          ] = "IP";
		ActionCode.image[ActionCode.VP          ] = "VP";
		ActionCode.image[ActionCode.TimerIP     ] = "TimerIP";
		ActionCode.image[ActionCode.TimerVP     ] = "TimerVP";
		ActionCode.image[ActionCode.Unknown     ] = "Unknown";
	}
	

	/**
	 * Same as the four-argument form with no class filter, so every equivalence class goes into
	 * run().
	 */
	public ActionExpanderOutput extract(ICompilationUnit iu,
										NXTTestSuiteBehavior suite,
										TPFTestSuite orgTestSuite) throws CoreException {
		return extract(iu,suite,orgTestSuite,null);
	}
	
	/**
	 * Parses the compilation unit from its working copy and takes its current source as
	 * codeSource. Status is cleared before the visit and checked after it, once more than the
	 * private extract already does.
	 */
	public ActionExpanderOutput extract(ICompilationUnit iu,
										NXTTestSuiteBehavior suite,
										TPFTestSuite orgTestSuite,
										List alleq) throws CoreException {
		this.allEQToBeGenerated = alleq;
		CompilationUnit cu = null;
		cu = LowLevelUtil.getASTCompilationUnit(iu);
		initStatus();
		codeSource = iu.getSource();
		ActionExpanderOutput retour = extract(cu,this.codeSource,suite,orgTestSuite);
		checkStatus(NXTExecutionCore.getDefault());
		return retour;
	}
	
	/**
	 * Variant for raw source text. The AST is parsed from the string and no TPF test suite is
	 * given, so run() lists test cases from the behaviours.
	 */
	public ActionExpanderOutput extract(String javaSrc,
										NXTTestSuiteBehavior suite) throws CoreException {
		CompilationUnit cu = LowLevelUtil.getASTCompilationUnit(javaSrc.toCharArray());
		this.codeSource = javaSrc;
		return extract(cu,this.codeSource,suite,null);
	}
	
	/**
	 * Resets the per-extraction state, numbers the model, then lets the visitor drive every
	 * callback. Numbering must come first, because the ids set by instanciateModelID appear in
	 * generated names, block keys and case labels.
	 */
	private ActionExpanderOutput extract(CompilationUnit cu,
						  					  String javaSrc,
						  					  NXTTestSuiteBehavior suite,
						  					  TPFTestSuite orgTestSuite) throws CoreException {
		originalsuite = suite;
		originalTestSuite = orgTestSuite;
		codeSource = javaSrc;
		allBloc = new ArrayList();
		firstclass = true;
		currentOutput = new ActionExpanderOutput();
		
		instanciateModelID(suite);
		
		ActionVisitor visitor = new ActionVisitor(this,ActionVisitorOptions.INSTANCE);
		
		initStatus();
		// accept runs all callbacks before it returns, so afterwards allBloc holds every edit in
		// the order it was created.
		cu.accept(visitor);
		checkStatus(NXTExecutionCore.getDefault());
		
		currentOutput.setDeltaList(allBloc);
		return currentOutput;
	}
	
	
	/**
	 * Collects the data of an equivalence class whose input value must be iterated: sets, range
	 * generators and datapools. beginTestCase uses this list for the shared loop of a synchronous
	 * class and for its update part. A null class yields an empty list, while a class with no data
	 * yields null, so callers test both.
	 */
	private List getAllMultipleInitValue(NXTEquivalenceClass eq) {
		List retour = new ArrayList();
		if (eq == null) {
			return retour;
		}
		List allData = eq.getRealDatas();
		if ((allData == null)||(allData.size() == 0)) {
			return null;
		}
		for (Iterator it = allData.iterator();it.hasNext();) {
			Object obj = it.next();
			if (!(obj instanceof NXTData)) {
				continue;
			}
			NXTData data = (NXTData) obj;
			NXTValue val = null;
            if( data instanceof NXTInOutData )
                val =  ((NXTInOutData)data).getInputValue(); 
			if( data instanceof NXTInputData)
				val =  ((NXTInputData)data).getInputValue(); 
			if (val == null) {
				continue;
			}
			// Single values need no loop, so only set, range-generate and datapool inputs are
			// kept. Output-only data has no input value and was skipped above.
			if ((val instanceof NXTSetValue)||(val instanceof NXTRangeGenerateValue)||val instanceof NXTDatapoolValue) {
				retour.add(data);
			}
		}
		return retour;
	}
	
	/**
	 * Initial value for a temporary declared before its instrumented assignment, chosen by the
	 * configured kind: 0 is random, 1 is the type default. Any other kind records a problem status
	 * and returns a marker text, which is then written into the generated declaration.
	 */
	private String getDefaultValue(String type) {
		int initkind = GenerationConfig.getInitKind();
		switch(initkind) {
			case 0 : // random initialization
				return ValueGenerator.randomValueGenerator(type);
			case 1 : // default initialization
				return ValueGenerator.defaultValueGenerator(type);
			default :
				setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"bad default initialization kind"));
		}
		return "<binding pb>";
	}

	/**
	 * Gives ids by list position: test cases across the suite, and within each test its
	 * equivalence classes and its main-block actions, each counter starting at 0. The counters
	 * also advance over entries of another type, so an id always equals the position; in a list
	 * [test, other, test] the tests get 0 and 2. Action ids start at 0, while currentActionIdx
	 * starts at 1.
	 */
	private void instanciateModelID(NXTTestSuiteBehavior suite) {
		List allEq = null;
		List allDEq = null;
		List allAction = null;
		int tcid = 0;
		int id = 0;
		NXTTestCaseBehavior tc = null;
		NXTEquivalenceClass eq = null;
		NXTAction act = null;
		
		allEq = suite.getTestCaseBehaviors();
		for (Iterator it = allEq.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof NXTTestCaseBehavior) {
				tc = (NXTTestCaseBehavior)obj;
				tc.setUniqueId(tcid);
				allDEq = tc.getEquivalenceClasses();
				id = 0;
				for (Iterator dit=allDEq.iterator();dit.hasNext();) {
					Object dobj = dit.next();
					if (dobj instanceof NXTEquivalenceClass) {
						eq = (NXTEquivalenceClass)dobj;
						eq.setUniqueId(id);
					}
					id++;
				}
				allAction = tc.getMainBlock().getActions();
				id = 0;
				for (Iterator dit=allAction.iterator();dit.hasNext();) {
					Object aobj = dit.next();
					if (aobj instanceof NXTAction) {
						act = (NXTAction)aobj;
						act.setUniqueId(id);
					}
					id++;
				}
			}
			tcid++;
		}
	}

	
	/**
	 * Only the import of the ComponentTest runtime class is rewritten. Its delta carries a comment
	 * text and the import's own source image, and every other import is left untouched.
	 */
	public void beginImports( ImportDeclaration id, boolean isOnDemand ){ 
		String name = id.getName().toString();
		if( name.equals("com.ibm.rational.test.ct.execution.runtime.ComponentTest")){
			String comment  = "// removed : import of Action class";
			CodeDelta inst = new CodeDelta( id.getStartPosition(), comment, nodeImage(id));
			allBloc.add(inst);
		}
	} 
	
	
	/**
	 * Returns the first behaviour whose method name equals the given name. An entry of another
	 * type stops the search with a bad model status, even if a later entry would match. A missing
	 * suite or list gives null.
	 */
	private NXTTestCaseBehavior searchTestCase(String name) {
		NXTTestCaseBehavior tc;
		
		if (originalsuite == null) {
			return null;
		}
		List l = originalsuite.getTestCaseBehaviors();
		if (l == null) {
			return null;
		}
		for (Iterator it=l.iterator();it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof NXTTestCaseBehavior) {
				tc = (NXTTestCaseBehavior)obj;
				if (tc.getMethodName().equals(name)) {
					return tc;
				}
			} else {
				setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"bad model"));
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Walks allActions with a counter starting at 1 until it reaches currentActionIdx; for index 3
	 * it returns the third entry. Past the end, or before any test was started, it returns null. A
	 * non-action at that position records a bad model status.
	 */
	private NXTAction getCurrentAction() {
		int id = 1;
		Object obj = null;
		if (allActions == null) {
			return null;
		}
		for (Iterator it= allActions.iterator();it.hasNext();) {
			obj = it.next();
			if (id == currentActionIdx) {
				if (obj instanceof NXTAction) {
					return (NXTAction)obj;
				}
				setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"bad model"));
				return null;
			}
			id ++;
		}
		return null;
	}
	
	// code des actions gérées
	private static class ActionCode {
		public static final int Expression = 1;
		public static final int IP         = 2; // Initialization
		public static final int VP         = 3; // Verification
		public static final int TimerIP    = 4; // Timer Init
		public static final int TimerVP    = 5; // Timer Verify
		public static final int Unknown    = 0; // Action Inconnue

		// printable names of the codes, filled by the constructor
		public static final int nbImage = 6;
		public static final String image[] = new String[nbImage];
	}
	
	// renvoie le code à partir d'une action
	private int getActionCode(NXTAction act) {
		if (act instanceof NXTExpression) {
			return ActionCode.Expression;
		}
		if (act instanceof NXTInitializationPoint) {
			return ActionCode.IP;
		}
		if (act instanceof NXTVerificationPoint) {
			return ActionCode.VP;
		}
		if (act instanceof NXTTimerInitializationPoint) {
			return ActionCode.TimerIP;
		}
		if (act instanceof NXTTimerVerificationPoint) {
			return ActionCode.TimerVP;
		}
		// A null action, as getCurrentAction returns past the end of the list, matches no branch
		// and maps to Unknown.
		return ActionCode.Unknown;
	}
	
	
	/**
	 * Replaces a statement whose action call is dropped. Text up to the statement is copied, then
	 * the call's number from getActionId picks the replacement: 14 becomes a logged failure and a
	 * return, 18 a logged error, anything else a comment. Outside a test, or with an empty list,
	 * nothing is written and the cursor stays, so the statement text is copied unchanged later.
	 */
	public void remove(ASTNode astNode, List removedBy) {
		String comment;
		MethodInvocation mi = null;
		int mnum = -1;
		List args = null;
		
		if (removedBy.size() == 0) {
			return;
		}
		if (currentTestCase == null) {
			return;
		}
		
		// Only the first entry of removedBy is looked at, and it is cast to a method invocation,
		// so the visitor must put the action call there.
		ASTNode actionNode = (ASTNode) removedBy.get(0);
		
		int colStart = astNode.getStartPosition();
		String node_image = nodeImage ( astNode );
		
		// Everything between the previous cursor and this statement is kept verbatim.
		String body = codeSource.substring(beginCurrentTxtPos, colStart);
		TemplateTxt txt1 = new TemplateTxt(body);
		testCaseBloc.addCurrent(txt1);
 
		mi = (MethodInvocation) actionNode;
		mnum = getActionId(mi);
		args = mi.arguments();
		switch(mnum) {
			case 14 : // logs a failure and leaves the test
				// The return is wrapped in if (true) because Java rejects statements after a bare
				// return as unreachable, and the copied code goes on after this point.
				comment = "if (true) {\n";
				if ((args != null) && (args.size() != 0)) {
					// The first argument's source text becomes the message. With no arguments, a
					// fixed message is logged instead.
					Expression exp2 = (Expression) args.get(0);
					String node_image2 = nodeImage (exp2);
					comment = comment + ROOT_INSTRUMENT + "runtime.logFail(" + node_image2 + ");\n";
				} else {
					comment = comment + ROOT_INSTRUMENT + "runtime.logFail(\"User failure\");\n";
				}
				comment = comment + "return;\n}\n";
				txt1.getTxt().append(comment);
				break;
			case 18 : // logs an error
				if ((args != null) && (args.size() != 0)) {
					Expression exp2 = (Expression) args.get(0);
					String node_image2 = nodeImage (exp2);
					comment = ROOT_INSTRUMENT + "runtime.logError(" + node_image2 + ");\n";
				} else {
					comment = ROOT_INSTRUMENT + "runtime.logError(\"User error\");\n";
				}
				txt1.getTxt().append(comment);
				break;
			default :
				txt1.getTxt().append("// removed action\n");
				break;
		}
		// skip the removed action call
		beginCurrentTxtPos = colStart + node_image.length();
	}	
	
	/**
	 * Add instrumentation code to an expression.
	 * @param expr the NXTExpression
	 * @param exprBuffer the code of the refactored expression
	 * @param initBuffer the code generated before the expression, may be null
	 * @param finalBuffer the code generated after the expression, may be null
	 * @param indent the indentation
	 * @return the list of template elements
	 */
	private List instrumentAnExpression(NXTExpression expr,
										StringBuffer exprBuffer,
										StringBuffer initBuffer, 
										StringBuffer finalBuffer, 
							  			String  indent) {
		// Builds three text parts around two slots. First come the begin call and the
		// expected-exception set-up, then slot N for input data, the expression and its exception
		// check, then slot N+1 for output checks, and last the end call and a catch. With
		// currentParamIdx at 3 it uses slots 3 and 4, registers "data t 3 e" and "data t 4 e" for
		// every class e, and leaves the index at 5.
		List retour = new ArrayList();
		TemplateParam paramcall = null;
		StringBuffer buf = null;
		String ex = null;
		String qe = null;
		
		TemplateTxt init1 = new TemplateTxt();
		buf = init1.getTxt();
		
		// The quoted URI of the expression identifies it in the begin and end calls. The quoted
		// URI of its expected exception is used in both exception checks, so the expression must
		// have an expected-exception element.
		ex = new StringBuffer().append("\"").append(expr.getURI()).append("\"").toString();
		qe = new StringBuffer().append("\"").append(expr.getExpectedException().getURI()).append("\"").toString();
		
		buf.append(new StringBuffer().append(ROOT_INSTRUMENT).append("runtime.beginExpression(").append(ex).append(");\n").toString());
		buf.append(new StringBuffer().append(indent).append(ROOT_INSTRUMENT).append("runtime.setExpectedException();\n").toString());
		if ( initBuffer != null ) {
			buf.append(indent).append("// init generation part\n");
			buf.append(initBuffer);
		}
		buf.append(new StringBuffer().append(indent).append("// init\n").append(indent).toString());
		buf.append(new StringBuffer().append(indent).append("try {\n").toString());
		retour.add(init1);
		paramcall = new TemplateParam(currentParamIdx);
		retour.add(paramcall);
		// The data blocks use the same number as the slot just added. endTestCase relies on that
		// match to put each class's data into this slot.
		createSeveralDataBloc(expr,currentParamIdx,true,indent);
		currentParamIdx++;
		
		// checked expression
		TemplateTxt init2 = new TemplateTxt();
		buf = init2.getTxt();
		buf.append(new StringBuffer().append(indent).append("\n").toString());
		buf.append(new StringBuffer().append(indent).append("  // refactored expression\n").append(indent).append("  ").toString());
		buf.append(exprBuffer);
		buf.append( new StringBuffer().append(indent).append("\n").append(indent).append("  // check\n").toString());
		buf.append( new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime.checkExpectedException(").append(qe).append(");\n").append(indent).append("  ").toString());
		retour.add(init2);
				
		// Params call 
		paramcall = new TemplateParam(currentParamIdx);
		retour.add(paramcall);
		createSeveralDataBloc(expr, currentParamIdx, false,indent);
		currentParamIdx++;
		
		TemplateTxt init3 = new TemplateTxt();
		buf = init3.getTxt();
		
		if ( finalBuffer != null ) {
			buf.append( new StringBuffer().append(indent).append("\n").append(indent).append("  // terminal generation part\n").append(indent).append("  ").toString());
			buf.append(finalBuffer);
		}
		buf.append( new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime.endExpression(").append(ex).append(");\n").toString());
		
		// Any throwable from the expression or the checks is compared with the expected exception,
		// the expression is ended, and the throwable is rethrown unchanged.
		buf.append(new StringBuffer().append(indent).append("\n").append(indent).append("} catch (Throwable ").append(ROOT_INSTRUMENT).append("except) {\n").toString() );
		buf.append(new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime.checkReceivedException(").append(qe).append(",").append(ROOT_INSTRUMENT).append("except);\n").toString() );
		buf.append(new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime.endExpression(").append(ex).append(");\n").toString() );
		buf.append(new StringBuffer().append(indent).append("  throw(").append(ROOT_INSTRUMENT).append("except);\n").toString() );
		buf.append(new StringBuffer().append(indent).append("}\n").toString());
		retour.add(init3);
		
		return retour;
	}

	/**
	 * modify do / if / while token
	 */
	public void midAnalyze(ASTNode node) {
		if (currentTestCase  == null) {
			return;
		}

		int type = node.getNodeType();
		int pos = -1;
		String code = "";
		String newCode = "";
		int keywordPos = -1;
		
		// Called between parts of a statement. For a do loop it rewrites the last "while" before
		// the condition to "}while", which closes the extra block opened in front of the body. For
		// an if with an else it rewrites the last "else" to "}else{", so each branch sits in its
		// own block. If the keyword is not found, nothing is copied and the cursor stays.
		switch (type) {
			case ASTNode.DO_STATEMENT : 
				DoStatement ds = (DoStatement)node;
				pos = ds.getExpression().getStartPosition();
				code = codeSource.substring(beginCurrentTxtPos, pos);
				keywordPos = code.lastIndexOf("while");
				if (keywordPos == -1) {
					return;
				}
				newCode = code.substring(0, keywordPos);
				// For example, the text "}\n  while (" becomes "}\n  }while (", and copying
				// resumes at the condition so endAnalyze can handle it.
				newCode = newCode + "}while"+code.substring(keywordPos+5);
				TemplateTxt ttxt4 = new TemplateTxt(newCode);
				testCaseBloc.addCurrent(ttxt4);
				beginCurrentTxtPos = pos;
				break;
			case ASTNode.IF_STATEMENT :
				IfStatement is = (IfStatement)node;
				Statement e2 = is.getElseStatement();
				// An if without an else needs no rewrite. Its two opening blocks are closed by
				// endAnalyze or fakeEndAnalyze.
				if (e2 == null)
					return;
				pos = e2.getStartPosition();
				code = codeSource.substring(beginCurrentTxtPos, pos);
				keywordPos = code.lastIndexOf("else");
				if (keywordPos == -1) {
					return;
				}
				newCode = code.substring(0, keywordPos);
				newCode = newCode + "}else{"+code.substring(keywordPos+4);
				TemplateTxt ttxt3 = new TemplateTxt(newCode);
				testCaseBloc.addCurrent(ttxt3);
				beginCurrentTxtPos = pos;
				break;
		}
		return;
	}
	
	//instrument a node which is not instrument
	private void fakeEndAnalyze(ASTNode node) {
		if (currentTestCase  == null) {
			return;
		}
		int type = node.getNodeType();
		// Copies the rest of the statement and closes what fakeAnalyze left open. That is one
		// brace for for and do, since midAnalyze already closed the do loop's other one, and two
		// braces for if and while.
		int pos = node.getStartPosition()+node.getLength();
		
		String code = codeSource.substring(beginCurrentTxtPos, pos);   // beginCurrentTxtPos to pos
		TemplateTxt txt = new TemplateTxt(code);
		StringBuffer codeBuffer = txt.getTxt();
		testCaseBloc.addCurrent(txt);
		
		switch (type)
		{
		case ASTNode.FOR_STATEMENT :// for 
			codeBuffer.append("\t\t}\n");
			beginCurrentTxtPos = node.getStartPosition()+node.getLength();
			break;
		case ASTNode.DO_STATEMENT : // do while
			codeBuffer.append("\t\t}\n");
			beginCurrentTxtPos = node.getStartPosition()+node.getLength();
			break;
		case ASTNode.IF_STATEMENT : // if/else 
			codeBuffer.append("\t\t}\n");
			codeBuffer.append("\t\t}\n");
			beginCurrentTxtPos = node.getStartPosition()+node.getLength();
			break;
		case ASTNode.WHILE_STATEMENT :  // while
			codeBuffer.append("\t\t}\n");  
			codeBuffer.append("\t\t}\n");  
			beginCurrentTxtPos = node.getStartPosition()+node.getLength();
			break;
		}
	}
	
	// closes the instrumentation of a statement once its content was visited
	public void endAnalyze( ASTNode node) {
		List list2 = null;
		NXTAction act = null;
		int endColStart = -1;
		String indent = "";

		if (node == null) return;
		indent =  LowLevelUtil.getIndentation ( node, codeSource );
		int nt = node.getNodeType(); 
		// analyze stored the action, its index and its first slot on the node through
		// saveInfosInNode. A node without them was not instrumented and goes to fakeEndAnalyze.
		act = (NXTAction)node.getProperty("action pt");
		Object obj = node.getProperty("action idx");
		int aidx = -1;
		if (obj != null) {
			aidx = ((Integer) obj).intValue();
			obj = node.getProperty("param idx");
			int pidx = -1;
			if (obj != null) {
				pidx = ((Integer) obj).intValue();
			}
			int code = getActionCode(act);
			// Points and timer actions replaced their whole statement in analyze, so nothing is
			// left to close.
			switch (code) {
				case ActionCode.Unknown :
				case ActionCode.IP : 
				case ActionCode.VP : 
				case ActionCode.TimerIP :
				case ActionCode.TimerVP :
					return;
				default :
					NXTExpression expr = (NXTExpression)act;
					StringBuffer init = null;
					StringBuffer term = null;
					// The source up to the end of the node, that is the rest of the body, is
					// copied before the closing code.
					endColStart = node.getStartPosition()+ node.getLength();
					String body = codeSource.substring(beginCurrentTxtPos, endColStart);
					TemplateTxt txt1 = new TemplateTxt(body);
					testCaseBloc.addCurrent(txt1);
					switch(nt) {
						// Closes the inner block opened by analyze and sets the continue flag. It
						// then instruments the loop condition into do_cond<n> using the two slots
						// analyze reserved, pidx and pidx+1. currentParamIdx is set to pidx and
						// then restored, because statements in the body already used the slots
						// after it.
						case ASTNode.DO_STATEMENT : {
							String variableName = new StringBuffer().append(ROOT_INSTRUMENT).append("do_continue").append(aidx).toString();
							String variableNameCond = new StringBuffer().append(ROOT_INSTRUMENT).append("do_cond").append(aidx).toString();
							StringBuffer bf1 = txt1.getTxt(); 
							bf1.append("       }\n");
							bf1.append(new StringBuffer().append("       ").append(variableName).append(" =  true;\n").toString());
							
							Expression de = ((DoStatement)node).getExpression();
							StringBuffer deBuf = new StringBuffer();
							int backp = this.currentParamIdx;
							this.currentParamIdx = pidx;
							deBuf.append(new StringBuffer().append(variableNameCond).append(" = ").append(nodeImage(de)).append(";\n").toString() );
							list2 = instrumentAnExpression(expr, deBuf, init, term, indent);
							testCaseBloc.addCurrent(list2); 
							
							this.currentParamIdx = backp;
							
							TemplateTxt txt2 = new TemplateTxt();
							StringBuffer bf2 = txt2.getTxt(); 
							// The outer loop repeats while the instrumented condition holds. The
							// last brace closes the block opened before the flags were declared.
							bf2.append(new StringBuffer().append("\t\t} while (").append(variableNameCond).append(");\n").toString());
							bf2.append("\t\t}\n");
							testCaseBloc.addCurrent(txt2);
							
							beginCurrentTxtPos = node.getStartPosition()+node.getLength(); 
							break;
						}
						// Variable names must reuse the action index that analyze used when it
						// declared them. analyze saved the node's index after instrumenting the
						// condition, so when the condition holds a call the saved index is one
						// higher: names declared as for_cond_4 come with a saved index of 5, and
						// aidx-1 gives 4 again.
						case ASTNode.FOR_STATEMENT : {
							String varNameFor;
							String varCondFor;
							Expression fe = ((ForStatement)node).getExpression();
							counterVisitor.init();
							fe.accept(counterVisitor);
							// the condition was instrumented as its own action
							if(counterVisitor.hasMethodCall()){
								varNameFor = new StringBuffer().append(ROOT_INSTRUMENT).append("continue_for_").append(aidx-1).toString();
								varCondFor = new StringBuffer().append(ROOT_INSTRUMENT).append("for_cond_").append(aidx-1).toString();
							} else {
								varNameFor = new StringBuffer().append(ROOT_INSTRUMENT).append("continue_for_").append(aidx).toString();
								varCondFor = new StringBuffer().append(ROOT_INSTRUMENT).append("for_cond_").append(aidx).toString();
							}
							
							// Closes the if (cond) block around the body, sets the continue flag,
							// and opens a new if on the condition for the updaters.
							TemplateTxt txt7 = new TemplateTxt();
							StringBuffer bf7 = txt7.getTxt();
							bf7.append("}\n");  
							bf7.append(new StringBuffer().append(varNameFor).append(" = true;\n").toString());
							bf7.append(new StringBuffer().append("if (").append(varCondFor).append(") {\n").toString());  
							
							// The updaters take the action and slot indices that analyze reserved
							// for them, starting from the values saved on the node. Both counters
							// are restored afterwards, because statements in the body already
							// advanced them.
							int backAction = currentActionIdx;
							currentActionIdx = aidx;
							int backParam = currentParamIdx;
							currentParamIdx = pidx;
							List expressions = ((ForStatement)node).updaters();
							if ( expressions != null ) {
								for(Iterator it= expressions.iterator(); it.hasNext(); ){
									Object obj2 = it.next();
									if ( obj2 instanceof Expression ) {
										Expression expressionUpdates = (Expression) obj2;
										counterVisitor.init();
										expressionUpdates.accept(counterVisitor);
										// An updater with a call becomes its own instrumented
										// action. The pending text is added first so the order is
										// kept, and a fresh text takes the output that follows.
										// Updaters without calls are copied as plain statements.
										if(counterVisitor.hasMethodCall()){
											testCaseBloc.addCurrent(txt7);
											txt7 = new TemplateTxt();
											bf7 = txt7.getTxt();
											
											StringBuffer fsBuf = new StringBuffer();
											fsBuf.append( new StringBuffer().append(nodeImage( expressionUpdates ) ).append(";\n").toString() );
											list2 = instrumentAnExpression( (NXTExpression)getCurrentAction(), fsBuf, init, term, indent);
											testCaseBloc.addCurrent(list2);
											currentActionIdx = currentActionIdx + 1;
										} else {
											bf7.append(new StringBuffer().append(nodeImage( expressionUpdates ) ).append(";\n").toString() );
										}
									} else {
										setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"bad model"));
									}
								}
							}
							
							// The three braces close the updater if, the for(;cond;) loop and the
							// outer block opened in analyze.
							bf7.append("}\n");
							bf7.append("}\n");
							bf7.append("}\n");
							testCaseBloc.addCurrent(txt7);
							beginCurrentTxtPos = node.getStartPosition() + node.getLength();
							currentActionIdx = backAction;
							currentParamIdx = backParam;
							break;
						}
						// The two braces close the if on the temporary and the outer block. When
						// there is an else, midAnalyze already closed and reopened the middle
						// block.
						case ASTNode.IF_STATEMENT :
							txt1.getTxt().append("\t\t}\n");
							txt1.getTxt().append("\t\t}\n");
							beginCurrentTxtPos = node.getStartPosition() + node.getLength();
							break;
						// The switch's own closing brace was copied with the body, so one brace is
						// left, for the outer block around the temporary.
						case ASTNode.SWITCH_STATEMENT :
							txt1.getTxt().append("\t\t}\n");
							beginCurrentTxtPos = node.getStartPosition() + node.getLength();
							break;
						// The copied body ends the synchronized statement, and the brace closes
						// the block around the temporary.
						case ASTNode.SYNCHRONIZED_STATEMENT :
							txt1.getTxt().append("\t\t}\n");
							beginCurrentTxtPos = node.getStartPosition() + node.getLength();
							break;
						// Closes the if (continue) block, sets the flag and evaluates the
						// condition again through the instrumented form. It reuses pidx, the slots
						// the first evaluation got in analyze, so both evaluations read the same
						// data blocks. The two final braces close the while and the outer block.
						case ASTNode.WHILE_STATEMENT : {
							String varName = new StringBuffer().append(ROOT_INSTRUMENT).append("while_continue").append(aidx).toString();
							String varCond = new StringBuffer().append(ROOT_INSTRUMENT).append("while_cond").append(aidx).toString();
							StringBuffer bf4 = txt1.getTxt();
							bf4.append("       }\n");
							bf4.append(new StringBuffer().append("       ").append(varName).append(" =  true;\n").toString());
							
							Expression we = ((WhileStatement)node).getExpression();
							StringBuffer weBuf = new StringBuffer();
							int backpp = this.currentParamIdx;
							this.currentParamIdx = pidx;
							weBuf.append(new StringBuffer().append(varCond).append(" = ").append(nodeImage(we)).append(";\n").toString());
							list2 = instrumentAnExpression(expr, weBuf, init, term, indent);
							testCaseBloc.addCurrent(list2);
							
							this.currentParamIdx = backpp;
							
							TemplateTxt txt5 = new TemplateTxt();
							StringBuffer bf5= txt5.getTxt(); 
							bf5.append("\t\t}\n");
							bf5.append("\t\t}\n");
							testCaseBloc.addCurrent(txt5);
							
							beginCurrentTxtPos = node.getStartPosition() + node.getLength();
							break;
						}
						default :
							break;
					}
			}
			return;
		}
		fakeEndAnalyze(node);
	}

	// place dans le template les appels a la creation des bloc de parametres
	// pour les donnees en INIT et OUT
	private void createInitDataBloc(String actionName, List olist, int actionId, String indent) {
		// create Data template for incomming params
		Object obj = null;
		for (Iterator it = olist.iterator(); it.hasNext();) {
			obj = it.next();
			if (!(obj instanceof NXTData)) {
				continue;
			}
			NXTData nxtd = (NXTData) obj;
			// The block name ends with the data column's id, while endTestCase looks blocks up by
			// equivalence class id, so the two must agree for the data to reach its slot.
			int eqid = nxtd.getDataColumn().getUniqueId();
			TemplateBloc bloc2 = new TemplateBloc(new StringBuffer().append("data ").append(currentTestIdx).append(" ").append(actionId).append(" ").append(eqid).toString());
			createDataBloc(bloc2, actionName, nxtd, true, null, indent);
			generator.addDataTemplate(bloc2);
		}
	}

	// place dans le template les appels a la creation des bloc de parametres
	// pour les donnees en OUT  et INOUT
	private void createCheckDataBloc(String actionName, List olist, int actionId, String extra, String indent) {
		// Same naming as createInitDataBloc, but in check mode. extra is appended to every
		// assertion's arguments, for instance ",msg" when the verification call had a second
		// argument.
		Object obj = null;
		for (Iterator it = olist.iterator(); it.hasNext();) {
			obj = it.next();
			if (!(obj instanceof NXTData)) {
				continue;
			}
			NXTData nxtd = (NXTData) obj;
			int eqid = nxtd.getDataColumn().getUniqueId();
			TemplateBloc b2 = new TemplateBloc(new StringBuffer().append("data ").append(currentTestIdx).append(" ").append(actionId).append(" ").append(eqid).toString());
			createDataBloc(b2, actionName, nxtd, false, extra, indent);
			generator.addDataTemplate(b2);
		}
	}

	// place dans le template les appels a la creation des donnees pour toutes les 
	// equivalences
	private void createSeveralDataBloc(NXTExpression act, int actionId, boolean isInit, String indent) {
		TemplateBloc bloc;
		// For each equivalence class of the current test, one block named "data <test> <slot>
		// <class id>" collects the data of every argument of the expression for that class. A
		// non-argument entry records a bad model status, and the remaining arguments are still
		// handled.
		List allEq = currentTestCase.getEquivalenceClasses();
		List allp = act.getArguments();

		for (Iterator it = allEq.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof NXTEquivalenceClass) {
				NXTEquivalenceClass eq = (NXTEquivalenceClass)obj;
				bloc = new TemplateBloc(new StringBuffer().append("data ").append(currentTestIdx).append(" ").append(actionId).append(" ").append(eq.getUniqueId()).toString());
				for (Iterator pit = allp.iterator(); pit.hasNext();) {
					Object obj2 = pit.next();
					if (obj2 instanceof NXTArgument) {
					    NXTArgument p = (NXTArgument) obj2;
					    createDataBloc(bloc, p.getName(), p.getData(eq), isInit, null, indent);
					}
					else
					{
					    setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"bad model"));
					}
				}
				//check expectedException
				NXTData exceptionData = act.getExpectedException().getData(eq);
				// Only expected-exception data adds code here, and only in init mode, where it
				// sets the expected type before the expression runs.
				if( exceptionData instanceof NXTExpectedExceptionData){
					createDataBloc(bloc, "", exceptionData, isInit, null, indent);
				}
				generator.addDataTemplate(bloc);
			} else {
				setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"bad model"));
			}
		}
	}
	
	/**
	 * Turns array element names into identifier parts: "a[2]" becomes "a_2_". Null and empty names
	 * are returned as they are.
	 */
	private String cleanName(String name) {
		if (name == null) {
			return name;
		}
		int nl = name.length();
		if (nl == 0) {
			return name;
		}
		StringBuffer buf = new StringBuffer();
		for (int i=0;i<nl;i++) {
			char c = name.charAt(i);
			switch(c) {
				case '[' : buf.append('_');break;
				case ']' : buf.append('_');break;
				default:buf.append(c);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Builds the statement that reads one datapool cell into var, calling get<Kind>DatapoolValue
	 * with the kind taken from the declared type. Wrapper types wrap the primitive result in a new
	 * wrapper, primitives and String assign it directly, and any other type casts the Object
	 * result. For type int and variable x it yields x =
	 * <prefix>runtimeDP.getIntDatapoolValue(path,"v","class",counter);.
	 */
	private String getDatapoolInitCode(String var,String type,NXTDatapoolValue dp,String cptName) {
		String initCommand = null;
		String assignCommand = null ;
		String header = new StringBuffer().append(ROOT_INSTRUMENT).append("runtimeDP").append(".").append("get").toString();
		// The arguments are the escaped datapool path, the variable and class names stored in the
		// value, and the counter name that the run_ loop advances.
		String suffixe = new StringBuffer().append("DatapoolValue(").append(getDataPoolAdress(dp)).append(",\"").append(dp.getVariable()).append("\",\"").append(dp.getEquivalenceClass()).append("\",")
							.append(cptName).append(")").toString();
		
		// init
		if (type.equals("java.lang.Boolean")) {
			initCommand = header + "Boolean" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = new ").append(type).append("(").append(initCommand).append(");\n").toString();
		} else if (type.equals("boolean")) {
			initCommand = header + "Boolean" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else if (type.equals("java.lang.Byte")) {
			initCommand = header + "Byte" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = new ").append(type).append("(").append(initCommand).append(");\n").toString();
		} else if (type.equals("byte")) {
			initCommand = header + "Byte" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else if (type.equals("java.lang.Character")) {
			initCommand = header + "Char" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = new ").append(type).append("(").append(initCommand).append(");\n").toString();
		} else if (type.equals("char")) {
			initCommand = header + "Char" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else if (type.equals("java.lang.Double")) {
			initCommand = header + "Double" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = new ").append(type).append("(").append(initCommand).append(");\n").toString();
		} else if (type.equals("double")) {
			initCommand = header + "Double" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else if (type.equals("java.lang.Float")) {
			initCommand = header + "Float" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = new ").append(type).append("(").append(initCommand).append(");\n").toString();
		} else if (type.equals("float")) {
			initCommand = header + "Float" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else if (type.equals("java.lang.Integer")) {
			initCommand = header + "Int" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = new ").append(type).append("(").append(initCommand).append(");\n").toString();
		} else if (type.equals("int")) {
			initCommand = header + "Int" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else if (type.equals("java.lang.Long")) {
			initCommand = header + "Long" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = new ").append(type).append("(").append(initCommand).append(");\n").toString();
		} else if (type.equals("long")) {
			initCommand = header + "Long" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else if (type.equals("java.lang.Short")) {
			initCommand = header + "Short" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = new ").append(type).append("(").append(initCommand).append(");\n").toString();
		} else if (type.equals("short")) {
			initCommand = header + "Short" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else if (type.equals("java.lang.String")) {
			initCommand = header + "String" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = ").append(initCommand).append(";\n").toString();
		} else {
			initCommand = header + "Object" + suffixe;
			assignCommand = new StringBuffer().append(var).append(" = (").append(type).append(")").append(initCommand).append(";\n").toString();
		}
		return assignCommand;
	}

	/**
	 * Unboxes a wrapper value for the datapool check, keyed on the simple type name: "Integer"
	 * gives var.intValue(). Any other text, including a primitive or a qualified name such as
	 * java.lang.Integer, returns var unchanged.
	 */
	private String generateValueAccess(String rtype, String var) {
		if (rtype.equals("Boolean"))   { return new StringBuffer().append(var).append(".booleanValue()").toString(); } else 
		if (rtype.equals("Byte"))      { return new StringBuffer().append(var).append(".byteValue()").toString();    } else
		if (rtype.equals("Character")) { return new StringBuffer().append(var).append(".charValue()").toString();    } else
		if (rtype.equals("Double"))    { return new StringBuffer().append(var).append(".doubleValue()").toString();  } else
		if (rtype.equals("Float"))     { return new StringBuffer().append(var).append(".floatValue()").toString();   } else
		if (rtype.equals("Integer"))   { return new StringBuffer().append(var).append(".intValue()").toString();     } else
		if (rtype.equals("Long"))      { return new StringBuffer().append(var).append(".longValue()").toString();    } else
		if (rtype.equals("Short"))     { return new StringBuffer().append(var).append(".shortValue()").toString();   } else
		{ return var; }
	}
	
	/**
	 * Writes the code for one data item in one mode: assignments and log calls in init mode,
	 * assertions in check mode. The value is picked by data kind and mode, and empty data or a
	 * value missing for the mode produces nothing. The value's class then chooses the generated
	 * form, and an unhandled kind records a status.
	 */
	private void createDataBloc(TemplateBloc bloc, String paramName, NXTData nxtd, boolean isInit, String extra, String indent) {
		String negV, usedVal;
		Object val = null;
		
 		// The text element is added before any early return, so each call leaves one element in
 		// the block, possibly empty.
 		TemplateTxt init = new TemplateTxt();
 		bloc.addCurrent(init);
 		StringBuffer buf = init.getTxt();
		
		boolean notIgnore = true;
		if (nxtd instanceof NXTEmptyData) {
			return;
		} else if (nxtd instanceof NXTInOutData) {
			if (isInit) val = ((NXTInOutData)nxtd).getInputValue();
			else        val = ((NXTInOutData)nxtd).getOutputValue();
		} else if (nxtd instanceof NXTInputData) {
			if (isInit) val = ((NXTInputData)nxtd).getInputValue();
			else        val = null;
		} else if (nxtd instanceof NXTOutputData) {
			if (isInit) val = null; 
			else        val = ((NXTOutputData)nxtd).getOutputValue();
		}  else if( nxtd instanceof NXTExpectedExceptionData ){
			if( isInit ) val = ((NXTExpectedExceptionData) nxtd).getType();
			else val = null;
		} else {
			notIgnore = false;
		}
		
		if ( val==null ) return;
		
		if ( notIgnore ) {
			// The quoted URI of the valued element names the variable in the runtime log and
			// assert calls.
			usedVal = new StringBuffer().append("\"").append(nxtd.getValuedElement().getURI()).append("\"").toString();
			if (isInit) {
				// Converters work in context 2 for init code. The check branch switches to 1, and
				// both branches leave the context at 2.
				RegisteredConverters.setGenerationContext( 2 );
				boolean modifyTreated = false;
				if (val instanceof NXTSingleValue) {
					NXTSingleValue val2  = (NXTSingleValue) val;
					String code = val2.getValue();
					// An empty single value generates a comment instead of an assignment, so the
					// parameter keeps whatever value it had.
					if( code == null || code.length() == 0  ) {
						buf.append(new StringBuffer().append(indent).append("/* no value to init ").append(paramName).append(" */").append("\n").toString());
					} else if (val2.isComplex()) {
							buf.append(new StringBuffer().append(indent).append("{\n").toString());
							buf.append(new StringBuffer().append(indent).append(ROOT_INSTRUMENT).append("runtime.beginVcInit(").append(usedVal).append(");\n").toString());
							CodeGenerationUtil.addValueClassesCode(code, buf, paramName, nxtd.getValuedElement().getType(), indent, false, true, ROOT_INSTRUMENT);
							buf.append(new StringBuffer().append(indent).append(ROOT_INSTRUMENT).append("runtime.endVcInit(").append(paramName).append(");\n").toString());
							buf.append(new StringBuffer().append(indent).append("}\n").toString() );
					} else {
						buf.append(new StringBuffer().append(indent).append(paramName).append(" = ").append(val2.getValue()).append(";\n").toString());
						buf.append( new StringBuffer().append(indent).append(ROOT_INSTRUMENT).append("runtime.logInit(").append(paramName).append(",").append(usedVal).append(");\n" ).toString() );
					}
					modifyTreated=true;
				}
				// A range is not expanded here. The parameter reads the field
				// val_<column>_<name>_<element>_<test>, which the loops of the run_ method step
				// from min to max.
				if (!modifyTreated && (val instanceof NXTRangeGenerateValue) ) {
					String varName = new StringBuffer().append(ROOT_INSTRUMENT).append("val_").append(nxtd.getDataColumn().getUniqueId()).append("_").append(paramName).append("_").append(nxtd.getValuedElement().getUniqueId()).append("_").append(currentTestCase.getUniqueId()).toString();
					buf.append(new StringBuffer().append(indent).append(paramName).append(" = ").append(varName).append(";\n").toString());
					modifyTreated = true;
					buf.append( new StringBuffer().append(indent).append(ROOT_INSTRUMENT).append("runtime.logInit(").append(paramName).append(",").append(usedVal).append(");\n").toString() );
				}
				if (!modifyTreated && (val instanceof NXTSetValue) ) {
					NXTSetValue nsv = (NXTSetValue) val;
					List lValues = nsv.getValues();
					if(lValues != null) {
						// The switch picks the set entry by the counter
						// cpt_<column>_<name>_<element>_<test>. run_ declares and loops that
						// counter, so the name parts must match the ones built in beginTestCase,
						// where the first part is the equivalence class id.
						String varName = new StringBuffer().append(ROOT_INSTRUMENT).append("cpt_").append(nxtd.getDataColumn().getUniqueId()).append("_").append(paramName).append("_").append(nxtd.getValuedElement().getUniqueId()).append("_").append(currentTestCase.getUniqueId()).toString();
						buf.append(new StringBuffer().append(indent).append("switch(").append(varName).append(") {\n").toString() );
						int id = 0;
						for (Iterator it=lValues.iterator();it.hasNext();) {
							Object obj = it.next();
							if (obj instanceof NXTSingleValue) {
								NXTSingleValue currentVal = (NXTSingleValue)obj;
								String code = currentVal.getValue();
								// a missing value gets no case but keeps its index
								if ( code != null && code.length() != 0 ) {
									buf.append(new StringBuffer().append(indent).append("  case ").append(id).append(" :\n").toString() );
									if ( currentVal.isComplex() ){
										buf.append(new StringBuffer().append(indent).append("{\n").toString());
										CodeGenerationUtil.addValueClassesCode(code, buf, paramName, nxtd.getValuedElement().getType(),
												new StringBuffer().append(indent).append("    ").toString(),false,true,ROOT_INSTRUMENT);
										buf.append(new StringBuffer().append(indent).append("}\n").toString() );
									} else {
										buf.append(new StringBuffer().append(indent).append("    ").append(paramName).append(" = ").append(currentVal.getValue()).append(";\n").toString() );
									}
									buf.append(new StringBuffer().append(indent).append("    break;").toString() );
								}
							}
							id++;
						}
						// A counter past the last entry reaches the default branch, which holds
						// only a comment, so the parameter is left as it was.
						buf.append(new StringBuffer().append(indent).append("  default : \n").toString() );
						buf.append(new StringBuffer().append(indent).append("    // TODO : log a generation error\n").toString() );
						buf.append(new StringBuffer().append(indent).append("}\n").toString() );
					} else {
						buf.append(new StringBuffer().append(indent).append("/* generation pb : no value to init ").append(paramName).append(" */").toString());
					}
					modifyTreated = true;
					buf.append( new StringBuffer().append(indent).append(ROOT_INSTRUMENT).append("runtime.logInit(").append(paramName).append(",").append(usedVal).append(");\n").toString() );
				}
				// A type value comes from expected-exception data. It sets the expected exception
				// class and whether that expectation is negated.
				if (!modifyTreated && val instanceof NXTTypeValue) {
					NXTTypeValue currentVal = (NXTTypeValue)val;
					String code = currentVal.getType();
					String negated = ",false";
					if (((NXTValue)val).isNegated())
					    negated = ",true";
					if ( code != null && code.length() != 0 ) {
						buf.append(new StringBuffer().append(ROOT_INSTRUMENT).append("runtime.setExpectedException(").append(code).append(".class").append(negated).append(");\n").toString());
					} else {
						buf.append(new StringBuffer().append(indent).append("/* generation pb : no type for expected exception */").toString());
					}
					modifyTreated = true;
				}
				
				// A datapool input passes the cpt_ counter of this element to the datapool read
				// and sets the output's datapool flag.
				if (!modifyTreated && (val instanceof NXTDatapoolValue)) {
					NXTDatapoolValue dpv = (NXTDatapoolValue) val;
					this.currentOutput.setDatapoolUsed(true);
					String type = nxtd.getValuedElement().getType();
					String varName = new StringBuffer().append(ROOT_INSTRUMENT).append("cpt_").append(nxtd.getDataColumn().getUniqueId()).append("_").append(paramName).append("_").append(nxtd.getValuedElement().getUniqueId()).append("_").append(currentTestCase.getUniqueId()).toString();
					buf.append(new StringBuffer().append(indent).append(getDatapoolInitCode(paramName, type, dpv, varName)).toString());
					buf.append( new StringBuffer().append(indent).append(ROOT_INSTRUMENT).append("runtime.logInit(").append(paramName).append(",").append(usedVal).append(");\n").toString() );
					modifyTreated = true;
				}
				
				if(!modifyTreated) {
					setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"unknown kind of value in model"));
				}
				RegisteredConverters.setGenerationContext( 2 );
			} else {
				// In check mode, converters switch to context 1, and a negated value selects the
				// NEG variant of each assert method, for example AssertNEG or AssertInsideNEG.
				RegisteredConverters.setGenerationContext( 1 );
				if (extra == null) {
					extra = "";
				}
				boolean modifyTreated = false;
				negV = "";
				if (((NXTValue)val).isNegated()) {
				    negV = "NEG";
				}
				if (val instanceof NXTSingleValue) {
					NXTSingleValue val2  = (NXTSingleValue) val;
					String code = val2.getValue();
					if( code == null || code.length() == 0  ) {
						buf.append(new StringBuffer().append(indent).append("/* generation pb : no value to check ").append(paramName).append(" */").toString());
					} else if (val2.isComplex()) {
						// A complex expected value is built into a temporary named after the
						// parameter, with brackets replaced. AssertVc then compares against that
						// temporary, together with the value's escaped one-line description.
						String tmpVarName = new StringBuffer().append(ROOT_INSTRUMENT).append("tmp_").append(cleanName(paramName)).toString();
						buf.append(new StringBuffer().append(indent).append("{\n").toString());
						CodeGenerationUtil.addValueClassesCode(code, buf, tmpVarName, nxtd.getValuedElement().getType(), indent, true, false, ROOT_INSTRUMENT);
						buf.append(new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime.AssertVc").append(negV).append("(").append(paramName).append(",\"").append(convertXmlString(code)).append("\",").append(tmpVarName).append(",").append(usedVal).append(extra).append(");\n").toString() );
						buf.append(new StringBuffer().append(indent).append("}\n").toString() );
					} else {
						// A simple expected value is inserted as source text, giving
						// Assert(param,value,"uri") plus any extra.
						buf.append(new StringBuffer().append(ROOT_INSTRUMENT).append("runtime").append(".").append("Assert").append(negV).append("(").append(paramName).append(",").append(val2.getValue()).append(",").append(usedVal).append(extra).append(");\n").toString() );
					}
					modifyTreated=true;
				}
				// A range check needs both bounds, and AssertInside receives them as source text.
				if (!modifyTreated && (val instanceof NXTRangeCheckValue)) {
					String vMin = ((NXTRangeCheckValue)val).getMin().getValue();
					String vMax = ((NXTRangeCheckValue)val).getMax().getValue();
					if( vMin == null || vMax  == null || vMin.length() == 0 || vMax.length() == 0 ) {
						buf.append(new StringBuffer().append(indent).append("/* generation pb : no value to check ").append(paramName).append(" */").toString());
					} else {
						buf.append(new StringBuffer().append(ROOT_INSTRUMENT).append("runtime.AssertInside").append(negV).append("(").append(paramName).append(",").append(vMin).append(",").append(vMax).append(",").append(usedVal).append(extra).append(");\n").toString() );
					}
					modifyTreated = true;
				}
				String firstVal = "";
				// For a synchronous equivalence class, the name of its linear index field is
				// passed to set and datapool assertions. Other classes pass nothing extra.
				if (!modifyTreated) {
					NXTDataColumn column = nxtd.getDataColumn();
					if ( column != null && column instanceof NXTEquivalenceClass ) {
						NXTEquivalenceClass eq = (NXTEquivalenceClass)column;
						if (ModelUtil.isEquivalenceClassSynchron(eq)) {
							firstVal = getLinearEquivalenceClassIdxName(eq);
						}
					}
				}
				// A set check lists every non-empty entry in a typed array. For a synchronous
				// class the linear index comes first, as in AssertSet(idx,param,new int[]
				// {1,2},"uri").
				if (!modifyTreated && (val instanceof NXTSetValue)) {
					if (firstVal.length() != 0)
						firstVal = firstVal+",";
					List vals = ((NXTSetValue)val).getValues();
					if ((vals != null) && (vals.size() != 0)) {
						StringBuffer number = new StringBuffer();
						number.append(new StringBuffer().append(ROOT_INSTRUMENT).append("runtime").append(".").append("AssertSet").append(negV).append("(").append(firstVal).append(paramName).append(",new ").append(nxtd.getValuedElement().getType()).append("[] {").toString());
						boolean firstParam = true;
						int id = 0;
						
						// value classes are checked against temporary variables and their xml images
						String tmpVarName = new StringBuffer().append(ROOT_INSTRUMENT).append("tmp_").append(cleanName(paramName)).toString();
						// When an entry is complex, the array holds the temporary
						// tmp_<name>_<index> instead, and a parallel String array carries the
						// escaped description, with null for simple entries. Entries [3, complex]
						// give {3,tmp_p_1} and {null,"..."}. Both passes count every entry, empty
						// ones too, so the temporary numbers agree.
						boolean hasvc = false;
						StringBuffer vcParams = new StringBuffer("new String[] {");
						for (Iterator it=vals.iterator();it.hasNext();) {
							Object obj = it.next();
							if (obj instanceof NXTSingleValue) {
								NXTSingleValue currentVal = (NXTSingleValue)obj;
								String code = currentVal.getValue();
								if( code == null || code.length() == 0 ) {
									number.append(new StringBuffer().append(indent).append("/* generation pb : value missing to check ").append(paramName).append(" */").toString());
									id++;
									continue;
								}
								if (firstParam) {
									firstParam = false;
								} else {
									number.append(",");
									vcParams.append(",");
								}
								if (currentVal.isComplex()) {
									hasvc = true;
									number.append(new StringBuffer().append(tmpVarName).append("_").append(id).toString());
									vcParams.append(new StringBuffer().append("\"").append(convertXmlString(currentVal.getValue())).append("\"").toString());
								} else {
									number.append(currentVal.getValue());
									vcParams.append("null");
								}
							}
							id++;
						}
						number.append("},");
						if (hasvc) {
							number.append(vcParams);
							number.append("},");
						}
						number.append(new StringBuffer().append(usedVal).append(extra).append(");\n").toString() );
						// The temporaries are declared in a block opened before the assertion and
						// closed after it.
						if (hasvc) {
							buf.append("{\n");
							int vcid=0;
							for (Iterator it=vals.iterator();it.hasNext();) {
								Object obj = it.next();
								if (obj instanceof NXTSingleValue) {
									NXTSingleValue currentVal = (NXTSingleValue)obj;
									String code = currentVal.getValue();
									if(( code == null || code.length() == 0 ) || !currentVal.isComplex() ) {
										vcid++;
										continue;
									}
									CodeGenerationUtil.addValueClassesCode(code, buf, new StringBuffer().append(tmpVarName).append("_").append(vcid).toString(), nxtd.getValuedElement().getType(), indent, true, false, ROOT_INSTRUMENT);
								}
								vcid++;
							}
							buf.append("  ");
						}
						buf.append(number.toString());
						if (hasvc) {
							buf.append(new StringBuffer().append(indent).append("}\n").toString() );
						}
					} else {
						buf.append(new StringBuffer().append(indent).append("/* generation pb : no value to check ").append(paramName).append(" */").toString());
					}
					modifyTreated = true;
				}
				// A datapool check unboxes the parameter when its type is a simple wrapper name
				// and passes the cell coordinates. Here the linear index is added last, after a
				// comma.
				if (!modifyTreated && (val instanceof NXTDatapoolValue)) {
					if (firstVal.length() != 0) {
						firstVal = new StringBuffer(",").append(firstVal).toString();
					}
					NXTDatapoolValue dpv = (NXTDatapoolValue) val;
					this.currentOutput.setDatapoolUsed(true);
					String tmp = generateValueAccess(nxtd.getValuedElement().getType(),paramName);
					buf.append(new StringBuffer().append(indent).append(ROOT_INSTRUMENT).append("runtimeDP").append(".").append("AssertDP").append(negV).append("(").append(tmp).append(",").append(getDataPoolAdress(dpv)).append(",\"").append(dpv.getVariable()).append("\",\"").append(dpv.getEquivalenceClass()).append("\",").append(usedVal).append(extra).append(firstVal).append(");\n").toString());
					modifyTreated = true;
				}				
				if (!modifyTreated) {
					setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"unknown kind of value in model"));
				}
				RegisteredConverters.setGenerationContext( 2 );
			}
		}
		return;
	}
	
	/**
	 * Makes text fit in one Java string literal: quotes and backslashes are escaped and line
	 * breaks are dropped, so a"b\c becomes a\"b\\c. Null or empty input gives null.
	 */
	private static String convertXmlString(String inStr){
		String retour = null;
		if ((inStr == null) || (inStr.length() == 0)) {
			return retour;
		}
		StringBuffer buf = new StringBuffer();
		for (int i= 0; i<inStr.length();i++){
			char c = inStr.charAt(i);
			switch(c){
			case '"': 
				buf.append("\\\"");
				break;
			case '\\': 
				buf.append("\\\\");
				break;
			case '\r':
			case '\n':
				// line breaks are dropped
				break;
			default :{
				buf.append(c);
				}
			}
		}
		retour = buf.toString();
		return retour;
	}
	
	/**
	 * Stores on the AST node what endAnalyze needs to close the statement later. The property keys
	 * must match the ones endAnalyze reads.
	 */
	private void saveInfosInNode(ASTNode node, int aidx, NXTAction act, int pidx) {
		node.setProperty("action idx",new Integer(aidx));
		node.setProperty("action pt", act );
		node.setProperty("param idx",new Integer(pidx));
	}

	// opens the block of a control statement which is not instrumented
	private void fakeAnalyze(ASTNode node) {
		if (currentTestCase  == null) {
			return;
		}
		int type = node.getNodeType();
		int pos = node.getStartPosition();
		String code = "";
		
		// If the range is invalid, the copied text stays empty, the trace is printed, and the
		// visit goes on.
		try {
			code = codeSource.substring(beginCurrentTxtPos, pos);   // beginCurrentTxtPos to pos
		} catch(Throwable e) {
			e.printStackTrace();
		}
		TemplateTxt txt = new TemplateTxt(code);
		testCaseBloc.addCurrent(txt);
		StringBuffer codeBuffer = txt.getTxt();
		switch (type)
		{
		// A for loop keeps its own header and gets one extra brace before the body, which
		// fakeEndAnalyze closes.
		case ASTNode.FOR_STATEMENT :// for 
			ForStatement fs = (ForStatement)node ;
			String forPartString = codeSource.substring(fs.getStartPosition(), fs.getBody().getStartPosition());
			codeBuffer.append(new StringBuffer().append(forPartString).append("{\n").toString());
			beginCurrentTxtPos = fs.getBody().getStartPosition();
			break;
		// A do loop becomes a block holding do {, and copying resumes at the body, so the original
		// do keyword is dropped. midAnalyze closes the extra brace at the while.
		case ASTNode.DO_STATEMENT : //do while
			DoStatement ds = (DoStatement)node;
			codeBuffer.append("\t\t{\n");
			codeBuffer.append("\t\tdo {\n" );
			codeBuffer.append("\t\t    " );
			beginCurrentTxtPos = ds.getBody().getStartPosition();
			break;
		// An if or while is rebuilt from the condition's source inside an extra outer block, and
		// copying resumes at the then part or the body.
		case ASTNode.IF_STATEMENT : // if/else 
			IfStatement is = (IfStatement)node;
			codeBuffer.append("\t\t{\n");
			codeBuffer.append(new StringBuffer().append("\t\tif (").append(nodeImage(is.getExpression())).append(") {\n").toString());
			codeBuffer.append("\t\t");
			beginCurrentTxtPos = is.getThenStatement().getStartPosition();
			break;
		case ASTNode.WHILE_STATEMENT : // while
			WhileStatement ws = (WhileStatement)node ;
			codeBuffer.append("\t\t{\n");
			codeBuffer.append(new StringBuffer().append("\t\twhile (").append(nodeImage(ws.getExpression())).append(") {\n").toString());
			codeBuffer.append("\t\t    ");
			beginCurrentTxtPos = ws.getBody().getStartPosition();
			break;
		}
	}

	// place dans le template les appels a la creation des bloc de parametres
	public void analyze(ASTNode astNode, List removedBy) {
		List list2 = null;
		NXTAction act = null;
		String indent = "";
		List args = null;
		String typeBinding = "<UNKNOWN : BIND FAILED>";
		ITypeBinding binding = null;
		TemplateParam paramcall = null;
		StringBuffer codeBuffer = new StringBuffer();
		StringBuffer initBuffer = null;
		StringBuffer terminalBuffer = null;
		// text still to be added to the bloc, once the for loop parts are instrumented
		TemplateTxt pendingTxt = null;
		
		if (currentTestCase  == null) {
			return;
		}
		// Generated code is indented eight spaces deeper than the statement.
		indent =  ( LowLevelUtil.getIndentation(astNode, codeSource) )+"        ";
		
		// The action for this statement is taken from the model by position, so statements holding
		// actions must be visited in the order of the main block.
		act = getCurrentAction();     //get current action from current method 
		int nt = astNode.getNodeType(); 
		List params = null;
		
		// A non-empty removedBy marks a statement that carries an action call. Any other statement
		// is handed to fakeAnalyze, which opens it only when it is a control statement.
		if ((removedBy != null) && (removedBy.size() != 0)) {
			int colStart = astNode.getStartPosition();
			String body = "";
			try {
				body = codeSource.substring(beginCurrentTxtPos, colStart);
			} catch( Throwable e ) {
				e.printStackTrace();
			}
			TemplateTxt txt1 = new TemplateTxt(body);
			// txt1 is already in the bloc, so text appended to its buffer below still comes before
			// everything added later.
			testCaseBloc.addCurrent(txt1);
			
			// The indices are stored before any is advanced, so endAnalyze starts from the first
			// slot this statement uses. The for case stores them again later.
			saveInfosInNode(astNode, currentActionIdx,  act, currentParamIdx);
			 
			int code = getActionCode(act);
			switch (code) {
				case ActionCode.Unknown :
					setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"unknown action in model"));
					return;
				// An initialization point statement is replaced by one slot, which is filled per
				// equivalence class by blocks that assign each datum's input value.
				case ActionCode.IP : {
					NXTInitializationPoint ai = (NXTInitializationPoint)act;
					paramcall = new TemplateParam(currentParamIdx);
					testCaseBloc.addCurrent(paramcall);
					beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength();
					params = ai.getDatas();
					createInitDataBloc(ai.getName(), params, currentParamIdx, indent);
					currentActionIdx++;
					currentParamIdx = currentParamIdx + 1;
					if (maxparam < currentParamIdx) {
						maxparam = currentParamIdx;
					}
					return;
				}
				// A verification point becomes one slot filled with assertions. When the call has
				// two arguments, the second argument's source is appended to each assertion, as in
				// ",msg".
				case ActionCode.VP : {
					NXTVerificationPoint av = (NXTVerificationPoint)act;
					paramcall = new TemplateParam(currentParamIdx);
					testCaseBloc.addCurrent(paramcall);
					beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength();
					params = av.getDatas();
					args = ((MethodInvocation)removedBy.get(0)).arguments();
					String codestr = null;
					if (args.size() == 2) {
						codestr = new StringBuffer().append(",").append ( nodeImage ( (Expression) args.get(1) ) ).toString();
					}
					createCheckDataBloc(av.getName(), params, currentParamIdx, codestr, indent);
					currentActionIdx++;
					currentParamIdx++;
					if (maxparam < currentParamIdx) {
						maxparam = currentParamIdx;
					}
					return;
				}
				// A timer start is written inline and uses no slot and no data block.
				case ActionCode.TimerIP : {
					NXTTimerInitializationPoint timerIP = (NXTTimerInitializationPoint)act;
					txt1.getTxt().append(new StringBuffer().append(ROOT_INSTRUMENT).append("runtime.initTimer(").append(timerIP.getTimerName()).append(");\n").toString()); 
					currentActionIdx++;  
					beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength(); 
					if (maxparam < currentParamIdx) {
						maxparam = currentParamIdx;
					}
					return;
				}
				// A timer check becomes checkTimer( slot );. Each equivalence class's block
				// supplies four arguments: the timer name, the quoted URI, new Timer(value, unit)
				// or null, and the comparator value or 0. The cast expects timer data for every
				// class.
				case ActionCode.TimerVP : {
					NXTTimerVerificationPoint timerVP = (NXTTimerVerificationPoint)act;
					String extra = new StringBuffer().append("\"").append(timerVP.getURI()).append("\"").toString();
					txt1.getTxt().append(new StringBuffer().append(ROOT_INSTRUMENT).append("runtime.checkTimer(").toString()); 
					paramcall = new TemplateParam(currentParamIdx);
					testCaseBloc.addCurrent(paramcall);
					TemplateTxt closeCall = new TemplateTxt(");\n");
					testCaseBloc.addCurrent(closeCall);
					beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength();
					for (Iterator it=currentTestCase.getEquivalenceClasses().iterator();it.hasNext();) {
						Object obj = it.next();
						if (obj instanceof NXTEquivalenceClass) {
							NXTEquivalenceClass eq = (NXTEquivalenceClass)obj;
							NXTTimerData nxtd = (NXTTimerData)timerVP.getData(eq);
							int eqid = eq.getUniqueId();
							TemplateBloc bloc3 = new TemplateBloc(new StringBuffer().append("data ").append(currentTestIdx).append(" ").append(currentParamIdx).append(" ").append(eqid).toString());
							//4 params in following templateTxt
							TemplateTxt pparam = new TemplateTxt();
							StringBuffer s = pparam.getTxt();
							NXTTimerValue tval = nxtd.getValue();
							// Without a timer value the block stays empty, so the call gets no
							// arguments for that class.
							if (tval != null) {
								String val = tval.getValue();
								NXTTimerUnit unit = tval.getUnit();
								NXTComparator comp = tval.getComparator();
								s.append(new StringBuffer().append(timerVP.getName()).append(",").toString());
								s.append(new StringBuffer().append(extra).append(",").toString());
								if ((val == null) || (val.length() == 0) || (unit == null)) {
									s.append("null /* generation error : no value */");
								} else {
									s.append("new com.ibm.rational.test.ct.execution.runtime.Timer(");
									s.append(val);
									s.append(",");
									s.append(unit.getValue());
									s.append(")");
								}
								s.append(",");
								if (comp == null) {
									s.append("0 /* generation error */");
								} else {
									s.append(comp.getValue());
								}
							}
							bloc3.addCurrent(pparam);
							generator.addDataTemplate(bloc3);
						}
					}
					currentParamIdx++;
					currentActionIdx++;
					if (maxparam < currentParamIdx) {
						maxparam = currentParamIdx;
					}
					return;
				}
				case ActionCode.Expression :
				default : {
					NXTExpression expr = (NXTExpression)act;
					// Any other action is an expression. Each statement kind is rewritten so the
					// watched part is first assigned to a temporary inside instrumentAnExpression,
					// and the statement then uses the temporary.
					switch(nt) {
						// The tested expression goes into assert_expr<n>, declared with its
						// resolved type and a default value. A message becomes action n+1 in
						// assert_msg<n+1>. For n = 4 this uses assert_expr4 and assert_msg5 and
						// leaves the index at 6.
						case ASTNode.ASSERT_STATEMENT : {
							AssertStatement assert1 = (AssertStatement)astNode ;
							Expression eObj = assert1.getExpression();
							binding = eObj.resolveTypeBinding();
							typeBinding = "<UNKNOWN : BIND FAILED>";
							if (binding != null) {
								typeBinding = binding.getName();
							}  
							StringBuffer helpbuf2 = txt1.getTxt();
							helpbuf2.append("\t\t{\n");
							helpbuf2.append(new StringBuffer().append("\t\t").append(typeBinding).append(" ").append(ROOT_INSTRUMENT).append("assert_expr").append(currentActionIdx).append(" = ").append(getDefaultValue(typeBinding)).append(";\n").toString());
							codeBuffer.append(new StringBuffer().append(ROOT_INSTRUMENT).append("assert_expr").append(currentActionIdx).append(" = ").append(nodeImage(eObj)).append(";\n").toString());
							list2 = instrumentAnExpression( expr ,codeBuffer, initBuffer, terminalBuffer, indent);
							testCaseBloc.addCurrent(list2);
							
							Expression message = assert1.getMessage();
							if( message != null ){
								TemplateTxt helptxt3 = new TemplateTxt();							
								// The message temporary is declared with the type of the message
								// expression.
								ITypeBinding msgBinding = message.resolveTypeBinding();
								String msgType = "<UNKNOWN : BIND FAILED>";
								if (msgBinding != null) {
									msgType = msgBinding.getName();
								}
								helptxt3.getTxt().append(new StringBuffer().append("\t\t").append(msgType).append(" ").append(ROOT_INSTRUMENT).append("assert_msg").append(currentActionIdx+1).append(" = ").append(getDefaultValue(msgType)).append(";\n").toString());
								testCaseBloc.addCurrent(helptxt3);
								codeBuffer = new StringBuffer();
								// The pre-increment makes getCurrentAction return the message
								// action. The decrement afterwards restores the index for the
								// assert line, and both indices are passed below.
								codeBuffer.append(new StringBuffer().append(ROOT_INSTRUMENT).append("assert_msg").append(++currentActionIdx).append(" = ").append(nodeImage( message ) ).append(";\n").toString() );
								list2 = instrumentAnExpression( (NXTExpression)getCurrentAction() ,codeBuffer, initBuffer, terminalBuffer, indent);
								testCaseBloc.addCurrent(list2);
								currentActionIdx--;
							}
							
							TemplateTxt helptxt4 = new TemplateTxt();
							StringBuffer helpbuf4 = helptxt4.getTxt();
							helpbuf4.append(new StringBuffer().append( "\t\tassert " ).append( ROOT_INSTRUMENT ).append( "assert_expr" ).append( currentActionIdx ).toString() );
							if( message != null ) {
								helpbuf4.append(new StringBuffer().append(  " : " ).append( ROOT_INSTRUMENT ).append( "assert_msg" ).append( currentActionIdx+1 ).toString() );
								currentActionIdx++;
							}
							helpbuf4.append("\t\t}\n");
							testCaseBloc.addCurrent(helptxt4);
							currentActionIdx++;
							beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength();
							break;
						}
						// Opens a block with a continue flag and a condition flag around two
						// nested do loops. The condition is not instrumented here; two slots are
						// reserved for endAnalyze, which fills them. Copying resumes at the body,
						// dropping the original do keyword.
						case ASTNode.DO_STATEMENT : {
							DoStatement ds = (DoStatement)astNode;
							int variableNumber = currentActionIdx;
							String variableName4 = new StringBuffer().append(ROOT_INSTRUMENT).append("do_continue").append(variableNumber).toString();
							String variableNameCond1 = new StringBuffer().append(ROOT_INSTRUMENT).append("do_cond").append(variableNumber).toString();
							
							StringBuffer bf6 = txt1.getTxt();
							bf6.append("\t\t{\n");
							bf6.append(new StringBuffer().append("\t\tboolean ").append(variableName4).append(" = true;\n").toString());
							bf6.append(new StringBuffer().append("\t\tboolean ").append(variableNameCond1).append(" = false;\n").toString());
							bf6.append("\t\tdo {\n" );
							bf6.append(new StringBuffer().append("        if (").append(variableName4).append(") {").toString());
							bf6.append(new StringBuffer().append("          ").append(variableName4).append(" = false;\n").toString());
							bf6.append("\t\t    do {");		
							currentParamIdx = currentParamIdx+2;
							currentActionIdx++;
							beginCurrentTxtPos = ds.getBody().getStartPosition();
							break;
						}
						// A plain statement is replaced by its instrumented copy, and the
						// semicolon is added back after the expression's source.
						case ASTNode.EXPRESSION_STATEMENT : {
							Expression e = ((ExpressionStatement)astNode).getExpression();
							codeBuffer.append(new StringBuffer().append(nodeImage(e)).append(";").toString() );
							list2 = instrumentAnExpression( expr ,codeBuffer, initBuffer, terminalBuffer, indent);
							testCaseBloc.addCurrent(list2);
							currentActionIdx++;
							beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength();
							break;
						}
						// The loop is rebuilt as for(;for_cond_<n>;) inside a new block.
						// Initializers and a condition that contain calls become separate
						// instrumented actions, and the others are copied as they are. Variables
						// declared in the header are declared in the new block, so they stay
						// visible in the body.
						case ASTNode.FOR_STATEMENT : {
							ForStatement fs = (ForStatement)astNode;
							StringBuffer bf3 = txt1.getTxt();
							bf3.append("{\n");
							
							List expressions = fs.initializers();
							if ( expressions != null )
							{
								// A single declaration is split per fragment, keeping extra array
								// dimensions. In int i = f(), j = 0, i is declared with a default
								// value and then assigned through the instrumented call, while j
								// keeps its own initializer.
								if ( expressions.size() == 1 && expressions.get(0) instanceof VariableDeclarationExpression )
								{
									VariableDeclarationExpression vde2 = (VariableDeclarationExpression)expressions.get(0);
									String typeN = "<UNKNOWN : BIND FAILED>";
									boolean isFirst = true;
									for ( Iterator it=vde2.fragments().iterator(); it.hasNext(); )
									{
										Object vfdObj = it.next();
										if ( vfdObj instanceof VariableDeclarationFragment )
										{
											VariableDeclarationFragment vfd = (VariableDeclarationFragment)vfdObj;
											if (isFirst)
											{
											 	typeN = nodeImage( vde2.getType() );
											 	isFirst = false;
											}
											StringBuffer currentType = new StringBuffer(typeN);
											for (int i=0; i < vfd.getExtraDimensions(); i++)
												currentType.append("[]");
											
											String varName = vfd.getName().getIdentifier();
											Expression e2 = vfd.getInitializer();
											bf3.append("\t\t");
											bf3.append(currentType);
											bf3.append(" ");  
											bf3.append(varName);
											if (e2 == null)
											{
												bf3.append(";\n");
												continue;
											}
											counterVisitor.init();
											e2.accept(counterVisitor);
											bf3.append(" = ");
											if(counterVisitor.hasMethodCall())
											{
												bf3.append(new StringBuffer().append(getDefaultValue(currentType.toString())).append(";\n").toString());
												testCaseBloc.addCurrent(pendingTxt);
												pendingTxt = new TemplateTxt();
												bf3 = pendingTxt.getTxt();
												
												codeBuffer = new StringBuffer();
												codeBuffer.append(new StringBuffer().append(varName).append(" = ").append(nodeImage( e2 )).append(";\n").toString());
												list2 = instrumentAnExpression( (NXTExpression)getCurrentAction() ,codeBuffer, initBuffer, terminalBuffer, indent);
												testCaseBloc.addCurrent(list2);
												
												currentActionIdx++;
											}
											else
											{
												bf3.append(new StringBuffer().append(nodeImage( e2 )).append(";\n").toString());
											}
										}
										else
										{
											setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in ast tree"));
										}
									}	
								}
								else
								{	
									// Otherwise each initializer expression is handled on its own,
									// with the same split between instrumented and copied.
									for(Iterator it=expressions.iterator();it.hasNext();)
									{
										Object initObj = it.next();
										if ( initObj instanceof Expression  ) 
										{
											Expression expressionInit = (Expression) initObj;
											counterVisitor.init();
											expressionInit.accept(counterVisitor);
											if(counterVisitor.hasMethodCall())
											{
												testCaseBloc.addCurrent(pendingTxt);
												pendingTxt = new TemplateTxt();
												bf3 = pendingTxt.getTxt();
												
												codeBuffer = new StringBuffer();
												codeBuffer.append(new StringBuffer().append(nodeImage( expressionInit )).append(";\n").toString());
												list2 = instrumentAnExpression((NXTExpression)getCurrentAction() ,codeBuffer, initBuffer, terminalBuffer, indent);
												testCaseBloc.addCurrent(list2);
												
												currentActionIdx++;
											}
											else
											{
												bf3.append(new StringBuffer().append(nodeImage( expressionInit )).append(";\n").toString());
											}
										}
										else
										{
											setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in ast tree"));
										}
									}
								}
							}
							
							// The flag names take the action index reached after the initializers,
							// which endAnalyze rebuilds from the index saved on the node.
							int aVar = currentActionIdx;
							String variableName1 = new StringBuffer().append(ROOT_INSTRUMENT).append("continue_for_").append(aVar).toString();
							String variableNameCond = new StringBuffer().append(ROOT_INSTRUMENT).append("for_cond_").append(aVar).toString();
							bf3.append(new StringBuffer().append("boolean ").append(variableName1).append(" = true;\n").toString());
							bf3.append(new StringBuffer().append("boolean ").append(variableNameCond).append(" = true;\n").toString());
							bf3.append(new StringBuffer().append("for(;").append(variableNameCond).append(";) {\n").toString());
							// The continue flag is cleared on the first pass, and endAnalyze sets
							// it again after the body.
							bf3.append(new StringBuffer().append("if (").append(variableName1).append(") \n").toString());
							bf3.append(new StringBuffer().append(variableName1).append(" = false;\n").toString());
							
							Expression fe = fs.getExpression();
							counterVisitor.init();
							fe.accept(counterVisitor);
							
							if (counterVisitor.hasMethodCall())
							{
								testCaseBloc.addCurrent(pendingTxt);
								pendingTxt = new TemplateTxt();
								bf3 = pendingTxt.getTxt();
								
								codeBuffer = new StringBuffer();
								codeBuffer.append(new StringBuffer().append(variableNameCond).append(" = ").append(nodeImage( fe )).append(";\n").toString());
								list2 = instrumentAnExpression((NXTExpression)getCurrentAction() ,codeBuffer, initBuffer, terminalBuffer, indent);
								testCaseBloc.addCurrent(list2);
								
								currentActionIdx++;
							}
							else
							{
								bf3.append(new StringBuffer().append(variableNameCond).append(" = ").append(nodeImage(fe)).append(";\n").toString());
							}
							
							// The body runs only while the condition computed above holds.
							// endAnalyze closes this if.
							bf3.append(new StringBuffer().append("if (").append(variableNameCond).append(") {\n").toString());
							testCaseBloc.addCurrent(pendingTxt);
							
							// the updaters are instrumented by endAnalyze
							saveInfosInNode(astNode, currentActionIdx, act, currentParamIdx);
							beginCurrentTxtPos = fs.getBody().getStartPosition();
							
							// Each updater with a call reserves one action and two slots now, so
							// statements in the body get the indices that follow. endAnalyze later
							// instruments the updaters at the saved indices. With the updaters i++
							// and it.next(), only the second one reserves.
							List expressions4 = fs.updaters();
							if ( expressions4 != null )
							{
								for(Iterator it=expressions4.iterator();it.hasNext();)
								{
									Object updateObj = it.next();
									if ( updateObj instanceof Expression  )
									{
										Expression expressionUpdate = (Expression) updateObj;
										counterVisitor.init();
										expressionUpdate.accept(counterVisitor);
										if(counterVisitor.hasMethodCall())
										{
											currentParamIdx = currentParamIdx+2;
											currentActionIdx++;
										}
									}
									else
									{
										setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in ast tree"));
									}
								}
							}
							break;
						}
						// The condition is computed into if_cond<n>, then the if tests that flag.
						// Copying resumes at the then part, so the original header is dropped.
						case ASTNode.IF_STATEMENT : {
							IfStatement is = (IfStatement)astNode;
							Expression e3 = is.getExpression();
							txt1.getTxt().append("\t\t{\n");
							txt1.getTxt().append(new StringBuffer().append("\t\tboolean ").append(ROOT_INSTRUMENT).append("if_cond").append(currentActionIdx).append(" = false;\n").toString() );
							codeBuffer.append(new StringBuffer().append(ROOT_INSTRUMENT).append("if_cond").append(currentActionIdx).append(" = ").append(nodeImage( e3 )).append(";\n").toString());
							list2 = instrumentAnExpression( expr ,codeBuffer, initBuffer, terminalBuffer, indent);
							testCaseBloc.addCurrent(list2);
							TemplateTxt txt20 = new TemplateTxt();							
							StringBuffer bf20 = txt20.getTxt();
							bf20.append(new StringBuffer().append("\t\tif (").append(ROOT_INSTRUMENT).append("if_cond").append(currentActionIdx).append(") {\n").toString() );
							bf20.append("\t\t");
							testCaseBloc.addCurrent(txt20);
							
							currentActionIdx++;
							beginCurrentTxtPos = is.getThenStatement().getStartPosition();
							break;
						}
						// The returned value goes into return<n>, declared with the resolved type
						// name and a default value, and the new return statement returns that
						// temporary inside the added block.
						case ASTNode.RETURN_STATEMENT : {
							ReturnStatement rStstement = (ReturnStatement )astNode;
							Expression er = rStstement.getExpression();
							binding = er.resolveTypeBinding();
							typeBinding = "<UNKNOWN : BIND FAILED>";
							if (binding != null) {
								typeBinding = binding.getName();
							}
							txt1.getTxt().append("{\n");
							txt1.getTxt().append(new StringBuffer().append(indent).append("  ").append(typeBinding).append(" ").append(ROOT_INSTRUMENT).append("return").append(currentActionIdx).append(" = ").append(getDefaultValue(typeBinding)).append(";\n").append(indent).append("  ").toString() );
							codeBuffer.append(new StringBuffer().append(ROOT_INSTRUMENT).append("return").append(currentActionIdx).append(" = ").append(nodeImage( er )).append(";\n").toString());
							list2 = instrumentAnExpression( expr ,codeBuffer, initBuffer, terminalBuffer, indent);
							testCaseBloc.addCurrent(list2);
							TemplateTxt txt21 = new TemplateTxt();
							StringBuffer bf21 = txt21.getTxt();
							bf21.append(new StringBuffer().append(indent).append("  return ").append(ROOT_INSTRUMENT).append("return").append(currentActionIdx).append(";\n").append(indent).append("}\n").toString() );
							testCaseBloc.addCurrent(txt21);
							
							currentActionIdx++;
							beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength();
							break;
						}
						// The condition is computed once into while_cond<n> before the loop.
						// Inside, a continue flag guards the first pass, and endAnalyze computes
						// the condition again at the end of the body using the same slots.
						case ASTNode.WHILE_STATEMENT : {
							WhileStatement ws = (WhileStatement)astNode;
							Expression we = ws.getExpression();
							StringBuffer bf4 = txt1.getTxt();
							
							String varName2 = new StringBuffer().append(ROOT_INSTRUMENT).append("while_continue").append(currentActionIdx).toString();
							String varCond = new StringBuffer().append(ROOT_INSTRUMENT).append("while_cond").append(currentActionIdx).toString();

							bf4.append("\t\t{\n");
							bf4.append(new StringBuffer().append("\t\tboolean ").append(varName2).append(" = true;\n").toString());
							bf4.append(new StringBuffer().append("\t\tboolean ").append(varCond).append(" = false;\n").toString());
							codeBuffer.append(new StringBuffer().append(varCond).append(" = ").append(nodeImage( we )).append(";\n").toString());
							list2 = instrumentAnExpression( expr ,codeBuffer, initBuffer, terminalBuffer, indent);
							testCaseBloc.addCurrent(list2);
							TemplateTxt txt22 = new TemplateTxt();
							StringBuffer bf22 = txt22.getTxt();
							bf22.append(new StringBuffer().append("\t\twhile (").append(varCond).append(") {\n").toString() );
							bf22.append(new StringBuffer().append("        if (").append(varName2).append(") {").toString());
							bf22.append(new StringBuffer().append("          ").append(varName2).append(" = false;").toString());
							bf22.append("\t\t    ");
							testCaseBloc.addCurrent(txt22);
							
							currentActionIdx++;
							beginCurrentTxtPos = ws.getBody().getStartPosition();
							break;
						}
						// Each fragment is declared again with the declared type plus its extra
						// dimensions. An initializer with a call is replaced by a default value
						// and then assigned through the instrumented action, so int a = f(), b =
						// 2; yields int a = <default>; then the instrumented a = f(); then int b =
						// 2;.
						case ASTNode.VARIABLE_DECLARATION_STATEMENT : {
							VariableDeclarationStatement vds = (VariableDeclarationStatement)astNode;
							typeBinding = "<UNKNOWN : BIND FAILED>";
							boolean isFirstDeclaration = true;
							
							TemplateTxt helptxt = new TemplateTxt();
							// helpbuf starts in txt1, which is already in the bloc. After each
							// instrumented initializer it moves to a fresh text, so later
							// declarations follow the instrumentation.
							StringBuffer helpbuf = txt1.getTxt();
							for ( Iterator it=vds.fragments().iterator(); it.hasNext(); )
							{
								Object vdsObj = it.next();
								if ( vdsObj instanceof VariableDeclarationFragment )
								{
									VariableDeclarationFragment vds1 = (VariableDeclarationFragment) vdsObj;
									if ( isFirstDeclaration ) {
										typeBinding = nodeImage(vds.getType());
										isFirstDeclaration = false;
									}
									StringBuffer typeName2 = new StringBuffer(typeBinding);
									for (int j=0; j < vds1.getExtraDimensions(); j++) {
										typeName2.append("[]");
									}
									
									String vs = vds1.getName().getIdentifier();
									Expression initial =vds1.getInitializer();
									helpbuf.append("\t\t");
									helpbuf.append(typeName2);
									helpbuf.append(" ");  
									helpbuf.append(vs);
									if (initial == null)
									{
										helpbuf.append(";\n");
										continue;
									}
									counterVisitor.init();
									initial.accept(counterVisitor);
									helpbuf.append(" = ");
									if(counterVisitor.hasMethodCall())
									{
										helpbuf.append(new StringBuffer().append(getDefaultValue(typeName2.toString())).append(";\n").toString());
										testCaseBloc.addCurrent(helptxt); 
										helptxt = new TemplateTxt();
										helpbuf = helptxt.getTxt();
										codeBuffer = new StringBuffer();
										codeBuffer.append(new StringBuffer().append(vs).append(" = ").append(nodeImage( initial )).append(";\n").toString());
										list2 = instrumentAnExpression((NXTExpression)getCurrentAction() ,codeBuffer, initBuffer, terminalBuffer, indent);
										testCaseBloc.addCurrent(list2);
										
										currentActionIdx++;
									}
									else
									{
										helpbuf.append(new StringBuffer().append(nodeImage( initial )).append(";\n").toString());
									}
								}
								else
								{
									setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in AST tree"));
								}
							}
							
							if ( helpbuf.length() != 0 ) {
								testCaseBloc.addCurrent(helptxt);
							}
							
							beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength();
							break;
						}
						// The selector goes into switch_cond<n> with its resolved type. Copying
						// resumes at the first statement inside the switch, so the switch needs at
						// least one statement, and endAnalyze closes the added block.
						case ASTNode.SWITCH_STATEMENT : {
							SwitchStatement switchStstement = (SwitchStatement)astNode;
							Expression ex = switchStstement.getExpression();
							binding = ex.resolveTypeBinding();
							typeBinding = "<UNKNOWN : BIND FAILED>";
							if (binding != null) {
								typeBinding = binding.getName();
							}
							txt1.getTxt().append("\t\t{\n");
							txt1.getTxt().append(new StringBuffer().append("\t\t").append(typeBinding).append(" ").append(ROOT_INSTRUMENT).append("switch_cond").append(currentActionIdx).append(" = ").append(getDefaultValue(typeBinding)).append(";\n").toString() );
							codeBuffer.append(new StringBuffer().append(ROOT_INSTRUMENT).append("switch_cond").append(currentActionIdx).append(" = ").append(nodeImage( ex )).append(";\n").toString());
							list2 = instrumentAnExpression( expr ,codeBuffer, initBuffer, terminalBuffer, indent);
							testCaseBloc.addCurrent(list2);
							TemplateTxt txt23 = new TemplateTxt();
							StringBuffer bf23 = txt23.getTxt();
							bf23.append(new StringBuffer().append("\t\tswitch (").append(ROOT_INSTRUMENT).append("switch_cond").append(currentActionIdx).append(") {\n").toString() );
							bf23.append("\t\t");
							testCaseBloc.addCurrent(txt23);
							
							currentActionIdx++;
							beginCurrentTxtPos = ((ASTNode) switchStstement.statements().get(0)).getStartPosition();
							break;
						}
						// The lock expression is evaluated once into synch<n>, and the original
						// body follows the rebuilt header.
						case ASTNode.SYNCHRONIZED_STATEMENT : {
							SynchronizedStatement ssStstement = (SynchronizedStatement)astNode;
							Expression exp = ssStstement.getExpression();
							binding = exp.resolveTypeBinding();     
							typeBinding = "<UNKNOWN : BIND FAILED>";
							if (binding != null) {
								typeBinding = binding.getName();
							}  
							txt1.getTxt().append("\t\t{\n");
							txt1.getTxt().append(new StringBuffer().append("\t\t").append(typeBinding).append(" ").append(ROOT_INSTRUMENT).append("synch").append(currentActionIdx).append(" = ").append(getDefaultValue(typeBinding)).append(";\n").toString() );
							codeBuffer.append(new StringBuffer().append(ROOT_INSTRUMENT).append("synch").append(currentActionIdx).append(" = ").append(nodeImage( exp )).append(";\n").toString());
							list2 = instrumentAnExpression( expr ,codeBuffer, initBuffer, terminalBuffer, indent);
							testCaseBloc.addCurrent(list2); 
 							TemplateTxt txt24 = new TemplateTxt();
							StringBuffer bf24 = txt24.getTxt();
							bf24.append(new StringBuffer().append("\t\tsynchronized (").append(ROOT_INSTRUMENT).append("synch").append(currentActionIdx).append(")\n\t\t").toString() );
							testCaseBloc.addCurrent(txt24);
							
							currentActionIdx++;
							beginCurrentTxtPos = ssStstement.getBody().getStartPosition();
							break;
						}
						// The thrown value goes into throw<n>. The new throw statement and its
						// brace close the added block right here.
						case ASTNode.THROW_STATEMENT : {
							ThrowStatement tStatement = (ThrowStatement)astNode;
							Expression exp = tStatement.getExpression();
							binding = exp.resolveTypeBinding();
							typeBinding = "<UNKNOWN : BIND FAILED>";
							if (binding != null) {
								typeBinding = binding.getName();
							}
							txt1.getTxt().append("\t\t{\n");
							txt1.getTxt().append(new StringBuffer().append("\t\t").append(typeBinding).append(" ").append(ROOT_INSTRUMENT).append("throw").append(currentActionIdx).append(" = ").append(getDefaultValue(typeBinding)).append(";\n").toString() );
							codeBuffer.append(new StringBuffer().append(ROOT_INSTRUMENT).append("throw").append(currentActionIdx).append(" = ").append(nodeImage( exp )).append(";\n").toString());
							list2 = instrumentAnExpression( expr ,codeBuffer, initBuffer, terminalBuffer, indent);
							testCaseBloc.addCurrent(list2); 
 							TemplateTxt txt25 = new TemplateTxt();
							StringBuffer bf25 = txt25.getTxt();
							bf25.append(new StringBuffer().append("\t\tthrow ").append(ROOT_INSTRUMENT).append("throw").append(currentActionIdx).append(";\n\t\t}\n").toString() );
							testCaseBloc.addCurrent(txt25);
							
							currentActionIdx++;
							beginCurrentTxtPos = astNode.getStartPosition() + astNode.getLength();
							break;
						}
						default :
							break;
					}
					// maxparam follows the highest slot index reached, so endTestCase binds every
					// slot used in this test.
					if (maxparam < currentParamIdx) {
						maxparam = currentParamIdx;
					}
					return;
				}
			}
		}
		fakeAnalyze(astNode);
	}
	
	// transform a method declaration into its proto based on name and types parameters 
	private String getMethodProto(MethodDeclaration md) {
		// Only the identifier is used, so overloaded methods share one name and one template.
		return new StringBuffer(md.getName().getIdentifier()).toString();
	}
	
	/**
	 * Quoted, escaped file-system path of the datapool resource. A null value gives an empty
	 * string.
	 */
	private String getDataPoolAdress(NXTDatapoolValue dp) {
		if (dp == null) {
			return "";
		}
		return new StringBuffer().append("\"").append(convertXmlString(dp.getDatapool().getResource().getLocation().toOSString())).append("\"").toString();
	}

	/**
	 * Name of the field that counts the passes of a synchronous class's shared loop, for example
	 * <prefix>linear_idx_2. It is declared in completeTemplateWithData, reset and advanced in
	 * run_, and passed to set and datapool checks.
	 */
	private String getLinearEquivalenceClassIdxName(NXTEquivalenceClass eq) {
		return new StringBuffer().append(ROOT_INSTRUMENT).append("linear_idx_").append(eq.getUniqueId()).toString();
	}
	
	/**
	 * Only methods named test... that match a behaviour are instrumented. For those, a
	 * run_<name>(String) method is inserted before the declaration, and the cursor, counters and
	 * test template are set up for the statement callbacks. Other methods leave currentTestCase
	 * null, so every statement callback does nothing.
	 */
	public void beginTestCase(MethodDeclaration mDeclare) {
		maxparam = 0;
		currentTestCase = null;
		currentTestCaseNode = mDeclare;
		String name = mDeclare.getName().getIdentifier();
		// Names shorter than four characters cannot start with "test".
		if (name.length() < 4) {
			currentTestCaseNode = null;
			return;
		}
		if (!name.substring(0, 4).equals("test")) {
			currentTestCaseNode = null;
			return;
		}
		// Insertion point for the generated run_ method: the start of the test method's
		// declaration.
		CodeDelta inst = new CodeDelta(mDeclare.getStartPosition(), "");
		
		// get the name and proto of the node
		name = getMethodProto(mDeclare);
		// search for the behavior corresponding to this method name
		currentTestCase = searchTestCase(name);
		if (currentTestCase == null) {
			return;
		} 

		String comment = "";

		// find the equivalence list
		List l = currentTestCase.getEquivalenceClasses();

		String params2 = LowLevelUtil.getIndentation(mDeclare, codeSource);
		Object obj = null;
		comment = new StringBuffer()
		.append("// added : run method for ")
		.append(name)
		.append("\n")
		.toString();
		inst.addTxt(comment);
		
		comment = new StringBuffer()
			.append(params2)
			.append( "public void " )
			.append( ROOT_INSTRUMENT )
			.append( "run_" )
			.append( name )
			.append( "(String equivalenceClass){\n" )
			.toString();
		inst.addTxt(comment);
		// A null class name returns at once. An unknown name matches no branch, and run_ ends
		// without running the test.
		comment  = new StringBuffer().append(params2).append("  if (equivalenceClass == null) {\n").toString();
		inst.addTxt(comment);
		comment  = new StringBuffer().append(params2).append("    return;\n").toString();
		inst.addTxt(comment);
		comment  = new StringBuffer().append(params2).append("  }\n").toString();
		inst.addTxt(comment);
		// indentation of the generated loops and calls
		String params3 = "";
		
		// Each equivalence class gets one branch. It logs the class begin, stores the class id in
		// eqid_<name> for the body's switch, runs the test inside the loops built below, and logs
		// the class end in a finally.
		for (Iterator it = l.iterator(); it.hasNext(); ) {
			obj = it.next();
			if (obj instanceof NXTEquivalenceClass) {
				NXTEquivalenceClass eq = (NXTEquivalenceClass) obj;
				
				comment  = new StringBuffer().append(params2).append("  if (equivalenceClass.equals(\"").append(eq.getName()).append("\")) {\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params2).append("    ").append(ROOT_INSTRUMENT).append("runtime.beginEquivalenceClass(\"").append(eq.getURI()).append("\");\n").toString();
				inst.addTxt(comment);
				comment  = new StringBuffer().append(params2).append("    try {\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params2).append("    ").append(ROOT_INSTRUMENT).append("eqid_").append(name).append(" = ").append(eq.getUniqueId()).append(";\n").toString();
				inst.addTxt(comment);
				
				NXTValue nxtv = null;
				
				// number of generated loops to close
				int nbDec = 0; 
				
				// A synchronous class walks all its iterated inputs together in one loop instead
				// of nesting them.
				if( ModelUtil.isEquivalenceClassSynchron(eq)){
					List al = getAllMultipleInitValue(eq);
					if ((al != null) && (al.size() != 0)) {
						// here one iterator for all values
						comment = new StringBuffer().append(params3).append("// initialization part\n").toString();
						inst.addTxt(comment);
						comment = new StringBuffer().append(params3).append(getLinearEquivalenceClassIdxName(eq)).append("=0;\n").toString();
						inst.addTxt(comment);
					
						// Each iterated input gets a position variable and an end flag. A set
						// starts at 0 and ends at its size, a datapool ends at its row count, and
						// a range starts at min and ends past max. For a set of size 3, the flag
						// stays true while the counter is below 3.
						for (Iterator init = al.iterator();init.hasNext();) {
							Object dataObj = init.next();
							if (!(dataObj instanceof NXTData)) {
								continue;
							}
							nbDec = 1;
							NXTData lData = (NXTData) dataObj;
							nxtv = null;
                            if( lData instanceof NXTInOutData )
                                nxtv =  ((NXTInOutData)lData).getInputValue(); 
							if( lData instanceof NXTInputData)
								nxtv =  ((NXTInputData)lData).getInputValue(); 
							if (nxtv == null) {
								continue;
							}
							NXTValuedElement vell = lData.getValuedElement();
							String vname = vell.getName();
							int valNameAppend = vell.getUniqueId();
							int eqNum = eq.getUniqueId();
							String cptVar = "";
							String valVar = "";
							String globalVar = new StringBuffer().append(ROOT_INSTRUMENT).append("end_").append(eqNum).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();
							
							if (nxtv instanceof NXTSetValue) {
								cptVar = new StringBuffer().append(ROOT_INSTRUMENT).append("cpt_").append(eqNum).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();
								comment = new StringBuffer().append(params3).append(cptVar).append("=0;\n").toString();
								inst.addTxt(comment);
								
								comment = new StringBuffer().append(params3).append("boolean ").append(globalVar).append("=(").append(cptVar).append("<").append(((NXTSetValue)nxtv).getValues().size()).append(");\n").toString();
								inst.addTxt(comment);
							}
							
							if (nxtv instanceof NXTDatapoolValue) {
								cptVar = new StringBuffer().append(ROOT_INSTRUMENT).append("cpt_").append(eqNum).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();
								NXTDatapoolValue dp = (NXTDatapoolValue) nxtv;
								comment = new StringBuffer().append(params3).append(cptVar).append("=0;\n").toString();
								inst.addTxt(comment);
								String v = new StringBuffer().append(ROOT_INSTRUMENT).append("runtimeDP.getDatapoolCount(").append(getDataPoolAdress(dp)).append(",\"").append(dp.getEquivalenceClass()).append("\")").toString();								
								comment = new StringBuffer().append(params3).append("boolean ").append(globalVar).append("=(").append(cptVar).append("<").append(v).append(");\n").toString();
								inst.addTxt(comment);
							}
							
							if (nxtv instanceof NXTRangeGenerateValue) {
								NXTRangeGenerateValue rgv = (NXTRangeGenerateValue) nxtv;
								valVar = new StringBuffer().append(ROOT_INSTRUMENT).append("val_").append(eqNum).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();
								NXTSingleValue svMin = rgv.getMin();
								NXTSingleValue svMax = rgv.getMax();
								if( svMin != null && svMin.getValue() != null && svMin.getValue().length() != 0
										&&  svMax != null && svMax.getValue() != null && svMax.getValue().length() != 0) {
									comment = new StringBuffer().append(params3).append(valVar).append("=").append(svMin.getValue()).append(";\n").toString();
									inst.addTxt(comment);
									comment = new StringBuffer().append(params3).append("boolean ").append(globalVar).append("=(").append(valVar).append("<=").append(svMax.getValue()).append(");\n").toString();
									inst.addTxt(comment);
								} else {
									comment = new StringBuffer().append(params3).append("boolean ").append(globalVar).append("=false; // generation error => shortcut \n").toString();
									inst.addTxt(comment);
								}
							}
						}
						// The shared loop runs while any end flag is true, as in
						// for(;end_a||end_b;), and nbDec is 1, so one brace closes it.
						if (nbDec != 0) {
							comment = new StringBuffer().append(params3).append("for(;").toString();
							inst.addTxt(comment);
							boolean brfor = true;
							for (Iterator init = al.iterator();init.hasNext();) {
								Object dataObj = init.next();
								if (!(dataObj instanceof NXTData)) {
									continue;
								}
								NXTData lData = (NXTData) dataObj;
								nxtv = null;
								if( lData instanceof NXTInOutData )
                                    nxtv =  ((NXTInOutData)lData).getInputValue(); 
								if( lData instanceof NXTInputData)
									nxtv =  ((NXTInputData)lData).getInputValue(); 
								if (nxtv == null) {
									continue;
								}
								NXTValuedElement vell = lData.getValuedElement();
								String vname = vell.getName();
								int valNameAppend = vell.getUniqueId();
								String globalVar = new StringBuffer().append(ROOT_INSTRUMENT).append("end_").append(eq.getUniqueId()).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();
								
								if (brfor) {
									brfor = false;
								} else {
									comment = "||";
									inst.addTxt(comment);
								}
								comment = globalVar;
								inst.addTxt(comment);
							}
							comment = ";) {\n";
							inst.addTxt(comment);
						}
						params3 = new StringBuffer().append(params3).append("  ").toString();
						comment = new StringBuffer().append(params3).append("// real call now\n").toString();
						inst.addTxt(comment);
					}
				} else {
					// Any other equivalence class nests one loop per iterated input of each
					// main-block action, so every combination runs: sets of sizes 2 and 3 give 6
					// runs. nbDec counts the loops, and each loop adds two spaces of indentation.
					List allAction = currentTestCase.getMainBlock().getActions();
					params3 = new StringBuffer().append(params2).append("    ").toString();
					for (Iterator itAction = allAction.iterator(); itAction.hasNext(); ) {
						NXTData[] alld = new NXTData[0];
						NXTData currentData = null;
						Object actionObj = itAction.next();
						if ( actionObj instanceof NXTInitializationPoint ){
							alld = new NXTData[1];
							alld[0] = ((NXTInitializationPoint)actionObj).getData(eq);
						}
						if ( actionObj instanceof NXTAction) {
							NXTValuedElement[] elms = ((NXTAction)actionObj).getValuedElements();
							alld = new NXTData[elms.length];
							for (int i=0;i<elms.length;i++) {
								alld[i] = elms[i].getData(eq);
							}
						}
						for (int i=0;i<alld.length;i++) {
							currentData = alld[i];
							NXTValuedElement ve2 = null;
							nxtv = null;
							if (currentData instanceof NXTInOutData) {
								nxtv = ((NXTInOutData)currentData).getInputValue();
								ve2 = ((NXTInOutData)currentData).getValuedElement();
							}
							if (currentData instanceof NXTInputData) {
								nxtv = ((NXTInputData)currentData).getInputValue();
								ve2 = ((NXTInputData)currentData).getValuedElement();
							}
							if (nxtv == null) {
								continue;
							}
							String name2 = ve2.getName();
							int va2Append = ve2.getUniqueId();
							String cptVar = "";
							String valVar = "";
							if (nxtv instanceof NXTSetValue) {
								nbDec++;
								cptVar = new StringBuffer().append(ROOT_INSTRUMENT).append("cpt_").append(eq.getUniqueId()).append("_").append(name2).append("_").append(va2Append).append("_").append(currentTestCase.getUniqueId()).toString();
								List val3 = ((NXTSetValue)nxtv).getValues();
								if( val3 != null )
									comment = new StringBuffer().append(params3).append("for(").append(cptVar).append("=0;").append(cptVar).append("<").append(val3.size()).append(";").append(cptVar).append("++) {\n").toString();
								else
									comment = new StringBuffer().append(params3).append("for(").append(cptVar).append("=0;false /* generation error */;").append(cptVar).append("++) {\n").toString();
								inst.addTxt(comment);
								params3 = new StringBuffer().append(params3).append("  ").toString();
							}
							if (nxtv instanceof NXTDatapoolValue) {
								nbDec++;
								cptVar = new StringBuffer().append(ROOT_INSTRUMENT).append("cpt_").append(eq.getUniqueId()).append("_").append(name2).append("_").append(va2Append).append("_").append(currentTestCase.getUniqueId()).toString();
								NXTDatapoolValue dp = (NXTDatapoolValue) nxtv;
								String v = new StringBuffer().append(ROOT_INSTRUMENT).append("runtimeDP.getDatapoolCount(").append(getDataPoolAdress(dp)).append(",\"").append(dp.getEquivalenceClass()).append("\")").toString();
								comment = new StringBuffer().append(params3).append("for(").append(cptVar).append("=0;").append(cptVar).append("<").append(v).append(";").append(cptVar).append("++) {\n").toString();
								inst.addTxt(comment);
								params3 = new StringBuffer().append(params3).append("  ").toString();
							}
							if (nxtv instanceof NXTRangeGenerateValue) {
								nbDec++;
								NXTRangeGenerateValue rgv = (NXTRangeGenerateValue) nxtv;
								valVar = new StringBuffer().append(ROOT_INSTRUMENT).append("val_").append(eq.getUniqueId()).append("_").append(name2).append("_").append(va2Append).append("_").append(currentTestCase.getUniqueId()).toString();
								NXTSingleValue svMin = rgv.getMin();
								NXTSingleValue svMax = rgv.getMax();
								NXTSingleValue svPas = rgv.getStep();
								// A range loop steps from min to max inclusive by step. With a
								// bound or the step missing, a loop carrying an error comment is
								// written instead.
								if( svMin != null && svMax != null && svPas != null 
									&& svMin.getValue() != null && svMin.getValue().length() != 0
									&& svMax.getValue() != null && svMax.getValue().length() != 0
									&& svPas.getValue() != null && svPas.getValue().length() != 0 ) {
									comment = new StringBuffer().append(params3).append("for(").append(valVar).append("=").append(svMin.getValue()).append(";").append(valVar).append("<=").append(svMax.getValue()).append(";").append(valVar).append("+=").append(svPas.getValue()).append(") {\n").toString();
									inst.addTxt(comment);
								} else {
									comment = new StringBuffer().append(params3).append("for(;/* generation error : missing value */;) {\n").toString();
									inst.addTxt(comment);
								}
								params3 = new StringBuffer().append(params3).append("  ").toString();
							}
						}
					}
				}
				// Each pass calls setUp when the type declares one, then the test method between
				// the begin and end of an individual test, then tearDown. A throwable is logged
				// and does not stop the loops.
				comment =new  StringBuffer().append(params3).append("try {\n").toString();
				inst.addTxt(comment);
				if (_hasSetUp) {
					comment = new StringBuffer().append(params3).append("  setUp();\n").toString();
					inst.addTxt(comment);
				}
				comment = new StringBuffer().append(params3).append("  ").append(ROOT_INSTRUMENT).append("runtime.beginIndividualTest();\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params3).append("  ").append(name).append("();\n").toString();
				inst.addTxt(comment);
				if (_hasTearDown) {
					comment = new StringBuffer().append(params3).append("tearDown();\n").toString();
					inst.addTxt(comment);
				}
				comment = new StringBuffer().append(params3).append("} catch (Throwable ").append(ROOT_INSTRUMENT).append("raised) {\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params3).append("  ").append(ROOT_INSTRUMENT).append("runtime.logException(").append(ROOT_INSTRUMENT).append("raised);\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params3).append("} finally {\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params3).append("  ").append(ROOT_INSTRUMENT).append("runtime.endIndividualTest();\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params3).append("}\n").toString();
				inst.addTxt(comment);

				// Update part of the shared loop. Each input still running saves its position,
				// advances, recomputes its flag and, once past its end, goes back to the saved
				// position, so it keeps its last value while the others continue. With sets of
				// sizes 2 and 3, the loop runs three times, at positions (0,0), (1,1) and (1,2).
				if (ModelUtil.isEquivalenceClassSynchron(eq) ) {
					List al = getAllMultipleInitValue(eq);
					if ((al != null) && (al.size() != 0)) {
						// here one iterator for all values
						comment = new StringBuffer().append(params3).append("// update part\n").toString();
						inst.addTxt(comment);
						comment = new StringBuffer().append(params3).append(getLinearEquivalenceClassIdxName(eq)).append("++;\n").toString();
						inst.addTxt(comment);
					
						for (Iterator init = al.iterator();init.hasNext();) {
							Object dataObj = init.next();
							if (!(dataObj instanceof NXTData)) {
								continue;
							}
							NXTData lData = (NXTData) dataObj;
							nxtv = null;
							if( lData instanceof NXTInOutData )
								nxtv =  ((NXTInOutData)lData).getInputValue(); 
							if( lData instanceof NXTInputData)
								nxtv =  ((NXTInputData)lData).getInputValue(); 
							if (nxtv == null) {
								continue;
							}
							NXTValuedElement vell = lData.getValuedElement();
							String vname = vell.getName();
							String usedVar = "";
							int valNameAppend = vell.getUniqueId();
							String globalVar = new StringBuffer().append(ROOT_INSTRUMENT).append("end_").append(eq.getUniqueId()).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();
							String tmpVar = new StringBuffer().append(ROOT_INSTRUMENT).append("tmp_").append(eq.getUniqueId()).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();
						
							comment  = new StringBuffer().append(params3).append("if (").append(globalVar).append(") {\n").toString();
							inst.addTxt(comment);						
							if ((nxtv instanceof NXTSetValue) || (nxtv instanceof NXTDatapoolValue)) {
								usedVar = new StringBuffer().append(ROOT_INSTRUMENT).append("cpt_").append(eq.getUniqueId()).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();
								comment  = new StringBuffer().append(params3).append("  int ").append(tmpVar).append("=").append(usedVar).append(";\n").toString();
								inst.addTxt(comment);
							
								comment  = new StringBuffer().append(params3).append("  ").append(usedVar).append("++;\n").toString();
								inst.addTxt(comment);
							
								if (nxtv instanceof NXTSetValue) {
									comment = new StringBuffer().append(params3).append("  ").append(globalVar).append("=(").append(usedVar).append("<").append(((NXTSetValue)nxtv).getValues().size()).append(");\n").toString();
									inst.addTxt(comment);
								} else {
									NXTDatapoolValue dp = (NXTDatapoolValue) nxtv;
									String v = new StringBuffer().append(ROOT_INSTRUMENT).append("runtimeDP.getDatapoolCount(").append(getDataPoolAdress(dp)).append(",\"").append(dp.getEquivalenceClass()).append("\")").toString();
									comment = new StringBuffer().append(params3).append("  ").append(globalVar).append("=(").append(usedVar).append("<").append(v).append(");\n").toString();
									inst.addTxt(comment);
								}
							}
						
							if (nxtv instanceof NXTRangeGenerateValue) {
								NXTRangeGenerateValue rgv = (NXTRangeGenerateValue) nxtv;
								usedVar = new StringBuffer().append(ROOT_INSTRUMENT).append("val_").append(eq.getUniqueId()).append("_").append(vname).append("_").append(valNameAppend).append("_").append(currentTestCase.getUniqueId()).toString();

								NXTSingleValue svMin = rgv.getMin();
								NXTSingleValue svMax = rgv.getMax();
								NXTSingleValue svPas = rgv.getStep();

								comment  = new StringBuffer().append(params3).append("  ").append(lData.getValuedElement().getType()).append(" ").append(tmpVar).append("=").append(usedVar).append(";\n").toString();
								inst.addTxt(comment);

								if (svPas != null && svPas.getValue() != null && svPas.getValue().length() != 0 ) {
									comment  = new StringBuffer().append(params3).append("  ").append(usedVar).append("+=").append(svPas.getValue()).append(";\n").toString();
									inst.addTxt(comment);
								} else {
									comment  = new StringBuffer().append(params3).append("  // generation error").toString();
									inst.addTxt(comment);							
								}
							
								if( svMin != null && svMin.getValue() != null && svMin.getValue().length() != 0
										&&  svMax != null && svMax.getValue() != null && svMax.getValue().length() != 0) {
									comment = new StringBuffer().append(params3).append("  ").append(globalVar).append("=(").append(usedVar).append("<=").append(svMax.getValue()).append(");\n").toString();
									inst.addTxt(comment);
								} else {
									comment = new StringBuffer().append(params3).append("  ").append(globalVar).append("=false; // generation error => shortcut \n").toString();
									inst.addTxt(comment);
								}
							}
							comment  = new StringBuffer().append(params3).append("  if (!").append(globalVar).append(") {\n").toString();
							inst.addTxt(comment);
							comment  = new StringBuffer().append(params3).append("    ").append(usedVar).append("=").append(tmpVar).append(";\n").toString();
							inst.addTxt(comment);
							comment  = new StringBuffer().append(params3).append("  }\n").toString();
							inst.addTxt(comment);
							comment  = new StringBuffer().append(params3).append("}\n").toString();
							inst.addTxt(comment);
						}
					}
				}
				// close the generated loops
				for (int ii = 0; ii < nbDec; ++ii) {
					comment = new StringBuffer().append(params2).append("    ").toString();
					inst.addTxt(comment);
					for (int i=0;i<nbDec-ii-1;i++) {
						comment = "  ";
						inst.addTxt(comment);
					}
					comment = "}\n";
					inst.addTxt(comment);
				}
				
				// The finally ends the equivalence class even when a pass throws. The branch then
				// returns, so no other branch runs.
				comment = new StringBuffer().append(params2).append("   } finally {\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params2).append("    ").append(ROOT_INSTRUMENT).append("runtime.endEquivalenceClass(\"").append(eq.getURI()).append("\");\n").toString(); 
				inst.addTxt(comment);
				comment = new StringBuffer().append(params2).append("   }\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(params2).append("    return;\n").toString();
				inst.addTxt(comment);
				comment  = new StringBuffer().append(params2).append("  }\n").toString();
				inst.addTxt(comment);
			}
		}
		
		// add the end of partial generation
		comment = new StringBuffer().append(params2).append("}\n").toString();
		inst.addTxt(comment);
		comment = new StringBuffer().append(params2).append("// end added\n\n").append(params2).toString();
		inst.addTxt(comment);
		allBloc.add(inst);
		
		// Statement callbacks start from here: both counters begin at 1, the test template is
		// registered under the method name, and copying starts at the body's opening brace.
		currentTestCaseNode = mDeclare;
		allActions = currentTestCase.getMainBlock().getActions();
		currentActionIdx = 1;
		currentParamIdx = 1;
		
		testCaseBloc = new TemplateBloc(name);
		generator.addDataTemplate(testCaseBloc);
		beginCurrentTxtPos = currentTestCaseNode.getBody().getStartPosition();
	}
	
	/**
	 * Copies the rest of the body into the test template, then replaces the body with a switch on
	 * eqid_<name> whose cases expand the template with each equivalence class's data.
	 */
	public void endTestCase() {
		if ((currentTestCaseNode == null) || (currentTestCase == null)) {
			return;
		}
		String name = currentTestCaseNode.getName().getIdentifier();
		String indent = LowLevelUtil.getIndentation(currentTestCaseNode, codeSource);
		ASTNode body = currentTestCaseNode.getBody();
		if (body == null) {
			return;
		}
		int bodyStart = body.getStartPosition();
		int bodyEnd = bodyStart + body.getLength();
		// The copy runs up to and including the body's closing brace, so the template holds the
		// whole rewritten body.
		String code = codeSource.substring(beginCurrentTxtPos, bodyEnd);
		TemplateTxt txt = new TemplateTxt(code);
		testCaseBloc.addCurrent(txt);
		beginCurrentTxtPos = bodyStart;
		String proto = getMethodProto(currentTestCaseNode);
		
		// the body is replaced by a dispatch on the selected equivalence class
		CodeDelta inst = new CodeDelta(beginCurrentTxtPos, "", nodeImage(currentTestCaseNode.getBody()));
		String comment;
		inst.addTxt(" {\n");
		comment = new StringBuffer().append(indent).append("  try {\n").toString();
		inst.addTxt(comment);
		comment = new StringBuffer().append(indent).append("    switch(").append(ROOT_INSTRUMENT).append("eqid_").append(name).append(") {\n").toString();
		inst.addTxt(comment);
		List l = currentTestCase.getEquivalenceClasses();
		for (Iterator it = l.iterator(); it.hasNext(); ) {
			Object obj = it.next();
			if (obj instanceof NXTEquivalenceClass) {
				NXTEquivalenceClass eq = (NXTEquivalenceClass) obj;
				int eqid = eq.getUniqueId();
				// Each case expands the core block "core <test> <class>", a call of the test
				// template whose arguments are the data blocks for that class.
				comment = new StringBuffer().append(indent).append("      case ").append(eqid).append(" : //").append(eq.getName()).append("\n").toString();
				inst.addTxt(comment);
				// The expanded code is wrapped in if (true), so a return or throw at its end does
				// not make the following break unreachable.
				comment = new StringBuffer().append(indent).append("        if (true) {\n").toString();
				inst.addTxt(comment);
				String blocName = new StringBuffer().append("core ").append(currentTestIdx).append(" ").append(eqid).toString();
				TemplateBloc bloc = new TemplateBloc(blocName);
				TemplateCall call = new TemplateCall(proto);
				List callParams = call.getParam();
				// Slot i of the template gets "data <test> i <class>". With maxparam at 5, slots 1
				// to 4 are bound.
				for (int i = 1; i < maxparam; i++) {
					callParams.add(new TemplateCall(new StringBuffer().append("data ").append(currentTestIdx).append(" ").append(i).append(" ").append(eqid).toString()));
				}
				bloc.addCurrent(call);
				generator.addDataTemplate(bloc);
				try {
					inst.addTxt(generator.templateImage(blocName));
				} catch (IOException e) {
					Log.error(NXTExecutionCore.getDefault(), 3000, "error creating image", e);
				}
				comment = new StringBuffer().append(indent).append("        }\n").toString();
				inst.addTxt(comment);
				comment = new StringBuffer().append(indent).append("        break;\n").toString();
				inst.addTxt(comment);
			}
		}
		// eqid starts at -1, which matches no case id, so calling the test method before any run_
		// has set the id reaches this branch.
		comment = new StringBuffer().append(indent).append("      default : // default values\n").toString();
		inst.addTxt(comment);
		comment = new StringBuffer().append(indent).append("        ").append(ROOT_INSTRUMENT).append("runtime.logError(\"bad Equivalence class selected\");\n").toString();
		inst.addTxt(comment);
		comment = new StringBuffer().append(indent).append("        break;\n").toString();
		inst.addTxt(comment);
		comment = new StringBuffer().append(indent).append("\t  }\n").toString();
		inst.addTxt(comment);
		// A throwable leaving the test body is handed to the runtime's
		// verifyExpectedFinalException call.
		comment = new StringBuffer().append(indent).append("  } catch (Throwable ").append(ROOT_INSTRUMENT).append("raised) {\n").toString();
		inst.addTxt(comment);
		comment = new StringBuffer().append(indent).append("    ").append(ROOT_INSTRUMENT).append("runtime.verifyExpectedFinalException(").append(ROOT_INSTRUMENT).append("raised);\n").toString();
		inst.addTxt(comment);
		comment = new StringBuffer().append(indent).append("  }\n").toString();
		inst.addTxt(comment);
		comment = new StringBuffer().append(indent).append("}\n").toString();
		inst.addTxt(comment);
		allBloc.add(inst);
		// Advanced only after an instrumented test, so the next test's block names differ.
		currentTestIdx++;
	}
	
	/**
	 * Sets the datapool flag when any input or output value of any equivalence class of any test
	 * reads a datapool. beginTestSuite calls it before choosing the imports.
	 */
	private void evaluateDatapoolUsed() {
		currentOutput.setDatapoolUsed(false);
		List l = originalsuite.getTestCaseBehaviors();
		if (l != null) {
			NXTTestCaseBehavior behavior1 = null;
			int idx = 1;
			for (Iterator it1=l.iterator();it1.hasNext();idx++) {
				Object obj1 = it1.next();
				if (obj1 instanceof NXTTestCaseBehavior) {
					behavior1 = (NXTTestCaseBehavior)obj1;
					List eqList = behavior1.getEquivalenceClasses();
					if (eqList != null) {
						int idx2 = 0;
						for (Iterator it2=eqList.iterator();it2.hasNext();idx2++) {
							Object obj2 = it2.next();
							if (obj2 instanceof NXTEquivalenceClass) {
								List datas = ((NXTEquivalenceClass)obj2).getRealDatas();
								for (Iterator it3=datas.iterator();it3.hasNext();) {
									Object obj3 = it3.next();
									NXTInOutData nid = null;
									if (obj3 instanceof NXTInOutData) {
										nid = (NXTInOutData)obj3;
										if (nid.getInputValue() instanceof NXTDatapoolValue) {
											currentOutput.setDatapoolUsed(true);
										}
										if (nid.getOutputValue() instanceof NXTDatapoolValue) {
											currentOutput.setDatapoolUsed(true);
										}
									}
									if ((obj3 instanceof NXTInputData) &&
										(((NXTInputData)obj3).getInputValue() instanceof NXTDatapoolValue)) {
										currentOutput.setDatapoolUsed(true);
									}
									if ((obj3 instanceof NXTOutputData) &&
										(((NXTOutputData)obj3).getOutputValue() instanceof NXTDatapoolValue)) {
										currentOutput.setDatapoolUsed(true);
									}
								}
							} else {
								setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in model"));
							}
						}
					}
				} else {
					setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in model"));
				}
			}
		}
	}
	
	/**
	 * For the first type, adds the runtime imports before its declaration, and the generated
	 * members before its first field, or before its first method when it has no fields; a type
	 * with neither gets no members. For every type, it resets the test counter and looks for setUp
	 * and tearDown.
	 */
	public void beginTestSuite(TypeDeclaration tDeclare) {
		if (firstclass) {
			String indent = LowLevelUtil.getIndentation(tDeclare, codeSource);
			String comment;
			CodeDelta codeDelta = new CodeDelta(tDeclare.getStartPosition(), "");
			comment = "// added : import utility class\n";
			codeDelta.addTxt(comment);

			comment = new StringBuffer().append(indent).append("import ").append("com.ibm.rational.test.ct.execution.runtime").append(".").append("RuntimeUtility").append(";\n").toString();
			codeDelta.addTxt(comment);
			comment = new StringBuffer().append(indent).append("import ").append("com.ibm.rational.test.ct.execution.runtime").append(".").append("NXTLog").append(";\n").toString();
			codeDelta.addTxt(comment);
			// The flag must be known here to decide whether the datapool class is imported.
			evaluateDatapoolUsed();
			if (currentOutput.isDatapoolUsed()) {
				comment = new StringBuffer().append(indent).append("import ").append("com.ibm.rational.test.ct.execution.runtime").append(".").append("DatapoolUtils").append(";\n").toString();
				codeDelta.addTxt(comment);
			}
			comment = "// end added\n";
			codeDelta.addTxt(comment);				
			allBloc.add(codeDelta);
		}
		
		String indent ="";
		int pos = -1;
		FieldDeclaration[] fdecl;
		MethodDeclaration[] mdecl;
		StringBuffer txt2 = null;
		
		fdecl = tDeclare.getFields();
		mdecl = tDeclare.getMethods();

		if (fdecl.length != 0) {
			pos = fdecl[0].getStartPosition();
			indent = LowLevelUtil.getIndentation(fdecl[0], codeSource);
		} else {
			if (mdecl.length != 0) {
				pos = mdecl[0].getStartPosition();
				indent = LowLevelUtil.getIndentation(mdecl[0], codeSource);
			}
		}
		if (((pos != -1)&&(firstclass))) {
			CodeDelta codeDelta = new CodeDelta(pos, "");
			txt2 = completeTemplateWithData(mdecl, indent);
			codeDelta.addTxt(txt2);
			allBloc.add(codeDelta);
		}
		// The test counter restarts at 1 for every type visited, not only the first.
		currentTestIdx = 1;
		_hasSetUp = false;
		_hasTearDown = false;
		// Names are compared exactly, so any method named setUp or tearDown counts, whatever its
		// parameters.
		if (mdecl != null) {
			for (int i=0;i<mdecl.length;i++) {
				MethodDeclaration md = mdecl[i];
				if (!(_hasSetUp)) {
					if (md.getName().getIdentifier().equals("setUp")) {
						_hasSetUp = true;
					}
				}
				if (!(_hasTearDown)) {
					if (md.getName().getIdentifier().equals("tearDown")) {
						_hasTearDown = true;
					}
				}
			}
		}
		firstclass = false;
	}
	
	public void endTestSuite() {
		//nothing to do
	}
	
	/**
	 * Builds the members added to the test class: the runtime field, one eqid_<method> field per
	 * method name (not only tests), the counters and range variables used by the run_ methods, the
	 * optional datapool runtime, init(NXTLog) and run(NXTLog). run() calls run_<test>(<class>) for
	 * each selected class. It reads the list from the test suite when one is given and from the
	 * behaviors otherwise. Each test's calls are framed by beginTestCase/endTestCase only when at
	 * least one class is selected.
	 */
	private StringBuffer completeTemplateWithData(MethodDeclaration[] mdecl, String indent) {
		String comment = "";
		boolean first = true;
		StringBuffer retour = new StringBuffer();

		comment = "// added : reference to runtime utility class\n";
		retour.append(comment);
		
		// The runtime helper field starts null. init creates it from the log that run receives.
		comment = new StringBuffer().append(indent).append("RuntimeUtility").append(" ").append(ROOT_INSTRUMENT).append("runtime").append(" = null;\n").toString();
		retour.append(comment);
		
		comment = new StringBuffer().append(indent).append("// end added\n").toString();
		retour.append(comment);
		
		comment = new StringBuffer().append(indent).append("// added : result declaration\n").toString(); 
		retour.append(comment);

		comment = new StringBuffer().append(indent).append("// end added\n\n").toString();
		retour.append(comment);

		comment = new StringBuffer().append(indent).append("// added : private variable to deal with equivalence class\n").toString();
		retour.append(comment);

		// Overloaded methods share one eqid field, since a name already seen earlier in the array
		// is skipped.
		for (int i=0;i<mdecl.length;i++) {
			boolean seen = false;
			for (int j=0;j<i;j++) {
				if (mdecl[j].getName().getIdentifier().equals(mdecl[i].getName().getIdentifier())) {
					seen = true;
				}
			}
			if (seen) {
				continue;
			}
			// The initial value -1 matches no case id, so the test body's switch takes its default
			// branch until a run_ method sets the id.
			comment = new StringBuffer().append(indent).append("private int ").append(ROOT_INSTRUMENT).append("eqid_").append(mdecl[i].getName().getIdentifier()).append(" = -1;\n").toString();
			retour.append(comment);
		}
				
		comment = new StringBuffer().append(indent).append("// format : ").append(ROOT_INSTRUMENT).append("eqid_<eq_test_case_name>\n").toString();
		retour.append(comment);

		comment = new StringBuffer().append(indent).append("// end added\n\n").toString();
		retour.append(comment);

		// search in the list of list all the set values
		List l;
		NXTTestSuiteBehavior bh = originalsuite;
		l = bh.getTestCaseBehaviors();
		if (l != null) {
			NXTTestCaseBehavior behavior1 = null;
			int idx = 1;
			for (Iterator it1=l.iterator();it1.hasNext();idx++) {
				Object obj1 = it1.next();
				if (obj1 instanceof NXTTestCaseBehavior) {
					behavior1 = (NXTTestCaseBehavior)obj1;
					List eqList = behavior1.getEquivalenceClasses();
					if (eqList != null) {
						int idx2 = 0;
						for (Iterator it2=eqList.iterator();it2.hasNext();idx2++) {
							Object obj2 = it2.next();
							if (obj2 instanceof NXTEquivalenceClass) {
								NXTEquivalenceClass eq = (NXTEquivalenceClass)obj2;
								// A synchronous equivalence class gets its linear index field,
								// starting at 0.
								if (ModelUtil.isEquivalenceClassSynchron(eq)) {
									comment = new StringBuffer().append(indent).append("// added : private variable to deal check synchronization in case of linear eq\n").toString();
									retour.append(comment);
									comment = new StringBuffer().append(indent).append("private int ").append(getLinearEquivalenceClassIdxName(eq)).append("= 0;\n").toString();
									retour.append(comment);
								}
								List datas = eq.getRealDatas();
								for (Iterator it3=datas.iterator();it3.hasNext();) {
									NXTValue nxtv = null;
									Object obj3 = it3.next();
									NXTValuedElement vel = null;
								
									if (obj3 instanceof NXTInOutData) {
										nxtv = ((NXTInOutData)obj3).getInputValue();
										vel = ((NXTInOutData)obj3).getValuedElement();
									}
									if (obj3 instanceof NXTInputData) {
										nxtv = ((NXTInputData)obj3).getInputValue();
										vel = ((NXTInputData)obj3).getValuedElement();
									}
									if (nxtv != null) {
										String name = vel.getName();
										int valNameAppend = vel.getUniqueId();
										if (nxtv instanceof NXTSetValue) {
											if (first) {
												first = false;
												comment = new StringBuffer().append(indent).append("// added : private variable to deal with set of values\n").toString();
												retour.append(comment);
											}
											// Counters for set and datapool inputs use the same
											// name pattern as beginTestCase and createDataBloc,
											// with the behaviour id last.
											comment = new StringBuffer().append(indent).append("private int ").append(ROOT_INSTRUMENT).append("cpt_").append(eq.getUniqueId()).append("_").append(name).append("_").append(valNameAppend).append("_").append(behavior1.getUniqueId()).append(" = -1;\n").toString();
											retour.append(comment);
										}

										if (nxtv instanceof NXTDatapoolValue) {
											if (first) {
												first = false;
												comment = new StringBuffer().append(indent).append("// added : private variable to deal with datapools\n").toString();
												retour.append(comment);
											}
											comment = new StringBuffer().append(indent).append("private int ").append(ROOT_INSTRUMENT).append("cpt_").append(eq.getUniqueId()).append("_").append(name).append("_").append(valNameAppend).append("_").append(behavior1.getUniqueId()).append(" = -1;\n").toString();
											retour.append(comment);
											this.currentOutput.setDatapoolUsed(true);
										}

										if (nxtv instanceof NXTRangeGenerateValue) {
											if (first) {
												first = false;
												comment = new StringBuffer().append(indent).append("// added : private variable to deal with set of values\n").toString();
												retour.append(comment);
											}
											String typeVal = vel.getType();
											// A range input gets a field of the element's declared
											// type, which the run_ loop steps and createDataBloc
											// reads.
											comment = new StringBuffer().append(indent).append("private ").append(typeVal).append(" ").append(ROOT_INSTRUMENT).append("val_").append(eq.getUniqueId()).append("_").append(name).append("_").append(valNameAppend).append("_").append(behavior1.getUniqueId()).append(";\n").toString();
											retour.append(comment);
										}
									}
									NXTValue out = null;
									if( obj3 instanceof NXTInOutData ) 
										out = ((NXTInOutData)obj3).getOutputValue();
									if( obj3 instanceof NXTOutputData ) 
										out = ((NXTOutputData)obj3).getOutputValue();
									// Output datapool values also set the flag, because check code
									// calls the datapool runtime.
									if( out != null && out instanceof NXTDatapoolValue )
										this.currentOutput.setDatapoolUsed(true);
								}
							} else {
								setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in model"));
							}
						}
					}
				} else {
					setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in model"));
				}
			}
		}
		if (!first) {
			comment = new StringBuffer().append(indent).append("// format : set : ").append(ROOT_INSTRUMENT).append("cpt_<eq id>_<var name>_<action id>_<test case id>\n").toString();
			retour.append(comment);
			comment = new StringBuffer().append(indent).append("// format : step : ").append(ROOT_INSTRUMENT).append("var_<eq id>_<var name>_<action id>_<test case id>\n").toString();
			retour.append(comment);
			comment = new StringBuffer().append(indent).append("// end added\n\n").toString();
			retour.append(comment);
		}

		// The datapool runtime field is declared, and created in init, only when the flag is set
		// at this point.
		if (this.currentOutput.isDatapoolUsed()) {
			String header = "// added : reference to runtime datapool class\n";
			retour.append(header);
			String command = new StringBuffer().append(indent).append("DatapoolUtils").append(" ").append(ROOT_INSTRUMENT).append("runtimeDP").append(" = null;\n").toString();
			retour.append(command);
		}

		comment = new StringBuffer().append(indent).append("// added : general init\n").toString();
		retour.append(comment);
		comment = new StringBuffer().append(indent).append("public void ").append(ROOT_INSTRUMENT).append("init(").append("NXTLog").append(" result) {\n").toString();
		retour.append(comment);

		// A suite with an ancestor calls the parent's init first.
		if (originalsuite.getAncestor()!= null) {
			comment = new StringBuffer().append(indent).append("  super.").append(ROOT_INSTRUMENT).append("init(result);\n").toString();
			retour.append(comment);
		}

		comment = new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime = new ").append("RuntimeUtility").append("(result);\n").toString();
		retour.append(comment);
		
		if (this.currentOutput.isDatapoolUsed()) {
			String command = new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtimeDP = new ").append("DatapoolUtils").append("(").append(ROOT_INSTRUMENT).append("runtime").append(");\n").toString();
			retour.append(command);
		}

		comment = new StringBuffer().append(indent).append("}\n\n").toString();
		retour.append(comment);

		comment = new StringBuffer().append(indent).append("// added : general run\n").toString();
		retour.append(comment);
		// run calls init first, so the runtime exists before any run_ call.
		comment = new StringBuffer().append(indent).append("public void run(").append("NXTLog").append(" result) {\n").toString();
		retour.append(comment);
		comment = new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("init(result);\n").toString();
		retour.append(comment);

		String uri = originalsuite.getURI(); 
		comment = new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime.beginTestSuite(\"").append(uri).append("\");\n").toString();
		retour.append(comment);

		if (originalTestSuite == null) {
			// if no test suite -> get the list of test case to execute from the behaviors
			if (l != null) {
				NXTTestCaseBehavior behavior = null;
				for (Iterator it1=l.iterator();it1.hasNext();) {
					Object obj1 = it1.next();
					if (obj1 instanceof NXTTestCaseBehavior) {
						behavior = (NXTTestCaseBehavior)obj1;
						List eqList = behavior.getEquivalenceClasses();
						// Behaviours without equivalence classes get no calls at all.
						if ((eqList == null)||(eqList.size() == 0)){
							continue;
						}
						boolean beginIsNecessary = true;
						for (Iterator it2=eqList.iterator();it2.hasNext();) {
							Object obj2 = it2.next();
							if (obj2 instanceof NXTEquivalenceClass) {
								NXTEquivalenceClass eq = (NXTEquivalenceClass)obj2;
								if ((allEQToBeGenerated != null)&&(!allEQToBeGenerated.contains(eq))) {
									continue;
								}
								if (beginIsNecessary) {
									comment = new StringBuffer().append(indent).append("    ").append(ROOT_INSTRUMENT).append("runtime.beginTestCase(\"").append(behavior.getURI(bh)).append("\",\"\");\n").toString();
									retour.append(comment);
									beginIsNecessary = false;
								}
								comment = new StringBuffer().append(indent).append("    ").append(ROOT_INSTRUMENT).append("run_").append(behavior.getMethodName()).append("(").append("\"").append(eq.getName()).append("\");\n").toString(); 
								retour.append(comment);
							} else {
								setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in model"));
							}
						}
						if (!beginIsNecessary) {
							comment = new StringBuffer().append(indent).append("    ").append(ROOT_INSTRUMENT).append("runtime.endTestCase(\"").append(behavior.getURI(bh)).append("\");\n").toString();
							retour.append(comment);
						}
					} else {
						setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in model"));
					}
				}
			}
		} else {
			// Here the test suite's order decides the run order. Each test case is mapped to its
			// behaviour, and a test case without one is skipped.
			List list = originalTestSuite.getTestCases();
			if (list != null) {
				TPFTestCase testCase;
				Object obj = null;
				for (Iterator it = list.iterator();it.hasNext();) {
					try {
						testCase = (TPFTestCase) it.next();
						// The URI fragment of the test case inside its resource is passed as the
						// second argument of beginTestCase.
						String urifrag = testCase.eResource().getURIFragment( testCase );
						NXTTestCaseBehavior noeud = TestCaseFacade.getTestCaseBehavior( testCase );	
						
						if( noeud == null ) continue;
					 
						List l2 = noeud.getEquivalenceClasses();
						if ((l2 == null)||(l2.size() == 0)) {
							continue;
						}
						boolean beginIsNecessary = true;
						for (Iterator it2=l2.iterator();it2.hasNext();) {
							obj = it2.next();
							if (obj instanceof NXTEquivalenceClass) {
								NXTEquivalenceClass eq  = (NXTEquivalenceClass)obj;
								if ((allEQToBeGenerated != null)&&(!allEQToBeGenerated.contains(eq))) {
									continue;
								}
								if (beginIsNecessary) {
									comment = new StringBuffer().append(indent).append("    ").append(ROOT_INSTRUMENT).append("runtime.beginTestCase(\"").append(noeud.getURI(bh)).append("\",\"").append(urifrag).append("\");\n").toString();
									retour.append(comment);
									beginIsNecessary = false;
								}
								String breakPointSignature = "";
								// When the equivalence class has an enabled breakpoint, the text
								// from Mark.getBreakPointSignature for the class name is put in
								// front of the run_ call.
								NXTBreakpoint bkpt = eq.getBreakpoint();
								if( bkpt != null && bkpt.isEnabled() ) {
									breakPointSignature = Mark.getBreakPointSignature(eq.getName());
								}	
								comment = new StringBuffer().append(indent).append("    ").append(breakPointSignature).append(ROOT_INSTRUMENT).append("run_").append(noeud.getMethodName()).append("(").append("\"").append(eq.getName()).append("\");\n").toString(); 
								retour.append(comment);
							} else {
								setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(),"error in model"));
							}
						}
						if (!beginIsNecessary) {
							comment = new StringBuffer().append(indent).append("    ").append(ROOT_INSTRUMENT).append("runtime.endTestCase(\"").append(noeud.getURI(bh)).append("\");\n").toString();
							retour.append(comment);
						}
					} catch(Throwable e ) {
						LowLevelUtil.displayException(e);
					}
				}
			}
		}
		// Datapools are unloaded and the field is cleared before the suite ends.
		if (currentOutput.isDatapoolUsed()) {
			comment = new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtimeDP").append(".unloadAllDP();\n").toString();
			retour.append(comment);
			comment = new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtimeDP = null;\n").toString();
			retour.append(comment);
		}
		String uri2 = originalsuite.getURI();
		comment = new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime.endTestSuite(\"").append(uri2).append("\");\n").toString();
		retour.append(comment);
		comment = new StringBuffer().append(indent).append("  ").append(ROOT_INSTRUMENT).append("runtime = null;\n").toString();
		retour.append(comment);
		comment = new StringBuffer().append(indent).append("}\n").toString();
		retour.append(comment);
		comment = new StringBuffer().append(indent).append("// end added\n\n").append(indent).toString();
		retour.append(comment);
		return retour;
	}
}
