/*
 * Rewrites an if statement whose whole condition is a prefix expression so that it tests the
 * operand directly and swaps the then and else branches. checkInitialConditions must run before
 * buildChanges: it rejects a prefix expression whose parent is not an if statement, and
 * buildChanges casts that parent to IfStatement without checking again. The new if statement comes
 * from createIfStatement and getNewCondition, and it replaces the old one through a request
 * handler as a single node replacement.
 */
package com.ibm.r2a.rules.rdj.j2se.conditional;

import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.statement.IfStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.StatementEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Handles the Refactoring to eliminate a Prefix Expression from an If
 * Statement.
 *
 */
final class AvoidNegationInConditionRefactoring extends
		AbstractRDJRefactoring {
	
	/**
	 * Set once by the constructor; its direct parent is expected to be the if statement that gets
	 * rewritten.
	 */
	private PrefixExpression prefixExpression;

	/**
	 * @param unit the unit
	 * @param prefixExpression the prefix expression to be removed
	 */
	public AvoidNegationInConditionRefactoring(final ICompilationUnit unit,
			final PrefixExpression prefixExpression) {
		super(unit);
		this.prefixExpression = prefixExpression;
	}

	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
		// The single work unit is reported as done before the check, so the monitor ends complete
		// whether the check passes or fails.
		pm.beginTask(getRDJMessage("Check.InitialConditions"), 1);
		pm.worked(1);
		final ASTNode parentNode = prefixExpression.getParent();
		// The prefix expression qualifies only if it is the entire condition; in "if (!a && b)"
		// its parent is the && expression, so an error status is returned.
		if (parentNode.getNodeType() != ASTNode.IF_STATEMENT) {
			return RefactoringStatus.createErrorStatus(getMessage("NO_REFACTORING_ERROR_"));
		}
		
		return RefactoringStatusConstants.getOkStatus();
	}

	protected Change buildChanges(IProgressMonitor pm)
			throws CoreException {
		
		final RequestHandler requestHandler = createRequestHandler(prefixExpression);
		// This cast is valid only because checkInitialConditions has already confirmed the parent
		// type.
		final IfStatement ifStatement = (IfStatement) prefixExpression.getParent();		
		// The whole if statement is replaced, not just its condition, because the branches trade
		// places.
		requestHandler.execute(new ASTNodeReplace(ifStatement, createIfStatement(ifStatement)), getChangesMessage(), new SubProgressMonitor(pm, 1));
		return getChanges(requestHandler);
	}

	/**
	 * One unit, matching the single SubProgressMonitor(pm, 1) used in buildChanges.
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}
	
	// Without the negation, the former else branch becomes the then branch and vice versa.
	private IfStatementBuilder createIfStatement(final IfStatement ifStatement) {
		IfStatementBuilder newIfStatement = new IfStatementBuilder(new ExpressionEncapsulation(getNewCondition()), new StatementEncapsulation(ifStatement.getElseStatement()));
		
		newIfStatement.setElseStatement(new StatementEncapsulation(ifStatement.getThenStatement()));
		
		return newIfStatement;
	}

		
	private Expression getNewCondition() {
		final Expression condition = prefixExpression.getOperand();
		// Exactly one layer of parentheses is dropped, so "!(a || b)" becomes "a || b" while "!x"
		// becomes "x".
		if (condition.getNodeType() == ASTNode.PARENTHESIZED_EXPRESSION) {			
			return ((ParenthesizedExpression) condition).getExpression();
		}
		return condition;
	}	
}
