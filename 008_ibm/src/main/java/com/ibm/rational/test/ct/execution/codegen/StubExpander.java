/*
 * Rewrites a stub class source by replacing selected statements in stubbed methods with generated
 * state-matching code built from an NXTStubFile model. extract parses the source, then file runs
 * an ActionVisitor over the AST with this object as the analyser. beginTestSuite and beginTestCase
 * look up the matching NXTStub and NXTStubMethod. analyze turns each qualifying expression or
 * return statement into a CodeDelta. beginImports turns the ComponentStub import into a comment
 * delta. All deltas gather in allBloc, which file returns; currentStub and currentMethod are
 * shared state that analyze depends on.
 */
package com.ibm.rational.test.ct.execution.codegen;

import com.ibm.rational.test.ct.core.java.datagen.ValueGenerator;
import com.ibm.rational.test.ct.core.java.merge.ActionVisitorOptions;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionVisitor;
import com.ibm.rational.test.ct.infrastructure.java.codegen.GenerationConfig;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.VisitorStatus;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.CodeGenerationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class StubExpander extends ActionAnalyser {

	/**
	 * Deltas produced during one run of file; a new list is created there, so each extract call
	 * returns its own list.
	 */
	private List allBloc = null;
	/**
	 * Stub classes taken from the NXTStubFile; updateCurrentStub searches it by simple class name.
	 */
	private List stubModel = null;
	private NXTStub currentStub = null;
	/**
	 * Set by beginTestCase and cleared by endTestCase; analyze emits nothing while it is null, so
	 * only statements inside matched methods are rewritten.
	 */
	private NXTStubMethod currentMethod = null;
	private boolean firstclass = true;
	/**
	 * Prefix put in front of every generated identifier (state_trigger, ret_value, tmp_...), read
	 * once in the constructor from ActionVisitorOptions.
	 */
	private String ROOT_INSTRUMENT = null;
	
	/**
	 * Picks the first model method whose name equals the declaration's identifier and whose unique
	 * name equals the LowLevelUtil signature. Entries that are not NXTStubMethod set a "bad model"
	 * status, but the search goes on. If nothing matches, "model not synchronized" is set and
	 * currentMethod keeps its previous value.
	 */
	private void updateCurrentMethod(MethodDeclaration methodDeclaration) {
		if (this.currentStub == null || methodDeclaration == null){
			this.currentMethod=null;
			return;
		}
		
		String currentName = methodDeclaration.getName().getIdentifier();
		String currentSignature = LowLevelUtil.getSignature(methodDeclaration);
		for (Object oTmp : this.currentStub.getMethods()) {
			if (oTmp instanceof NXTStubMethod){
				NXTStubMethod method = ((NXTStubMethod)oTmp);
				if (method.getName().equals(currentName) && method.getUniqueName().equals(currentSignature)){
					this.currentMethod = method;
					return;
				}
			} else {
				this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "bad model"));
			}
		}
		this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "model not synchronized"));
	}
	
	/**
	 * Picks the first NXTStub whose class name equals the type's simple identifier. Non-stub
	 * entries and a failed search set status the same way as in updateCurrentMethod.
	 */
	private void updateCurrentStub (TypeDeclaration typeDeclaration){
		if (this.stubModel == null || typeDeclaration == null){
			this.currentStub = null;
			return;
		}
		
		String className = typeDeclaration.getName().getIdentifier();
		for (Object oTmp : this.stubModel) {
			if (oTmp instanceof NXTStub){
				NXTStub stub = ((NXTStub)oTmp);
				if (stub.getClassName().equals(className)){
					this.currentStub = stub;
					return;
				}
			} else {
				this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "bad model"));
			}
		}		
		this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "model not synchronized"));
	}
	
	public StubExpander() {
		super();
		ROOT_INSTRUMENT = ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix();
	}

	@Override
	public void midAnalyze(ASTNode node) {
	}
	
	/**
	 * Parses the working copy and takes the source text from its buffer, so unsaved edits are
	 * included. Status is reset before file runs and checked after it returns.
	 */
	public List extract(ICompilationUnit actionSource,NXTStubFile sfile) throws CoreException{
		CompilationUnit ast = LowLevelUtil.getASTCompilationUnit(actionSource);
		this.initStatus();
		this.codeSource = actionSource.getBuffer().getContents();
		List retList = file(ast, this.codeSource, sfile);
		this.checkStatus(NXTExecutionCore.getDefault());
		return retList;
	}
	
	/**
	 * Same as the ICompilationUnit variant, but parses the given text directly.
	 */
	public List extract(String actionSource,NXTStubFile sfile) throws CoreException{
		CompilationUnit ast = LowLevelUtil.getASTCompilationUnit(actionSource.toCharArray());
		this.codeSource = actionSource;
		return file(ast, this.codeSource, sfile);
	}
	
	/**
	 * stubModel must be assigned before ast.accept, because the visitor's callbacks reach
	 * updateCurrentStub, which reads it.
	 */
	private List file(CompilationUnit ast,String cSource,NXTStubFile sfile) throws CoreException{
		this.firstclass = true;
		this.allBloc = new ArrayList();
		this.codeSource = cSource;
		this.stubModel = sfile.getStubClasses();
		ActionVisitor AV = new ActionVisitor(this,ActionVisitorOptions.INSTANCE);
		this.initStatus();
		ast.accept(AV);
		this.checkStatus(NXTExecutionCore.getDefault());
		return this.allBloc;
	}
	
	/**
	 * Returns the invocation only if exactly one available node exists, it is a MethodInvocation,
	 * and its action id is one of the listed cases. Any other case gives null, and analyze then
	 * leaves the statement alone.
	 */
	private MethodInvocation getLookupCall(List availableList){
		if (availableList != null && availableList.size() == 1){
			Object tmp = availableList.get(0);
			MethodInvocation mvTmp = null;
			if (tmp instanceof MethodInvocation){
				mvTmp = (MethodInvocation)tmp;
			} else {
				return null;
			}
			int cAction = this.getActionId(mvTmp);
			switch (cAction) {
				case 7 :
				case 8 :
				case 9 :
				case 10 :
				case 11 :
				case 12 :
				case 13 :
				case 15 :
				case 16 :
				case 17 :
					return mvTmp;
				default :
					return null;
			}
		} else {
			return null;
		}		
	}
	
	/**
	 * Kind codes returned by codeValue and switched on in analyze.
	 */
	public class CodeValue {
		public static final int NONE = 0;
		public static final int SINGLE = 1;
		public static final int SET = 2;
		public static final int RANGE_CHECK = 3;
		public static final int RANGE_STEP = 4;
	}
	
	/**
	 * Maps the value subclass to a kind code; null and unknown subclasses give NONE. RANGE_STEP
	 * has no case in analyze's switches, so generate-range values add no code there.
	 */
	private int codeValue(NXTValue value){
		if (value == null){
			return CodeValue.NONE;
		}
		if (value instanceof NXTSingleValue)
			return CodeValue.SINGLE;
		if (value instanceof NXTSetValue)
			return CodeValue.SET;
		if (value instanceof NXTRangeGenerateValue)
			return CodeValue.RANGE_STEP;
		if (value instanceof NXTRangeCheckValue)
			return CodeValue.RANGE_CHECK;
		return CodeValue.NONE;
	}
	
	/**
	 * Escapes text for use inside a Java string literal: CR and LF are dropped, and quotes and
	 * backslashes get a backslash. For example, a"b\ followed by a newline becomes a\"b\\. Null or
	 * empty input returns null.
	 */
	private static String convertXmlString(String s){
		if (s==null || s.length()==0) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		char c;
		for (int i=0; i<s.length(); i++) {
			c = s.charAt(i);
			switch (c){
			case '\n' : 
			case '\r' : break;
			case '\"' : sb.append("\\\"");break;
			case '\\' : sb.append("\\\\");break;
			default : sb.append(c);
			}			
		}		
		return sb.toString();
	}
	
	/**
	 * Emits, in this order: an optional ret_value declaration, a state_trigger flag, one guarded
	 * block per model state, a final check that throws if no state matched, and an optional return
	 * of ret_value.
	 */
	public void analyze(ASTNode node, List availableList) {
		if (currentMethod == null){
			return;
		}
		MethodInvocation invocationNode = this.getLookupCall(availableList);
		if ( invocationNode == null)
			return;
		int nodeId = node.getNodeType();
		ExpressionStatement es = null;
		Expression exp = null;
		
		// Collects all generated text for this statement, keyed on the statement's start position.
		CodeDelta cd = new CodeDelta(node.getStartPosition(), nodeImage(node));
		boolean defineVar = false;
		String rtType = "";
		String randomInit = "";
		switch (nodeId) {
			case ASTNode.EXPRESSION_STATEMENT :
				es = ((ExpressionStatement)node);
				exp = es.getExpression();
				break;
			case ASTNode.RETURN_STATEMENT :
				ReturnStatement rs = (ReturnStatement)node;
				exp = rs.getExpression();				
				// If the expression's type cannot be resolved, the literal "<bind failure>" is
				// used as the declared type name.
				ITypeBinding type = exp.resolveTypeBinding();
				StringBuffer sb = new StringBuffer("<bind failure>");
				if (type != null)
					sb = new StringBuffer(type.getQualifiedName());
				defineVar = true;
				rtType = sb.toString();
				// Initial value of the returned variable
				
				switch (GenerationConfig.getInitKind()) {
					// Init kind 0 asks for a random value and kind 1 for a default one. Any other
					// kind sets a status and leaves randomInit as the empty string.
					case 0 : 
						randomInit = ValueGenerator.randomValueGenerator(rtType);
					break;
					case 1 : 
						randomInit = ValueGenerator.defaultValueGenerator(rtType);
					break;
					default : 
						this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "bad init kind"));				
				}
				break;
			default : return;
		}
		// With prefix P and an int return, this emits something like "int Pret_value = <init>;".
		if (defineVar) {
			cd.addTxt(rtType);
			cd.addTxt(" ");
			cd.addTxt(ROOT_INSTRUMENT);
			cd.addTxt("ret_value");
			cd.addTxt(" = ");
			cd.addTxt(randomInit);
			cd.addTxt(";\n");		
		}
		// Each state's if starts with !state_trigger, and a matched state sets it to true, so at
		// most one state block runs, the first matching one in model order.
		cd.addTxt("boolean ");
		cd.addTxt(ROOT_INSTRUMENT);
		cd.addTxt("state_trigger = false;\n");
		// counter is increased for every entry, including entries that are not states, so temp
		// names and breakpoint labels follow list position.
		Iterator iSI = currentMethod.getStates().iterator();
		int counter = 0;
		while (iSI.hasNext()){
			Object oTmp = iSI.next();
			if (oTmp instanceof NXTStubState){
				NXTStubState state = (NXTStubState)oTmp;
				// Each parameter's complex input value is declared as a temporary for this state
				// before that state's condition is written, because the condition refers to it.
				// The temporary is named Ptmp_<counter>_<param>, and set elements use
				// Ptmp_<counter>_<sub>_<param>.
				Iterator iPI = currentMethod.getParameters().iterator();
				// First we initiate variables when required
				while (iPI.hasNext()){
					Object oTmp2 = iPI.next();
					if (oTmp2 instanceof NXTStubParameter){
						NXTStubParameter parameter = (NXTStubParameter)oTmp2;
						NXTData data = parameter.getData(state);
						NXTValue value = null;
						if (data instanceof NXTInputData){
							value = ((NXTInputData)data).getInputValue();
						}
						// An NXTInOutData input counts the same as a plain input value.
						if (data instanceof NXTInOutData){
							value = ((NXTInOutData)data).getInputValue();
						}
						String initName = parameter.getName();
						if (value != null) {
							switch (codeValue(value)){
								case CodeValue.SINGLE : 
									NXTSingleValue sv = ((NXTSingleValue)value);
									if (sv.isComplex()) {
										String sInit = sv.getValue();
										if (sInit == null || sInit.length() == 0){
											// An empty complex value skips this parameter; no
											// temporary is declared for it.
											continue;
										}
										CodeGenerationUtil.addValueClassesCode(sInit, cd, ROOT_INSTRUMENT+"tmp_"+counter+"_"+initName,parameter.getType(), "",true, false, ROOT_INSTRUMENT);
										
									}
									break;
								case CodeValue.SET : 
									List setList = ((NXTSetValue)value).getValues();
									data.getValuedElement().getType();
									int subCounter = 0;
									Iterator iSIV = setList.iterator();
									while (iSIV.hasNext()){
										Object oTmpSIV = iSIV.next();
										if (oTmpSIV instanceof NXTSingleValue){
											sv = (NXTSingleValue)oTmpSIV;
											if (sv.isComplex()) {
												String sInit = sv.getValue();
												if (sInit != null && sInit.length() != 0){
													CodeGenerationUtil.addValueClassesCode(sInit, cd, ROOT_INSTRUMENT+"tmp_"+counter+"_"+subCounter+"_"+initName,parameter.getType(), "",true, false, ROOT_INSTRUMENT);
												}
											}
										}
										// subCounter moves for every set element, skipped ones
										// included, so the index matches the names built in the
										// condition pass.
										subCounter++;
									}
									break;
							}
						}
					} else {
						this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "error in model"));
					}
				}			
				// Breakpoint marker for this state, then the state condition
				String signature = "";
				// When the state's breakpoint exists and is enabled, the marker text for "state
				// <counter>" is put in front of the if.
				NXTBreakpoint bP = state.getBreakpoint();
				if (bP != null && bP.isEnabled())
					signature = Mark.getBreakPointSignature("state "+counter);
				// For state 0 with an int parameter a whose simple value is 5, the condition
				// becomes "if ((!Pstate_trigger)  && (...RuntimeLogic.equal(a,5))) {".
				cd.addTxt(signature+"if (("+"!"+ROOT_INSTRUMENT+"state_trigger) ");
				
				iPI = currentMethod.getParameters().iterator();
				while (iPI.hasNext()){
					Object oTmp2 = iPI.next();
					if (oTmp2 instanceof NXTStubParameter){
						NXTStubParameter parameter = (NXTStubParameter)oTmp2;
						NXTData data = parameter.getData(state);
						NXTValue value = null;
						if (data instanceof NXTInputData){
							value = ((NXTInputData)data).getInputValue();
						}
						if (data instanceof NXTInOutData){
							value = ((NXTInOutData)data).getInputValue();
						}
						String initName = parameter.getName();
						// Must match the temporary name declared in the first pass for a single
						// complex value.
						String tmpVar = ROOT_INSTRUMENT+"tmp_"+counter+"_"+initName;
						if (value != null) {
							switch (codeValue(value)){
								case CodeValue.SINGLE : 
									NXTSingleValue sv = ((NXTSingleValue)value);
									String sInit = sv.getValue();
									if (sInit == null || sInit.length() == 0){
										continue;
									}
									
									if (sv.isComplex()){
										// Complex values are compared against their temporary
										// through VPFactory.equal, which also receives the escaped
										// source text as a string literal.
										cd.addTxt(" && (com.ibm.rational.test.ct.execution.runtime.vc.VPFactory.equal("+initName+","+tmpVar+",\""+convertXmlString(sInit)+"\"))");
									} else { // Set init
										// A non-complex value is pasted verbatim as a Java
										// expression.
										cd.addTxt(" && (com.ibm.rational.test.ct.execution.runtime.RuntimeLogic.equal("+initName+","+sInit+"))");
									}
									
									break;
								case CodeValue.SET : 
									List setList = ((NXTSetValue)value).getValues();
									// The valued element's type names the array created for the
									// membership test.
									String type = data.getValuedElement().getType();
									
									// First we test if we have at least one value
									boolean exists = false;
									Iterator iSIV = setList.iterator();
									// The inside(...) term is written only if at least one set
									// element has non-empty text, so an all-empty set adds no
									// term.
									while (iSIV.hasNext() && !exists){
										Object oTmpSIV = iSIV.next();
										if (oTmpSIV instanceof NXTSingleValue){
											sv = (NXTSingleValue)oTmpSIV;
											String sSetInit = sv.getValue();
											if (sSetInit != null && sSetInit.length()!=0)
												exists = true;
										}
									}								
									// Else no code generation
									if (exists){
										// For values 1 and 2 on an int parameter p, this gives "
										// && (...RuntimeLogic.inside(p,new int[] {1,2}))".
										cd.addTxt(" && (com.ibm.rational.test.ct.execution.runtime.RuntimeLogic.inside("+initName+",new "+type+"[] {");
										boolean firstSet = true;
										iSIV = setList.iterator();
										int subCounter = 0;
										while (iSIV.hasNext()){
											Object oTmpSIV = iSIV.next();
											if (oTmpSIV instanceof NXTSingleValue){
												sv = (NXTSingleValue)oTmpSIV;
												sInit = sv.getValue();
												if (sInit != null && sInit.length()!=0){
													if (firstSet){
														firstSet = false;
													} else {
														// A comma is written only between emitted elements,
														// so skipped empty elements leave no stray
														// separators.
														cd.addTxt(",");
													}
													if (sv.isComplex()){
														cd.addTxt(ROOT_INSTRUMENT+"tmp_"+counter+"_"+subCounter+"_"+initName);
													} else { // Set init
														cd.addTxt(sInit);
													}
												}
											}
											subCounter++;
										}
										cd.addTxt("}))");
									}						   
									break;
								
								case CodeValue.RANGE_CHECK : 
									// The value must have both min and max text; otherwise the
									// parameter adds no term.
									NXTRangeCheckValue rcv = (NXTRangeCheckValue)value;
									NXTSingleValue min = rcv.getMin();
									NXTSingleValue max = rcv.getMax();
									String sMin = min.getValue();
									String sMax = max.getValue();
									// Test if value is initialized
									if (sMin == null || sMin.length() == 0 ||sMax == null || sMax.length() == 0){
										continue;
									}
									// Ranges only accept literal bounds; a complex bound sets a
									// status and adds no term.
									if (min.isComplex() || max.isComplex()) {
										this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "range should not apply to complex values"));
									} else {
										cd.addTxt(" && (com.ibm.rational.test.ct.execution.runtime.RuntimeLogic.inside("+initName+" ,"+sMin+","+sMax+"))");
									}
									break;
							}
						}
					} else {
						this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "error in model"));
					}
				}			
				// Closes the condition; the first statement in the block marks the state as
				// matched.
				cd.addTxt(") {\n");				
				cd.addTxt(ROOT_INSTRUMENT+"state_trigger = true;\n");
				// Third pass: output values of the matched state are assigned. Only SINGLE values
				// are handled; a parameter of kind GENERATE_LITERAL writes to ret_value instead of
				// its own name.
				iPI = currentMethod.getParameters().iterator();
				while (iPI.hasNext()){	
					Object oTmp2 = iPI.next();
					if (oTmp2 instanceof NXTStubParameter){
						NXTStubParameter parameter = (NXTStubParameter)oTmp2;
						NXTData data = parameter.getData(state);
						NXTValue value = null;
						if (data instanceof NXTOutputData){
							value = ((NXTOutputData)data).getOutputValue();
						}
						if (data instanceof NXTInOutData){
							value = ((NXTInOutData)data).getOutputValue();
						}
						String initName = null;
						if (value != null){
							switch (codeValue(value)){
								case CodeValue.SINGLE : 
									initName = parameter.getName();
									if (parameter.getKind() == NXTValueDirection.GENERATE_LITERAL){
										initName = ROOT_INSTRUMENT+"ret_value";
									}
									NXTSingleValue sv = ((NXTSingleValue)value);
									String sInit = sv.getValue();
									if (sInit == null || sInit.length() == 0){
										continue;
									}
									if (sv.isComplex()) {
										CodeGenerationUtil.addValueClassesCode(sInit, cd, initName, parameter.getType(), "",false, false, ROOT_INSTRUMENT);
									} else { // Set init
										// For a non-complex output on parameter x with value 3,
										// this gives "x = 3;".
										cd.addTxt(initName+" = "+sInit+";\n");
									}
									break;
								default : 
									continue;
							}
						}
					} else {
						this.setStatus(VisitorStatus.StatusPB(NXTExecutionCore.getDefault(), "error in model"));
					}				
				}	
				// Throwing exceptions
				NXTStubException stubException = currentMethod.getThrownException();
				if (stubException != null) {
					// Only NXTGeneratedExceptionData with non-empty text produces a throw. That
					// text is emitted verbatim after the outputs are assigned.
					NXTData data = stubException.getData(state);
					if (data != null){
						NXTSingleValue sv = null; 
						if (data instanceof NXTGeneratedExceptionData){
							sv = ((NXTGeneratedExceptionData)data).getValue();
						}
						if (sv != null){
							String sInit = sv.getValue();
							if (sInit != null && !sInit.equals("")){
								cd.addTxt("throw "+sInit+";\n");
							}
						}
					}
				}
				cd.addTxt("}\n");
			}
			counter++;
		}
		// The generated code throws IllegalArgumentException at run time when no state condition
		// matched.
		cd.addTxt("if (!"+ROOT_INSTRUMENT+"state_trigger"+") {\n");
		cd.addTxt("\tthrow new IllegalArgumentException(\"parameter values doesn't match any state\");\n");
		cd.addTxt("}\n");
		
		// A rewritten return statement ends by returning ret_value, which holds either the initial
		// value or the assigned output.
		if (defineVar) {
			cd.addTxt("return ");
			cd.addTxt(ROOT_INSTRUMENT);
			cd.addTxt("ret_value;\n");			
		}
		// The finished delta is recorded only after every state has been written.
		allBloc.add(cd);
	}

	@Override
	public void endAnalyze(ASTNode node) {
		
	}

	@Override
	public void remove(ASTNode node, List availableList) {
		
	}
	
	/**
	 * Selects the model method for analyze; it needs currentStub from beginTestSuite.
	 */
	public void beginTestCase(MethodDeclaration methodDeclaration) {
		this.updateCurrentMethod(methodDeclaration);
	}

	public void endTestCase() {
		this.currentMethod = null;
	}
	
	/**
	 * Sets currentStub, which updateCurrentMethod requires; firstclass is only switched off here.
	 */
	public void beginTestSuite(TypeDeclaration typeDeclaration){
		if (firstclass){
			this.firstclass = false;
		}
		this.updateCurrentStub(typeDeclaration);
	}

	/**
	 * Clearing the stub here makes updateCurrentMethod clear currentMethod for methods outside a
	 * matched type.
	 */
	public void endTestSuite() {
		this.currentStub = null;
	}
	
	/**
	 * Only an exact match on the ComponentStub import is replaced, by a comment delta; other
	 * imports are left as they are. allBloc must already exist, which file ensures.
	 */
	public void beginImports(ImportDeclaration imd,boolean withWildCard){
		if (imd.getName().toString().equals("com.ibm.rational.test.ct.execution.runtime.ComponentStub")){
			CodeDelta cd = new CodeDelta(imd.getStartPosition(), "// removed : import of StubAction class",nodeImage(imd));
			allBloc.add(cd);
		}
	}	
}
