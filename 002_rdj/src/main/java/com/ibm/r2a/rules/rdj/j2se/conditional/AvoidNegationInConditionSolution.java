/*
 * Adapts a reported AST node to the negation rewrite: the node is converted to a prefix
 * expression, and the inherited apply runs an AvoidNegationInConditionRefactoring on it. The
 * solution reports that it supports headless mode.
 */
package com.ibm.r2a.rules.rdj.j2se.conditional;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.PrefixExpression;

public class AvoidNegationInConditionSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}
	
	/**
	 * The same prefix expression goes both to the refactoring and to apply as the node being
	 * fixed.
	 */
	protected final boolean fixLink(final ICompilationUnit compilationUnit, final ASTNode elementToFix) throws Exception {
		final PrefixExpression prefixExpression = ASTNodeUtils.toPrefixExpression(elementToFix);
		return apply(new AvoidNegationInConditionRefactoring(compilationUnit, prefixExpression), prefixExpression);	
	}

}
