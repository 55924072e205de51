/*
 * Builds a binary infix expression from an operator and two operand builders on the first create.
 * The left operand, then the right, is created and passed through surroundOperand, which
 * parenthesizes infix and "!" operands so the printed text keeps the builder's grouping. The
 * result is cached, so later create calls do nothing, and getExpression ignores its index.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;

/**
 * This builder allows to create infix expressions.
 */
public final class InfixExpressionBuilder extends AbstractLeafExpressionBuilder {

    /**
     * Null until create runs; it is both the guard against rebuilding and the value getExpression
     * returns.
     */
    private InfixExpression infixExpression;

    private InfixExpression.Operator operator;

    private IExpressionBuilder leftExpressionBuilder;

    private IExpressionBuilder rightExpressionBuilder;

    public InfixExpressionBuilder(InfixExpression.Operator op, IExpressionBuilder left, IExpressionBuilder right) {
        super();
        this.operator = op;
        this.leftExpressionBuilder = left;
        this.rightExpressionBuilder = right;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (infixExpression == null) {
            AST ast = changer.getAST();
            infixExpression = ast.newInfixExpression();

            leftExpressionBuilder.create(changer);
            // Example: left "a || b", operator &&, right "c" gives "(a || b) && c".
            infixExpression.setLeftOperand(surroundOperand(ast, leftExpressionBuilder.getExpression(0)));

            rightExpressionBuilder.create(changer);
            infixExpression.setRightOperand(surroundOperand(ast, rightExpressionBuilder.getExpression(0)));

            infixExpression.setOperator(operator);

            // The inputs are cleared once used; the non-null infixExpression guard keeps create
            // from reading them again.
            leftExpressionBuilder = null;
            rightExpressionBuilder = null;
            operator = null;
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return infixExpression;
    }

    private boolean isSimpleInfixExpression(InfixExpression expr) {
        return (expr.getLeftOperand().getNodeType() != ASTNode.PARENTHESIZED_EXPRESSION && expr.getRightOperand()
                .getNodeType() != ASTNode.PARENTHESIZED_EXPRESSION);
    }

    /**
     * Wraps an operand in parentheses when it is a "!" prefix or an infix, so "a || b" used as an
     * operand becomes "(a || b)".
     */
    private Expression surroundOperand(AST ast, Expression expr) {
        // Wrapping does not depend on precedence: "a + b" as an operand of "+" still gives "(a +
        // b) + c", and "!x" gives "(!x)". Other prefixes such as "-x" stay bare.
        if ((expr.getNodeType() == ASTNode.INFIX_EXPRESSION)
                || (expr.getNodeType() == ASTNode.PREFIX_EXPRESSION && ((PrefixExpression) expr).getOperator() == 
                   PrefixExpression.Operator.NOT)) {
            ParenthesizedExpression parent = ast.newParenthesizedExpression();
            parent.setExpression(expr);
            return parent;
        }
        return expr;
    }

}
