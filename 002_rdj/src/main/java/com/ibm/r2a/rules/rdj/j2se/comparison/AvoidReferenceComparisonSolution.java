/*
 * Turns a flagged AST node into the comparison refactoring: fixLink converts the node to an infix
 * expression and passes both the refactoring and that expression to apply. hasHeadlessMode reports
 * true.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.InfixExpression;

public class AvoidReferenceComparisonSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}

	protected final boolean fixLink(ICompilationUnit cu, ASTNode node) throws Exception {
		InfixExpression infixExpression = ASTNodeUtils.toInfixExpression(node);
		return apply(new AvoidReferenceComparisonRefactoring(cu, infixExpression), infixExpression);
	}

}
