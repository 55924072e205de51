package com.ibm.r2a.rules.refactoring.security.define;

import com.ibm.r2a.rules.security.refactoring.AbstractSecuritySolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * The class DefiningMethodImpliesSolution
 * 
 */
public class DefiningMethodImpliesSolution extends AbstractSecuritySolution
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
        // Wraps the flagged node in the refactoring; if the node's parent is not a type
        // declaration, the initial check fails.
        return apply(new DefiningMethodImpliesRefactoring(unit, node), node);
    }

}
