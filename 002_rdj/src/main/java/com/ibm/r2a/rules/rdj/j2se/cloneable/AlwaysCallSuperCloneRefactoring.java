/*
 * Rewrites a clone method so that its result comes from super.clone(). buildChanges uses
 * CurrentClassCreationFilter to collect each construction of the enclosing class that initializes
 * or is assigned to a variable, then takes one of two paths. With none found, manageWithNewVar
 * declares clonedInstance from a cast super.clone() at the top of the body and returns it at every
 * return. Otherwise manageWithSameVar replaces each such construction with the cast call. All
 * edits go through one request handler created on the method, and its collected changes are
 * returned.
 */
package com.ibm.r2a.rules.rdj.j2se.cloneable;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.CastBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SuperMethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.others.StringPlaceHolderBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.VariableDeclStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTStatementInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.ltk.core.refactoring.Change;

final class AlwaysCallSuperCloneRefactoring extends AbstractRDJRefactoring { 
	
	/**
	 * Name of the local variable that manageWithNewVar declares and that every rewritten return
	 * then refers to.
	 */
	private static final String CLONED_INSTANCE = "clonedInstance";
	
	private final MethodDeclaration methodDeclaration;
	
	public AlwaysCallSuperCloneRefactoring(ICompilationUnit u, MethodDeclaration md){
		super(u);
		methodDeclaration = md;
	}
		
	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler reqHandler = createRequestHandler(methodDeclaration);

		SimpleName className = ASTParentFinder.getTypeDeclaration(methodDeclaration).getName();
		ClassInstanceCreation[] varInstanciation = ASTCollector.collectNewClass(methodDeclaration, 
				new CurrentClassCreationFilter(className)
		);
		pm.worked(1);
		
		// Example: for class Foo, a body holding Foo copy = new Foo(); takes the second path,
		// while a body with only return new Foo(); matches nothing and takes the first.
		if (varInstanciation.length == 0){
			manageWithNewVar(reqHandler, className);
		} else {
			manageWithSameVar(reqHandler, varInstanciation, className);
		}

		pm.worked(1);
		return getChanges(reqHandler);
	}
	
	/**
	 * Returns the total number of work units 
	 * @return int
	 */
	protected int getTotalWorkUnits() {
		// Matches the two pm.worked(1) calls in buildChanges, one after the search and one after
		// the rewrite.
		return 2;
	}
	
	private IRefactoringRequest createClonedInstanceRequest(String typeName){
		VariableDeclFragmentBuilder var = new VariableDeclFragmentBuilder(CLONED_INSTANCE);
		var.setInitializer(createSuperCloneInvocation(typeName));

		MultiStatementBuilder multi = new MultiStatementBuilder();
		multi.add(new VariableDeclStatementBuilder(typeName, var));
		multi.add(new StringPlaceHolderBuilder(getMessage("Comment.Todo"), 60));
		
		// An empty body has no first statement to insert before, so the declaration and the
		// placeholder comment are appended as the block's statements instead.
		if (methodDeclaration.getBody().statements().isEmpty()){
			return new ASTInsertAtLastChild(methodDeclaration.getBody(), multi, Block.STATEMENTS_PROPERTY);
		} else {
			return new ASTStatementInsertBefore((ASTNode) methodDeclaration.getBody().statements().get(0), multi);
		}
	}
	
	private IExpressionBuilder createSuperCloneInvocation(String typeName){
		// Builds (typeName) super.clone(), whose cast gives the expression the class's own type so
		// it can initialize or replace a value of that type.
		return new CastBuilder(typeName, new SuperMethodInvocationBuilder("clone"));
	}
	
	private void manageWithNewVar(RequestHandler reqHandler, SimpleName className) throws CoreException {
		// The declaration is requested before the returns are rewritten, so clonedInstance is
		// declared above every return that will name it.
		reqHandler.execute(
				createClonedInstanceRequest(ASTNodeUtils.getCompleteName(className)),
				getRDJMessage("Add.Invocation", "super.clone"),
				EclipseUtils.EMPTY_MONITOR
		);

		// Each collected return keeps its statement and only its expression is replaced, so return
		// x; becomes return clonedInstance;.
		ReturnStatement[] returnStatements = ASTCollector.collectReturnStatements(methodDeclaration);
		for (int i = 0; i < returnStatements.length; i++){
			reqHandler.execute(
					new ASTNodeReplace(
							returnStatements[i].getExpression(),
							new SimpleNameBuilder(CLONED_INSTANCE)
					),
					getMessage("Update.Return"),
					EclipseUtils.EMPTY_MONITOR
			);		
		}
	}

	private void manageWithSameVar(
			RequestHandler reqHandler,
			ClassInstanceCreation[] varInstanciation,
			SimpleName className
	) throws CoreException {
		// The complete type name is resolved once and reused for every cast built in the loop.
		String completeTypeName = ASTNodeUtils.getCompleteName(className);
		for (int i = 0; i < varInstanciation.length; i++){
			reqHandler.execute(
					new ASTNodeReplace(
							varInstanciation[i],
							createSuperCloneInvocation(completeTypeName)
					),
					getMessage("Refactor.Instantiation"),
					EclipseUtils.EMPTY_MONITOR
			);
		}
	}		
}
