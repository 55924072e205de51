/*
 * Builds the logical negation of a boolean expression as a new node in the changer's AST. The
 * expression is either given directly or produced on the first create by another builder.
 * invertCondition picks a rule by node type: && and || swap with both operands negated,
 * comparisons turn into their complements, a leading "!" is dropped, and & | ^, instanceof and ?:
 * become "!( ... )". Any other boolean operand gets a plain "!" prefix. Every part of the result
 * is a copySubtree copy, and the result is built once and cached in newCondition.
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
 * A condition inverter is a leaf expression that inverts a condition.
 */
public final class ConditionInvertBuilder extends AbstractLeafExpressionBuilder {

    /**
     * Used only when originalCondition is null, that is, when the builder constructor was chosen;
     * it is created inside this builder's own create.
     */
    private IExpressionBuilder conditionBuilder;

    private Expression originalCondition;

    /**
     * Cached result: once non-null, further create calls do nothing, and getExpression returns it
     * for any index (null before create).
     */
    private Expression newCondition;

    /**
     * Constructor for ConditionInvertBuilder.
     * 
     * @param originalCondition the original condition expression to invert
     */
    public ConditionInvertBuilder(Expression originalCondition) {
        super();
        this.originalCondition = originalCondition;
    }

    /**
     * Constructor for ConditionInvertBuilder.
     * 
     * @param conditionBuilder a builder for the condition expression to invert
     */
    public ConditionInvertBuilder(IExpressionBuilder conditionBuilder) {
        super();
        this.conditionBuilder = conditionBuilder;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (newCondition == null) {
            Expression conditionToCopy = originalCondition;
            // Builder case: the inner builder must be created with the same changer before its
            // first expression can be read and inverted.
            if (conditionToCopy == null) {
                conditionBuilder.create(changer);
                conditionToCopy = conditionBuilder.getExpression(0);
            }

            // The top-level condition is always a boolean test, so a plain name "done" becomes
            // "!done" rather than a copy.
            boolean booleantypeTest = true;
            newCondition = invertCondition(conditionToCopy, changer.getAST(), booleantypeTest);
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return newCondition;
    }

    /**
     * copySubtree places a copy in the target AST, so the source node keeps its parent and the
     * result can be attached elsewhere.
     */
    private Expression copyNode(AST ast, Expression expression) {
        return (Expression) ASTNode.copySubtree(ast, expression);
    }

    /**
     * The parentheses keep "!" from binding to only part of the operand; "a instanceof B" gives
     * "!(a instanceof B)", not "!a instanceof B".
     */
    private Expression newParenthesizedNot(Expression expression, AST ast) {
        ParenthesizedExpression paren = ast.newParenthesizedExpression();
        paren.setExpression(copyNode(ast, expression));
        PrefixExpression prefix = ast.newPrefixExpression();
        prefix.setOperator(PrefixExpression.Operator.NOT);
        prefix.setOperand(paren);
        return prefix;
    }

    /**
     * Operands are negated as boolean tests only when the new operator is && or ||. "x == 0 && y"
     * gives "x != 0 || !y", while "a < b" gives "a >= b" with a and b kept as they are.
     */
    private Expression getNewInfixExpression(InfixExpression infix,
            InfixExpression.Operator operator, AST ast) {
        InfixExpression expr = ast.newInfixExpression();
        expr.setOperator(operator);
        expr.setLeftOperand(invertCondition(infix.getLeftOperand(), ast,
                isBooleanOperator(operator)));
        expr.setRightOperand(invertCondition(infix.getRightOperand(), ast,
                isBooleanOperator(operator)));
        return expr;
    }

    /**
     * The content is negated inside new parentheses: "(a && b)" gives "(!a || !b)".
     */
    private Expression getNewParenthesizedContent(ParenthesizedExpression expr, AST ast) {
        ParenthesizedExpression newExpr = ast.newParenthesizedExpression();
        // The inner content is inverted as a boolean test, so a plain operand inside
        // parentheses is negated.
        newExpr.setExpression(invertCondition(expr.getExpression(), ast, true));
        return newExpr;
    }

    /**
     * Reads the parent of the node; a detached node, whose getParent() is null, counts as not
     * parenthesized.
     */
    private boolean hasParenthesizedParent(Expression node) {
        return (node.getParent() != null && (node.getParent().getNodeType() == ASTNode.PARENTHESIZED_EXPRESSION || node
                .getParent().getNodeType() == ASTNode.IF_STATEMENT));
    }

    /**
     * booleanTest says whether a node that is neither prefix nor infix stands for a truth value to
     * negate (true) or a value to copy (false).
     */
    private Expression invertCondition(Expression expression, AST ast, boolean booleanTest) {
        switch (expression.getNodeType()) {
            case (ASTNode.PREFIX_EXPRESSION):
                return invertPrefixExpression((PrefixExpression) expression, ast);
            case (ASTNode.INFIX_EXPRESSION):
                return invertInfixExpression((InfixExpression) expression, ast);
            case (ASTNode.PARENTHESIZED_EXPRESSION):
                // Inside a comparison a parenthesized operand is a value, so it is copied, not
                // negated.
                if (!booleanTest) {
                    return copyNode(ast, expression);
                }
                return getNewParenthesizedContent((ParenthesizedExpression) expression, ast);
            default:
                if (booleanTest) {
                    // For instanceof and ?: a bare "!" would apply only to the left operand or the
                    // condition, so the whole node is parenthesized.
                    if (expression.getNodeType() == ASTNode.INSTANCEOF_EXPRESSION
                            || expression.getNodeType() == ASTNode.CONDITIONAL_EXPRESSION) {
                        return newParenthesizedNot(expression, ast);
                    }
                    PrefixExpression prefix = ast.newPrefixExpression();
                    prefix.setOperator(PrefixExpression.Operator.NOT);
                    prefix.setOperand(copyNode(ast, expression));
                    return prefix;
                }
                // A non-boolean operand, such as "x" in "x == 0", is copied unchanged.
                return copyNode(ast, expression);
        }
    }

    /**
     * Comparisons map to their complements (e.g. "<=" to ">", "<" to ">="), and && and || swap by
     * De Morgan's rule.
     */
    private Expression invertInfixExpression(InfixExpression infix, AST ast) {
        if (infix.getOperator() == InfixExpression.Operator.CONDITIONAL_AND) {
            return getNewInfixExpression(infix, InfixExpression.Operator.CONDITIONAL_OR, ast);
        } else if (infix.getOperator() == InfixExpression.Operator.CONDITIONAL_OR) {
            return getNewInfixExpression(infix, InfixExpression.Operator.CONDITIONAL_AND, ast);
        } else if (infix.getOperator() == InfixExpression.Operator.EQUALS) {
            return getNewInfixExpression(infix, InfixExpression.Operator.NOT_EQUALS, ast);
        } else if (infix.getOperator() == InfixExpression.Operator.NOT_EQUALS) {
            return getNewInfixExpression(infix, InfixExpression.Operator.EQUALS, ast);
        } else if (infix.getOperator() == InfixExpression.Operator.LESS_EQUALS) {
            return getNewInfixExpression(infix, InfixExpression.Operator.GREATER, ast);
        } else if (infix.getOperator() == InfixExpression.Operator.LESS) {
            return getNewInfixExpression(infix, InfixExpression.Operator.GREATER_EQUALS, ast);
        } else if (infix.getOperator() == InfixExpression.Operator.GREATER_EQUALS) {
            return getNewInfixExpression(infix, InfixExpression.Operator.LESS, ast);
        } else if (infix.getOperator() == InfixExpression.Operator.GREATER) {
            return getNewInfixExpression(infix, InfixExpression.Operator.LESS_EQUALS, ast);
        } else if (infix.getOperator() == InfixExpression.Operator.AND
                || infix.getOperator() == InfixExpression.Operator.OR
                || infix.getOperator() == InfixExpression.Operator.XOR) {
            // Non-short-circuit operators are negated as a whole: "a & b" gives "!(a & b)".
            return newParenthesizedNot(infix, ast);
        } else {
            // Other operators, such as "+", are copied without change.
            return copyNode(ast, infix);
        }
    }

    /**
     * "!x" gives "x". The parentheses of "!(a || b)" are removed, giving "a || b", only when the
     * "!" itself sits in parentheses or is an if condition. Otherwise "(a || b)" keeps them.
     */
    private Expression invertPrefixExpression(PrefixExpression prefix, AST ast) {
        if (prefix.getOperator() == PrefixExpression.Operator.NOT) {
            Expression firstChild = prefix.getOperand();
            if (hasParenthesizedParent(prefix) && isParenthesizedNode(firstChild)) {
                return copyNode(ast, ((ParenthesizedExpression) firstChild).getExpression());
            } else {
                return copyNode(ast, prefix.getOperand());
            }
        } else {
            // Other prefix operators, such as "-x" or "++i", are copied unchanged.
            return copyNode(ast, prefix);
        }
    }

    /**
     * Decides whether the operands of the rebuilt infix are negated (&& and ||) or kept
     * (comparisons).
     */
    private boolean isBooleanOperator(InfixExpression.Operator operator) {
        return operator == InfixExpression.Operator.CONDITIONAL_OR
                || operator == InfixExpression.Operator.CONDITIONAL_AND;
    }

    private boolean isParenthesizedNode(Expression node) {
        return node.getNodeType() == ASTNode.PARENTHESIZED_EXPRESSION;
    }
}
