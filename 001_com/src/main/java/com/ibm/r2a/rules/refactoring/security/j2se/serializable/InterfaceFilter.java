/*
 * Decides whether a matched offence gets any solutions. It reads the first match link, parses that
 * link's file into an AST, and finds the node covering the link's range. Only a field declaration
 * whose enclosing type is not an interface yields true.
 */
package com.ibm.r2a.rules.refactoring.security.j2se.serializable;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.solution.ISolutionFunctor;
import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.internal.corext.dom.NodeFinder;

/**
 * This filter should not generate solutions for an interface
 */
public class InterfaceFilter implements ISolutionFunctor {

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.engine.solution.ISolutionFunctor#hasSolutions(com.ibm.r2a.internal.engine.IMatch, com.ibm.r2a.internal.refactoring.caches.ICpUnitCache)
     */
    public boolean hasSolutions(IMatch offender, ICpUnitCache cache) {
        // Only the first link is read, so the match must carry at least one link.
        final IMatchLink link = (IMatchLink) offender.getMatchLinks().get(0);
        ASTNode n = ASTUtils.parse(JavaCore.createCompilationUnitFrom(EngineUtils.getFile(link)), false);
        // The length is end minus start, so a link from 100 to 130 selects the node covering 30
        // characters from offset 100.
        n = NodeFinder.perform(n, link.getStartPosition(), link.getEndPosition() - link.getStartPosition());
        if (n instanceof FieldDeclaration) {
            // A field in an enum or anonymous class body does not sit in an interface.
            final ASTNode parent = n.getParent();
            if (!(parent instanceof TypeDeclaration)) {
                return true;
            }
            return !((TypeDeclaration) parent).isInterface();
        }
        // Any other node kind, such as a method, gets no solution.
        return false;
    }

}
