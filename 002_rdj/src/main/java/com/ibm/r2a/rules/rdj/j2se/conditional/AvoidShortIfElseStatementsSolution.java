/*
 * Adapts a reported AST node to the if/else collapsing rewrite: the node is converted to an
 * IfStatement and an AvoidShortIfElseStatementsRefactoring is applied to it. Bindings are
 * requested because that refactoring resolves the types of the branch values.
 */
package com.ibm.r2a.rules.rdj.j2se.conditional;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.IfStatement;

public class AvoidShortIfElseStatementsSolution extends AbstractRDJSolution {
	
	/**
	 * The refactoring calls resolveTypeBinding and related methods, which need an AST built with
	 * bindings.
	 */
	public final boolean shouldResolveBindings() {
		return true;
	}

	protected final boolean fixLink(final ICompilationUnit compilationUnit, final ASTNode elementToFix) throws Exception {
		final IfStatement ifStatement = ASTNodeUtils.toIfStatement(elementToFix);
		return apply(new AvoidShortIfElseStatementsRefactoring(compilationUnit, ifStatement), ifStatement);
	}		
}
