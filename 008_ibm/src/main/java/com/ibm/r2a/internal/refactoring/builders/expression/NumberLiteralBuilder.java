package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.NumberLiteral;

/**
 * This builder builds a number literal.
 */
public final class NumberLiteralBuilder extends AbstractLeafExpressionBuilder {

    private String value;

    private NumberLiteral numberLiteral;

    /**
     * Constructor for NumberLiteralBuilder.
     * @param value the string representing the literal
     */
    public NumberLiteralBuilder(String value) {
        this.value = value;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (numberLiteral == null) {
            numberLiteral = changer.getAST().newNumberLiteral();
            // The token is the literal text as written, such as "42" or "1.5f", and is set without
            // conversion.
            numberLiteral.setToken(value);
            // After the first create this value is null, and later calls return the existing
            // literal.
            value = null; // Let GC go
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return numberLiteral;
    }

}
