/*
 * Base of a chain of collectors of initializing expressions. The public selectExpression builds
 * one list, runs this selector's collectExpression and then each next selector's on that same
 * list, and returns the list as an array.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.variables.IExpressionFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVariableInitSelector;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;

abstract class AbstractVariableInitSelector implements IVariableInitSelector {
    
    private AbstractVariableInitSelector nextSelector;

    public Expression[] selectExpression(ASTNode location, String varName, IExpressionFilter filter) {
        List expressions = new LinkedList();
        selectExpression(expressions, location, varName, filter);
        // Yields an empty array when no link in the chain collected anything.
        return (Expression[]) expressions.toArray(new Expression[expressions.size()]);
    }
    
    protected abstract void collectExpression(List list, ASTNode location, String varName, IExpressionFilter matcher);
    
    /**
     * Setting the link from inside collectExpression still takes effect, because the private walk
     * reads nextSelector only after collectExpression returns.
     */
    protected void  addSelector(AbstractVariableInitSelector nextSelector) {
        this.nextSelector = nextSelector;
    }    

    private void selectExpression(List list, ASTNode location, String varName, IExpressionFilter filter) {
        collectExpression(list, location, varName, filter);
        // Every link adds to the same list, so later selectors see and extend what earlier ones
        // collected.
        if (nextSelector != null)
            nextSelector.selectExpression(list, location, varName, filter);
    }
}
