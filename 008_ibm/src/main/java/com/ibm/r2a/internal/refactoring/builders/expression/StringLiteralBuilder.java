package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.StringLiteral;

/**
 * This builder builds a literal string (with quotes).
 */
public final class StringLiteralBuilder extends AbstractLeafExpressionBuilder {

    private String value;

    private StringLiteral stringLiteral;

    /**
     * Constructor for StringLiteralBuilder.
     * 
     * @param value to build the expression from (without the quotes)
     */
    public StringLiteralBuilder(String value) {
        this.value = value;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (stringLiteral == null) {
            stringLiteral = changer.getAST().newStringLiteral();
            // The value is given without quotes; setLiteralValue adds the quotes and escapes.
            stringLiteral.setLiteralValue(value);

            // Only released after the literal exists, so repeated calls keep the first literal.
            value = null; // Let GC go
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return stringLiteral;
    }

}
