package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;

/**
 * This builder builds a field selection expression.
 */
public final class FieldAccessBuilder extends AbstractLeafExpressionBuilder {

    private FieldAccess fieldAccess;

    private IExpressionBuilder expressionBuilder;

    private String identifier;

    /**
     * Constructor for FieldAccessBuilder.
     * @param part the expression to access the field from
     * @param id the field name
     */
    public FieldAccessBuilder(IExpressionBuilder part, String id) {
        super();
        this.expressionBuilder = part;
        this.identifier = id;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        // The target expression is built before the name; both fields are released afterwards so
        // repeated calls keep the first result.
        if (fieldAccess == null) {
            fieldAccess = changer.getAST().newFieldAccess();

            expressionBuilder.create(changer);
            fieldAccess.setExpression(expressionBuilder.getExpression(0));

            fieldAccess.setName(changer.getAST().newSimpleName(identifier));

            expressionBuilder = null;
            identifier = null;
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return fieldAccess;
    }
}
