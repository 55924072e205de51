/*
 * Offers the method-removal fix. fixLink builds a refactoring that deletes the parent method
 * declaration of the given node and hands it to apply.
 */
package com.ibm.r2a.rules.refactoring.security.remove;

import com.ibm.r2a.rules.security.refactoring.AbstractSecuritySolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * Solves the link by removing the offending method declaration.
 */
public class AvoidDefiningMethodByRemoveSolution extends AbstractSecuritySolution {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.engine.solution.ISolution#hasHeadlessMode()
     */
    public final boolean hasHeadlessMode() {
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.solution.AbstractSolution#fixLink(org.eclipse.jdt.core.ICompilationUnit, org.eclipse.jdt.core.dom.ASTNode)
     */
    protected final boolean fixLink(ICompilationUnit cu, final ASTNode astNode) throws Exception {
        // The node must sit directly under a method declaration; otherwise the refactoring's
        // initial check reports an error.
        return apply(new AvoidDefiningMethodByRemoveRefactoring(cu, astNode), astNode);
    }
}
