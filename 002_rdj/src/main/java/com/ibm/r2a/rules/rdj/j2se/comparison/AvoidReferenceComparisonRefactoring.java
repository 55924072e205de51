/*
 * Rewrites one == or != comparison between two references into an equals call. buildChanges
 * creates a request handler for the stored infix expression, runs a single replace of that node
 * with the built equals expression, and returns the changes the handler collected.
 * getTotalWorkUnits reports the one unit that the sub monitor in buildChanges consumes.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ParenthesizedExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.PrefixExpressionBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidReferenceComparisonRefactoring extends AbstractRDJRefactoring {

	private InfixExpression infixExpression;

	public AvoidReferenceComparisonRefactoring(ICompilationUnit cu, InfixExpression infixExpression) {
		super(cu);
		this.infixExpression = infixExpression;
	}
	
	protected Change buildChanges(IProgressMonitor monitor) throws CoreException {
		RequestHandler requestHandler = createRequestHandler(infixExpression);
		// The sub monitor takes exactly 1 unit, which must stay in step with getTotalWorkUnits
		// returning 1.
		requestHandler.execute(new ASTNodeReplace(infixExpression, createEqualsInvocation()), getChangesMessage(), new SubProgressMonitor(monitor, 1));
		return getChanges(requestHandler);
	}

	protected int getTotalWorkUnits() {
		return 1;
	}

	private IExpressionBuilder createEqualsInvocation() {
		// The left operand becomes the receiver and the right operand the argument, so a == b
		// becomes a.equals(b).
		MethodInvocationBuilder equals = new MethodInvocationBuilder(new ExpressionEncapsulation(infixExpression.getLeftOperand()), "equals");
		equals.setParameters(new ExpressionEncapsulation(infixExpression.getRightOperand()));
		// Only NOT_EQUALS is wrapped, giving !(a.equals(b)); any other operator, including ==,
		// yields the bare call.
		if (infixExpression.getOperator() == InfixExpression.Operator.NOT_EQUALS) {
			return new PrefixExpressionBuilder(PrefixExpression.Operator.NOT, new ParenthesizedExpressionBuilder(equals));
		}
		return equals;
	}

}
