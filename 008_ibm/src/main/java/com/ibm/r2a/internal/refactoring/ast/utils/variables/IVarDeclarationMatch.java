/*
 * Result of a declaration search: the declaration found, its compilation unit, and whether that
 * unit is a different one.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.VariableDeclaration;

public interface IVarDeclarationMatch {

    public VariableDeclaration getMatch();
        
    public ICompilationUnit getCompilationUnit();

    public boolean isInDifferentCompilationUnit();
    
}
