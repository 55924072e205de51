/*
 * Statement predicate for a statement iterator. It halts at the final statement, at a declaration
 * of the named variable, or at an assignment to it whose value passes the filter, adding matching
 * values to a shared list. hasFoundVariable tells whether the halt came from a match rather than
 * from reaching the final statement.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.BasicVariableNameFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IExpressionFilter;
import com.ibm.r2a.internal.refactoring.iterators.IStatementPredicate;
import com.ibm.r2a.internal.refactoring.iterators.VarFragmentsIterator;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

final class InitExpressionPredicate implements IStatementPredicate {

    private final ASTNode finalStatement;
    private final String varName;
    private final IExpressionFilter filter;
    private final List expressions;
    private boolean foundVariable;
    
    public InitExpressionPredicate(List expressions, ASTNode finalStatement, String varName, IExpressionFilter filter){
        this.expressions = expressions;
        this.finalStatement = finalStatement;
        this.varName = varName;
        this.filter = filter;
    }
    
    public boolean hasToContinue(Statement currentStatement) {
        // Reaching the final statement halts the walk without recording a match.
        if (currentStatement.equals(finalStatement))
            return false;
        else if (currentStatement.getNodeType() == ASTNode.VARIABLE_DECLARATION_STATEMENT) {
            VarFragmentsIterator visit = new VarFragmentsIterator((VariableDeclarationStatement) currentStatement);
            // foundVariable comes from the fragment walk. A walk that stops early, where
            // iterateAll returns false, counts as found and halts the statement iteration; a full
            // walk resets it to false.
            foundVariable = !visit.iterateAll(new VariableFragmentSelector(expressions, varName, filter));
            return !foundVariable;
        }
        else if (currentStatement.getNodeType() == ASTNode.EXPRESSION_STATEMENT) {
             ExpressionStatement stmt = (ExpressionStatement) currentStatement;
             // Only a bare assignment statement is checked, such as x = compute(); an assignment
             // nested in another expression, as in foo(x = 1), is not.
             if (stmt.getExpression().getNodeType() == ASTNode.ASSIGNMENT) {
                 Assignment assignment = (Assignment) stmt.getExpression();
                 BasicVariableNameFilter f = new BasicVariableNameFilter(varName);
                 // A name match whose value the filter rejects keeps the walk going, so another
                 // assignment can still match.
                 if (ASTCollector.collectVariableNames(assignment.getLeftHandSide(), f).length > 0 && (filter.satisfies(assignment.getRightHandSide()))) {
                     expressions.add(assignment.getRightHandSide());
                     foundVariable = true;
                     return false;
                 }
            }
        }
        return true;
    }
    
    public boolean hasFoundVariable() {
        return foundVariable;
    }
}
