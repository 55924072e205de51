/*
 * Replaces the expression of a return statement with a newly created array whose type comes from
 * the enclosing method's declared array return type. buildChanges runs one replacement through a
 * handler scoped to the return statement. createNewReturnExpression builds that replacement from
 * the method's element type and its dimension count.
 */
package com.ibm.r2a.rules.rdj.j2se.nullreturn;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ArrayCreationBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.ArrayTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.TypeEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.ltk.core.refactoring.Change;

class AvoidNullEmptyArrayRefactoring extends AbstractRDJRefactoring {
	private ReturnStatement returnStatement;	

	public AvoidNullEmptyArrayRefactoring(ICompilationUnit theCU, ReturnStatement theReturnStatement) {
		super(theCU);
		this.returnStatement = theReturnStatement;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {	
		RequestHandler rh = createRequestHandler(returnStatement);
		rh.execute(new ASTNodeReplace(returnStatement.getExpression(), createNewReturnExpression()), getChangesMessage(), new SubProgressMonitor(pm, 1));
		return getChanges(rh);	
	}

	protected int getTotalWorkUnits() {
		return 1;
	}
	
	private IExpressionBuilder createNewReturnExpression() {
		// The cast requires the method around this return statement to declare an array return
		// type; any other return type throws ClassCastException here.
		ArrayType returnType = (ArrayType)ASTParentFinder.getMethodDeclaration(returnStatement).getReturnType();
		// Java zero-fills the new array, so for a String[][] return type getDimensions gives 2 and
		// dimensions is {0, 0}; ArrayCreationBuilder receives these values along with the String
		// element type.
		int [] dimensions = new int[returnType.getDimensions()];
		return new ArrayCreationBuilder(new ArrayTypeBuilder(new TypeEncapsulation(returnType.getElementType())), dimensions);
	}

}
