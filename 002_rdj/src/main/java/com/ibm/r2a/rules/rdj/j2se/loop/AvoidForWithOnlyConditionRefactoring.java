/*
 * Replaces one for statement with a while statement that keeps the loop's body. It does this with
 * a single replacement request, run through a request handler scoped to the loop. The while
 * condition is the for loop's own condition, or the literal true when the for has none.
 * getTotalWorkUnits returns 1 to match the one-unit sub-monitor that buildChanges passes to
 * execute.
 */
package com.ibm.r2a.rules.rdj.j2se.loop;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.BooleanLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.statement.StatementEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.statement.WhileStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidForWithOnlyConditionRefactoring extends AbstractRDJRefactoring {
	private ForStatement forStatement;

	public AvoidForWithOnlyConditionRefactoring(ICompilationUnit theCU, ForStatement theForStatement) {
		super(theCU);		
		this.forStatement = theForStatement;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler rh = createRequestHandler(forStatement);
				
		IExpressionBuilder theExpressionBuilder;
		// A for loop with no condition runs until a break, return or throw ends it; a while loop
		// needs a condition, so true keeps that behaviour, and for(;;) becomes while(true).
		if(forStatement.getExpression() == null)
			theExpressionBuilder = new BooleanLiteralBuilder(true);
		else
			theExpressionBuilder = new ExpressionEncapsulation(forStatement.getExpression());
		
		// Only the condition and the body reach the new while statement; initializers and updaters
		// of the for statement are not copied into it.
		rh.execute(new ASTNodeReplace(forStatement, new WhileStatementBuilder(theExpressionBuilder,new StatementEncapsulation(forStatement.getBody()))), getChangesMessage(), new SubProgressMonitor(pm, 1));

		return getChanges(rh);	
	}	
	
	protected int getTotalWorkUnits() {
		return 1;
	}
}
