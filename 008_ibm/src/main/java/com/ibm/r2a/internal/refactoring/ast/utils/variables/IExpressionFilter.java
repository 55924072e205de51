package com.ibm.r2a.internal.refactoring.ast.utils.variables;

import org.eclipse.jdt.core.dom.Expression;

/**
 * An expression filter selects or rejects an expression
 *
 */
public interface IExpressionFilter {

    /**
     * @param expression
     * @return true if the filter accepts the expression
     */
    public boolean satisfies(Expression expression);
    
}
