/*
 * Builds a stub model from a Java compilation unit by walking its syntax tree with an
 * ActionVisitor that calls back into this analyser. Each class declaration becomes an NXTStub that
 * is added to the file's stub list and pushed on a class stack. Each method of the class on top of
 * that stack becomes an NXTStubMethod with its parameters, an exception position and, for non-void
 * methods, a generated return parameter. Invocations whose action id falls in a fixed set mark the
 * current method as using the lookup table. The visitor callbacks share the current stub, current
 * method and class stack, and extract must set the stub list before the walk begins.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionVisitor;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.codegen.VisitorStatus;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class StubExtractor extends ActionAnalyser {

	private StubFactory factory = null;
	private BehaviorFactory factorymodel = null;
	private NXTStub stubmodel = null;
	/**
	 * Method list of the current stub; it is null while inside an interface.
	 */
	private List allStubMethod = null;
	private List allstub = null;
	/**
	 * Method that analyze updates; while it is null, analyze ignores every invocation.
	 */
	private NXTStubMethod currentMethod = null;
	private boolean initialized = false;
	/**
	 * One entry per open type declaration, so methods attach to the innermost type; interfaces
	 * push null.
	 */
	private Stack allClasses = null;

	/**
	 * Resets per-walk state, including the stub list, so extract must set that list after this
	 * runs.
	 */
	private void initialize() {
		Commands.initialize();
		factory = ActionUtils.getStubFactory();
		factorymodel = ActionUtils.getActionFactory();
		this.stubmodel = null;
		this.allStubMethod = null;
		this.allstub = null;
		this.currentMethod = null;
		initialized = true;
		allClasses = new Stack();
	}

	public StubExtractor() {
		this.initialize();
	}

	/**
	 * Parses the unit into an AST and reads its source text; any Throwable raised while reading or
	 * extracting is replaced by a logged exception with a generic message.
	 */
	public void extract(ICompilationUnit icu, NXTStubFile model)
			throws CoreException {

		CompilationUnit cu = LowLevelUtil.getASTCompilationUnit(icu);
		String sourceCode;
		try {
			sourceCode = icu.getBuffer().getContents();
			this.extract(cu, sourceCode, model);
		} catch (Throwable t) {
			Log.throwException(NXTCore.getDefault(), "error building model");
		}
	}

	private void extract(CompilationUnit cu, String sourceCode,
			NXTStubFile model) throws CoreException {
		this.codeSource = sourceCode;
		ActionVisitor acv = new ActionVisitor(this,
				ActionVisitorOptions.INSTANCE);
		// The model's own list is used, so each stub that beginTestSuite adds appears directly in
		// the model; it must be set before accept runs.
		this.allstub = model.getStubClasses();
		// The status is reset before the walk and checked after it, so a problem such as the
		// bad-type status from beginTestCase is reported once the visit ends.
		this.initStatus();
		cu.accept(acv);
		this.checkStatus(NXTCore.getDefault());
	}

	public void analyze(ASTNode startNode, List objects) {

		// If objects are not initialized yet, initialize them
		if (!this.initialized) {
			initialize();
		}

		// Invocations outside a recorded stub method, or with no analysed objects, change nothing.
		if ((objects.size() == 0) || (this.currentMethod == null)) {
			return;
		}

		// Only the first analysed object is examined.
		ASTNode node = (ASTNode) objects.get(0);

		if (node.getNodeType() != ASTNode.METHOD_INVOCATION) {
			return;
		}

		MethodInvocation mi = (MethodInvocation) node;
		int actionid = this.getActionId(mi);

		// Ids 7 to 13 and 15 to 17 take this branch; 14 and any other id return without change.
		switch (actionid) {
		// actions that use the lookup table
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 15:
		case 16:
		case 17:
			this.currentMethod.setLookupTableUsed(true);
			// This position was allocated in beginTestCase and is overwritten on each match, so
			// the last matching call wins; a node starting at 120 with length 30 gives start 120
			// and end 150.
			NXTPosition pos = this.currentMethod.getLookupCallPosition();
			pos.setStart(startNode.getStartPosition());
			pos.setEnd(startNode.getStartPosition() + startNode.getLength());

			// in fact, each previous tokens use parameters
			for (Iterator iter = this.currentMethod.getParameters().iterator(); iter
					.hasNext();) {
				NXTStubParameter element = (NXTStubParameter) iter.next();
				NXTPosition paramPos = this.factorymodel.createNXTPosition();
				element.setVariablePosition(paramPos);
				paramPos.setStart(startNode.getStartPosition());
				paramPos.setEnd(startNode.getStartPosition() + startNode.getLength());
			}

			break;
		default:
			return;
		}

	}

	public void endAnalyze(ASTNode node) {
		// do nothing
	}

	public void remove(ASTNode node, List objects) {
		// nothing to do
	}

	public void beginTestCase(MethodDeclaration methodDeclaration) {

		// If objects are not initialized yet, initialize them
		if (!this.initialized) {
			initialize();
		}

		// Methods met when no type is open are not recorded.
		if (this.allClasses.empty()) {
			return;
		}

		this.stubmodel = (NXTStub) this.allClasses.peek();

		// Interfaces put null on the stack, so their methods produce no stub method.
		if (this.stubmodel == null) {
			return;
		}

		this.allStubMethod = this.stubmodel.getMethods();

		if (this.allStubMethod == null) {
			this.currentMethod = null;
			return;
		}

		// A new stub method is created for each recorded declaration; the unique name comes from
		// the signature, which keeps overloads with the same identifier apart.
		this.currentMethod = factory.createNXTStubMethod();
		this.currentMethod.setName(methodDeclaration.getName().getIdentifier());
		this.currentMethod.setLookupTableUsed(false);
		this.currentMethod.setUniqueName(LowLevelUtil
				.getSignature(methodDeclaration));

		this.allStubMethod.add(this.currentMethod);

		// alloc datas of method
		NXTPosition pos = this.factorymodel.createNXTPosition();
		this.currentMethod.setLookupCallPosition(pos);
		// The thrown-exception variable gets a zero-length position at the start of the method
		// declaration.
		NXTStubException stubExp = this.factory.createNXTStubException();
		this.currentMethod.setThrownException(stubExp);
		NXTPosition pos2 = this.factorymodel.createNXTPosition();
		stubExp.setVariablePosition(pos2);
		pos2.setStart(methodDeclaration.getStartPosition());
		pos2.setEnd(methodDeclaration.getStartPosition());

		SingleVariableDeclaration svd = null;
		Object node = null;
		for (Iterator iterator = methodDeclaration.parameters().iterator(); iterator
				.hasNext();) {
			node = iterator.next();

			// A parameter of another node type sets a problem status, but the loop goes on with
			// the remaining parameters.
			if (node instanceof SingleVariableDeclaration) {
				svd = (SingleVariableDeclaration) node;
				NXTStubParameter param = factory.createNXTStubParameter();
				param.setName(svd.getName().getIdentifier());
				param.setKind(NXTValueDirection.CHECK_LITERAL);
				param.setType(LowLevelUtil.getTypeName(svd));
				List parameters = this.currentMethod.getParameters();
				parameters.add(param);
			} else {
				setStatus(VisitorStatus
						.StatusPB(NXTCore.getDefault(), "bad type"));
			}
		}
		// we add the returned value, if any
		Type t = methodDeclaration.getReturnType();
		if (!t.isPrimitiveType()
				|| ((PrimitiveType) (t)).getPrimitiveTypeCode() != PrimitiveType.VOID) {
			IMethodBinding mb = methodDeclaration.resolveBinding();
			NXTStubParameter param = factory.createNXTStubParameter();
			param.setKind(NXTValueDirection.GENERATE_LITERAL);
			// Without a binding the type is the source text of the return type node; with one it
			// is the qualified name, for example java.lang.String.
			if (mb == null) {
				param.setType(nodeImage(t));
			} else {
				param
						.setType(mb.getReturnType().getQualifiedName());
			}
			// The name is the generated-variables prefix followed by "return".
			param.setName(ActionVisitorOptions.INSTANCE
					.getGeneratedVariablesPrefix()
					+ "return");
			param.setGeneratedVariableKind(NXTGeneratedVariableKind.RETURN_LITERAL);
			List parameters = this.currentMethod.getParameters();
			parameters.add(param);
		}

	}

	@Override
	public void endTestCase() {
		// do nothing
	}

	public void beginTestSuite(TypeDeclaration classdcl) {

		// If objects are not initialized yet, initialize them
		if (!this.initialized) {
			initialize();
		}

		// Interfaces produce no stub; a null entry is pushed so endTestSuite pops it rather than
		// an outer class.
		if (!classdcl.isInterface()) {
			// Each class gets its own stub holding only its simple name, so a nested class does
			// not store its outer class's name.
			this.stubmodel = this.factory.createNXTStub();
			this.allstub.add(this.stubmodel);
			this.allStubMethod = this.stubmodel.getMethods();
			this.stubmodel.setClassName(classdcl.getName().getIdentifier());
			// Cleared so invocations met before the class's first method do not update a method of
			// an enclosing class.
			this.currentMethod = null;
			allClasses.push(this.stubmodel);
		} else {
			this.allStubMethod = null;
			this.currentMethod = null;
			this.stubmodel = null;
			allClasses.push(null);
		}
	}

	public void endTestSuite() {
		// Guarded so an unmatched end does not pop an empty stack.
		if (!allClasses.isEmpty()) {
			allClasses.pop();
		}
	}

	public void beginImports(ImportDeclaration importdecl, boolean isstatic) {
		// do nothing
	}

	public void midAnalyze(ASTNode start) {
		// do nothing
	}
}
