/*
 * Base for selectors that search a type's source. It parses the type's compilation unit and picks
 * the AST to search: the caller's own AST when the two match, or the parsed one when external
 * units are allowed.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;

abstract class AbstractExternalClassSelector extends AbstractVariableDeclarationSelector {

    protected CompilationUnit createCompilationUnitNode(IType type, ASTNode context, VariableDeclarationMatch status, boolean allowExternal) {
        CompilationUnit ast = ASTUtils.parse(type.getCompilationUnit(), true);
        CompilationUnit currentAST = ASTParentFinder.getCompilationUnit(context);
        // A structural match means the type lives in the caller's unit, so nodes found later stay
        // inside the tree the caller already holds.
        if (ast.subtreeMatch(new ASTMatcher(true), currentAST))
            return currentAST;
        if (allowExternal) {
            // Only the external case records a unit in the match; the local case leaves it unset.
            status.setCompilationUnit(type.getCompilationUnit());
            return ast;
        }
        return null;
    }

}
