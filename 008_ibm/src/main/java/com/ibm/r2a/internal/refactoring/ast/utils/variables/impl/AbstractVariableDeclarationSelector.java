/*
 * Base of a chain of declaration lookups: each selector tries its own search, and on null hands
 * the same location and flag to the next selector.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVariableDeclarationSelector;

import org.eclipse.jdt.core.dom.ASTNode;

abstract class AbstractVariableDeclarationSelector implements IVariableDeclarationSelector {

    
    private AbstractVariableDeclarationSelector nextSelector;
    
    public IVarDeclarationMatch findDeclaration(ASTNode location, boolean allowExternalCompilationUnit) {
        IVarDeclarationMatch found = search(location, allowExternalCompilationUnit);
        if (found != null)
            return found;
        // Subclasses often call addSelector inside search() just before returning null, so the
        // next link is set just in time. With no link the result is an empty
        // VariableDeclarationMatch, never null.
        return (nextSelector != null) ? 
                nextSelector.findDeclaration(location, allowExternalCompilationUnit) : new VariableDeclarationMatch();
    }
    
    /**
     * Replaces rather than appends, so a second call drops the earlier next selector.
     */
    protected void addSelector(AbstractVariableDeclarationSelector nextSelector) {
        this.nextSelector = nextSelector;
    }
    
    public abstract IVarDeclarationMatch search(ASTNode location, boolean allowExternalCompilationUnit);
    
}
