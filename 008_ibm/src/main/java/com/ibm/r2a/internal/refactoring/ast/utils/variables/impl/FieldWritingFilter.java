/*
 * Assignment filter that accepts an assignment when its left side names the variable and its right
 * side passes the expression filter. As a side effect it appends that right side to a shared list;
 * FieldInitSelector relies on this while collecting assignments in methods.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.BasicVariableNameFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IAssignmentFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IExpressionFilter;

import java.util.List;

import org.eclipse.jdt.core.dom.Assignment;

final class FieldWritingFilter implements IAssignmentFilter {
    
    private String varName;
    private IExpressionFilter filter;
    private List expressions;
    
    public FieldWritingFilter(List expressions, String varName, IExpressionFilter filter) {
        this.expressions = expressions;
        this.varName = varName;
        this.filter = filter;
    }
    
    public boolean satisfies(Assignment assignment) {
        BasicVariableNameFilter f = new BasicVariableNameFilter(varName);
        // Both conditions must hold. A matching name whose value the filter rejects adds nothing
        // and returns false.
        if (ASTCollector.collectVariableNames(assignment.getLeftHandSide(), f).length > 0 && (filter.satisfies(assignment.getRightHandSide()))) {
            expressions.add(assignment.getRightHandSide());
            return true;
        }
        return false;
    }    
}
