package com.ibm.r2a.rules.refactoring.security.j2se.serializable;

import com.ibm.r2a.rules.security.refactoring.AbstractSecuritySolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * Solves the link to guarantees that once serialized or deserialized,
 * the worst case is having this field being the standard
 * default value for a field type (null, 0, false, etc).
 * <p>
 * To do so this solution class declares this field as transient
 */
public class AvoidNonTransientFieldSolution extends AbstractSecuritySolution {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.engine.solution.ISolution#hasHeadlessMode()
     */
    public final boolean hasHeadlessMode() {
        // The fix needs no user input, so it can run without a user interface.
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.solution.AbstractSolution#fixLink(org.eclipse.jdt.core.ICompilationUnit, org.eclipse.jdt.core.dom.ASTNode)
     */
    protected final boolean fixLink(ICompilationUnit cu, final ASTNode astNode) throws Exception {
        // Any node type is passed through; a node that is not a field declaration is rejected by
        // the refactoring's initial check.
        return apply(new AvoidNonTransientFieldRefactoring(cu, astNode), astNode);
    }
}
