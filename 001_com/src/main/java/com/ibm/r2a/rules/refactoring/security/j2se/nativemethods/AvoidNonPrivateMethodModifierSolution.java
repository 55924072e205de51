package com.ibm.r2a.rules.refactoring.security.j2se.nativemethods;

import com.ibm.r2a.rules.security.refactoring.AbstractSecuritySolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * The class AvoidNonPrivateMethodModifierSolution
 * 
 */
public class AvoidNonPrivateMethodModifierSolution extends AbstractSecuritySolution
{
    /**
     * {@inheritDoc}
     */
    public final boolean hasHeadlessMode()
    {
        // Reports that this solution can run without user interaction.
        return true;
    }


    /**
     * Fix the link.
     * 
     * @param unit
     *                compilation unit containing the cutter stone
     * @param node
     *                the cutter stone ASTNode object
     * @return true if everything went fine, false otherwise.
     * @throws Exception
     *                 if something goes wrong
     */
    protected final boolean fixLink(final ICompilationUnit unit,
        final ASTNode node) throws Exception
    {
        // The node is expected to be the declaration of a non-private method, as the rule matches
        // it; any other node makes the initial check fail.
        return apply(new AvoidNonPrivateMethodModifierRefactoring(unit, node), node);
    }

}
