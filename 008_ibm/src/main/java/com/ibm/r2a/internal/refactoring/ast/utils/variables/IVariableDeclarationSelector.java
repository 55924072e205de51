package com.ibm.r2a.internal.refactoring.ast.utils.variables;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * A <code>VariableDeclarationSelector</code> finds the first declaration of a variable.
 * 
 */
public interface IVariableDeclarationSelector {

    /**
     * @param location the node used to look for the variable declaration (= starting point of the search)
     * @param allowExternalCompilationUnit allow the selection to be in an external compilation unit
     * @return the match for the variable declaration
     */
    public IVarDeclarationMatch findDeclaration(ASTNode location, boolean allowExternalCompilationUnit);
}
