/*
 * Finds a local variable declaration by walking up the AST from a starting statement, scanning the
 * statements of each enclosing block and the declarations in each enclosing for-loop initializer.
 * When the walk reaches the enclosing method, it chains a parameter search. When it reaches an
 * initializer, it chains a field search. In both cases it returns null so the base class follows
 * the new link. A local that is found becomes a VariableDeclarationMatch directly.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;
import com.ibm.r2a.internal.refactoring.iterators.ForFragmentsIterator;
import com.ibm.r2a.internal.refactoring.iterators.StatementsIterator;
import com.ibm.r2a.internal.refactoring.iterators.VariableFragmentDetector;

import java.util.Iterator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;

/**
 * Search for variable declaration in current compilation unit
 */

final class CurrentClassVariableSelector extends AbstractVariableDeclarationSelector {

    private final Statement start;
    private final String varName;
    
    /**
     * enclosingStatement is where the upward walk begins; the location later passed to search is
     * not used.
     */
    public CurrentClassVariableSelector(Statement enclosingStatement, String varName) {
        this.start = enclosingStatement;
        this.varName = varName;
    }
    
    public IVarDeclarationMatch search(ASTNode location, boolean allowExternalCompilationUnit) {
        // The start serves as both parent and child, so the start node's own type picks the first
        // case of the walk.
        ASTNode declaration = search(start, start);
        if (declaration == null)
            return null;
        // For example, a name declared in no enclosing block is next looked up among the method's
        // parameters, and from there, through that selector, among the enclosing type's fields.
        if (declaration.getNodeType() == ASTNode.METHOD_DECLARATION) {
            addSelector(new InternalParameterDeclarationSelector((MethodDeclaration) declaration, varName));
            return null;
        }
        // Reaching an initializer without finding a local means the name may be a field.
        if (declaration.getNodeType() == ASTNode.INITIALIZER) {
            addSelector(new FieldSelector(ASTParentFinder.getEnclosingTypeDeclaration(declaration), varName));
            return null;
        }
        // Any other non-null result comes from the block or for case and is cast to
        // VariableDeclaration.
        return new VariableDeclarationMatch((VariableDeclaration) declaration);
    }

    /**
     * Recursive upward walk. child is the node the walk came from and is passed to
     * VariablePredicate along with the name. Each miss makes the current node the child of the
     * next step.
     */
    private ASTNode search(ASTNode parent, ASTNode child) {
        switch (parent.getNodeType()) {
            case ASTNode.BLOCK:
                StatementsIterator iter = new StatementsIterator((Block) parent);
                VariablePredicate predicate = new VariablePredicate(child, varName);
                iter.iterateAll(predicate);
                // On a miss, the block itself becomes the child and its parent is searched next.
                if (predicate.hasFoundVariable()) 
                    return predicate.getVariableFragment();
                else return search(parent.getParent(), parent);
                
            case ASTNode.FOR_STATEMENT:

                ForStatement forStatement = (ForStatement) parent;
                // Only initializers that declare variables are checked. For example, for (int i =
                // 0, j = 1; ...) yields the fragment for i or j, while an initializer that merely
                // assigns is skipped.
                for (final Iterator iterator = forStatement.initializers().iterator(); iterator.hasNext();) {
                    Expression expression = (Expression) iterator.next();
                    if (expression.getNodeType() == ASTNode.VARIABLE_DECLARATION_EXPRESSION) {
                        VariableDeclarationExpression variableDeclarationExpression = (VariableDeclarationExpression) expression;
                        ForFragmentsIterator it = new ForFragmentsIterator(variableDeclarationExpression);
                        VariableFragmentDetector detector = new VariableFragmentDetector(varName);
                        it.iterateAll(detector);
                        if (detector.getFragment() != null) 
                            return detector.getFragment();
                    }
                }
                return search(parent.getParent(), parent);
                
            // The method or initializer is the outermost scope scanned for locals.
            case ASTNode.METHOD_DECLARATION: return parent;            
            case ASTNode.INITIALIZER: return parent;
            default:
                // Other nodes just pass the search up; a walk that reaches the root without a
                // method declaration or initializer yields null.
                if (parent.getParent() == null)
                    return null;
                return search(parent.getParent(), parent);
        }
    }
       
}
