/*
 * Removes a comparison of an expression with a boolean literal. buildChanges finds the non-literal
 * operand and works out whether the comparison equals that operand or its negation. It drops
 * parentheses around the operand when nothing outside still needs them. It then replaces the whole
 * infix expression with the operand kept as is or inverted.
 */
package com.ibm.r2a.rules.rdj.performance.speed;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ConditionInvertBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * This refactoring removes the comparison of a boolean expression with a
 * boolean literal, such as {@code booleanExpression == true} or 
 * {@code booleanExpression != false}, and is used by the
 * {@link AvoidUnnecessaryLiteralSolution} class.
 */
final class AvoidUnnecessaryLiteralRefactoring extends AbstractRDJRefactoring {
	/**
	 * The comparison node; one operand must be a BooleanLiteral.
	 */
	private final InfixExpression condExpression;
	
	public AvoidUnnecessaryLiteralRefactoring(ICompilationUnit cu,
		InfixExpression condExpression
	) {
		super(cu);
		this.condExpression = condExpression;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler requestHandler = createRequestHandler(condExpression);
		
		Expression expression;
		boolean booleanResult;
		// The right operand is checked first, so in true == false the right literal is the one
		// removed. If neither side is a literal, the cast of the left operand throws
		// ClassCastException.
		if (condExpression.getRightOperand().getNodeType() == ASTNode.BOOLEAN_LITERAL) {
			expression = condExpression.getLeftOperand();
			booleanResult = getBooleanResult(
				(BooleanLiteral) condExpression.getRightOperand()
			);
		}
		else {
			expression = condExpression.getRightOperand();
			booleanResult = getBooleanResult(
				(BooleanLiteral) condExpression.getLeftOperand()
			);
		}
		
		if (hasUnnecessaryParentheses(expression))
			expression = ((ParenthesizedExpression) expression).getExpression();
		
		requestHandler.execute(
			new ASTNodeReplace(
				condExpression,
				getNewConditionalExpression(expression, booleanResult)
			),
			getChangesMessage(),
			new SubProgressMonitor(pm, 1)
		);
		
		return getChanges(requestHandler);
	}
	
	protected int getTotalWorkUnits() {
		return 1;
	}
	
	private boolean isEqualsTrue(BooleanLiteral booleanLiteral) {
		return condExpression.getOperator() == InfixExpression.Operator.EQUALS &&
			booleanLiteral.booleanValue();
	}
	
	private boolean isNotEqualsFalse(BooleanLiteral booleanLiteral) {
		return condExpression.getOperator() == InfixExpression.Operator.NOT_EQUALS &&
			!booleanLiteral.booleanValue();
	}
	
	/**
	 * Truth table: x == true and x != false give true (keep x), while x == false and x != true
	 * give false (invert x). Any other operator also gives false.
	 */
	private boolean getBooleanResult(BooleanLiteral booleanLiteral) {
		return isEqualsTrue(booleanLiteral) || isNotEqualsFalse(booleanLiteral);
	}
	
	private IExpressionBuilder getNewConditionalExpression(Expression expression,
		boolean booleanResult
	) {
		// A true result wraps the operand unchanged; a false one hands it to the
		// condition-inverting builder.
		return booleanResult
			? new ExpressionEncapsulation(expression)
			: new ConditionInvertBuilder(expression);
	}
	
	/**
	 * Example: in c || (a || b) == true the comparison's parent is an infix expression, so the
	 * result is c || (a || b). Under an if statement the parentheses would be dropped instead.
	 */
	private boolean hasUnnecessaryParentheses(Expression expression) {
		ASTNode parent = condExpression.getParent();
		
		return  expression.getNodeType() == ASTNode.PARENTHESIZED_EXPRESSION &&
		// the parentheses are kept when the comparison is an operand of
		// another infix, prefix or postfix expression
			parent.getNodeType() != ASTNode.INFIX_EXPRESSION &&
			parent.getNodeType() != ASTNode.PREFIX_EXPRESSION &&
			parent.getNodeType() != ASTNode.POSTFIX_EXPRESSION;
	}
	
}
