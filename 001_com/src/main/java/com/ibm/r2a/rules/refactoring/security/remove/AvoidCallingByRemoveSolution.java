package com.ibm.r2a.rules.refactoring.security.remove;

import com.ibm.r2a.rules.security.refactoring.AbstractSecuritySolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * Solves the link by deleting the offending method invocation together
 * with the node that contains it.
 */
public class AvoidCallingByRemoveSolution extends AbstractSecuritySolution {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.engine.solution.ISolution#hasHeadlessMode()
     */
    public final boolean hasHeadlessMode() {
        // Runs without user interaction.
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.solution.AbstractSolution#fixLink(org.eclipse.jdt.core.ICompilationUnit, org.eclipse.jdt.core.dom.ASTNode)
     */
    protected final boolean fixLink(ICompilationUnit cu, final ASTNode astNode) throws Exception {
        // Passes the node unchanged; the refactoring decides whether it is an invocation.
        return apply(new AvoidCallingByRemoveRefactoring(cu, astNode), astNode);
    }
}
