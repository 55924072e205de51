/*
 * Creates a single "null" literal node in the changer's AST on the first create and returns that
 * same node for any index; before create it returns null.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.NullLiteral;

/**
 * This builder builds a literal that represents the null expression.
 */
public final class NullLiteralBuilder extends AbstractLeafExpressionBuilder {

    /**
     * Its non-null value marks the node as built, so later create calls reuse it.
     */
    private NullLiteral nullLiteral;

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (nullLiteral == null) {
            nullLiteral = changer.getAST().newNullLiteral();
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return nullLiteral;
    }

}
